/*
 * Shows a full-screen mode picker over the home screen, with a dimmed backdrop, a back button that
 * slides in from the left, and a centred node of three mode buttons that pops in from scale zero.
 * init reads the saved tutorial flags 24 and 25 and two level scores to decide whether the gold
 * and Olympic buttons show a static lock or play an unlock animation. Taps reach actionPerformed
 * through the shared button group, which routes each one to closing the layer, a parent message, a
 * ticket layer or a tournament info request. canTouch gates every tap and is cleared while the
 * gold unlock animation plays, and handleEvent swallows all touches so nothing beneath reacts.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.motion.XAnimationSprite;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XColorRect;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Color;
import android.widget.Toast;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.UserData;
import com.raldador.race.service.Utils;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.race.view.GameView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tools.ScreenManager;

import org.json.JSONException;

/**游戏模式选择界面
 *
 */
public class GameModeLayer extends ComponentBase implements
		a5game.common.XActionListener
{
	/**游戏家园显示层
	 *
	 */
	public static XGSHome parentlayer4=null;
	/**是否正在请求奥运赛事信息
	 *
	 */
	public static boolean modelayer_requiring=false;
	private GameStateView parent = null;
	private XActionListener listener;
	/**
	 * Every button is registered here, and cycle and handleEvent drive the buttons only through
	 * this group.
	 */
	private XButtonGroup buttons=new XButtonGroup();
	/**
	 * Container centred on the screen, so its children use coordinates relative to the screen
	 * centre; the opening pop and close both animate its scale.
	 */
	private XNode nodeX=null;
	//关闭按钮
	private XButton btn_back = null;
	private XButton btn_olympicMode = null;//奥运模式按钮
	private XButton btn_worldMode = null;//世界杯模式按钮
	private XButton btn_goldMode = null;//黄金周赛事按钮
	/**
	 * Non-null only while the gold mode is locked; actionPerformed tests it to show the unlock
	 * hint instead of opening the mode.
	 */
	private XSprite gold_lock = null;
	private XAnimationSprite gold_lock_am = null;
	/**
	 * Plays the same role as gold_lock for the Olympic mode.
	 */
	private XSprite aoyun_lock = null;
	private XAnimationSprite aoyun_lock_am = null;
	XMotion btn_back_in=null;
	XMotion btn_node_up=null;
	float in_time=0.2f;
	/**
	 * Cleared in init while the gold unlock animation plays and set again when it finishes; while
	 * it is false, actionPerformed ignores every button, including the back button.
	 */
	boolean canTouch=true;
	/**
	 * Cleared while the Olympic unlock animation plays and set back to true when that animation
	 * ends.
	 */
	boolean canTouch1=true;

	public GameModeLayer(XActionListener listener){
		this.listener = listener;
		init();
	}

	/**
	 * init runs before parent is assigned, which holds because init never reads parent.
	 */
	public GameModeLayer(XActionListener listener,GameStateView parent){
		this.listener = listener;
		init();
		this.parent=parent;
	}

	/**
	 * With this constructor listener stays null, so close removes the layer without notifying
	 * anyone.
	 */
	public GameModeLayer(GameStateView parent){
		init();
		this.parent=parent;
	}

	/**切换到战斗界面，活动已结束时给出提示
	 *
	 */
	public void Changeto_CombatView(){
		try {
			// activityType 4 in the tournament user info marks the event as over; a missing key
			// throws JSONException, which is only printed, so neither the toast nor the message
			// happens.
			if(LibTournament.getInstance().lib_userInfo.getInt("activityType")==4){
				Toast.makeText(Utils.getActivity(),"本届活动已结束，请期待下一届！", Toast.LENGTH_SHORT).show();
			}else{
				this.parent.sendMessage(16777227 , 0, 0, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actionPerformed(XActionEvent event)
	{
		if(!canTouch)
			return;
		if(event.getSource()==btn_back){
			close();
		} else if (event.getSource() == btn_worldMode) {
			UserData.homeToSelectGift=false;
			if (this.parent != null)
				this.parent.sendMessage(16777224 , 0, 0, null);
		}else if(event.getSource() == btn_goldMode){
			// gold_lock exists only when tutorial flag 24 is unset and level score 1 is zero, so
			// this hint keeps appearing until that level has a score.
			if(gold_lock != null){
				RaceActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(Utils.getActivity(), "第2关通关后解锁该功能", Toast.LENGTH_SHORT).show();
					}
				});
				return;
			}
			// On the first press (goldFree not yet 1) the flag is stored and the game switches to
			// a GameView at the current cross stage; the method then still goes on to the tutorial
			// check below.
			if(UserData.instance().getGoldFree() != 1){
				UserData.instance().setGoldFree(1);
				UserData.instance().setComeFromFlag(1);
				UserData.instance().setCurrentLevel(UserData.instance().getCrossNowStage());
				RaceActivity.getInstance().changeGameState(new GameView());
			}
			// The first unlocked press only records tutorial flag 24 and saves; every later press
			// opens a GoldTicketLayer that holds a reference back to this layer.
			if(!UserData.instance().isGameTeach(24)){
				UserData.instance().setGameTeach(24);
				UserData.instance().synSave(null);
			}else{
				GoldTicketLayer adl=new GoldTicketLayer(new XActionListener() {

					@Override
					public void actionPerformed(XActionEvent event) {

					}
				});
				getXGS().addComponent(adl);
				adl.gml=GameModeLayer.this;
			}
		}else if(event.getSource() == btn_olympicMode){
			if(aoyun_lock != null){
				RaceActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(Utils.getActivity(), "第5关通关后解锁该功能!", Toast.LENGTH_SHORT).show();
					}
				});
			}else{
				// Follows the same first-press pattern as gold mode with flag 25; later presses
				// register this layer with LibTournament and set modelayer_requiring before
				// starting the Olympic info request.
				if(!UserData.instance().isGameTeach(25)){
					UserData.instance().setGameTeach(25);
					UserData.instance().synSave(null);
				}else {
					LibTournament.getInstance().game_mode_layer = this;
					modelayer_requiring=true;
					LibTournament.getInstance().httpRequestOlympicInfo();
				}
			}
		}

	}
	/**退出并关闭本界面
	 *
	 */
	public void close()
	{
		// Resetting to full scale first makes the shrink start from 1.0 even if the opening pop is
		// still running.
		nodeX.setScale(1.0f);
		XMotion motion=new XScaleTo(0.1f, 0);
		motion.setDelegate(new XMotionDelegate()
		{

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node)
			{
				GameModeLayer.this.removeFromParent();
				// An event id of -1 tells the owner, if one was given, that the layer has closed. This
				// fires only after the shrink ends and the layer has been removed.
				if (listener != null)
					listener.actionPerformed(new XActionEvent(-1));
			}
		});
		nodeX.runMotion(motion);
	}

	@Override
	public void cycle(float delta)
	{
		super.cycle(delta);
		if(buttons!=null)
			buttons.cycle();
		// The unlock animations advance only through these explicit cycle calls.
		if(gold_lock_am != null){
			gold_lock_am.cycle(delta);
		}
		if(aoyun_lock_am != null){
			aoyun_lock_am.cycle(delta);
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent event)
	{
		if(super.handleEvent(event))
			return true;
		if(buttons != null){
			if (buttons.handleEvent(event))
				return true;
		}
		// Returns true even when no button took the event, so the layer consumes every touch and
		// screens underneath never receive it.
		return true;
	}

	@Override
	public void init(){
		super.init();
		// These hold the screen centre coordinates, not the screen size; usw and ush hold the full
		// size.
		float width = ScreenManager.sharedScreenManager().getCenterX();
		float height = ScreenManager.sharedScreenManager().getCenterY();
		float usw= ScreenManager.sharedScreenManager().getWidth();
		float ush= ScreenManager.sharedScreenManager().getHeight();
		XColorRect rect=new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), Color.BLACK);
		addChild(rect);
		rect.setAlpha(0.6f);
		btn_back=XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK2);
		// Starts one button width past the left edge; btn_back_in moves it to x 7 over in_time
		// (0.2 s), and only then is its touch range set up at the final position.
		btn_back.setPos(-btn_back.getWidth(), 9);
		btn_back.setActionListener(this);
		buttons.addButton(btn_back);
		addChild(btn_back);
		btn_back_in=new XMoveTo(in_time, 7, 9);
		btn_back_in.setDelegate(new XMotionDelegate()
		{
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node)
			{
				btn_back.setUpTouchRage();
			}
		});

		nodeX=new XNode();
		nodeX.init();
		nodeX.setContentSize((int)usw, (int)ush);
		nodeX.setPos(width, height);
		nodeX.setScale(0.0f);
		addChild(nodeX);

		XSprite  	tankSprite = new XSprite(ResDefine.HOMEVIEW.JIDI_TITLE);
		// With nodeX at the screen centre, a y of -height+70 puts the title 70 units below the top
		// of the screen.
		tankSprite.setPos(0, -height+70);
		nodeX.addChild(tankSprite);

		btn_worldMode = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_WORLD_MODE);
		// Gold sits at -w/2, world one width to its left and Olympic one width to its right; with
		// 200-wide buttons x is -300, -100 and 100, three touching buttons spanning -300..300
		// around the centre.
		btn_worldMode.setPos(-btn_worldMode.getWidth()*0.5f - btn_worldMode.getWidth() , -btn_worldMode.getHeight()*0.5f);
		btn_worldMode.setActionListener(this);
		btn_worldMode.setTouchRangeScale(1.1f);
		buttons.addButton(btn_worldMode);
		nodeX.addChild(btn_worldMode);

		btn_goldMode = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_GOLD_MODE);
		btn_goldMode.setPos(-btn_goldMode.getWidth()*0.5f, -btn_goldMode.getHeight()*0.5f);
		btn_goldMode.setActionListener(this);
		btn_goldMode.setTouchRangeScale(1.1f);
		buttons.addButton(btn_goldMode);
		nodeX.addChild(btn_goldMode);

		btn_olympicMode = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_OLYMPIC_MODE);
		btn_olympicMode.setPos(btn_goldMode.getPosX()+btn_olympicMode.getWidth(), btn_goldMode.getPosY());
		btn_olympicMode.setActionListener(this);
		btn_olympicMode.setTouchRangeScale(1.1f);
		buttons.addButton(btn_olympicMode);
		nodeX.addChild(btn_olympicMode);


	    // Pops nodeX from scale 0 to 1.1 in 0.2 s, then settles it at 1.0 in 0.1 s.
	    btn_node_up=new XSequence(new XFiniteTimeMotion[]{new XScaleTo(0.2f, 1.1f),new XScaleTo(0.1f, 1.0f)});
	    btn_node_up.setDelegate(new XMotionDelegate()
	    {

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node)
			{
			}
		});
		nodeX.runMotion(btn_node_up);
		btn_back.runMotion(btn_back_in);

		if(!UserData.instance().isGameTeach(24)){
			// A zero score keeps the static lock and its hint label; a nonzero score while flag 24
			// is still unset plays the unlock animation instead, and it replays on every opening
			// until the gold button is pressed and the flag is saved.
			if(UserData.instance().getLevelScore(1) == 0){
				btn_goldMode.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.HOMEVIEW.JIDI_GOLD_LOCK_BG));
				gold_lock = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD_SUO);
				gold_lock.setPos(btn_goldMode.getWidth() / 2 - 6, btn_goldMode.getHeight() / 2);
				btn_goldMode.addChild(gold_lock);
				XSprite guan  = new XSprite(ResDefine.HOMEVIEW.JIDI_XUANGUAN00);
				guan.setPos(0, guan.getHeight() * 1.5f + 20);
				gold_lock.addChild(guan);
				XLabel tx = new XLabel("通过第2关解锁", 20);
				tx.setPos(-tx.getWidth() / 2, -tx.getHeight() / 2 - 2);
				guan.addChild(tx);
			}else{
				// Blocks all taps until the unlock animation reports that it has finished.
				canTouch = false;
				String[] jsons = {ResDefine.HOMEVIEW.JIDI_GOLD_SUO_IMG, ResDefine.HOMEVIEW.JIDI_GOLD_LOCK_BG, ResDefine.HOMEVIEW.JIDI_GOLD_SUO};
				gold_lock_am = new XAnimationSprite(ResDefine.HOMEVIEW.JIDI_GOLD_SUO_AM, jsons);
				gold_lock_am.setPos(btn_goldMode.getWidth() / 2, btn_goldMode.getHeight() / 2);
				btn_goldMode.addChild(gold_lock_am);
				gold_lock_am.getAnimationElement().startAnimation(0, false);
				gold_lock_am.setDelegate(new XAnimationSpriteDelegate() {

					@Override
					public void onAnimationFinish(XAnimationSprite aniSprite) {
						canTouch = true;
					}
				});
				// When both unlock animations run, the Olympic text set below replaces this title.
				tankSprite.setTexture(ResDefine.HOMEVIEW.JIDI_GOLD_TEXT);
			}
		}

		if(!UserData.instance().isGameTeach(25)){
			// Makes the same lock-or-unlock choice for the Olympic mode, using flag 25 and level
			// score 4.
			if(UserData.instance().getLevelScore(4) == 0){
				btn_olympicMode.setTextureRes(ResDefine.HOMEVIEW.JIDI_AOYUN_LOCK_BG);
				aoyun_lock = new XSprite(ResDefine.HOMEVIEW.JIDI_AOYUN0_BG);
				aoyun_lock.setPos(btn_olympicMode.getWidth() / 2 - 6, btn_olympicMode.getHeight() / 2);
				btn_olympicMode.addChild(aoyun_lock);
				XSprite guan  = new XSprite(ResDefine.HOMEVIEW.JIDI_XUANGUAN00);
				guan.setPos(0, guan.getHeight() * 1.5f + 20);
				aoyun_lock.addChild(guan);
				XLabel tx = new XLabel("通过第5关解锁", 20);
				tx.setPos(-tx.getWidth() / 2, -tx.getHeight() / 2 - 2);
				guan.addChild(tx);
			}else{
				canTouch1 = false;
				String[] json = {ResDefine.HOMEVIEW.JIDI_AOYUN_BG, ResDefine.HOMEVIEW.JIDI_AOYUN_LOCK_BG, ResDefine.HOMEVIEW.JIDI_AOYUN0_BG};
				aoyun_lock_am = new XAnimationSprite(ResDefine.HOMEVIEW.JIDI_AOYUN_SUO_AM, json);
				aoyun_lock_am.setPos(btn_olympicMode.getWidth() / 2, btn_olympicMode.getHeight() / 2);
				btn_olympicMode.addChild(aoyun_lock_am);
				aoyun_lock_am.getAnimationElement().startAnimation(0, false);
				aoyun_lock_am.setDelegate(new XAnimationSpriteDelegate() {

					@Override
					public void onAnimationFinish(XAnimationSprite aniSprite) {
						canTouch1 = true;
					}
				});
				tankSprite.setTexture(ResDefine.HOMEVIEW.JIDI_AOYUN_LOCK_TEXT);
			}
		}

	}
	/**
	 * Posts the network error toast to the UI thread, so it can be called from any thread.
	 */
	public void isNetWorking(){
		RaceActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(Utils.getActivity(), "网络错误，请检查网络!", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
