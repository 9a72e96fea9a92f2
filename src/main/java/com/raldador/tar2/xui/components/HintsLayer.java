/*
 * A tap-to-dismiss hint: a dimmed backdrop, a frame that fades in with a message chosen by type,
 * and a character animation that replays at random intervals. A single invisible button covering
 * 854×480 catches any tap and removes the layer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XSprite;

import android.graphics.Color;

import com.raldador.race.data.GameConfig;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

public class HintsLayer extends ComponentBase implements XActionListener {

	private XSprite role = null;
	private XSprite kuang = null;

	private XButtonGroup buttons = new XButtonGroup();
	private XButton btn_true = null;

	/**
	 * type 0 shows the star requirement for stage, 1 and 2 show fixed texts, and any other value
	 * leaves the label empty.
	 */
	private int type = 0;
	private int stage = 0;

	private XAnimationSprite role_am1 = null;
	private float role_time1 = 0.0f;

	public HintsLayer(int type, int stage) {
		this.type = type;
		this.stage = stage;
		init();
	}

	public void actionPerformed(XActionEvent arg0) {
		if (arg0.getSource() == btn_true) {
			removeFromParent();
		}

	}

	public void cycle(float delta) {
		if (buttons != null) {
			buttons.cycle();
		}

		if (role_am1 != null) {
			role_am1.cycle(delta);
		}
		// This is a countdown. Once role_time1 reaches zero or below, clip 0 replays once and a
		// new delay between 2 and 6 seconds is drawn. For example, a 3.0 s delay fires on the
		// frame where the sum of the deltas passes 3.0.
		if (role_time1 > 0.0f) {
			role_time1 -= delta;
			if (role_time1 <= 0.0f) {
				role_am1.getAnimationElement().startAnimation(0, false);
				role_time1 = XTool.getNextFloat(2.0f, 6.0f);
			}
		}
	}

	/**
	 * Every event is consumed, whether or not a button handled it, so the hint blocks input to
	 * anything below it.
	 */
	public boolean handleEvent(XMotionEvent e) {
		if (buttons != null) {
			if (buttons.handleEvent(e)) {
				return true;
			}
		}

		return true;
	}

	public void init() {
		// 1.调用父类的初始化方法
		super.init();

		float cx = ScreenManager.sharedScreenManager().getCenterX();
		float cy = ScreenManager.sharedScreenManager().getCenterY();

		XColorRect black_bg = new XColorRect(0, 0, (int) ScreenManager
				.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), Color.BLACK);
		addChild(black_bg);
		black_bg.setAlpha(0.5f);

		if (Debug.LOW_DEVICES) {
			black_bg.setVisible(false);
		}

		kuang = new XSprite("img/3d_select/jidi_jiaoxue2.png");
		kuang.setPos(cx + kuang.getWidth() / 2 - 90, cy);
		kuang.setAlpha(0.0f);
		addChild(kuang);

		String s = "";
		switch (type) {
		case 0:
			s = "" + "本关需"
					+ GameConfig.instance().getLevelInfo(stage).unlock_condition + "星解锁";

			break;
		case 1:
			s = "获得星数不足";
			break;
		case 2:
			s = "本站宝箱已领取";
			break;
		}

		XLabel xl = new XLabel(s, 22);
		xl.setMaxWidth(198);
		xl.setLineSpace(5);
		// The label is centred on kuang using its measured size, after the 198 max width has
		// wrapped the text.
		xl.setPos(-xl.getWidth() / 2, -xl.getHeight() / 2);
		kuang.addChild(xl);

		role_am1 = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM,
				ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
		role_am1.setPos(-kuang.getWidth() / 2 - 35, 190);
		// A negative x scale mirrors the character horizontally.
		role_am1.setScaleX(-1);
		kuang.addChild(role_am1);
		role_time1 = XTool.getNextFloat(2.0f, 6.0f);
		role_am1.getAnimationElement().startAnimation(0, false);

		// The invisible button at (0,0) spanning 854×480 turns a tap anywhere in that area into
		// actionPerformed.
		btn_true = XButton.createNoImgButton(0, 0, 854, 480);
		btn_true.setActionListener(this);
		buttons.addButton(btn_true);
		addChild(btn_true);

		// 动画
		XFadeTo ft = new XFadeTo(0.2f, 1.0f);
		// kuang starts at alpha 0 and fades to full over 0.2 s.
		kuang.runMotion(ft);
	}
}
