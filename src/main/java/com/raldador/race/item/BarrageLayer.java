/*
 * Runs a timed shower of scrolling text labels. start reads the duration and maximum spawn gap for
 * a barrage id from ItemManager, adds one label at once and arms a random countdown; cycle then
 * spawns a label each time the countdown expires while the duration lasts, and five seconds after
 * that calls stop, which posts message 13 to the game system. Pausing freezes this countdown but
 * the base cycle still runs.
 */
package com.raldador.race.item;

import a5game.common.XTool;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XSprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.raldador.race.view.ComponentBase;

import java.util.Vector;

public class BarrageLayer extends ComponentBase {

	/** 当前的倒计时时间 */
	private float CD = 0;
	/** 随机的弹幕时间 */
	private float ran_time;

	/** 激活状态 */
	private boolean active;
	/** 是否暂停 */
	private boolean pause = false;
	/** 持续时间 */
	private float time;
	/** 持续时间 - 暂定5秒*/
	private float end_time = 5.0f;
	
	XLabel label;

	public BarrageLayer(){
		init();
	}
	
	@Override
	public void cycle(float elapsed) {
		super.cycle(elapsed);
		if (!active || pause)
			return;

		if (time > 0) {
			time -= elapsed;
			if(CD > 0){
				CD -= elapsed;
				if(CD <= 0){
					// The next gap is drawn between 0 and ran_time, so spawns arrive at irregular
					// intervals.
					addChild(new Barrage());
					CD = XTool.getNextFloat(0, ran_time);
				}
			}
		} else if(end_time > 0){
			end_time -= elapsed;
			if(end_time <=0){
				stop();
			}
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		super.draw(canvas, paint);
	}
	
	@Override
	public void init() {
		super.init();
	}
	
	public boolean isActive() {
		return active;
	}

	public void pause() {
		pause = true;
	}

	public void resume() {
		// A layer that is not active stays paused.
		if (!active)
			return;
		pause = false;
	}

	public void start(int barrageId) {
		active = true;
		addChild(new Barrage());
		pause = false;
		

		ItemManager.BarrageInfo info = ItemManager.instance().getBarrageInfo(barrageId);
		time = info.time;
		ran_time = info.ran_time;
		end_time = 5;
		CD = XTool.getNextFloat(0, ran_time);
	}

	public void stop() {
		active = false;
		getXGS().sendMessage(13, 0, 0, null);
	}
	
	class Barrage extends XSprite{

		public Barrage() {
			
		}
		/**
		 * Each label gets random text, a second XLabel argument from 20 to 60 and one of eleven
		 * colours, starts at x 900 at a random height, moves to x -500 and removes its sprite when
		 * that motion finishes.
		 */
		@Override
		public void init() {
			super.init();
			Vector<String> nodes = ItemManager.instance().getBarrageNode();
			int index = XTool.getNextRnd(0, nodes.size() - 1);
			XLabel label = new XLabel(nodes.get(index), XTool
					.getNextRnd(20, 60));
			int colors[] = { Color.BLACK, Color.DKGRAY, Color.GRAY,
					Color.LTGRAY, Color.WHITE, Color.RED, Color.GREEN,
					Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };
			int cindex = XTool.getNextRnd(0, colors.length - 1);
			label.setColor(colors[cindex]);
			float y = XTool.getNextFloat(10, 470);
			label.setPos(900, y);
			addChild(label);
			
			XMoveTo aniTo = new XMoveTo(XTool.getNextFloat(2, 4), -500, y);
			aniTo.setDelegate(new XMotionDelegate() {
				
				@Override
				public void onMotionFinish(XMotion pMotion, XMotionNode pNode) {
					removeFromParent();
				}
			});
			label.runMotion(aniTo);
		}
		
	
	}
	
}
