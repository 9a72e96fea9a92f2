/*
 * Base for race items: a dummy jPCT object that holds the game view, an active flag and the
 * launcher's type and id, while subclasses supply show, start and update.
 */
package com.raldador.race.item;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.threed.jpct.Object3D;

/**
 * 道具基类
 */
public abstract class DynaObjBase extends Object3D {
	
	
	public static final long serialVersionUID = 1L;
	public JPCTGameView3D game;

	public boolean active = false;		// 激活状态

	public CarType useCarType;			// 使用者车类型
	public int useStarId;				// 使用者明星Id

	// 构造函数
	public DynaObjBase(JPCTGameView3D game, Object3D item) {
		super(Object3D.createDummyObj());
		this.game = game;
		}
	
	public boolean isActive(){
		return active;
		}

	public abstract void show(boolean show);

	public abstract void start(float initialDistance, float offset, CarModelGame car);
	
	public abstract void update(float deltaTimeInSeconds);
	
	/**
	 * Clears active before hiding, so update methods that check isActive do nothing after this.
	 */
	public void stop() {
		active = false;
		show(false);
		}


	/**
	 * Default does nothing. Subclasses that reposition themselves override it.
	 */
	protected void place()
	{
	}
}
