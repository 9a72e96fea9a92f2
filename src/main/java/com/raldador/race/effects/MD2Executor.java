/*
 * Plays stored frame ranges of an animated Object3D, tracking its position as a fraction of the
 * largest end frame registered. setFrameToSeq adds ranges, start picks one by index, and update
 * advances and applies the position each frame. update calls the listener at each loop end, or
 * when a run finishes.
 */
package com.raldador.race.effects;

import a5game.common.XActionListener;

import com.threed.jpct.Object3D;

import java.util.ArrayList;

public class MD2Executor {

	private Object3D _obj = null;

	/**
	 * Each entry holds one range: [0][0] is the start frame and [1][0] is the end frame.
	 */
	private ArrayList<float[][]> frameList;

	private boolean _loop = false;// 是否循环

	private int _index = 0;

	private float frameMax = 0;

	private float startFrame = 0;

	private XActionListener _listener = null;

	/**
	 * Seconds taken to cross the whole normalized span from 0 to 1.
	 */
	private float frameSpeed = 3;

	private boolean active = false;

	private int loopNum = 0;

	public MD2Executor(Object3D md2) {
		_obj = md2;
		frameList = new ArrayList<float[][]>();
	}

	public boolean isActive() {
		return this.active;
	}

	public void setFrameSpeed(float speed) {
		this.frameSpeed = speed;
	}

	public synchronized void setFrameToSeq(float min, float max) {// 添加一段的起始帧和结束帧
		float[][] f_seq = new float[2][1];
		f_seq[0][0] = min;
		f_seq[1][0] = max;
		frameList.add(f_seq);

		if (frameMax < max) {
			frameMax = max;
		}
	}

	public void start(int index, int loopNum, XActionListener listener) {
		_index = index;
		_loop = false;
		_listener = listener;
		this.loopNum = loopNum;
		active = true;
		// Example: with ranges (0, 40) and (40, 80) added, frameMax is 80, so index 1 starts at
		// 0.5. All ranges should be added before start, because a larger end frame added later
		// changes the scale.
		startFrame = frameList.get(_index)[0][0] / frameMax;
	}

	/**
	 * loopNum is zeroed, so with loop false the range plays once.
	 */
	public void start(int index, boolean loop, XActionListener listener) { // 其实是无限了。。。
		_index = index;
		_loop = loop;
		_listener = listener;
		active = true;
		startFrame = frameList.get(_index)[0][0] / frameMax;
		loopNum = 0;
	}

	public void stop() {
		active = false;
	}

	public void update(float dt) {
		if (active) {
			float maxFrame = frameList.get(_index)[1][0] / frameMax;
			// A range whose start equals its end never advances, so it neither animates nor
			// notifies.
			if (startFrame < maxFrame) {
				// At frameSpeed 3, the range (40, 80) of 80 takes 0.5 × 3 = 1.5 s.
				startFrame += (dt / frameSpeed);
				if (startFrame >= maxFrame) {
					startFrame = maxFrame;
					if (_loop) {
						startFrame = frameList.get(_index)[0][0] / frameMax;
						if (_listener != null) {
							_listener.actionPerformed(null);
						}
					} else {
						// Each remaining repeat restarts the range without calling the listener;
						// only the final end notifies.
						if (loopNum > 0) {
							loopNum--;
							startFrame = frameList.get(_index)[0][0] / frameMax;
						} else {
							stop();
							if (_listener != null) {
								_listener.actionPerformed(null);
							}
						}
					}
				}
				_obj.animate(startFrame, 1);
			}
		}
	}
}
