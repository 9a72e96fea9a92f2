/*
 * Draws a small loading indicator near the right edge of the screen: a turning piece, two mask
 * sprites switched by its angle, and a percentage label that eases toward the latest value. cycle
 * runs every frame and advances two frame counters that drive the rotations and the mask swaps.
 * While transition time remains, cycle also moves the shown number linearly toward the target
 * given by setPercent. Each setPercent call restarts a 0.6 s transition from the value currently
 * shown.
 */
package com.raldador.tar2.xui.components;

import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XSprite;

import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class LittleLoadingLayer extends ComponentBase implements
		XMotionDelegate {
	private XLabelAtlas process_percent;
	private XSprite quan1 = null;
	private XSprite quan2 = null;
	private XSprite quan3 = null;

	private XSprite hei2 = null;
	private XSprite hei1 = null;

	/**
	 * p counts frames since quan3 last wrapped and gates its turning; q counts frames since
	 * creation and sets quan2's angle directly.
	 */
	private int p = 0;
	private int q = 0;
	private float f_time = 0;
	private float f_v = 0;
	private float f_start = 0;
	private float f_now = 0;
	private float f_s = 0;

	public LittleLoadingLayer() {
		super();
		init();
	}

	@Override
	public void cycle(float elapsedTime) {
		super.cycle(elapsedTime);
		p++;
		q++;
		// quan3 holds still while p is 70 to 140 and turns 3.6 degrees per frame otherwise.
		if (p < 70 || p > 140) {
			quan3.setRotation(quan3.getRotation() - 3.6f);
		}

		// After 180 frames quan2 has reached -360 degrees.
		quan2.setRotation(-q * 2f);
		if (quan3.getRotation() < 6) {
			hei1.setVisible(false);
		}
		if (quan3.getRotation() < -20) {
			hei2.setVisible(true);
		}
		// Starting from 250, quan3 needs 134 turning frames to pass -230 (480 / 3.6 ≈ 133.3). It
		// is then reset to 250, p restarts, and the masks return to their starting visibility.
		if (quan3.getRotation() < -230) {
			quan3.setRotation(250.0f);
			p = 0;
			hei2.setVisible(false);
			hei1.setVisible(true);
		}

		// During a transition f_start moves by f_v per second and is shown as an integer capped at
		// 99. When time runs out the label snaps to f_now, and f_start takes that value so the
		// next transition starts from it.
		if (f_time > 0) {
			f_time -= elapsedTime;
			if (f_time <= 0) {
				process_percent.setString(String.valueOf((int) f_now) + ":");

				f_time = 0;
				f_start = f_now;
			} else {
				f_start += f_v * elapsedTime;
				if (f_start >= 99)
					f_start = 99;
				process_percent.setString(String.valueOf((int) f_start) + ":");
			}
		}
	}

	public void init() {
		super.init();

		XSprite shibei = new XSprite(ResDefine.LITTLELOADINGVIEW.LOADING_XIAO_TEX);
		shibei.setPos(ScreenManager.sharedScreenManager().getWidth() - shibei.getWidth(), 440);
		quan2 = new XSprite(ResDefine.LITTLELOADINGVIEW.LOADING_XIAO_DIQIU);
		quan2.setPos(shibei.getWidth() / 5 + shibei.getPosX(),
				-quan2.getWidth() + 5 + shibei.getPosY());
		addChild(quan2);
		quan3 = new XSprite(ResDefine.LITTLELOADINGVIEW.TOUMING);
		quan3.setPos(quan2.getPosX(), quan2.getPosY());
		addChild(quan3);

		hei1 = new XSprite(ResDefine.LITTLELOADINGVIEW.LOADING_XIAO_MASK);
		hei1.setPos(-12 + shibei.getPosX(), -3 * shibei.getHeight() / 2 - 14
				+ shibei.getPosY());
		addChild(hei1);

		hei2 = new XSprite(ResDefine.LITTLELOADINGVIEW.LOADING_XIAO_MASK2);
		hei2.setPos(shibei.getWidth() / 2 + shibei.getPosX(),
				-3 * shibei.getHeight() / 2 - 14 + shibei.getPosY());
		addChild(hei2);

		hei2.setVisible(false);
		addChild(shibei);
		// Same starting angle that cycle restores on every wrap.
		quan3.setRotation(250);
		/*------------------进度条--------------------*/
		process_percent = new XLabelAtlas(48,
				"img/loading/loading_shuzi_jindu.png", "0:", 11);
		process_percent.setPos(2 * shibei.getWidth() / 3, 0);
		shibei.addChild(process_percent);
		/*-----------------------------------------------*/

	}

	@Override
	public void onMotionFinish(XMotion motion, XMotionNode node) {


	}

	public void setPercent(int value) {
		// Example: with 20 shown, setPercent(80) gives f_s = 60 and f_v = 100 per second, so the
		// label climbs for 0.6 s and then shows 80.
		f_time = 0.6f;
		f_now = value;
		f_s = f_now - f_start;
		f_v = f_s / f_time;

	}
}
