/*
 * A seven-day login reward popup with a dimmed mask and a background sprite that bounces in
 * through five chained scale motions. Seven cells are built from award records, and each cell
 * after the first is a child of the previous one. An action whose id is a cell index claims that
 * day: it saves the award and shows a GetDialog. Closing the dialog runs closeDaily, which scales
 * the popup out, removes it and notifies the listener. The i_motion counter blocks taps and
 * closing while an animation runs.
 */
package com.raldador.tar2.data;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.DailyItemCell;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.XDReader;

import java.util.ArrayList;

public class DailyLoginLayer  extends ComponentBase implements XActionListener {
	
	private XLabelAtlas data_1, data_2, data_3, data_4, data_5, data_6, data_7;
	
	DailyItemCell daily_items[] = null;
	XSprite bg = null;
	public XGSHome parentlayer = null;
	XButtonGroup buttons = new XButtonGroup();
	XButton btn = null;
	private XSprite text = null;
	XAnimationSprite get_ani = null;
	/**
	 * Held as fields so that each finish callback can start the next motion. bg_move_in2 to
	 * bg_move_in5 are assigned after bg_move_in1 starts, so they must be set before it finishes.
	 */
	private XScaleTo bg_move_in2 = null, bg_move_in3 = null, bg_move_in4 = null, bg_move_in5 = null;
	
	ArrayList<AwardInfo> awards_list = new ArrayList<AwardInfo>();
	
	XNode node_cell = new XNode();
	
	XActionListener listener = null;
	
	/**
	 * Null until a day is claimed. Once set, it gets cycle and touch events before anything else.
	 */
	GetDialog congr_d = null; 
	
	public DailyLoginLayer(XActionListener l){
		
		listener = l;
		init();
		
	}
	
	@Override
	public void init(){
		
		super.init();
		
		float centerX = ScreenManager.sharedScreenManager().getCenterX();
		float centerY = ScreenManager.sharedScreenManager().getCenterY();

		// 透明背景
		XColorRect mask_bg = new XColorRect(0, 0, (int) ScreenManager
				.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), 0xff000000);
		addChild(mask_bg);
		mask_bg.setAlpha(0.75f);
		if (Debug.LOW_DEVICES) {
			mask_bg.setVisible(false);
		}
		
		bg = new XSprite(ResDefine.DailyLanding.BG);
		bg.setPos(centerX, centerY);
		addChild(bg);
		
		// The three tests together cover every index. With days = 2, cells 0 and 1 are past, cell
		// 2 is today, and cells 3 to 6 are neither. With days of 7 or more, all cells are past.
		daily_items = new DailyItemCell[7];
		boolean day_past[] = new boolean[7];
		boolean day_today[] = new boolean[7];
		int days = UserData.instance().getDays();
		for(int i = 0; i < 7; i++){
			if(i < days){
				day_past[i] = true;
				day_today[i] = false;
			}
			if(i == days){
				day_past[i] = false;
				day_today[i] = true;
			}
			if(i > days){
				day_past[i] = false;
				day_today[i] = false;
			}
			
		}

		
		node_cell.init();
		XDReader reader = XDReader
		.create(ResDefine.DAILYLOGINVIEW.DATA_AWARD_AFTER);

		// Runs min(7, record count) times. Each AwardInfo reads one record from the reader.
		for (int i = 0; i < daily_items.length && i < reader.getRecordCount(); i++) {
			AwardInfo info = new AwardInfo(reader);
			awards_list.add(info);
			
			daily_items[i] = new DailyItemCell(i, day_past[i], day_today[i], info, this, i);
			
			// Only cell 0 sits on bg. Each later cell is a child of the previous cell, so its
			// position is relative to that cell. Cells 1 to 3 step right by width minus 24, cell 4
			// drops to the next row, and cells 5 and 6 step left.
			if(i == 0){
				daily_items[i].setPos(-(daily_items[0].getWidth()<<1) + 45 + 65, -39);
				bg.addChild(daily_items[i]);
			}else if(i == 1){
				daily_items[i].setPos(daily_items[0].getWidth()-24, 0);
				daily_items[i-1].addChild(daily_items[i]);
			}else if(i == 2){
				daily_items[i].setPos(daily_items[1].getWidth()-24, 0);
				daily_items[i-1].addChild(daily_items[i]);
			}else if(i == 3){
				daily_items[i].setPos(daily_items[2].getWidth()-24-10, 10);
				daily_items[i-1].addChild(daily_items[i]);
			}else if(i == 4){
				daily_items[i].setPos(-11, daily_items[3].getHeight()-23-10);
				daily_items[i-1].addChild(daily_items[i]);
			}else if(i == 5){
				daily_items[i].setPos(-daily_items[4].getWidth()+24, 0);
				daily_items[i-1].addChild(daily_items[i]);
			}if(i == daily_items.length-1){
				daily_items[i].setPos(-daily_items[6].getWidth()+24 + 40, 0);
				daily_items[i-1].addChild(daily_items[i]);
			}
			
		}
		 
