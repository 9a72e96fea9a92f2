/*
 * Builds one cell of a daily reward row: a day background sprite with a currency icon and a scaled
 * number label as its children, plus a looping highlight animation and an invisible button over
 * the background when the cell is built with getting set. The constructor stores its arguments and
 * calls init, which builds the six-day layout through location and initNormal or the fixed
 * seventh-day layout through initDay7, and only then adds the button, whose bounds come from bg.
 * The owner drives the cell through cycle and handleEvent. changeState records the day in
 * UserData, hides the button and swaps the background texture.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.motion.XAnimationSprite;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

public class DailyItemCell extends XNode {
	
	private int day_num = 0;						//第几天
	/**
	 * When true, initNormal hides the background; initDay7 ignores it.
	 */
	private boolean b_getted = false;
	
	private boolean b_getting = false;				//正在领取
	ArrayList<AwardInfo> awards_list = new ArrayList<AwardInfo>();		
	/**
	 * Read only by location for its count; initDay7 shows a fixed amount instead.
	 */
	private AwardInfo award = null;
	
	/**
	 * Created only when b_getting is true; changeState dereferences it without a check, so it must
	 * only be called on a cell built with getting set.
	 */
	XButton btn_get = null;
	
	XSprite bg = null;
	
	XActionListener listener = null;
	
	/**
	 * Screen centre read in init; setUpTouchRage uses twice these values as the touch range's
	 * width and height.
	 */
	private float centerX = 0.0f, centerY = 0.0f;

	XAnimationSprite get_ani = null;
	
	/**
	 * Selects the background and reward layout (0 to 5 in location, 0 to 6 in changeState), while
	 * day_num decides between the normal and seventh-day layouts and becomes the button command.
	 */
	public int day_index = 0;
	
	public DailyItemCell(int num, boolean getted,boolean getting, AwardInfo award, XActionListener listener,int index) {
		super();
		this.day_index = index;
		this.day_num = num;
		this.b_getted = getted;
		this.b_getting = getting;
		this.award = award;
		this.listener = listener;
		// init runs inside the constructor, so every field it reads must be assigned above.
		init();
	}
	
	/**
	 * Seventh-day layout with a fixed background, icon and amount; the animation is placed from
	 * bg's width, so a 300-wide bg puts it at x = 40.
	 */
	private void initDay7(){
		
		String bgstr = ResDefine.DailyLanding.DAY_7;
		
		bg = new XSprite(bgstr);
		addChild(bg);
				
		setContentSize(bg.getWidth(), bg.getHeight());

		String jinbi1 = ResDefine.MoneyBuyView.JINBI_4;
		
		XSprite jinbi = new XSprite(jinbi1);
		jinbi.setPos(-3, -20);
		bg.addChild(jinbi);
		
		
		// Shows a literal amount rather than award.count.
		XLabelAtlas labelAtlas = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, "15000", 12);
		labelAtlas.setScale(0.6f);
		labelAtlas.setAnchorPoint(0.5f, 0);
		labelAtlas.setPos(0, 12);
		bg.addChild(labelAtlas);
		
		if(b_getting){
			get_ani = new XAnimationSprite(ResDefine.DailyLanding.AM, ResDefine.DailyLanding.GET);			
			get_ani.setPos(bg.getWidth() / 2 - 110, -50);
			addChild(get_ani);
			get_ani.getAnimationElement().startAnimation(0, true);
		}	
	}
	
	/**
	 * Picks the day background for index 0 to 5; any other index leaves the path empty. It also
	 * sets the content size that location's getWidth() calls read, so it must run before the
	 * reward children are added.
	 */
	private void initNormal(int index){
		
		String bgstr = "";
		
		if(index == 0){
			bgstr = ResDefine.DailyLanding.DAY_1;
		}else if(index == 1){
			bgstr = ResDefine.DailyLanding.DAY_2;
		}else if(index == 2){
			bgstr = ResDefine.DailyLanding.DAY_3;
		}else if(index == 3){
			bgstr = ResDefine.DailyLanding.DAY_4;
		}else if(index == 4){
			bgstr = ResDefine.DailyLanding.DAY_5;
		}else if(index == 5){
			bgstr = ResDefine.DailyLanding.DAY_6;
		}
		
		bg = new XSprite(bgstr);
		addChild(bg);
		
		// Hiding bg instead of skipping it keeps its size available for setContentSize below.
		if(b_getted){
			bg.setVisible(false);
		}
				
		setContentSize(bg.getWidth(), bg.getHeight());
		
	}
	
	/**
	 * After initNormal, adds a currency sprite and an award.count label at offsets tuned per
	 * index. Even indices show the count as is; odd ones prefix it with a ';' character from the
	 * atlas.
	 */
	private void location(int index){
		initNormal(index);
		
		if(index == 0){
			String jinbi1 = ResDefine.MoneyBuyView.JINBI_1;
			
			XSprite jinbi = new XSprite(jinbi1);
			jinbi.setPos(-9, -9);
			jinbi.setScale(0.85f);
			bg.addChild(jinbi);
			
			XLabelAtlas labelAtlas = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, award.count + "", 12);
			labelAtlas.setScale(0.6f);
			labelAtlas.setAnchorPoint(0.5f, 0);
			labelAtlas.setPos(-7, 12);
			bg.addChild(labelAtlas);
			
			if(b_getting){
				get_ani = new XAnimationSprite(ResDefine.DailyLanding.AM, ResDefine.DailyLanding.GET);
				// getWidth() is the content size set in initNormal, so a 200-wide background
				// places the animation at x = 25.
				get_ani.setPos(getWidth() / 2 - 75,-50);
				addChild(get_ani);
			
				get_ani.getAnimationElement().startAnimation(0, true);
			}
		}
		
		else if(index == 1){
			String zuanshi = ResDefine.MoneyBuyView.ZUANSHI_2;
			
			XSprite zuanshis2 = new XSprite(zuanshi);
			zuanshis2.setPos(-8, -9);
			zuanshis2.setScale(0.85f);
			bg.addChild(zuanshis2);
			
			XLabelAtlas labelAtlas = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";"+award.count , 12);
			labelAtlas.setScale(0.6f);
			labelAtlas.setAnchorPoint(0.5f, 0);
			labelAtlas.setPos(-8, 10);
			bg.addChild(labelAtlas);
			
			if(b_getting){
				get_ani = new XAnimationSprite(ResDefine.DailyLanding.AM, ResDefine.DailyLanding.GET);
				get_ani.setPos(getWidth() / 2 - 76,-50);
				addChild(get_ani);
			
				get_ani.getAnimationElement().startAnimation(0, true);
			}
		}
		
		else if(index == 2){
			String jinbi1 = ResDefine.MoneyBuyView.JINBI_2;
			
			XSprite jinbi = new XSprite(jinbi1);
			jinbi.setPos(-9, -9);
			jinbi.setScale(0.85f);
			bg.addChild(jinbi);
			
			XLabelAtlas labelAtlas = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, award.count + "", 12);
			labelAtlas.setScale(0.6f);
			labelAtlas.setAnchorPoint(0.5f, 0);
			labelAtlas.setPos(-10, 12);
			bg.addChild(labelAtlas);
			
			if(b_getting){
				get_ani = new XAnimationSprite(ResDefine.DailyLanding.AM, ResDefine.DailyLanding.GET);
				get_ani.setPos(getWidth() / 2 - 76,-50);
				addChild(get_ani);
			
				get_ani.getAnimationElement().startAnimation(0, true);
			}
		}
		
		else if(index == 3){
			String zuanshi = ResDefine.MoneyBuyView.ZUANSHI_3;
			
			XSprite zuanshis2 = new XSprite(zuanshi);
			zuanshis2.setPos(0, -15);
			zuanshis2.setScale(0.85f);
			bg.addChild(zuanshis2);
			
			XLabelAtlas labelAtlas = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";"+award.count , 12);
			labelAtlas.setScale(0.6f);
			labelAtlas.setAnchorPoint(0.5f, 0);
			labelAtlas.setPos(0, 3);
			bg.addChild(labelAtlas);
			
			if(b_getting){
				get_ani = new XAnimationSprite(ResDefine.DailyLanding.AM, ResDefine.DailyLanding.GET);
				get_ani.setPos(getWidth() / 2 - 55,-62);
				addChild(get_ani);
			
				get_ani.getAnimationElement().startAnimation(0, true);
			}
		}
		
		else if(index == 4){
			String jinbi3 = ResDefine.MoneyBuyView.JINBI_3;
			
			XSprite jinbis3 = new XSprite(jinbi3);
			jinbis3.setPos(7, -10);
			jinbis3.setScale(0.85f);
			bg.addChild(jinbis3);
			
			XLabelAtlas labelAtlas = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, award.count + "", 12);
			labelAtlas.setScale(0.6f);
			labelAtlas.setAnchorPoint(0.5f, 0);
			labelAtlas.setPos(10, 12);
			bg.addChild(labelAtlas);
			
			if(b_getting){
				get_ani = new XAnimationSprite(ResDefine.DailyLanding.AM, ResDefine.DailyLanding.GET);
				get_ani.setPos(getWidth() / 2 - 55,-59);
				addChild(get_ani);
			
				get_ani.getAnimationElement().startAnimation(0, true);
			}
		}
		
		else if(index == 5){
			String zuanshi4 = ResDefine.MoneyBuyView.ZUANSHI_4;
			
			XSprite zuanshis4 = new XSprite(zuanshi4);
			zuanshis4.setPos(10, -6);
			zuanshis4.setScale(0.85f);
			bg.addChild(zuanshis4);
			
			XLabelAtlas labelAtlas = new XLabelAtlas(48, ResDefine.DailyLanding.SHUZI, ";"+award.count , 12);
			labelAtlas.setScale(0.6f);
			labelAtlas.setAnchorPoint(0.5f, 0);
			labelAtlas.setPos(10, 12);
			bg.addChild(labelAtlas);
			
			if(b_getting){
				get_ani = new XAnimationSprite(ResDefine.DailyLanding.AM, ResDefine.DailyLanding.GET);
				get_ani.setPos(getWidth() / 2 - 60,-52);
				addChild(get_ani);
			
				get_ani.getAnimationElement().startAnimation(0, true);
			}
		}
		
		}
	
	/**
	 * Records the day count and last time in UserData, hides the button and swaps bg's texture by
	 * day_index; index 0 and any value outside 1 to 6 keep DAY_1. Only the texture changes, so a
	 * bg hidden by b_getted stays hidden.
	 */
	public void changeState(){
		UserData.instance().addDays();
		UserData.instance().setDailyLastTime();
		btn_get.setVisible(false);
		String dayStr = null;
		
		dayStr = ResDefine.DailyLanding.DAY_1;
		
		if(day_index == 1){
			dayStr = ResDefine.DailyLanding.DAY_2;
			
		}else if(day_index == 2){
			dayStr = ResDefine.DailyLanding.DAY_3;
						
		}else if(day_index == 3){
			dayStr = ResDefine.DailyLanding.DAY_4;
						
		}else if(day_index == 4){
			dayStr = ResDefine.DailyLanding.DAY_5;
						
		}else if(day_index == 5){
			dayStr = ResDefine.DailyLanding.DAY_6;
						
		}else if(day_index == 6){
			dayStr = ResDefine.DailyLanding.DAY_7;
						
		}
		
		bg.setTexture(XTextureCache.getInstance().getBitmap(dayStr));
	}
	
	/**
	 * Button and animation exist only in some states, hence the null checks.
	 */
	public void cycle(float interval) {
		if (btn_get != null) {
			btn_get.cycle();
		}
		if(get_ani != null){
			get_ani.cycle(interval);
		}	
	}
	
	/**
	 * Only the button consumes events, so a cell built without getting always returns false.
	 */
	public boolean handleEvent(XMotionEvent e) {
		if(btn_get != null && btn_get.handleEvent(e)){
			return true;
		}
		return false;
	}
	
	/**
	 * The layout must be built first because the button below is sized from bg.
	 */
	public void init() {
		super.init();
		
		if(day_num < 6){
			location(day_index);
		}else{
			initDay7();
		}
		
		centerX = ScreenManager.sharedScreenManager().getCenterX();
		centerY = ScreenManager.sharedScreenManager().getCenterY();
		
		
		if(b_getting){
			// The rectangle starts at minus half of bg's size and spans its full size, so a 200 by
			// 100 bg gives (-100, -50, 200, 100), centred on bg's origin.
			btn_get = XButton.createNoImgButton((int)(-bg.getWidth() * (0.5f)), (int)(-bg.getHeight() * (0.5f)), 
					(int)(bg.getWidth() ), (int)(bg.getHeight() ));
			// The listener receives day_num as the command when the button fires.
			btn_get.setCommand(day_num);
			btn_get.setActionListener(listener);
			bg.addChild(btn_get);
		}	
		
	}
	
	/**
	 * Resets the button's touch area to start at (-x, -y) with width 2*centerX and height
	 * 2*centerY; a centre of (480, 270) gives 960 by 540. Does nothing on a cell without a button.
	 */
	public void setUpTouchRage(float x, float y){
		if(btn_get != null){
			btn_get.setTouchRange(-(int)x, -(int)y, (int)(centerX + centerX), (int)(centerY + centerY));	
		}
		
	}

}
