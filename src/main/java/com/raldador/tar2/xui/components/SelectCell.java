/*
 * One level button on the selection map, built through createCell from a stage index and its star
 * count. Its look depends on how the stage compares with UserData's current stage: the current
 * stage's title pops in and gains a ring animation, stages at or beyond it may show a bobbing
 * award badge, later stages get a lock showing the unlock condition, and stages up to the current
 * one show stars. A click on the button reaches the listener as an event carrying this cell and
 * its stage. update must be called each frame to drive the ring animation, the button group and
 * the touch area.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.motion.XAnimationSprite;
import a5game.motion.XDelayTime;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;

public class SelectCell extends XNode implements XActionListener{
	
	XActionListener listener = null;
	XAnimationSprite am_new = null;
	
	/**
	 * Stays -1 until init runs.
	 */
	private int stage = -1;
	
	XLabelAtlas label_atlas = null;
	
	XButton bg = null;
	XSprite bg2 = null;
	
	XButtonGroup buttonGroup =  new XButtonGroup();

	
	XAnimationSprite quan;
	
	public void setListener(XActionListener listener){
		this.listener = listener;
	}
	
	public SelectCell(){
		
	}
	
	/**
	 * The constructor does nothing, so a cell is only usable after init; createCell performs both
	 * steps.
	 */
	public static SelectCell createCell(int level_type, int stage, int star,int chapter_num){
		SelectCell cell = new SelectCell();
		cell.init(level_type, stage,star,chapter_num);
		return cell;
	}

	public void init(int level_type, int stage, int star,int chapter_num){
		super.init();
		
		this.stage = stage;
		/*
		 * 背景
		 */
		bg = XButton.createImgsButton(ResDefine.SelectView.SELECT_BG2);
		bg.setActionListener(this);
		buttonGroup.addButton(bg);
		addChild(bg);
		// The cell takes the button's size, which SelectBar reads as cell_width.
		this.setContentSize(bg.getWidth(), bg.getHeight());
		
		// The title texture is picked by stage index; the current stage's title starts at scale 0
		// so it can pop in.
		bg2 = new XSprite(ResDefine.SelectView.SELECT_TYPE_TEXS[this.stage]);
		bg2.setPos(bg.getWidth()/2, bg.getHeight()- bg2.getHeight()/2);
		if( this.stage == UserData.instance().getCrossNowStage() ){
			bg2.setScale(0);
		}else{
			bg2.setScale(1.0f);
		}
		bg.addChild(bg2);
		
		
		// After 0.1, the title snaps to scale 0, grows to 1.3 over 0.3 and settles to 1 over 0.2;
		// only then is the ring animation added behind the button at z -1.
		if( this.stage == UserData.instance().getCrossNowStage() ){
			XDelayTime delay = new XDelayTime(0.1f);
			delay.setDelegate(new XMotionDelegate(){
	
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode obj) {
					XScaleTo m_scale_to_0 = new XScaleTo(0,0);
					XScaleTo m_scale_to_big = new XScaleTo( 0.3f, 1.3f);
					XScaleTo m_scale_to_small = new XScaleTo( 0.2f, 1f);	
					
					XSequence m_seq_inner = new XSequence( m_scale_to_0, m_scale_to_big);
					XSequence m_seq_outside = new XSequence( m_seq_inner, m_scale_to_small);
					
					bg2.runMotion(m_seq_outside);
					
					m_seq_outside.setDelegate(new XMotionDelegate(){

						@Override
						public void onMotionFinish(XMotion motion,
								XMotionNode obj) {
						
							quan = new XAnimationSprite(ResDefine.SelectView.SELECT_QUAN_AM,
									ResDefine.SelectView.SELECT_QUAN_PNG);
							quan.setPos(bg.getWidth()/2, bg.getHeight()-21);
							bg.addChild(quan,-1);
							quan.getAnimationElement().startAnimation(0);

						}
						
					});
				}
				
			});
	
			bg.runMotion(delay);
		}
			
		/*
		 * 当前关卡，最新关卡
		 */
		if( this.stage >= UserData.instance().getCrossNowStage() ){
			// The award badge appears only for award_type 0 when the stage has at most two stars.
			if(GameConfig.instance().getLevelInfo(this.stage).award_type == 0 && UserData.instance().getLevelStar(this.stage) <= 2){
				XSprite song = new XSprite(ResDefine.SelectView.SELECT_SONG);
				song.setPos(  bg.getWidth() - 10, song.getHeight()/2+30);
				bg.addChild(song,3);
				
				String award_texs = "";
				String award_texs2 = "";
				int give = GameConfig.instance().getLevelInfo(this.stage).give;
				int give_num = GameConfig.instance().getLevelInfo(this.stage).give_num;
				
				float scale = 0;
				// give picks the award: 0-99 an award icon, 100-199 a role (coin or diamond icon
				// by pay_type if unlocked, else its card), 300-399 a card image, -2 diamonds, -1
				// coins. For an unlocked role the amount becomes 70% of its price, so a price of
				// 1000 shows 700.
				if(give >= 0 && give <= 99){
					award_texs  = ResDefine.SelectView.SELECT_AWARD[give];
					award_texs2  = ResDefine.SelectView.SELECT_AWARD_NAME[give];
					scale = 0.5f;
				}else if(100 <= give && give <= 199 ){
					if(RoleManager.instance().getRole(give-100).isUnlocked()){
						if (RoleManager.instance().getRole(give-100).pay_type == 0) {
							award_texs  = ResDefine.MoneyBuyView.JINBI_4;
							scale = 0.5f;
						}else if (RoleManager.instance().getRole(give-100).pay_type == 1) {
							award_texs = ResDefine.MoneyBuyView.ZUANSHI_4;
							scale = 0.5f;
						}
						give_num = (int) (0.7f*RoleManager.instance().getRole(give-100).getRolePrice());
					}else{
						award_texs = ResDefine.ChooseView.CARDS[give-100];
						award_texs2 = ResDefine.ChooseView.NAMES[give-100];
						scale = 0.4f;
					}
				}else if(300 <= give && give <= 399){
					award_texs = "img/new_teach/ren_kapai"+ (give-300)+".png";
					award_texs2 = ResDefine.ChooseView.NAMES[give-300];
					scale = 0.3f;
				}else if(give == -2){
					award_texs = ResDefine.MoneyBuyView.ZUANSHI_4;
					scale = 0.5f;
				}else if(give == -1){
					award_texs = ResDefine.MoneyBuyView.JINBI_4;
					scale = 0.5f;
				}else{
					award_texs = "";
				}
				
				XSprite award = new XSprite(award_texs);
				award.setScale(scale);
				award.setPos(0, -8);
				song.addChild(award);
				
				XSprite songText = new XSprite(ResDefine.SelectView.SELECT_SONG_TEXT);
				
				XLabelAtlas songNums = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""+give_num, 12);
				// The amount sits right of centre and the badge text is placed to its left with a
				// 1 pixel gap, so the pair stays centred together.
				songNums.setPos((songNums.getWidth()/2+songText.getWidth()/2)/2,13);
				song.addChild(songNums);
				
				songText.setPos(songNums.getPosX()-songNums.getWidth()/2-songText.getWidth()/2-1, songNums.getPosY());
				song.addChild(songText);
				
				// Bobs the badge 2 pixels up and back over 0.2 each way, repeating forever.
				XSequence up = new XSequence(new XMoveTo(0.2f,song.getPosX(),song.getPosY()-2),new XMoveTo(0.2f,song.getPosX(),song.getPosY()));
				XRepeatForever rep = new XRepeatForever(up);
				song.runMotion(rep);
				
			}
			
			// Stages beyond the current one are locked: the title is hidden and the level number,
			// unlock condition and a star icon are shown instead.
			if( this.stage > UserData.instance().getCrossNowStage() ){
				//锁
				XSprite suo_bg = new XSprite(ResDefine.SelectView.SELECT_SUO_BG);
				suo_bg.setAnchorPoint(0.5f, 0.5f);
				suo_bg.setPos(bg.getWidth()/2, bg.getHeight()/2);
				bg.addChild(suo_bg);
				
				XSprite level_num_bg = new XSprite(ResDefine.SelectView.SELECT_LEVELNUM[GameConfig.instance().getLevelInfo(this.stage).levelNum]);
				level_num_bg.setAnchorPoint(0.5f, 0.5f);
				level_num_bg.setPos(0, 20);
				suo_bg.addChild(level_num_bg);
				
				//名
				bg2.setVisible(false);
				//标志
				XSprite unlock_bg = new XSprite(ResDefine.SelectView.SELECT_STAGEHEI);
				unlock_bg.setPos(bg.getWidth()/2, bg.getHeight() - 6);
				bg.addChild(unlock_bg);

				XLabelAtlas unlock_label_atlas = new XLabelAtlas(48 ,
						ResDefine.HOMEVIEW.JIDI_NUM_WHITE ,
						"" + GameConfig.instance().getLevelInfo(this.stage).unlock_condition, 11);
				unlock_label_atlas.setPos(-8, 0);
				unlock_bg.addChild(unlock_label_atlas);
				
				XSprite xing = new XSprite(ResDefine.SelectView.SELECT_XING2_BG[0]);
				xing.setPos(unlock_label_atlas.getPosX() - unlock_label_atlas.getWidth()/2
						- xing.getWidth()/2-2, unlock_label_atlas.getPosY()-2);
				unlock_bg.addChild(xing);

				XSprite jiesuo = new XSprite(ResDefine.SelectView.SELECT_JIESUO);
				jiesuo.setPos(unlock_label_atlas.getPosX() + unlock_label_atlas.getWidth()/2
						+ jiesuo.getWidth()/2+2, unlock_label_atlas.getPosY());
				unlock_bg.addChild(jiesuo);
			}
		}

		
		// Only the first star of the three slots get a sprite: one star is centred, two sit 15
		// either side of centre, and three use 30 spacing with a ±2 zigzag (y -2, +2, -2) and
		// switch the button to the third background.
		if( UserData.instance().getCrossNowStage()  >= this.stage){
			
		
		float star_x = bg.getWidth()/2-30;
		float star_y = bg.getHeight()-15;
		/* 根据关卡是否通过，以及获得星星个数设置星星精灵*/
		for(int i = 0; i <=2; i++){
			float pos_x = star_x + 30*i;
			float pos_y = (float) (star_y - 2*(Math.pow(-1, i)));
			
			if(i < star){
				XSprite xing = new XSprite(ResDefine.SelectView.SELECT_XING2_BG[0]);
				if (star==1) {
					xing.setPos(bg.getWidth()/2,  bg.getHeight() - 13);
				}
				else if (star==2) {
					xing.setPos(bg.getWidth()/2-15+i*30,  bg.getHeight() - 14);
				}
				else if(star == 3){
					xing.setPos(pos_x,  pos_y);
					bg.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.SelectView.SELECT_BG3));
				}
				bg.addChild(xing);
			}
			
		}
		}
	}
	
	

	public void fresh(){
		
	}
	
	/**
	 * ring animation and touch area need this per-frame call; am_new is only cycled if something
	 * has set it.
	 */
	public void update(float delta){
		if (am_new != null) {
			am_new.cycle(delta);
		}
		
		if (buttonGroup != null) {
			buttonGroup.cycle();
		}
		
		if (bg != null) {
			bg.setUpTouchRage();
		}
		
		if (quan != null) {
			quan.cycle();
		}
	}
	
	public boolean handleEvent( XMotionEvent event ){
		// only press events reach the button
		if( event.getID() == 0){
			if( buttonGroup != null ){
				if( buttonGroup.handleEvent(event)){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		// Only clicks on the cell's own button are forwarded, and only once a listener is set.
		if( bg == event.getSource() && listener != null ){			
			listener.actionPerformed(new XActionEvent(this,stage));
		}
	}
	
	@Override
	public String toString(){
		String out = "SelectCell ";
		return out;
	}
}