		// Four cells wide and two high, centered under bg. daily_items[0] must exist here, so the
		// data needs at least one record.
		node_cell.setContentSize(daily_items[0].getWidth() * 4, daily_items[0].getHeight() * 2);
		node_cell.setPos(-node_cell.getWidth() * 0.5f + daily_items[0].getWidth() * 0.5f + 6, -50);
		bg.addChild(node_cell);
		
		// Counts the intro animation. The bg_move_in5 callback decrements it, and while it is
		// above zero, taps and closeDaily are ignored.
		i_motion++;
		// Starts at 0.4 and bounces through 1.08, 0.95, 1.02 and 0.97 to 1.0. The first step takes
		// 0.07 s and each later step 0.05 s.
		bg.setScale(0.4f);
		XScaleTo bg_move_in1 = new XScaleTo(0.07f, 1.08f, 1.08f);
		bg_move_in1.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				bg.runMotion(bg_move_in2);
			}
		});
		bg.runMotion(bg_move_in1);
		
		bg_move_in2 = new XScaleTo(0.05f, 0.95f, 0.95f);
		bg_move_in2.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node){
				bg.runMotion(bg_move_in3);
			}

		});
		bg_move_in3 = new XScaleTo(0.05f, 1.02f, 1.02f);
		bg_move_in3.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node){
				bg.runMotion(bg_move_in4);
			}

		});
		bg_move_in4 = new XScaleTo(0.05f, 0.97f, 0.97f);
		bg_move_in4.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node){
				bg.runMotion(bg_move_in5);
			}

		});
		bg_move_in5 = new XScaleTo(0.05f, 1.0f, 1.0f);
		bg_move_in5.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node){
				--i_motion;
				// Positions are summed along the chain, so for cell i, cellX is bg's x plus the x
				// positions of cells 0 to i.
				float cellX = bg.getPosX(), cellY = bg.getPosY();
				for(int i = 0; i < daily_items.length; i++){
					// Touch rects are set only after the scale settles at 1.0. The top-left corner
					// is computed from the bg position plus the chained cell positions minus half
					// the cell size.
					cellX += daily_items[i].getPosX();
					cellY += daily_items[i].getPosY();
					daily_items[i].setUpTouchRage(cellX - daily_items[i].getWidth()/2, 
						cellY - daily_items[i].getHeight()/2);
				}
			}

		});
		
	}
	
	@Override
	public void cycle(float dt){
		super.cycle(dt);
		if(congr_d!=null){
			congr_d.cycle(dt);
		}
		if(buttons != null) buttons.cycle();
		if(get_ani != null) get_ani.cycle(dt);
		if(daily_items != null && daily_items.length > 0){
			for(int i = 0; i < daily_items.length; ++i){
				if(daily_items[i] != null)
					daily_items[i].cycle(dt);
			}
		}
	}
	
	@Override
	public boolean handleEvent(XMotionEvent event) {
		
    	// Order: dialog, base component, cells, then buttons. The final true blocks touches from
    	// reaching anything below.
    	if(congr_d != null && congr_d.handleEvent(event)) return true;
    	if(super.handleEvent(event)) return true;
    	
		if(daily_items != null && daily_items.length > 0){
			for(int i = 0; i < daily_items.length; ++i){	
				if(daily_items[i] != null){
					if(daily_items[i].handleEvent(event)) return true;
				}	
			}
		}
		
		if(buttons != null) 
			if(buttons.handleEvent(event)) return true;
		return true;
	}
	
	@Override
	public void actionPerformed(XActionEvent event) {
		
		if(i_motion > 0) return;
		
			// The event id is a cell index. -1 and ids of 7 or more are ignored.
			if(event.getId() < daily_items.length && event.getId() != -1){
				daily_items[event.getId()].changeState();
				awards_list.get(event.getId()).saveAward();
		 
				// Dismissing the reward dialog closes the whole popup.
				congr_d = new GetDialog(awards_list.get(event.getId()), new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent event) {
						closeDaily();
					}
				});
				addChild(congr_d);				
				
		}
	
	}
	
	private int i_motion;
	
	public void closeDaily() {
		
		// Does nothing while any motion is counted, so repeated calls do not stack.
		if(i_motion != 0) return; 
		
		i_motion++;
		// Scales to 1.2 over 0.15 s, then to 0 over 0.1 s. When the sequence finishes, the counter
		// drops, the layer is removed, and the listener gets a null event.
		XScaleTo move_in_3 = new XScaleTo(0.1f, 0, 0);
		XScaleTo move_in_1 = new XScaleTo(0.15f, 1.2f, 1.2f);
		
		XSequence sequence_in = new XSequence(move_in_1, move_in_3);
		sequence_in.setDelegate(new XMotionDelegate() {

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				i_motion--;
				removeFromParent();
				if(listener != null) listener.actionPerformed(null);
			}
		});
		
		bg.runMotion(sequence_in);
		
	}
	
}
