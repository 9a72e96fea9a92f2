/*
 * Runs a driver-signing screen in two stages: an intro panel with a welcome caption and an
 * animated character, then four driver slots to choose from. The intro panel slides in from the
 * right, and only after it stops may a touch release dismiss it. Dismissing it slides the driver
 * slots in from both sides. Choosing a slot opens a confirmation panel. Confirming records and
 * saves a role award, makes that role the main one, and shows a dialog; when that dialog reports
 * back, this layer notifies its own listener with a null event and removes itself. Every frame,
 * cycle scrolls the background strips and replays the character animations at random intervals.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;
import a5game.motion.XTeachLayer;

import android.graphics.Rect;

import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.ScreenManager;

/**
 * Serves as the action listener for every button it creates, so actionPerformed tells them apart
 * by comparing the event source with each field.
 */
public class ChooseDriverLayer extends ComponentBase implements
		XActionListener {

	/**
	 * Receives touches only once the intro panel has been removed; until then handleEvent never
	 * forwards to it.
	 */
	private XButtonGroup buttons = null;
	/**
	 * Sampled once when the layer is constructed; the layout code treats twice these values as the
	 * full screen size.
	 */
	private float centerX = ScreenManager.sharedScreenManager().getCenterX();
	private float centerY = ScreenManager.sharedScreenManager().getCenterY();
	private XButton get_role_1 = null;

	private XButton get_role_2 = null;

	private XButton get_role_3 = null;
	private XButton get_role_4 = null;
	XButton btn_ok = null;

	XTeachLayer teachLayer = null;

	private XSprite bgstarup1 = null;
	private XSprite bgstarup2 = null;
	private XSprite bgstardown1 = null;
	private XSprite bgstardown2 = null;
	/**
	 * Confirmation panel holding secondLabel, back_btn and, as a child of back_btn, sure_btn; its
	 * visibility is also the flag that blocks a second pick.
	 */
	private XNode secondLayer = null;
	private XLabel secondLabel = null;
	private XButton sure_btn = null;

	private XButton back_btn = null;
	/**
	 * Role chosen by the last driver button and kept until the confirm button uses it.
	 */
	private int getRoleID = 0;

	/**
	 * Role ids for slots 1 to 4 in order; each is used as an index into ROLE_AMS and ROLE_TEXS, so
	 * each must lie between 0 and 7.
	 */
	private int[] roleID = { 7, 6, 3, 0 };

	XSprite title = null;

	XNode leftNode = null;
	XNode rightNode = null;
	private XAnimationSprite role_am = null;
	private XAnimationSprite role_am1 = null;
	private XAnimationSprite role_am2 = null;
	private XAnimationSprite role_am3 = null;
	private XAnimationSprite role_am4 = null;
	private float role_time = 0;

	private float role_time1 = 0;

	private float role_time2 = 0;

	private float role_time3 = 0;

	private float role_time4 = 0;

	/**
	 * Paired by index with ROLE_TEXS: entry i of each array is the animation file and the texture
	 * for role id i.
	 */
	private String[] ROLE_AMS = { "img/new_teach/dachuan.am",
			"img/new_teach/tingting.am", "img/new_teach/liuxiang.am",
			"img/new_teach/jinxing.am", "img/new_teach/jingjing.am",
			 "img/new_teach/sunrui.am",
			"img/new_teach/hansi.am", "img/new_teach/wujianhao.am"

	};

	private String[] ROLE_TEXS = { "img/new_teach/dachuan.png",
			"img/new_teach/tingting.png", "img/new_teach/liuxiang.png",
			"img/new_teach/jinxing.png", "img/new_teach/jingjing.png",
			"img/new_teach/sunrui.png", "img/new_teach/hansi.png",
			"img/new_teach/wujianhao.png"
			};

	/**
	 * Indexed by slot position, not by role id: fonts[0] goes with roleID[0], and so on.
	 */
	private String[] fonts = { "签约猴子成为驾驶员",
			"签约金姐夫成为驾驶员",
			"签约金姐成为驾驶员",
			"签约大川成为驾驶员",
	};

	/**
	 * Called with a null event once the award dialog closes, so its implementation must not read
	 * the event.
	 */
	private XActionListener listener = null;

	public ChooseDriverLayer(XActionListener listener) {
		super();
		this.listener = listener;
		init();
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		// The four slot branches differ only in their array index; the visibility check ignores a
		// pick while the confirmation panel is already open.
		if (event.getSource() == get_role_1) {
			if (!secondLayer.getVisible()) {
				getRoleID = roleID[0];
				secondLabel.setString(fonts[0]);
				// The label is re-centred after each setString because its width changes with the
				// text.
				secondLabel.setPos(-secondLabel.getWidth() / 2, -secondLabel
						.getHeight() / 2 - 10);
				secondLayer.setVisible(true);
				sure_btn.setVisible(true);
				// Status 3 is set on all four slots while the panel is open, and the back branch
				// puts back status 0.
				get_role_1.setStatus((byte) 3);
				get_role_2.setStatus((byte) 3);
				get_role_3.setStatus((byte) 3);
				get_role_4.setStatus((byte) 3);
				hide();
			}
		} else if (event.getSource() == get_role_2) {
			if (!secondLayer.getVisible()) {
				getRoleID = roleID[1];
				secondLabel.setString(fonts[1]);
				secondLabel.setPos(-secondLabel.getWidth() / 2, -secondLabel
						.getHeight() / 2 - 10);
				secondLayer.setVisible(true);
				sure_btn.setVisible(true);
				get_role_1.setStatus((byte) 3);
				get_role_2.setStatus((byte) 3);
				get_role_3.setStatus((byte) 3);
				get_role_4.setStatus((byte) 3);
				hide();
			}
		} else if (event.getSource() == get_role_3) {
			if (!secondLayer.getVisible()) {
				getRoleID = roleID[2];
				secondLabel.setString(fonts[2]);
				secondLabel.setPos(-secondLabel.getWidth() / 2, -secondLabel
						.getHeight() / 2 - 10);
				secondLayer.setVisible(true);
				sure_btn.setVisible(true);
				get_role_1.setStatus((byte) 3);
				get_role_2.setStatus((byte) 3);
				get_role_3.setStatus((byte) 3);
				get_role_4.setStatus((byte) 3);
				hide();
			}
		} else if (event.getSource() == get_role_4) {
			if (!secondLayer.getVisible()) {
				getRoleID = roleID[3];
				secondLabel.setString(fonts[3]);
				secondLabel.setPos(-secondLabel.getWidth() / 2, -secondLabel
						.getHeight() / 2 - 10);
				secondLayer.setVisible(true);
				sure_btn.setVisible(true);
				get_role_1.setStatus((byte) 3);
				get_role_2.setStatus((byte) 3);
				get_role_3.setStatus((byte) 3);
				get_role_4.setStatus((byte) 3);
				hide();
			}
		} else if (event.getSource() == sure_btn) {
			secondLayer.setVisible(false);
			AwardInfo info = new AwardInfo();
			// The award id is the role id plus 100; for example, slot 1 has role id 7 and records
			// award 107.
			info.addAwardInfo(getRoleID + 100, 1, "");
			info.saveAward();
			// Runs after the award is saved, so the role is marked as main before the dialog
			// appears.
			RoleManager.instance().getRole(getRoleID).selectAsMain();
			GetDialog getdialog=new GetDialog(info, new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent actionEvent) {
					if (listener!=null) {
						
						listener.actionPerformed(null);
					}
					// Removes this layer after the outer listener has run, so the layer is gone
					// only once the dialog callback finishes.
					removeFromParent();
				}
			});
			getXGS().addComponent(getdialog);
		} else if (event.getSource() == back_btn) {
			secondLayer.setVisible(false);
			sure_btn.setVisible(false);
			get_role_1.setStatus((byte) 0);
			get_role_2.setStatus((byte) 0);
			get_role_3.setStatus((byte) 0);
			get_role_4.setStatus((byte) 0);
			show();
		}
	}

	@Override
	public void cycle(float deltaTime) {
		// Each strip moves a fixed 2 units per call, without scaling by deltaTime, so scroll speed
		// follows the frame rate.
		bgstarup1.setPosY(bgstarup1.getPosY() - 2);
		bgstarup2.setPosY(bgstarup2.getPosY() - 2);
		// A tile that has scrolled one full height above the origin jumps to one height below it;
		// with a height of 200, a tile at -202 moves to 200.
		if (bgstarup1.getPosY() < -bgstarup1.getHeight()) {
			bgstarup1.setPosY(bgstarup1.getHeight());
		}
		if (bgstarup2.getPosY() < -bgstarup2.getHeight()) {
			bgstarup2.setPosY(bgstarup2.getHeight());
		}

		bgstardown1.setPosY(bgstardown1.getPosY() + 2);
		bgstardown2.setPosY(bgstardown2.getPosY() + 2);
		// The lower strip wraps the other way: a tile that passes +height jumps back to -height.
		if (bgstardown1.getPosY() > bgstardown1.getHeight()) {
			bgstardown1.setPosY(-bgstardown1.getHeight());
		}
		if (bgstardown2.getPosY() > bgstardown2.getHeight()) {
			bgstardown2.setPosY(-bgstardown2.getHeight());
		}
		if (role_am1 != null) {
			role_am1.cycle(deltaTime);
		}
		if (role_am2 != null) {
			role_am2.cycle(deltaTime);
		}
		if (role_am3 != null) {
			role_am3.cycle(deltaTime);
		}
		if (role_am4 != null) {
			role_am4.cycle(deltaTime);
		}

		// Each countdown drops by the frame time. When it reaches zero or below, the idle
		// animation plays once and the countdown restarts at a random value between 2 and 6
		// seconds. A countdown that is not positive is never decremented.
		if (role_time1 > 0) {
			role_time1 -= deltaTime;
			if (role_time1 <= 0) {
				role_am1.getAnimationElement().startAnimation(0, false);
				role_time1 = XTool.getNextFloat(2.0f, 6.0f);
			}
		}
		if (role_time2 > 0) {
			role_time2 -= deltaTime;
			if (role_time2 <= 0) {
				role_am2.getAnimationElement().startAnimation(0, false);
				role_time2 = XTool.getNextFloat(2.0f, 6.0f);
			}
		}
		if (role_time3 > 0) {
			role_time3 -= deltaTime;
			if (role_time3 <= 0) {
				role_am3.getAnimationElement().startAnimation(0, false);
				role_time3 = XTool.getNextFloat(2.0f, 6.0f);
			}
		}
		if (role_time4 > 0) {
			role_time4 -= deltaTime;
			if (role_time4 <= 0) {
				role_am4.getAnimationElement().startAnimation(0, false);
				role_time4 = XTool.getNextFloat(2.0f, 6.0f);
			}
		}

		// The intro character keeps ticking here after its panel has been removed, because role_am
		// is never cleared.
		if (role_am != null) {
			role_am.cycle(deltaTime);
		}
		if (role_time > 0) {
			role_time -= deltaTime;
			if (role_time <= 0) {
				role_am.getAnimationElement().startAnimation(0, false);
				role_time = XTool.getNextFloat(2.0f, 6.0f);
			}
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent motionEvent) {
		// Returns true in every case, so this layer consumes every touch whether or not anything
		// acted on it.
		if (!super.handleEvent(motionEvent)) {
			if (teachLayer != null) {
				// touch released: close the intro and bring in the drivers
				if (motionEvent.getAction() == 1
						&& canTouch) {

					if (teachLayer != null) {
						teachLayer.removeFromParent();
						teachLayer = null;
						showPeople();

					}
				}
			} else if (buttons != null) {
				buttons.handleEvent(motionEvent);
			}
		}
		return true;
	}

	public void hide() {
		get_role_1.setVisible(false);
		get_role_2.setVisible(false);
		get_role_3.setVisible(false);
		get_role_4.setVisible(false);

	}

	@Override
	public void init() {
		super.init();
		// Children added first are the ones other children are layered onto: background, then
		// scrolling strips, title, slot nodes, confirmation panel, full-screen button and finally
		// the intro panel.
		XSprite bg = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_0_BG);
		bg.setPos(centerX, centerY);
		this.addChild(bg);

		XNode bgnode1 = new XNode();
		bgnode1.init();
		bgnode1.setPos(centerX, centerY);
		// Rect takes left, top, right, bottom, so this node clips its strip to x from -centerX to
		// centerX and y from -centerY to 40 in node coordinates; bgnode2 takes the band from 40 to
		// 240.
		bgnode1.setClipRect(new Rect((int) -centerX, (int) -centerY,
				(int) centerX, 40));
		this.addChild(bgnode1);
		bgstarup1 = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_2_BG);
		bgstarup1.setRotation(15);
		bgstarup1.setPos(0, 0);
		bgnode1.addChild(bgstarup1);
		bgstarup2 = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_2_BG);
		bgstarup2.setRotation(15);
		// The second tile starts one height below the first, so the pair covers the clip area
		// without a gap while scrolling.
		bgstarup2.setPos(0, bgstarup2.getHeight());
		bgnode1.addChild(bgstarup2);

		XNode bgnode2 = new XNode();
		bgnode2.init();
		bgnode2.setPos(centerX, centerY);
		bgnode2.setClipRect(new Rect((int) -centerX, 40, (int) centerX, 240));
		this.addChild(bgnode2);
		bgstardown1 = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_3_BG);
		bgstardown1.setPos(0, bgstardown1.getHeight() / 2);
		bgnode2.addChild(bgstardown1);
		bgstardown2 = new XSprite(ResDefine.DRIVERNEWVIEW.GUIDE_3_BG);
		bgstardown2.setPos(0, -bgstardown2.getHeight() / 2);
		bgnode2.addChild(bgstardown2);
		buttons = new XButtonGroup();
		title = new XSprite("img/choosedriver/xuanren_qianyue.png");
		title.setPos(centerX, (title.getHeight() / 2) + 10);
		this.addChild(title);

		XFadeTo xFadeTo = new XFadeTo(0.4f, 0.3f);
		XFadeTo xFadeTo2 = new XFadeTo(0.4f, 1f);
		XSequence sq = new XSequence(xFadeTo, xFadeTo2);
		XRepeatForever rf = new XRepeatForever(sq);
		title.runMotion(rf);

		// Overrides the position set above and parks the title above the screen; showPeople later
		// slides it back to that earlier spot.
		title.setPos(centerX, -40);

		leftNode = new XNode();
		leftNode.init();
		this.addChild(leftNode);

		rightNode = new XNode();
		rightNode.init();
		this.addChild(rightNode);

		XSprite xuanren1 = new XSprite("img/choosedriver/xuanren_yingzi.png");
		// The four shadows sit 180 units apart (x of 160, 340, 520 and 700), with y 80 above the
		// bottom edge; the first two belong to leftNode and the last two to rightNode.
		xuanren1.setPos(160, centerY * 2 - 80);
		leftNode.addChild(xuanren1);
		XSprite xuanren2 = new XSprite("img/choosedriver/xuanren_yingzi.png");
		xuanren2.setPos(xuanren1.getPosX() + 180, xuanren1.getPosY());
		leftNode.addChild(xuanren2);

		XSprite xuanren3 = new XSprite("img/choosedriver/xuanren_yingzi.png");
		xuanren3.setPos(xuanren1.getPosX() + 360, xuanren1.getPosY());
		rightNode.addChild(xuanren3);

		XSprite xuanren4 = new XSprite("img/choosedriver/xuanren_yingzi.png");
		xuanren4.setPos(xuanren1.getPosX() + 540, xuanren1.getPosY());
		rightNode.addChild(xuanren4);

		get_role_1 = XButton
				.createImgsButton(ResDefine.RemindView.BTN1);
		// The button is centred on its shadow and hangs just below it, so the name image and the
		// touch area line up with the character.
		get_role_1.setPos(xuanren1.getPosX() - get_role_1.getWidth() / 2,xuanren1.getPosY()+xuanren1.getHeight()/2-10);
		leftNode.addChild(get_role_1);
		buttons.addButton(get_role_1);
		get_role_1.setActionListener(this);

		// 角色信息
		XSprite getRoleTexName_1 = new XSprite("img/new_teach/ren_renming0" + roleID[0] + ".png");
		getRoleTexName_1.setPos(get_role_1.getWidth() / 2 - 5, get_role_1
				.getHeight() / 2);
		get_role_1.addChild(getRoleTexName_1);

		// Looked up by role id, not slot number, so slot 1 shows the character for id 7.
		role_am1 = new XAnimationSprite(ROLE_AMS[roleID[0]], ROLE_TEXS[roleID[0]]);
		role_am1.setPos(0, 5);
		role_am1.setScale(0.9f);
		xuanren1.addChild(role_am1);
		role_time1 = XTool.getNextFloat(2.0f, 6.0f);
		role_am1.getAnimationElement().startAnimation(0, false);

		get_role_2 = XButton
				.createImgsButton(ResDefine.RemindView.BTN1);
		get_role_2.setPos(xuanren2.getPosX() - get_role_2.getWidth() / 2,xuanren2.getPosY()+xuanren2.getHeight()/2-10);
		leftNode.addChild(get_role_2);
		buttons.addButton(get_role_2);
		get_role_2.setActionListener(this);

		// 角色信息
		XSprite getRoleTexName_2 = new XSprite("img/new_teach/ren_renming0" + roleID[1] + ".png");
		getRoleTexName_2.setPos(get_role_2.getWidth() / 2 - 5, get_role_2
				.getHeight() / 2);
		get_role_2.addChild(getRoleTexName_2);

		role_am2 = new XAnimationSprite(ROLE_AMS[roleID[1]], ROLE_TEXS[roleID[1]]);
		role_am2.setPos(0, 5);
		role_am2.setScale(0.9f);
		xuanren2.addChild(role_am2);
		role_time2 = XTool.getNextFloat(2.0f, 6.0f);
		role_am2.getAnimationElement().startAnimation(0, false);

		get_role_3 = XButton
				.createImgsButton(ResDefine.RemindView.BTN1);
		get_role_3.setPos(xuanren3.getPosX() - get_role_3.getWidth() / 2,xuanren3.getPosY()+xuanren3.getHeight()/2-10);
		rightNode.addChild(get_role_3);
		buttons.addButton(get_role_3);
		get_role_3.setActionListener(this);
		
		// 角色信息
		XSprite getRoleTexName_3 = new XSprite("img/new_teach/ren_renming0" + roleID[2] + ".png");
		getRoleTexName_3.setPos(get_role_3.getWidth() / 2 - 5, get_role_3
				.getHeight() / 2);
		get_role_3.addChild(getRoleTexName_3);
		role_am3 = new XAnimationSprite(ROLE_AMS[roleID[2]], ROLE_TEXS[roleID[2]]);
		role_am3.setPos(0, 5);
		role_am3.setScale(0.9f);
		xuanren3.addChild(role_am3);
		role_time3 = XTool.getNextFloat(2.0f, 6.0f);
		role_am3.getAnimationElement().startAnimation(0, false);   
		
		get_role_4 = XButton
				.createImgsButton(ResDefine.RemindView.BTN1);
		get_role_4.setPos(xuanren4.getPosX() - get_role_4.getWidth() / 2,xuanren4.getPosY()+xuanren4.getHeight()/2-10);
		rightNode.addChild(get_role_4);
		buttons.addButton(get_role_4);
		get_role_4.setActionListener(this);

		// 角色信息
		XSprite getRoleTexName_4 = new XSprite("img/new_teach/ren_renming0" + roleID[3] + ".png");
		getRoleTexName_4.setPos(get_role_4.getWidth() / 2 - 5, get_role_4
				.getHeight() / 2);
		get_role_4.addChild(getRoleTexName_4);
		
		role_am4 = new XAnimationSprite(ROLE_AMS[roleID[3]], ROLE_TEXS[roleID[3]]);
		role_am4.setPos(0, 5);
		role_am4.setScale(0.9f);
		xuanren4.addChild(role_am4);
		role_time4 = XTool.getNextFloat(2.0f, 6.0f);
		role_am4.getAnimationElement().startAnimation(0, false);   

		// 第二级菜单

		secondLayer = new XNode();
		secondLayer.init();
		this.addChild(secondLayer);
		secondLayer.setVisible(false);

		XSprite tishi = new XSprite(ResDefine.RemindView.BG2);
		tishi.setPos(centerX, centerY);
		secondLayer.addChild(tishi);
		tishi.setScale(0.9f);
		// "jj" is placeholder text; each slot branch replaces it before the panel is shown.
		secondLabel = new XLabel("jj", 22);
		secondLabel.setPos(-secondLabel.getWidth() / 2, -secondLabel.getHeight()
				/ 2 - 10);
		secondLabel.setColor(0x195074);
		tishi.addChild(secondLabel);

		back_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
		back_btn.setPos(-182, 53);
		back_btn.setActionListener(this);
		back_btn.setScale(0.75f);
		back_btn.setUpTouchRage();
		buttons.addButton(back_btn);
		tishi.addChild(back_btn);
		XSprite back_text=new XSprite(ResDefine.GoldTicketView.BTN_TEXT1);
		back_text.setPos(back_btn.getWidth()/2-25+3, back_btn.getHeight()/2-8);
		back_btn.addChild(back_text);

		sure_btn = XButton
				.createImgsButton(ResDefine.MoneyBuyView.BUTTON_BUY);
		sure_btn.setScale(0.75f);
		// sure_btn is a child of back_btn, so its position is relative to the back button and it
		// inherits the back button's 0.75 scale.
		sure_btn.setPos(back_btn.getWidth() * 2 - 135, 0);
		back_btn.addChild(sure_btn);
		buttons.addButton(sure_btn);
		sure_btn.setActionListener(this);
		sure_btn.setUpTouchRage();
		sure_btn.setVisible(false);

		XSprite sure_text = new XSprite(ResDefine.RemindView.SIGN);
		sure_text.setPos(sure_btn.getWidth()/2-25+3, sure_btn.getHeight()/2-8);
		sure_btn.addChild(sure_text);

		// An invisible button the size of the whole screen, handed to XTeachLayer with the value
		// 0.
		btn_ok = XButton.createNoImgButton(0, 0, (int) centerX * 2,
				(int) centerY * 2);
		buttons.addButton(btn_ok);
		btn_ok.setVisible(false);
		this.addChild(btn_ok);

		// Both slot nodes start 427 units off their side of the screen; showPeople moves them to
		// 0.
		leftNode.setPos(-427, 0);
		rightNode.setPos(427, 0);

		btn_ok.setVisible(false);
		btn_ok.setActionListener(this);
		teachLayer = new XTeachLayer(0, btn_ok);
		this.addChild(teachLayer);
		// 第一步 点击屏幕任意处
		XSprite shoupos = new XSprite("img/3d_select/jidi_jiaoxue2.png");
		shoupos.setAlpha(0);
		// The intro panel starts 250 units right of its resting spot; the XMoveTo below brings it
		// there over 0.5 seconds.
		shoupos.setPos(centerX - shoupos.getWidth() / 2 + 90 + 250, centerY);
		teachLayer.addChild(shoupos);

		XLabel jidi_lbl = new XLabel("欢迎来到欢乐竞速手游，极速前进，深圳卫视官方版", 22);
		jidi_lbl.setMaxWidth(198);
		jidi_lbl.setLineSpace(5);
		jidi_lbl.setAlpha(0);
		jidi_lbl.setPos(-jidi_lbl.getWidth() / 2, -jidi_lbl.getHeight() / 2
				+ 20);
		shoupos.addChild(jidi_lbl);

		role_am = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM,
				ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
		role_am.setPos(shoupos.getWidth() / 2 + 35, 190);
		role_am.setAlpha(0);
		shoupos.addChild(role_am);
		role_time = XTool.getNextFloat(2.0f, 6.0f);
		role_am.getAnimationElement().startAnimation(0, false);
		shoupos.runMotion(new XFadeTo(0.5f, 1.0f));
		XMoveTo xx = new XMoveTo(0.5f, centerX - shoupos.getWidth() / 2 + 90,
				shoupos.getPosY());
		shoupos.runMotion(xx);
		xx.setDelegate(new XMotionDelegate() {

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				// Marks the point from which handleEvent accepts the release that dismisses the
				// intro, so a tap during the slide-in does nothing.
				canTouch = true;
			}

		});

		SoundManager.instance().playSound("tar2_sound/voice_16.ogg");
	}

	public void show() {
		get_role_1.setVisible(true);
		get_role_2.setVisible(true);
		get_role_3.setVisible(true);
		get_role_4.setVisible(true);
	}

	private boolean canTouch = false;

	/**
	 * Called only from handleEvent, once, after teachLayer has been removed and set to null.
	 */
	public void showPeople() {
		SoundManager.instance().playSound("tar2_sound/Game_button_2.ogg");
		XMoveTo motion = new XMoveTo(0.3f, centerX, (title.getHeight() / 2)
				+ 10);
		title.runMotion(motion);

		// Despite its name, rightMotion moves leftNode; both nodes reach offset 0 after 0.3
		// seconds.
		XMoveTo rightMotion = new XMoveTo(0.3f, 0, 0);
		leftNode.runMotion(rightMotion);

		XMoveTo leftMotion = new XMoveTo(0.3f, 0, 0);
		rightNode.runMotion(leftMotion);
		leftMotion.setDelegate(new XMotionDelegate() {

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {

				// Touch areas are widened only after the right node's slide ends. The x offsets
				// are 70, 255, 440 and 605, each area being 170 wide and 410 tall, which covers
				// each character and not just its button.
				get_role_1.setCustomTouchRage(70, 58, 170, 410);
				get_role_2.setCustomTouchRage(255, 58, 170, 410);
				get_role_3.setCustomTouchRage(440, 58, 170, 410);
				get_role_4.setCustomTouchRage(605, 58, 170, 410);
			}

		});
	}

}
