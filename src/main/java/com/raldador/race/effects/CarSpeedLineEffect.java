/*
 * Holds the show/hide state of a speed-line effect made of a dummy container object and a list of
 * effect objects. These are shown only while the effect is playing and view mode 0 is selected.
 * While playing, update shifts five matrices at fixed rates each frame. addToParent attaches the
 * container, and addToWorld adds the container and each listed object to the scene.
 */
package com.raldador.race.effects;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.ArrayList;

public class CarSpeedLineEffect {

	private ArrayList<Object3D> effects;

	private Object3D container;

	private Matrix streakUp;

	private Matrix streakDiagonalA;

	private Matrix streakDiagonalB;

	private Matrix streakRightSlow;

	private Matrix streakRightFast;

	/**
	 * False under any view mode other than 0; while false, the effect stays hidden even when
	 * active.
	 */
	private boolean display;

	/**
	 * Set by play and cleared by stop; decides whether the effect reappears when the view mode
	 * returns to 0.
	 */
	private boolean active;

	public CarSpeedLineEffect() {
		this.active = false;
		this.display = true;

		this.effects = new ArrayList<Object3D>();

		this.container = null;

		this.setContainer(Object3D.createDummyObj());

		this.streakDiagonalA = new Matrix();
		this.streakUp = new Matrix();
		this.streakDiagonalB = new Matrix();
		this.streakRightSlow = new Matrix();
		this.streakRightFast = new Matrix();

		// The effect starts hidden and inactive.
		this.stop();
	}

	/**
	 * 添加到父节点
	 * 
	 * @param parent
	 */
	public void addToParent(Object3D parent) {
		parent.addChild(getContainer());
	}

	/**
	 * 添加到world
	 * 
	 * @param world
	 */
	public void addToWorld(World world) {
		for (Object3D effect : this.effects) {
			world.addObject(effect);
		}
		world.addObject(getContainer());
	}

	public Object3D getContainer() {
		return container;
	}

	public void onViewModeChanged(int code) {
		// Returning to mode 0 shows the effect again only if play was called with no later stop.
		display = (code == 0);
		if (!display) {
			setVisibility(false);
		} else {
			if (active) {
				setVisibility(true);
			}
		}
	}

	public void play() {
		if (display) {
			setVisibility(true);
		}
		active = true;
	}

	public void setContainer(Object3D container) {
		this.container = container;
	}

	public void setVisibility(boolean visibility) {
		for (Object3D effect : effects) {
			effect.setVisibility(visibility);
		}
		this.getContainer().setVisibility(visibility);
	}

	public void stop() {
		this.setVisibility(false);
		active = false;
	}

	/**
	 * 加速特效更新逻辑
	 **/
	public void update(float dt) {
		// Rates are in units per second; for example, at dt 0.02 streakUp moves 0.12 along y and
		// streakRightFast 0.08 along x.
		if (this.active) {
			if (this.streakDiagonalA != null) {
				this.streakDiagonalA.translate(-4f * dt, -4f * dt, 0);
			}
			if (this.streakUp != null) {
				this.streakUp.translate(0, 6f * dt, 0);
			}
			if (this.streakDiagonalB != null) {
				this.streakDiagonalB.translate(1.0f * dt, -1f * dt, 0);
			}
			if (this.streakRightSlow != null) {
				this.streakRightSlow.translate(3f * dt, 0, 0);
			}
			if (this.streakRightFast != null) {
				this.streakRightFast.translate(4f * dt, 0, 0);
			}
		}

	}

}
