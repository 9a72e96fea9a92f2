/*
 * Builds a horizontally paged level-selection strip: four chapter backgrounds side by side, each
 * with a road-line animation and the level cells of that chapter, plus a row of page dots and
 * optional gift buttons. init reads progress from UserData and layout from GameConfig, starts the
 * road lines up to the current stage and opens on that stage's chapter. movePage sets up a slide
 * of one screen width per page, and cycle advances it through move_step each frame until freshView
 * snaps the pages into place. Touches go to the cells first, then to the gift buttons, and both
 * kinds of click end at the listener given to the constructor.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XDelayTime;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.data.baoxiangInfo;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;
import java.util.Vector;

public class SelectBar extends XNode implements XActionListener{

	/**
	 * Field initializers, including chapter_id and the gift arrays declared further down, run
	 * before the constructor body, so all of them exist when init is called.
	 */
	ArrayList<baoxiangInfo> baoxiang_list = UserData.instance().baoxiang_lists;
	Vector<SelectCell> cell_arr = new Vector<SelectCell>(); 
	Vector<XSprite> page_point_box = new Vector<XSprite>();
	Vector<XSprite> page_num_box= new Vector<XSprite>();
	 
	XActionListener listener = null;
	XSprite[] bg = new XSprite[4];
	XSprite[] bg2= new XSprite[4];

	int total_page = 0;
	int total_count = 0 ;
	int current_page = 0;
	float cell_width = 0;
	

	/**
	 * Set by movePage and cleared by move_step; while it is true, movePage ignores further
	 * requests.
	 */
	boolean is_moving = false;
	float origon_x = 0;
	final float move_speed = 2500;	//关卡横屏移动速度
	/**
	 * At rest a page's centre sits at width/2 + width*(i-current_page), so only the current page
	 * falls strictly inside these bounds. With width 800 and current_page 1, page 0 is at -400 and
	 * page 2 at 1200, both exactly on a bound and hidden, while page 1 at 400 is shown.
	 */
	float left_bound = 0;
	float right_bound = 0;
	
	int chapter_num = 0;

	/**
	 * listener and chapter_num are stored before init because init hands them to every cell.
	 */
	public SelectBar(XActionListener listener, int chapter_num, GameStateView parent){
		this.listener = listener;
		this.chapter_num = chapter_num;
		this.parent = parent;
		init();
	}
	
	private int[] chapter_id = new int[baoxiang_list.size()];		//地图ID
	XSprite chapters = null;
	
	XAnimationSprite[] roadLine= new XAnimationSprite[4];		//道路线
	XButtonGroup buttonGroup =  new XButtonGroup();
	
	public Boolean canClick = false;
	
	XLabelAtlas[] label2 = new XLabelAtlas[4];
	
	GameStateView parent = null;

	@Override
	public void init(){
		super.init();
	
		int crossNowStage = UserData.instance().getCrossNowStage();

		// Exactly four chapter backgrounds; their x positions here are provisional, since
		// freshView later places them by current_page.
		for(int i = 0; i < 4; i++){
			chapter_id[i]  = UserData.instance().getbaoxiangid(i);
			if( chapter_id[i]>2){
				chapter_id[i] = 2;
			}
			bg[i] = new XSprite(ResDefine.SelectView.SELECT_BG[i]);
			bg[i].setPos(ScreenManager.sharedScreenManager().getCenterX()+ bg[i].getWidth()*i, ScreenManager.sharedScreenManager().getCenterY());
			addChild(bg[i]);
			
			chapters = new XSprite(ResDefine.SelectView.SELECT_DIXZHAN_NUM[i]);
			// pow(-1, i) alternates the chapter label: even pages get y -150, odd pages y 90.
			chapters.setPos(-bg[i].getWidth()/2+chapters.getWidth()/2, -30f-120f*((float)Math.pow(-1, i)));
			bg[i].addChild(chapters);
		
			roadLine[i] = new XAnimationSprite(ResDefine.SelectView.SELECT_ROAD_AM[i],ResDefine.SelectView.SELECT_ROADLINE01);
			roadLine[i].setPos((float) (-58.5f-12.5f*Math.pow(-1, i)), 52);		
			bg[i].addChild(roadLine[i]);
		}
		
		// One cell per map, added as a child of its chapter's background so it slides with that
		// page; the configured y is negated for this node's axis.
		for( int i = 0; i < GameConfig.instance().maps.size(); i++){
			int level_star = UserData.instance().getLevelStar(i);
		
			SelectCell cell = SelectCell.createCell( GameConfig.instance().getLevelInfo(i).level_type, i,level_star, chapter_num);		
			cell_arr.addElement(cell);
			
			cell.setListener(this.listener);
			cell.setPos( GameConfig.instance().getLevelInfo(i).level_x,-GameConfig.instance().getLevelInfo(i).level_y);
			bg[GameConfig.instance().getLevelInfo(i).chapters].addChild(cell);
			
			cell_width = cell.getWidth();
		}
	
		for(int i=0;i<=GameConfig.instance().getLevelInfo(crossNowStage).chapters;i++){
			if (i < GameConfig.instance().getLevelInfo(crossNowStage).chapters) {
				roadLine[i].getAnimationElement().startAnimation(8, false);
			}else{
				roadLine[i].getAnimationElement().startAnimation(GameConfig.instance().getLevelInfo(crossNowStage).levelNum, false);
			}
		}
		
	
		total_page = 4;
		current_page = 0;
	
		// Clamped so a stage index past the last map still resolves to the last level's chapter.
		int stage = Math.min(crossNowStage, GameConfig.instance().maps.size()-1);		
		//定位到通关的章节
		current_page = GameConfig.instance().getLevelInfo(stage).chapters;
		
		//黄点点
		for(int i = 0 ; i < total_page; i++){
			XSprite xs_bg = new XSprite(ResDefine.SelectView.SELECT_LANDIAN_BG);
			// With total_page 4, (int)(2.5) is 2, so the dots sit at offsets -2 to 1 step widths,
			// each step being the dot width plus 20.
			xs_bg.setPos(ScreenManager.sharedScreenManager().getCenterX() + 10 + (i - (int)(total_page*0.5f+0.5f))*(xs_bg.getWidth()+20), ScreenManager.sharedScreenManager().getCenterY()+225);
			addChild(xs_bg);
			
			XSprite xs_c = new XSprite(ResDefine.SelectView.SELECT_HUANGDIAN_BG);
			xs_bg.addChild(xs_c);
			xs_c.setVisible(i == current_page);
			page_point_box.add(xs_c);
		}
		left_bound = -ScreenManager.sharedScreenManager().getWidth()/2f;
		right_bound = ScreenManager.sharedScreenManager().getWidth()*1.5f;
		
		freshView();
		fresh();

		// Gift buttons are created on all four pages only when at least one of the two event
		// values is not -1; their x alternates between 220 on even pages and -300 on odd ones.
		if(UserData.instance().getButtonShanDian()!=-1||UserData.instance().getButtonAoYun()!=-1){
			for (int i = 0; i < btn_shandian.length; i++) {
				btn_shandian[i] = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GIFT_BG);
				btn_shandian[i].setActionListener(this);
				btn_shandian[i].setPos((int)(Math.pow(-1, i))*260-40, -110);
				buttonGroup.addButton(btn_shandian[i]);
				bg[i].addChild(btn_shandian[i]);
				
				shandian_am[i] = new XAnimationSprite(ResDefine.SelectView.SELECT_GIFT_AM, ResDefine.SelectView.SELECT_GIFT_PNG);
				shandian_am[i].setPos(btn_shandian[i].getWidth()/2, btn_shandian[i].getHeight()/2+65);
				btn_shandian[i].addChild(shandian_am[i]);
			}
		}
		// With only the first event active the index is 0, with only the second it is 1; with both
		// active it keeps selectIndex%2 from its field initializer.
		if (UserData.instance().getButtonShanDian()!=-1&&UserData.instance().getButtonAoYun()==-1) {
			commIn_index = 0;
		}else if (UserData.instance().getButtonShanDian()==-1&&UserData.instance().getButtonAoYun()!=-1) {
			commIn_index = 1;
		}
		
		// One delay after setup, each existing gift animation plays animation 0 once, then loops
		// animation commIn_index+1.
		XDelayTime time = new XDelayTime( 1);
		time.setDelegate(new XMotionDelegate(){

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode obj) 
			{			
				for (int i = 0; i < shandian_am.length; i ++) {
					if (shandian_am[i] !=null) {
						shandian_am[i].getAnimationElement().startAnimation(0, false);
					}
				}
				
				// the gift animations only exist when one of the events is active
				if (shandian_am[0] == null) {
					return;
				}
				
				shandian_am[0].setDelegate(new XAnimationSpriteDelegate() {
					
					@Override
					public void onAnimationFinish(XAnimationSprite obj) {
						shandian_am[0].getAnimationElement().startAnimation(commIn_index+1, true);
					}
				});
				
				shandian_am[1].setDelegate(new XAnimationSpriteDelegate() {
					
					@Override
					public void onAnimationFinish(XAnimationSprite obj) {
						shandian_am[1].getAnimationElement().startAnimation(commIn_index+1, true);
					}
				});
				shandian_am[2].setDelegate(new XAnimationSpriteDelegate() {
					
					@Override
					public void onAnimationFinish(XAnimationSprite obj) {
						shandian_am[2].getAnimationElement().startAnimation(commIn_index+1, true);
					}
				});
				shandian_am[3].setDelegate(new XAnimationSpriteDelegate() {
					
					@Override
					public void onAnimationFinish(XAnimationSprite obj) {
						shandian_am[3].getAnimationElement().startAnimation(commIn_index+1, true);
					}
				});
			}

			
		});
		bg[0].runMotion(time);
		// commIn_index was read before this increment, so the next strip built while both events
		// are active gets the other index.
		UserData.selectIndex++;
	}
	
	
	
	/**
	 * Shifts all four pages and recomputes visibility against the bounds, so a neighbour appears
	 * once it crosses in.
	 */
	private void move(float delta_x){
		for(int i = 0;i<4;i++){
			bg[i].setPosX(bg[i].getPosX()+delta_x);
			bg[i].setVisible(bg[i].getPosX() > left_bound && bg[i].getPosX() < right_bound);
		}
	}
	
	/**
	 * Wraps any page number into 0..total_page-1, e.g. 5 becomes 1 and -1 becomes 3.
	 */
	private int normalPage(int page){
		if(page >= total_page){
			page = page % total_page;
		}
		
		if(page < 0){
			page = page + total_page;
		}
		
		return page;
	}
	
	float total_move = 0;
	int move_dir = 0;
	/**
	 * total_move and move_dir share a sign, so the division gives the remaining slide time. While
	 * that exceeds this frame's delta the pages move delta*speed; otherwise freshView snaps them.
	 * With width 800 and movePage(1): total_move -800, time 0.32; three frames of 0.1 move 250
	 * each, then 0.02 is left and the snap covers the last 50.
	 */
	private void move_step(float delta ){
		if(is_moving && Math.abs(total_move) > 0.01f){
			if( total_move / (move_dir* move_speed) > delta){
				float step_x = delta*move_speed*move_dir;
				total_move -= step_x;
				move(step_x);
			}else{
				is_moving = false;
				total_move = 0;
				freshView();
			}
		}
	}
	
	/**
	 * Shows the current dot but hides none; movePage hides the old one first.
	 */
	public void freshView(){
		for(int i = 0; i< 4;i++){
			float pos_x = ScreenManager.sharedScreenManager().getWidth()/2f + ScreenManager.sharedScreenManager().getWidth()*(i-current_page);
			bg[i].setPosX(pos_x);
			bg[i].setVisible(pos_x > left_bound && pos_x < right_bound);
		}
		page_point_box.get(current_page).setVisible(true);
	}
	
	/**
	 * count must be nonzero, because move_dir divides by its absolute value. current_page changes
	 * at once, so hasPre and hasNext report the target page while the slide is still running.
	 */
	public void movePage( int count){
		if(current_page + count >= 0 && current_page + count < total_page && !is_moving){
			is_moving = true;
			page_point_box.get(current_page).setVisible(false);
			total_move = -count*ScreenManager.sharedScreenManager().getWidth();
			move_dir = -count / Math.abs(count);
			current_page += count;
			current_page = normalPage(current_page);
			page_point_box.get(current_page).setVisible(true);
		}
	}
	
	/**
	 * index is the cell's position in map order.
	 */
	public SelectCell getChildForTeach(int index){
		return cell_arr.elementAt(index);
	}
	
	/**
	 * Slide first, then cells, road lines, gift animations and the gift button group.
	 */
	public void cycle(float delta){
		move_step(delta);
		
		for( SelectCell i : cell_arr ){
			i.update(delta);
		}
		for (int i = 0; i < 4; i++) {
			if (roadLine[i] != null) {
				roadLine[i].cycle(delta);
			}
		}
		for (int i = 0; i < btn_shandian.length; i++) {
			if (shandian_am[i] != null) {
				shandian_am[i].cycle(delta);
			}
			
			if (btn_shandian[i] != null) {
				btn_shandian[i].setUpTouchRage();
			}
		}
		
		if (buttonGroup != null) {
			buttonGroup.cycle();
		}
	}
	
	/**
	 * The first cell that consumes the event ends the search; gift buttons only see events no cell
	 * took.
	 */
	public boolean handleEvent(XMotionEvent event){
		for( SelectCell i : cell_arr ){
			
			if( i.handleEvent(event) ){
				return true;
			}
		}
		
		if (buttonGroup != null) {
			if (buttonGroup.handleEvent(event)) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean hasPre(){
		return current_page > 0;
	}
	
	public boolean hasNext(){
		return current_page < total_page-1;
	}
	
	public XButton button(int index){
		return cell_arr.get(index).bg;
	}
	
	private XButton[] btn_shandian = new XButton[4];
	private XAnimationSprite[] shandian_am = new XAnimationSprite[4];
	public void fresh(){
		for( SelectCell i : cell_arr ){
			i.fresh();
		}
	}
	
	public int commIn_index = UserData.selectIndex%2;
	
	/**
	 * Re-reads the event states: both -1 hides the gift buttons, a single active event picks its
	 * index, both active keep the current one; any existing gift animation then restarts looping
	 * commIn_index+1.
	 */
	public void fresh2(){
		for (int i = 0; i < btn_shandian.length; i++) {
			if (UserData.instance().getButtonShanDian()==-1&&UserData.instance().getButtonAoYun()==-1) {
				if (btn_shandian[i] != null) {
					btn_shandian[i].setVisible(false);
				}
			}else if (UserData.instance().getButtonShanDian()!=-1&&UserData.instance().getButtonAoYun()==-1) {
				commIn_index = 0;
			}else if (UserData.instance().getButtonShanDian()==-1&&UserData.instance().getButtonAoYun()!=-1) {
				commIn_index = 1;
			}
			if (shandian_am[i] != null) {
				shandian_am[i].getAnimationElement().startAnimation(commIn_index+1, true);
			}
		}
		
		
	}
	
	public void showYun(){
		
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		// Any of the four gift buttons forwards one event carrying commIn_index.
		if (event.getSource() == btn_shandian[0]||event.getSource() == btn_shandian[1]||event.getSource() == btn_shandian[2]||event.getSource() == btn_shandian[3]) {
			listener.actionPerformed(new XActionEvent(commIn_index));
		}
	}
	
	@Override
	public void cleanup(){
		// After this cell_arr is null, so cycle and handleEvent must not be called again.
		super.cleanup();
		cell_arr = null;
		Debug.logd("RACE_CYCLE", "SelectBar clean up");
	}
}
