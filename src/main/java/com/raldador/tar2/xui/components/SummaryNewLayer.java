/*
 * Builds and runs the screen shown after a race ends. It shows a score panel with stars, a medal
 * or a defeat banner chosen by rank and game mode, and credits gold and rewards. It then slides in
 * a recommended-car panel and a row of buttons. init draws the backgrounds and calls
 * initScoreCell, whose timed motion delegates call initCarCell and initMenuCell. The menu's entry
 * motion then calls initAward, which leads through initGift to showTeach. The counter i_motion
 * holds intro motions still pending, and actionPerformed ignores presses while it is above zero;
 * cycle scrolls the background strips and ticks the star and guide-character animations.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.lucidanimation.AnimationElement;
import a5game.motion.XAnimationSprite;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XRotateTo;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;
import a5game.motion.XTeachLayer;

import android.graphics.Rect;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.ConfigUtils;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.GameTaskResult;
import com.raldador.race.data.UICV;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameView;
import com.raldador.race.view.HomeView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class SummaryNewLayer extends ComponentBase implements XActionListener{
	/**
	 * Shared by all instances, so each new summary offers the next car in a 2, 3, 4, 5 rotation.
	 * For example, a value of 5 is taken by one summary and then wraps to 2 for the next.
	 */
	public static int showCar_id = 5;
	/**
	 * Car offered on this summary. initCarCell overrides it with 5 unless the race was won in a
	 * mode other than 5, 8, 9 or 10.
	 */
	public int showCar_id_now;
    /**
     * Read once when the object is built, so a later screen-size change does not move this layer's
     * layout.
     */
    private float centerX = ScreenManager.sharedScreenManager().getCenterX();
	private float centerY = ScreenManager.sharedScreenManager().getCenterY();

	private XSprite bgstarup1 = null;
	private XSprite bgstarup2 = null;
	private XSprite bgstardown1 = null;
	private XSprite bgstardown2 = null;
	
	private XNode score_node = null;
	private XNode menu_node = null;
	
	/**
	 * bg is assigned in initScoreCell and retextured by defeat. The local bg declared in init is a
	 * separate sprite.
	 */
	XLabelAtlas data = null;
	XLabelAtlas juli_num;
	XLabelAtlas sil_num; 
	XLabelAtlas gold_num;
	XLabelAtlas cop_num;
	XSprite time_text;
	XSprite bg;
	
	/**
	 * gold holds the medal sprite in modes 8, 9 and 10. The anonymous delegate in initScoreCell
	 * reads this field when the pop-in scale finishes.
	 */
	XSprite gold = null , sil = null, cop = null;
	XSprite guang_gold = null , guang_sil = null, guang_cop = null;
	 
	private XAnimationSprite sumstar_am1 = null;
	private XAnimationSprite sumstar_am2 = null;
	private XAnimationSprite sumstar_am3 = null;
	
	private XButtonGroup buttons = null;
	private XButton buyCar_btn = null;
	private XButton btn_goon = null;
	private XButton btn_re = null;
	private XButton btn_carupgrade = null;
	private XButton btn_starupgrade = null;
	
	private GameTaskResult result = null;
	private AwardInfo sum_awardinfo = new AwardInfo();
	private XTeachLayer teachLayer = null;
	private XSprite kuang = null;
	/**
	 * Weighted result: gold 6000, silver 4000 and bronze 2000 each, plus distance. For example, 1
	 * gold, 0 silver, 2 bronze and distance 500 give 6000 + 4000 + 500 = 10500.
	 */
	int score = 0;
	private XAnimationSprite role_am1 = null;
	/**
	 * Seconds left before the guide character replays its animation. It stays at zero until
	 * showTeach starts the countdown.
	 */
	private float role_time1 = 0.0f;
	public SummaryNewLayer (GameTaskResult result) {
		// result must be set before init, because init reads it at once for the score, the sound
		// and every panel.
		this.result = result;
		init() ;
	}
	
	/**
	 * Shown when rank is worse than 3 in modes 1, 5, 8, 9 or 10. Unlike the win paths, it never
	 * touches i_motion, so the buttons work as soon as the menu has slid in.
	 */
	private void defeat(){
		bg.setTexture(ResDefine.SUMMARY.SUMMARY_FAIL0);
		XSprite shuai = new XSprite(ResDefine.SUMMARY.SHUAI);
		shuai.setScaleX(1.6f);
		shuai.setAnchorPoint(0.5f, 0);
		shuai.setPos(0, -bg.getHeight()/2 - 40);
		bg.addChild(shuai);
		// Stretches the banner from its initial width to 1.6 by 3.0 over 0.5 s. Only when it
		// finishes does the panel slide left and the car and menu panels appear.
		XScaleTo sc1 = new  XScaleTo(0.5f, 1.6f , 3.0f);
		shuai.runMotion(sc1);
		sc1.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				// The target keeps score_node's current Y, so only X changes. The panel ends 145
				// left of centre, which leaves room for the car panel at centre + 220.
				XMoveTo moveTo = new XMoveTo(0.2f, centerX - 145.0f, score_node.getPosY());
				score_node.runMotion(moveTo);
				initCarCell();
				initMenuCell();
			}
		});
		XSprite shibai2 = new XSprite(ResDefine.SUMMARY.SUMMARY_SHIBAI2);
		shibai2.setPos(0,-bg.getHeight()/2 + 38);
		bg.addChild(shibai2);
		XSprite wail2 = new XSprite(ResDefine.SUMMARY.SUMMARY_FAIL1);
		wail2.setPos(0,-bg.getHeight()/2 + 18);
		bg.addChild(wail2);
		// This local shadows the kuang field used by showTeach, so the teaching box is not
		// affected.
		XSprite kuang = new XSprite(ResDefine.SUMMARY.KU);
		kuang.setPos(wail2.getPosX() + wail2.getWidth()/2 + 20, wail2.getPosY() - wail2.getHeight()/2 + 20);
		bg.addChild(kuang , 10);
		// Moves the box 17 units one way and back, 0.7 s per leg, repeated forever, so it bobs in
		// place.
		XSequence sequence = new XSequence(new XFiniteTimeMotion[]{
				new XMoveBy(0.7f, 0, 17),
				new XMoveBy(0.7f, 0, -17)
		});
		kuang.runMotion( new XRepeatForever(sequence));
	}
    @Override
    public void actionPerformed(XActionEvent xaevent) {
    	// Any press is dropped while an intro motion that raised i_motion has not finished. This
    	// keeps screen changes from firing before the menu and awards are set up.
    	if(i_motion>0)
    	{
    		return;
    	}
    	if(xaevent.getSource() == btn_goon){
    		HomeView view =  new HomeView() ;
    		// The message code passed to HomeView depends on the mode: 16777233 for mode 5,
    		// 16777234 for modes 8, 9 and 10, and 16777224 otherwise.
    		if(result.gameMode == 5){
    			view.addNextMessage(16777233, -1, 0, null);
    		}else if(result.gameMode == 10 || result.gameMode == 8 || result.gameMode == 9){
    			view.addNextMessage(16777234, -1, 0, null);
    		}else
    			view.addNextMessage(16777224, -1, 0, null) ;
			RaceActivity.getInstance().changeGameState(view) ;
    		
    	}else if(xaevent.getSource() == btn_re ){
    		// Mode 1 retry only applies below level 100. The level's power cost is passed as a
    		// negative amount, and addPower's boolean result decides whether the race restarts or
    		// the no-power dialog opens.
    		if(result.gameMode == 1 && UserData.instance().getCurrentLevel() < 100){
        		if(UserData.instance().addPower(GameConfig.instance().getLevelInfo(result.level).power*-1)){
            		
            		// Saves after spending power and before switching state, so the deduction is
            		// stored before the new GameView starts.
            		UserData.instance().save();
            		UserData.instance().setCurrentLevel(result.level);
            		UserData.instance().setComeFromFlag(0) ;
            		UserData.instance().selectCar(UserData.instance().getSelectCar());
         		 	RaceActivity.getInstance().changeGameState(new GameView()); 
            	}else{
            		CommScendLayer layer = new CommScendLayer(CommScendLayer.STATE_POWERLESS, 0, null);
    				this.getXGS().addComponent(layer);
            	}
        	}else if(result.gameMode == 5){
        		GoldTicketLayer layer = new GoldTicketLayer(null) ;
    			this.getXGS().addComponent(layer);
        	}
    		else if(result.gameMode == 10 || result.gameMode == 8 || result.gameMode == 9){
        		// These modes cost a flat 9 power. Each maps to a fixed level and come-from flag:
        		// 8 gives 1000 and 4, 9 gives 1001 and 5, 10 gives 1002 and 7.
        		if(UserData.instance().addPower(-9)){
        			UserData.instance().save();
        			// The signed star becomes the main role before the race restarts.
        			Role role = RoleManager.instance().getRole(UserData.instance().getSignedStarId());
        			role.selectAsMain();
        			if(result.gameMode == 8){
        				UserData.instance().setCurrentLevel(1000);
    					UserData.instance().setComeFromFlag(4);
            		}else if(result.gameMode == 9){
            			UserData.instance().setCurrentLevel(1001);
    					UserData.instance().setComeFromFlag(5);
            		}
        			else if(result.gameMode == 10){
        				UserData.instance().setCurrentLevel(1002);
    					UserData.instance().setComeFromFlag(7);
            		}
        			
        			UserData.instance().selectCar(UserData.instance().getSelectCar());
         		 	RaceActivity.getInstance().changeGameState(new GameView()); 
        		}else{
        			CommScendLayer layer = new CommScendLayer(CommScendLayer.STATE_POWERLESS, 0, null);
    				this.getXGS().addComponent(layer);
        		}
        		
        	}
    		
    	}else if(xaevent.getSource() == btn_starupgrade){//明星强化
    		HomeView view =  new HomeView() ;
    		RaceActivity.getInstance().changeGameState(view);
    		view.addNextMessage(16777222, -1, 0, null);
    		
    	}
    	else if(xaevent.getSource() == btn_carupgrade){//赛车改装
    		LibTournament.getInstance().summary_goto_upgrade = true;
    		HomeView view =  new HomeView() ;
    		view.addNextMessage(16777217, -1, 0, null);
    		RaceActivity.getInstance().changeGameState(view);
    		
    	}else if(xaevent.getSource() == buyCar_btn){//赛车解锁
    		// Cars other than 5 are bought here with diamonds. Car 5 is bought through
    		// PrivilegeBuyLayer instead.
    		if(showCar_id_now != 5){
	    		if(UserData.instance().addDiam(-(GameConfig.instance().getCarInfo(showCar_id_now).cost))){
	    			AwardInfo ai = new AwardInfo();
					// The reward id is the car id plus 200. For example, car 3 is recorded as
					// award 203 with count 1.
					ai.addAwardInfo(showCar_id_now + 200, 1,"");
					UserData.instance().selectCar(showCar_id_now);
					ai.saveAward();
					// The button is hidden only after the purchase succeeds. If addDiam fails, it
					// stays visible and the diamond purchase dialog opens.
					buyCar_btn.setVisible(false);
					GetDialog dialog = new GetDialog(ai, null);
					getXGS().addComponent(dialog);
	    		}else{
	    			CommScendLayer layer = new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, null);
	    			getXGS().addComponent(layer);
	    		}
    		}else{
    			PrivilegeBuyLayer.buy_state = 4;
				PrivilegeBuyLayer layer = new PrivilegeBuyLayer(new XActionListener() {					
					@Override
					public void actionPerformed(XActionEvent arg0) {
						// The callback checks the unlock state again. Closing the privilege layer
						// without buying leaves the button and the selected car unchanged.
						if(UserData.instance().isCarUnlocked(showCar_id_now)){
							if(buyCar_btn != null)
								buyCar_btn.setVisible(false);
							UserData.instance().selectCar(showCar_id_now);
						}
						
					}
				});
				getXGS().addComponent(layer);
    		}
    		
    	}
    	
    	
    }
    
    @Override
	public void cycle(float fElapsedTime) {
		// The strips move 2 units per frame, not per second, so scroll speed follows the frame
		// rate and ignores fElapsedTime.
		bgstarup1.setPosY(bgstarup1.getPosY() - 2);
		bgstarup2.setPosY(bgstarup2.getPosY() - 2);
		
		// Once a strip is more than one strip height below centreY, it jumps to one height above
		// it. This keeps the two strips taking turns to cover the clipped area.
		if(bgstarup1.getPosY() < centerY - bgstarup1.getHeight()){
			bgstarup1.setPosY(centerY + bgstarup1.getHeight());
		}
		if(bgstarup2.getPosY() < centerY - bgstarup2.getHeight()){
			bgstarup2.setPosY(centerY + bgstarup2.getHeight());
		}
		
		// The lower strips move the opposite way with a mirrored wrap test, so the two halves
		// drift apart.
		bgstardown1.setPosY(bgstardown1.getPosY() + 2);
		bgstardown2.setPosY(bgstardown2.getPosY() + 2);
		
		if(bgstardown1.getPosY() > centerY + bgstardown1.getHeight()){
			bgstardown1.setPosY(centerY - bgstardown1.getHeight());
		}
		if(bgstardown2.getPosY() > centerY + bgstardown2.getHeight()){
			bgstardown2.setPosY(centerY - bgstardown2.getHeight());
		}
		
		if(sumstar_am1 != null)
			sumstar_am1.cycle(fElapsedTime);
		if(sumstar_am2 != null)	
			sumstar_am2.cycle(fElapsedTime);
		if(sumstar_am3 != null)
			sumstar_am3.cycle(fElapsedTime);
		if(role_am1 != null)
			role_am1.cycle(fElapsedTime);
		
		// showTeach always sets role_am1 before giving role_time1 a positive value, so role_am1 is
		// never null here. Each expiry replays animation 0 once and picks a new delay between 2
		// and 6 s.
		if(role_time1 > 0){
			role_time1 -= fElapsedTime;
			if(role_time1 <= 0){
				role_am1.getAnimationElement().startAnimation(0, false);
				role_time1 = XTool.getNextFloat(2.0f, 6.0f);
			}
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent motionevent) {
		// Touches the superclass does not consume go only to the teaching overlay while it exists,
		// which blocks every button during the guide. The method always returns true, so touches
		// never reach components underneath.
		if(!super.handleEvent(motionevent))
			{
				if(teachLayer != null)
					teachLayer.handleEvent(motionevent) ;
				else
				{
					if(buttons != null && buttons.handleEvent(motionevent))
						return true ;
				}
			}
		return true;
	}

    
    @Override
    public void init() {
    	super.init();
    	// The weights are given under the score field. Nothing in init depends on this value.
    	score = result.olympic_gold_num*6000 + result.olympic_sil_num *4000+ result.olympic_cop_num *2000 + result.distance;
    	showCar_id_now = showCar_id;
    	
    	// Advances the shared rotation after this screen has taken its own car. For example, 5
    	// becomes 6 and wraps to 2.
    	showCar_id++;
    	if(showCar_id>5)showCar_id=2;
    	
    	// Must exist before initCarCell and initMenuCell run, because both add their buttons to
    	// this group.
    	buttons=new XButtonGroup();
    	//bg
    	XSprite bg = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_0_BG);
		bg.setPos(centerX,centerY);
		addChild(bg);
		//动的天空背景
		XNode bgnode_2=new XNode();
		bgnode_2.init() ;
		bgnode_2.setPos(centerX,centerY) ;
		// The clip rect is relative to the node, which sits at screen centre. The sky strips are
		// therefore visible from the top of the screen down to 40 below centre.
		bgnode_2.setClipRect(new Rect(-(int)centerX,-(int)centerY,(int)centerX,40));
		addChild(bgnode_2) ;
		bgstarup1 = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_2_BG);
		// Both sky strips are tilted 15 degrees and start one strip height apart. cycle uses that
		// spacing to wrap them.
		bgstarup1.setRotation(15);
		bgstarup1.setPos(0,0);
		bgnode_2.addChild(bgstarup1);
		bgstarup2=new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_2_BG);
		bgstarup2.setRotation(15);
		bgstarup2.setPos(0,bgstarup2.getHeight());
		bgnode_2.addChild(bgstarup2);
		//动的地面背景
		XNode bgnode_3 =new XNode(); 
		bgnode_3.init();
		bgnode_3.setPos(centerX,centerY) ;
		// The ground strips are clipped to the band 40 to 240 below centre, just under the sky
		// band.
		bgnode_3.setClipRect(new Rect(-(int)centerX,40,(int)centerX,240));
		addChild(bgnode_3);
		bgstardown1=new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_3_BG);
		bgstardown1.setPos(0,bgstardown1.getHeight()/2);
		bgnode_3.addChild(bgstardown1);
		bgstardown2=new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_3_BG);
		bgstardown2.setPos(0,-bgstardown2.getHeight()/2);
		bgnode_3.addChild(bgstardown2);
		//中心的白光
		XSprite bg1 = new XSprite(ResDefine.SUMMARY.SUMMARY_BG1);
		bg1.setPos(bg1.getWidth()/2 + 40,bg1.getHeight()/2 +20);
		addChild(bg1);
		//声音
		if(result.rank<=3){
			SoundManager.instance().playSound("tar2_sound/gamewin.ogg");
		}else{
			SoundManager.instance().playSound("tar2_sound/gameover.ogg");
		}
		
		//分数
    	initScoreCell();
    	
    	
    	UserData.instance().getLevelTotalStar();
    }
    private int i_motion=0;
    /**
     * If rewards were gathered in initScoreCell, they are saved before the dialog shows. initGift
     * runs from the dialog's listener; with no rewards, it runs at once.
     */
    public void initAward(){
    	if(sum_awardinfo.getAwardList().size() > 0){
    		sum_awardinfo.saveAward();
    		GetDialog GetDialog = new GetDialog(sum_awardinfo , new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent arg0) {
					initGift();
					
				}
			});
			getXGS().addComponent(GetDialog);
    	}else{
    		initGift();
    	}
    }
    public void initCarCell(){
    	//车模
		XNode car_node = new XNode();
		car_node.init();
		// Uses score_node's Y, which its slide to the left keeps, so the car panel lines up with
		// the score panel.
		car_node.setPos(centerX +220.0f, score_node.getPosY());
		addChild(car_node);
		// Starts at 0.2 scale and pops to 1.1, 0.9 and then 1.0 over 0.4 s.
		car_node.setScale(0.2f);
		
		// Any rank worse than 1, or any mode 5, 8, 9 or 10 race, falls back to car 5, whatever the
		// rotation gave.
		if(result.rank > 1 || result.gameMode == 5 || result.gameMode == 10 || result.gameMode == 8 || result.gameMode == 9){
			showCar_id_now = 5;
		}
		String ai_name = "";
		// Car 2 is checked in its own if. The chain below does not match 2, so its image name is
		// kept.
		if(showCar_id_now == 2){
			ai_name = ResDefine.SUMMARY.SUMMARY_HF;
		}
		if(showCar_id_now == 3){
			ai_name = ResDefine.SUMMARY.SUMMARY_LANCHE;
    	}else if(showCar_id_now == 4){
    		ai_name = ResDefine.SUMMARY.SUMMARY_LUBA;
    	}else if(showCar_id_now == 5){
    		ai_name = ResDefine.SUMMARY.SUMMARY_ZIDIAN;
    	}
		
		XSprite tjcp = new XSprite(ResDefine.SUMMARY.SUMMARY_TUIJIANCHE ) ;
		car_node.addChild( tjcp );
		XSprite ai = new XSprite(ai_name);
		tjcp.addChild(ai);
		
		XFiniteTimeMotion[] sceneMotions = new XFiniteTimeMotion[]{
			new XScaleTo(0.2f, 1.1f),
			new XScaleTo(0.1f, 0.9f),
			new XScaleTo(0.1f, 1.0f)};
		car_node.runMotion(new XSequence(sceneMotions));
		
		//文字部分
		XSprite title = new XSprite(GameConfig.instance().getCarInfo(showCar_id_now).carName);
		title.setAnchorPoint(0.0f, 0.5f);
		title.setPos(-90.0f, -165.0f);
		tjcp.addChild(title);
		
		// The car's grade picks the star image from JIDI_GRADE, so the grade must be a valid index
		// into that array.
		XSprite star = new XSprite(ResDefine.HOMEVIEW.JIDI_GRADE[GameConfig.instance().getCarInfo(showCar_id_now).getCarGrade()]);
		star.setPos(-17, 0);
		title.addChild(star);
		title.setScale(0.8f);
		
		// Locked cars get a buy button. Only cars other than 5 also show a diamond icon with the
		// car's cost as a label.
		if(!UserData.instance().isCarUnlocked(showCar_id_now)){
			if(showCar_id_now != 5){
				XSprite diam = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
				diam.setPos(-90 ,-117);
				tjcp.addChild(diam);
				XLabelAtlas dia = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, GameConfig.instance().getCarInfo(showCar_id_now).cost+"", 12);
				dia.setPos(dia.getWidth()/2 + 18, 0);
				diam.addChild(dia);
			}
			buyCar_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			buyCar_btn.setPos(-buyCar_btn.getWidth()/2, 110);
			tjcp.addChild(buyCar_btn);
			buttons.addButton(buyCar_btn) ;
			buyCar_btn.setActionListener(this);
        	buyCar_btn.setUpTouchRage();
        	
        	XSprite btnText = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_GOUMAI_BTN);
        	btnText.setPos(buyCar_btn.getWidth()/2 - 1 , buyCar_btn.getHeight()/2 - 1);
        	buyCar_btn.addChild(btnText);
		}
		
		
		
		
    }
    public void initGift(){
		// Both static flags are raised first. summaryToSelectGift is lowered again only on the
		// paths that open PrivilegeBuyLayer.
		UserData.summaryToSelectGift = true;
		UserData.homeToSelectGift = true;
    	// At level 0 with isBlackAndWhite set, the privilege offer opens only when
    	// getButtonShanDian is not -1. Otherwise nothing happens, and showTeach is not called on
    	// this path.
    	if(UserData.instance().getCurrentLevel()==0 && ConfigUtils.isBlackAndWhite){
    		if(UserData.instance().getButtonShanDian() != -1){
    			UserData.summaryToSelectGift = false;
    			PrivilegeBuyLayer.buy_state = 4;
				PrivilegeBuyLayer layer = new PrivilegeBuyLayer(new XActionListener() {					
					@Override
					public void actionPerformed(XActionEvent arg0) {
						if(UserData.instance().isCarUnlocked(showCar_id_now)){
							if(buyCar_btn != null)
								buyCar_btn.setVisible(false);
						}
						showTeach();
						
					}
				});
				getXGS().addComponent(layer);
    		}
    	}else{
    		// A winner goes straight to showTeach. A loser with isBlackAndWhite off and level ≤ 1
    		// also does. Other losers see the privilege offer first when getButtonShanDian is not
    		// -1, and showTeach runs from its callback.
    		if(result.rank>1){
        		if(!ConfigUtils.isBlackAndWhite&&result.level<=1){
        			showTeach();
        		}else{
        			if(UserData.instance().getButtonShanDian() != -1){
        				UserData.summaryToSelectGift = false;
        				PrivilegeBuyLayer.buy_state = 4;
        				PrivilegeBuyLayer layer = new PrivilegeBuyLayer(new XActionListener() {					
        					@Override
        					public void actionPerformed(XActionEvent arg0) {
        						if(UserData.instance().isCarUnlocked(showCar_id_now)){
        						if(buyCar_btn != null)
        							buyCar_btn.setVisible(false);
        						}
        						showTeach();
        						
        					}
        				});
        				getXGS().addComponent(layer);
            		}else
                		showTeach();
        		}
        	}else{
        		showTeach();
        	}
    	}
    	
    }
    public void initMenuCell(){
    	menu_node = new XNode();
    	menu_node.init() ;
    	menu_node.setPos(0, 0);
    	addChild(menu_node);
    	//明星强化
		btn_starupgrade = XButton.createImgsButton(ResDefine.SUMMARY.QIANGHUA);
		// The bottom row uses slots spaced one button width plus 8 apart, starting at x = 27. For
		// example, with width 150 the slots are 27, 185, 343 and 501. Modes 8, 9 and 10 shift this
		// button to the second slot.
		if(result.gameMode == 10 || result.gameMode == 8 || result.gameMode == 9)
			btn_starupgrade.setPos(27 + btn_starupgrade.getWidth() + 8 ,centerY*2 - btn_starupgrade.getHeight());
		else
			btn_starupgrade.setPos(27  ,centerY*2 - btn_starupgrade.getHeight());
		menu_node.addChild(btn_starupgrade);
		btn_starupgrade.setActionListener(this);
		buttons.addButton(btn_starupgrade) ;
		// Hidden by default and shown only when the condition below holds.
		btn_starupgrade.setVisible(false);
		int cardUpGradeNum = 0;
		Role role = RoleManager.instance().getRole(RoleManager.instance().getMainDriver());
		cardUpGradeNum = DriverInforNewLayer.getCardUpgradeNum(role);
		// Because && binds tighter than ||, this reads as (enough cards and item level + 1 below
		// the max) or the stored flag equals 1. setQiangHua(1) then keeps the button showing on
		// later summaries.
		if(RoleData.instance().getCardNum(role.getRoleId()) >= cardUpGradeNum && RoleData.instance().getRoleItemLv(role.getRoleId()) + 1 < UserData.instance().getItemMAXLV(role)||UserData.instance().getQiangHuan() == 1){
			UserData.instance().setQiangHua(1);
			btn_starupgrade.setVisible(true);
			int gold_need_num = role.get_lvup_money_num(role.getLevel());
	  		boolean money_enough = false;
	  		int money_kind =  role.get_lvup_money_kind(role.getLevel());
	  		boolean is_diam_upgrade = false;
	  		// A money kind of 1 means the level-up is paid in diamonds; any other kind checks
	  		// gold. A balance equal to the price counts as enough and adds the pulsing red dot.
	  		if(money_kind == 1){
	  			is_diam_upgrade = true;
	  		}
	  		if((is_diam_upgrade == false && UserData.instance().getGold()>= gold_need_num) || 
	  				(is_diam_upgrade == true && UserData.instance().getDiam()>= gold_need_num)){
	  			money_enough = true;
	  		}
	  		if(money_enough){
				XSprite star_hong = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
				star_hong.setPos(155, 16);
				btn_starupgrade.addChild(star_hong);
				XSequence sequence = new XSequence(new XFiniteTimeMotion[]{
						new XScaleTo(0.2f, 1.1f),
						new XScaleTo(0.2f, 0.9f)
				});
				star_hong.runMotion( new XRepeatForever(sequence));
				
	  		}	
		}
		
		//赛车改装
		btn_carupgrade = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_UPGRADE);
		// In modes 8, 9 and 10 this button takes the third slot, because the star button has moved
		// to the second.
		if(result.gameMode == 10 || result.gameMode == 8 || result.gameMode == 9)
			btn_carupgrade.setPos(27 + 2*btn_starupgrade.getWidth() + 16 ,btn_starupgrade.getPosY());
		else
			btn_carupgrade.setPos(btn_starupgrade.getPosX() + btn_starupgrade.getWidth() + 8  ,btn_starupgrade.getPosY());
		
		btn_carupgrade.setActionListener(this);
		buttons.addButton(btn_carupgrade) ;
		menu_node.addChild(btn_carupgrade);
		// Hidden until level 1 has a positive score. showTeach uses the same test, so the guide
		// never points at a hidden button.
		if(UserData.instance().getLevelScore(1) <= 0){
			btn_carupgrade.setVisible(false);
		}
		//赛车改装的按钮
		int gold = UserData.instance().getGold();
		int diam = UserData.instance().getDiam();
		// The cost and its currency come from the part currently selected on the raced car. An id
		// of -1 means gold; any other id means diamonds.
		int moneyid = GameConfig.instance().getCarInfo(result.car_id).getUpgradeCostID(UserData.instance().getSelectPart(result.car_id));
		int money = GameConfig.instance().getCarInfo(result.car_id).getUpgradeCost(UserData.instance().getSelectPart(result.car_id));
		
		// A balance equal to the cost counts as affordable.
		if(moneyid == -1)
			UserData.instance().setPartID(gold >= money);
		else
			UserData.instance().setPartID(diam >= money);
		// The dot shows when the upgrade is affordable and guide 10 is done, or when guide 10 is
		// not done and the race was lost. It is attached only if the selected car is not at max
		// level.
		if((UserData.instance().getPartID() && UserData.instance().isGameTeach(10)) || (!UserData.instance().isGameTeach(10) && result.rank > 1)){//赛车没新手引导的情况下提示改装；或者有提示了就看是否有足够钱改装
			XSprite star_hong = new XSprite(ResDefine.DRIVERINFORNEWVIEW.INFOR_HONGDIAN);
			star_hong.setPos(155, 20);
			if(!GameConfig.instance().getCarInfo(UserData.instance().getSelectCar()).isMaxLevel())
				btn_carupgrade.addChild(star_hong);
			XSequence sequence = new XSequence(new XFiniteTimeMotion[]{
					new XScaleTo(0.2f, 1.1f),
					new XScaleTo(0.2f, 0.9f)
			});
			star_hong.runMotion( new XRepeatForever(sequence));
			
		}
		// Retry exists only in modes 1 and 5. Continue is still placed in the fourth slot, so in
		// other modes the third slot stays empty unless the mode 8, 9 or 10 offsets fill it.
		if(result.gameMode == 1||result.gameMode==5){
			btn_re = XButton.createImgsButton(ResDefine.SUMMARY.SUMMARY_RECHALLENGE_TEXT);
			btn_re.setPos(btn_carupgrade.getPosX() + btn_carupgrade.getWidth() + 8, btn_starupgrade.getPosY());
			btn_re.setActionListener(this);
			buttons.addButton(btn_re) ;
			menu_node.addChild(btn_re);
		}
				
		//继续按钮
		btn_goon = XButton.createImgsButton(ResDefine.SUMMARY.SUMMARY_RESUME_TEXT);
		btn_goon.setPos(27 + 3*btn_starupgrade.getWidth() + 24 , btn_starupgrade.getPosY());
		btn_goon.setActionListener(this);
		buttons.addButton(btn_goon) ;
		menu_node.addChild(btn_goon);
		
		//一起进入
		menu_node.setPos(0, 100);
		
		// This counts as a pending intro motion until the last move ends, so every button stays
		// inert while the row is still arriving.
		i_motion ++;
		XDelayTime delayT = new XDelayTime(0.5f);
		XMoveTo moveT1 = new XMoveTo(0.2f, 0, -10);
		XMoveTo moveT2 = new XMoveTo(0.1f, 0, 0);
		XFiniteTimeMotion[] sceneMotions = new XFiniteTimeMotion[]{
			delayT,moveT1,moveT2
		};
		XSequence xsq=new XSequence(sceneMotions);
		menu_node.runMotion(xsq);
		moveT2.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				i_motion--;
				// Awards open only after the menu has settled, which also keeps them after the
				// score panel's delay chain.
				initAward();
			}
		});
    }
    public void initScoreCell(){
    	score_node = new XNode();
    	score_node.init() ;
    	// Starts at centre, 17 above the vertical centre. A delegate later slides it left by 145.
    	score_node.setPos(centerX, centerY - 17);
		addChild(score_node);
		
		Role role = RoleManager.instance().getRole(RoleManager.instance().getMainDriver());
		// Experience is added to the main driver as soon as the panel is built, before any
		// animation.
		if(result != null && result.superstar_exp >= 0)
			role.addExp(result.superstar_exp);
		
		//上报
		if(result.gameMode != 8 && result.gameMode != 9 && result.gameMode != 10 && result.gameMode != 5){
			// In the stage log, the second value is 4 minus rank. For example, rank 1 logs 3 and
			// rank 3 logs 1.
			Debug.logToServer( String.format("stg(%d,%d,%d,%d,%d)", result.level,4-result.rank,UserData.instance().getLevelTotalStar(),UserData.instance().getSelectCar(),UserData.instance().getStagePlayCount(result.level)), 1 );
		}
		if(result.gameMode == 5){
			// Mode 5 counts the race before logging, so the logged count includes this race.
			UserData.instance().addGoldRaceCount(1);
			Debug.logToServer( String.format("gold(%d,%d)", result.gold,UserData.instance().getGoldRaceCount()), 8 );
		}
		
		bg = new XSprite(ResDefine.SUMMARY.SUMMARY_SUC);
    	bg.setPos(0,0);
    	score_node.addChild(bg);
    	XSprite bg2 = new XSprite(ResDefine.SUMMARY.SUMMARY_BG2);
    	bg2.setPos(-160,-75);
    	bg.addChild(bg2);
    	XSprite bg3 = new XSprite(ResDefine.SUMMARY.SUMMARY_BG2);
    	bg3.setPos(-160, 25);
    	bg.addChild(bg3);
    	// Modes other than 1, 5, 8, 9 and 10 get only the panel background. Everything else,
    	// including the gold credit and the awards, sits inside this block.
    	if(result.gameMode == 1||result.gameMode==5 ||result.gameMode == 10|| result.gameMode == 8 || result.gameMode == 9){
    		if(result.gameMode == 1 || result.gameMode==5){
    			if(result.rank <= 3){
    				XSprite sumsuc = new XSprite(ResDefine.SUMMARY.SUMMARY_FIRST1);
    		    	sumsuc.setPos(-95, -bg.getHeight()/2 + 28);
    		    	bg.addChild(sumsuc);
    		    	XSprite sumsuc1 = new XSprite(ResDefine.SUMMARY.SUMMARY_FIRST1);
    		    	sumsuc1.setScaleX(-1f);
    		    	sumsuc1.setPos(95, -bg.getHeight()/2 + 28);
    		    	bg.addChild(sumsuc1);
    		    	
    		    	//3星
    		    	if(result.rank <= 2){//金星
    		    		sumstar_am2 = new XAnimationSprite(ResDefine.SUMMARY.AM_JING, ResDefine.SUMMARY.SUMMARY_FIRST0);
    		    		
    		    	}else{//银星
    		    		sumstar_am2 = new XAnimationSprite(ResDefine.SUMMARY.AM_YING, ResDefine.SUMMARY.SUMMARY_SECOND0);
    		    	}
    		    	sumstar_am2.setScale(0.65f);
    		    	sumstar_am2.setRotation(-20);
    		    	sumstar_am2.setPos(-68 , -bg.getHeight()/2 + 28);
    		    	bg.addChild(sumstar_am2);
    		    	// Right star: gold only for rank 1, which also counts toward the daily
    		    	// first-place task. Rank 1 thus shows three gold stars, rank 2 shows gold,
    		    	// gold and silver, and rank 3 shows one gold centre star between two silver.
    		    	if(result.rank == 1){//金星
    		    		sumstar_am3 = new XAnimationSprite(ResDefine.SUMMARY.AM_JING, ResDefine.SUMMARY.SUMMARY_FIRST0);
    		    		UserData.instance().addDailyTaskFirstRankNum(1);
    		    	}else{//银星
    		    		sumstar_am3 = new XAnimationSprite(ResDefine.SUMMARY.AM_YING, ResDefine.SUMMARY.SUMMARY_SECOND0);
    		    		
    		    	}
    		    	sumstar_am3.setScale(0.65f);
    		    	sumstar_am3.setRotation(20);
    		    	sumstar_am3.setPos(68 , sumstar_am2.getPosY());
    		    	bg.addChild(sumstar_am3);
    		    	// This is always true inside the rank ≤ 3 branch, so the centre star is always
    		    	// gold.
    		    	if(result.rank <= 3){//金星
    		    		sumstar_am1 = new XAnimationSprite(ResDefine.SUMMARY.AM_JING, ResDefine.SUMMARY.SUMMARY_FIRST0);
    		    		
    		    	}
    		    	sumstar_am1.setPos(0, sumstar_am2.getPosY() - 10);
    		    	bg.addChild(sumstar_am1);
    		    	
    		    	// Each delay raises i_motion before it starts and lowers it in its delegate.
    		    	// The stars play at 0, 0.4 and 0.6 s, and the 1.0 s delay lowers it only after
    		    	// building the car and menu panels.
    		    	i_motion++;
    		    	XDelayTime delayT = new XDelayTime(0.0f);
    				bg.runMotion(delayT);
					delayT.setDelegate(new XMotionDelegate() {
						@Override
						public void onMotionFinish(XMotion motion, XMotionNode node) {
					    	i_motion--;
							sumstar_am2.getAnimationElement().startAnimation(0, false);
						}
					});
					
					i_motion++;
		    		XDelayTime delayT2 = new XDelayTime(0.4f);
    				bg.runMotion(delayT2);
    				delayT2.setDelegate(new XMotionDelegate() {
						@Override
						public void onMotionFinish(XMotion motion, XMotionNode node) {
    		    	    	i_motion--;
							sumstar_am3.getAnimationElement().startAnimation(0, false);
						}
					});
					
					i_motion++;
		    		XDelayTime delayT3 = new XDelayTime(0.6f);
    				bg.runMotion(delayT3);
    				delayT3.setDelegate(new XMotionDelegate() {
						@Override
						public void onMotionFinish(XMotion motion, XMotionNode node) {
    		    	    	i_motion--;
							sumstar_am1.getAnimationElement().startAnimation(0, false);
						}
					});
					
    			XDelayTime delayT4 = new XDelayTime(1.0f);
    			i_motion++;
    			bg.runMotion(delayT4);
    			delayT4.setDelegate(new XMotionDelegate() {
    				@Override
    				public void onMotionFinish(XMotion motion, XMotionNode node) {
    					XMoveTo moveTo = new XMoveTo(0.2f, centerX - 145.0f, score_node.getPosY());
    					score_node.runMotion(moveTo);
    					i_motion--;
    					initCarCell();
    					initMenuCell();
    				}
    			});
    			}else{
    				defeat();
    			}
        	}else if(result.gameMode == 10 || result.gameMode == 8 || result.gameMode == 9){
    			if(result.rank <= 3){
    				// The glow and medal pair is picked by rank; ranks above 3 take the defeat
    				// branch instead.
    				if(result.rank==1){
    					guang_gold = new XSprite(ResDefine.SUMMARY.SUMMARY_GUANG_GOLD);
    					gold = new XSprite(ResDefine.SUMMARY.SUMMARY_AY_GOLD);
    				}else if(result.rank==2){
    					guang_gold = new XSprite(ResDefine.SUMMARY.SUMMARY_GUANG_SIL);
    					gold = new XSprite(ResDefine.SUMMARY.SUMMARY_AY_SIL);
    				}else if(result.rank==3){
    					guang_gold = new XSprite(ResDefine.SUMMARY.SUMMARY_GUANG_COP);
    					gold = new XSprite(ResDefine.SUMMARY.SUMMARY_AY_COP);
    				}
    				guang_gold.setPos(0, -bg.getHeight()/2 + 28 -10);
    				// The glow starts at zero scale and grows to full size over 0.4 s.
    				guang_gold.setScale(0f);
    				bg.addChild(guang_gold);
    				
    				// The medal starts 500 above its place and is moved there in 0.01 s.
    				gold.setPos(0,-bg.getHeight()/2 + 28 -10 - 500);
    				bg.addChild(gold);
    				XMoveTo mtt = new XMoveTo(0.01f,0,-bg.getHeight()/2 + 28 -10);
    				gold.runMotion(mtt);
    				
    				// The 1.5 scale is reached in 0.001 s. Its delegate then shrinks the medal
    				// back to 1.0 in 0.05 s, and that step's delegate starts the glow's endless
    				// half turns of 1.5 s each.
    				XScaleTo sc1 = new  XScaleTo(0.001f, 1.5f , 1.5f);
    				gold.runMotion(sc1);
    				
    				XScaleTo sc2 = new  XScaleTo(0.4f, 1.0f , 1.0f);
    				guang_gold.runMotion(sc2);
    				
    				scale1 = new  XScaleTo(0.05f, 1.0f , 1.0f);
    				
    				sc1.setDelegate(new XMotionDelegate() {
    	    			@Override
    	    			public void onMotionFinish(XMotion motion, XMotionNode node) {
    	    				gold.runMotion(scale1);
    	    			}
    	    		});
    				XRotateTo rt = new XRotateTo(1.5f,180);
    				XRotateTo rt2 = new XRotateTo(1.5f,360);
    				XSequence sq = new XSequence(rt,rt2);
    				fo = new XRepeatForever(sq);
    	            scale1.setDelegate(new XMotionDelegate() {
    	    			@Override
    	    			public void onMotionFinish(XMotion motion, XMotionNode node) {
    	    				guang_gold.runMotion(fo);
    	    			}
    	    		});
    				
    				
    				
    				XDelayTime delayT = new XDelayTime(0.0f);
    				bg.runMotion(delayT);
    				
    				XDelayTime delayT2 = new XDelayTime(0.4f);
    				bg.runMotion(delayT2);
    				
    				XDelayTime delayT3 = new XDelayTime(0.6f);
    				bg.runMotion(delayT3);
    				
    				// This branch never raises i_motion, so buttons respond as soon as the menu
    				// has arrived. At 1.0 s the panel slides left and the other panels are built,
    				// as in the star path.
    				XDelayTime delayT4 = new XDelayTime(1.0f);
    				delayT4.setDelegate(new XMotionDelegate() {
    					@Override
    					public void onMotionFinish(XMotion motion, XMotionNode node) {
    						XMoveTo moveTo = new XMoveTo(0.2f, centerX - 145.0f, score_node.getPosY());
    						score_node.runMotion(moveTo);
    						initCarCell();
    						initMenuCell();
    					}
    				});
    				bg.runMotion(delayT4);
    			}else{
    				defeat();
    			}
        	}
    	
    	if(result.gameMode == 1 || result.gameMode==5){
			if(result.gameMode == 1){
			time_text = new XSprite(ResDefine.SUMMARY.SUMMARY_TIMETEXT);
			time_text.setPos(-80, -75);
			bg.addChild(time_text);
			// Characters 0–1, 3–4 and 6–7 of the formatted time are joined with ';', the separator
			// the atlas draws. The formatted string must be at least 8 characters long, or
			// substring throws.
			String str = UICV.formatTime(result.passGameTime) ;
			XLabelAtlas time_num = new XLabelAtlas(48, "img/comm_sec/comm_jiesuan.png", str.substring(0, 2) + ";" + str.substring(3, 5) + ";" + str.substring(6, 8), 12);
			time_num.setPos(-time_text.getWidth()/2 + 85  + 7, -78);
			bg.addChild(time_num);
			}
			XSprite huobi = new XSprite(ResDefine.SUMMARY.SUMMARY_HUOBI);
			huobi.setPos(-80, -30);
			bg.addChild(huobi);
			XSprite money = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
			money.setPos(2, -30);
			bg.addChild(money);
			// This local shadows the gold sprite field only inside this block.
			XLabelAtlas gold = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ":" + result.gold,12);
			gold.setPos(money.getWidth()/2 + gold.getWidth()/2 + 8, 0);
			money.addChild(gold);
			// The race gold is credited here, when the screen is built, not through sum_awardinfo.
			UserData.instance().addGold(result.gold);
			
			XSprite scheme = new XSprite(ResDefine.SUMMARY.JIANGLI_TEXT);
			scheme.setPos(-80,27);
			bg.addChild(scheme);
			
		}else{
			time_text = new XSprite(ResDefine.SUMMARY.SUMMARY_AY_TIME);
			time_text.setPos(-80, -75);
			bg.addChild(time_text);
			String str = UICV.formatTime(result.passGameTime) ;
			XLabelAtlas time_num = new XLabelAtlas(48, "img/comm_sec/comm_jiesuan.png", str.substring(0, 2) + ";" + str.substring(3, 5) + ";" + str.substring(6, 8), 12);
			time_num.setPos(-time_text.getWidth()/2 + 85 + 7, -78);
			bg.addChild(time_num);
			
			XSprite huobi = new XSprite(ResDefine.SUMMARY.SUMMARY_AY_JULI);
			huobi.setPos(-80, -30);
			bg.addChild(huobi);
			// Modes 8, 9 and 10 show the distance, with the unit sprite placed to its right.
			juli_num = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "" + result.distance, 12);
			juli_num.setPos(juli_num.getWidth()/2 + 50, 0);
			huobi.addChild(juli_num);
			
			XSprite money = new XSprite(ResDefine.SUMMARY.SUMMARY_AY_GONGLI);
			money.setPos(juli_num.getWidth()/2 + 25, 0);
			juli_num.addChild(money);
			
			XSprite scheme = new XSprite(ResDefine.SUMMARY.JIANGLI_TEXT);
			scheme.setPos(-80,27);
			bg.addChild(scheme);
		}
    	
    	//奖励
    	XSprite jiangli6000 = null;
    	// The level item is given only for a mode 1, 8, 9 or 10 win on a level not yet at 3 stars
    	// whose award_type is 0. It is queued in sum_awardinfo for initAward.
    	if(result.rank == 1 && UserData.instance().getLevelStar(result.level) != 3 && (result.gameMode == 1 ||result.gameMode == 10||result.gameMode == 8 || result.gameMode == 9)&& GameConfig.instance().getLevelInfo(result.level).award_type == 0){
    		int jl = GameConfig.instance().getLevelInfo(result.level).give;
    		sum_awardinfo.addAwardInfo(jl,GameConfig.instance().getLevelInfo(result.level).give_num,"");
    		XSprite jiangli3000 = new XSprite();
    		jiangli3000.setPos(130,100);
    		bg.addChild(jiangli3000);
    		AwardInfo ai = new AwardInfo(jl,GameConfig.instance().getLevelInfo(result.level).give_num);
    		jiangli6000 = new XSprite(ai.img_path2);
    		jiangli6000.setPos(0,0);
    		jiangli3000.addChild(jiangli6000);
    		
    		
    		XSprite bonus = new XSprite(ResDefine.SUMMARY.SUMMARY_3XINGJIANGLI);
    		bonus.setPos(jiangli3000.getPosX(),53);
    		bg.addChild(bonus);
    		
    		XLabelAtlas jiangli3000_num = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ":"
    				+GameConfig.instance().getLevelInfo(result.level).give_num, 12);
    		jiangli3000_num.setPos(jiangli3000.getPosX(), 130);
    		bg.addChild(jiangli3000_num);
    		
    		
    		// Ids 100 to 199 are shown at 0.7 scale without a count label. Ids 300 to 399 are
    		// shown at 0.6 scale and nudged up.
    		if(jl>=100 && jl <=199){
    			jiangli6000.setScale(0.7f);
    			
    			jiangli3000_num.setVisible(false);
    		}else if(jl>=300 && jl <400){
    			jiangli6000.setScale(0.6f);
    			jiangli6000.setPos(0,-5);
    		}
    		
    	}
    	XSprite JINBI_4 = null;
    	if(result.gameMode == 1||result.gameMode == 10||result.gameMode == 8 || result.gameMode == 9){
    		JINBI_4 = new XSprite(ResDefine.MoneyBuyView.JINBI_4);
    		JINBI_4.setPos(0, 90);
    		bg.addChild(JINBI_4);
    		// The level's award_num in gold is queued with id -1. This coin column sits at x 0,
    		// moves to 70 when there is no item column, and moves to -10 in modes 8, 9 and 10.
    		sum_awardinfo.addAwardInfo(-1,GameConfig.instance().getLevelInfo(result.level).award_num,"");
    		if(jiangli6000 == null){
    			JINBI_4.setPos(70, 90);
    		}
    		XSprite tongguan = new XSprite(ResDefine.SUMMARY.SUMMARY_TONGGUAN);
    		tongguan.setPos(JINBI_4.getPosX(),53);
    		bg.addChild(tongguan);
    		XLabelAtlas jiangli800_num = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ":"
    				+GameConfig.instance().getLevelInfo(result.level).award_num, 12);
    		jiangli800_num.setPos(JINBI_4.getPosX(), 130);
    		bg.addChild(jiangli800_num);
    		
    		if(result.gameMode == 10||result.gameMode == 8 || result.gameMode == 9){
    			JINBI_4.setPos(-10, 90);
    			tongguan.setPos(-10,53);
    			jiangli800_num.setPos(-10,130);
    		}
    		
    	}
		
    	// A bonus column equal to the role's pass gold is queued for modes 1 and 5. It sits at
    	// -130 beside both other columns, at -70 with no item column, and at 0 when there is no
    	// coin column, as in mode 5.
    	if(result.gameMode == 1||result.gameMode == 5){
    		XSprite jiacheng100 = new XSprite(ResDefine.MoneyBuyView.JINBI_4);
            jiacheng100.setPos(-130 , 90);
            bg.addChild(jiacheng100);
    		if(jiangli6000 == null){
    			jiacheng100.setPos(-70 , 90);
    		}
    		if(JINBI_4 == null){
    			jiacheng100.setPos(0 , 90);
    		}
    		XSprite jiacheng=new XSprite(ResDefine.SUMMARY.SUMMARY_JIACHENG);
    		jiacheng.setPos(jiacheng100.getPosX(), 53);
    		bg.addChild(jiacheng);
    		XLabelAtlas jiangli400_num = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ":"
    				+role.get_pass_gold(role.getLevel()), 12);
    		jiangli400_num.setPos(jiacheng100.getPosX(), 130);
    		bg.addChild(jiangli400_num);
    		sum_awardinfo.addAwardInfo(-1,role.get_pass_gold(role.getLevel()),"");
    	}
    	}
    	
    	// Marks star indices 0 to 3 − rank. For example, rank 1 sets stars 0, 1 and 2, and rank 3
    	// sets only star 0.
    	if(result.gameMode == 1 && result.rank<=3){
	  		for(int k = 0; k < 4-result.rank ; k++){
	    		UserData.instance().setLevelStarIndex(result.level,k);
	    	}   	
	  	}
    }
	XRepeatForever fo;
	XScaleTo scale1;
    public void showTeach(){
    	// Runs at most once: guide 32 is marked done at the end. It is skipped while level 1 has
    	// no score, the same condition that hides btn_carupgrade.
    	if(UserData.instance().isGameTeach(32) || UserData.instance().getLevelScore(1) <= 0){
    		return;
    	}
    	// Once teachLayer is non-null, handleEvent sends touches only to it, so the button group
    	// stops receiving input.
    	teachLayer = new XTeachLayer(0 ,btn_carupgrade) ;
    	addChild(teachLayer) ;
    	AnimationElement ani = new AnimationElement("img/3d_select/jiaoxue.am",new String[]{"img/3d_select/jidi_jiaoxue.png"}) ;
		ani.startAnimation(0) ; 
		ani.setPosX(0) ;
		ani.setPosY(0) ;
		teachLayer.addAnim(ani) ;
		// Same animation file as above but track 2, both at the layer origin.
		AnimationElement ani1 = new AnimationElement("img/3d_select/jiaoxue.am",new String[]{"img/3d_select/jidi_jiaoxue.png"}) ;
		ani1.startAnimation(2) ; 
		ani1.setPosX(0) ;
		ani1.setPosY(0) ;
		teachLayer.addAnim(ani1) ;
		
		kuang = new XSprite("img/3d_select/jidi_jiaoxue2.png") ;
		kuang.setAlpha(0);
		// The box starts 250 right of its resting X and fully transparent. It then fades in and
		// slides into place over 0.5 s.
		kuang.setPos(ScreenManager.sharedScreenManager().getCenterX()-kuang.getWidth()/2+90+250,
				     ScreenManager.sharedScreenManager().getCenterY()) ;
		teachLayer.addChild(kuang);
		
		XLabel hintLabel = new XLabel("点击进行赛车改装！", 22) ;
		hintLabel.setMaxWidth(198);
		hintLabel.setAlpha(0);
		hintLabel.setLineSpace(5) ;
		hintLabel.setPos(-hintLabel.getWidth()/2,-hintLabel.getHeight()/2) ;
		kuang.addChild(hintLabel) ;
		
		role_am1 = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM, ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
		role_am1.setPos(kuang.getWidth()/2+35, 190);
		role_am1.setAlpha(0);
		kuang.addChild(role_am1);
		// Starts the replay countdown that cycle advances.
		role_time1 = XTool.getNextFloat(2.0f, 6.0f);
		role_am1.getAnimationElement().startAnimation(0, false);
		
		XFadeTo ft = new XFadeTo(0.5f, 1.0f);
		kuang.runMotion(ft);
		XMoveTo mt = new XMoveTo(0.5f, ScreenManager.sharedScreenManager().getCenterX()-kuang.getWidth()/2+90 , kuang.getPosY());
		kuang.runMotion(mt);
		
        UserData.instance().setGameTeach(32) ;
    }
}
