/*
 * Builds a mesh of four textured quads trailing behind the car's wheel offset, mirrored to both
 * sides, and animates it by swapping among four textures. play shows the mesh and restarts the
 * cycle, stop hides it, and update changes the texture every INTERVAL seconds while active.
 */
package com.raldador.race.effects;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarInfo;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;

/**
 * 车辆轨迹效果
 * 
 */
public class CarSpeedTrailEffect extends Object3D {

	private static final long serialVersionUID = 1L;
	// 贴图名字
	private static final String[] animatedTextures = { ResDefine.GameModel.EFFECT_TRAIL_SPEED_1,
			ResDefine.GameModel.EFFECT_TRAIL_SPEED_2, ResDefine.GameModel.EFFECT_TRAIL_SPEED_3,
			ResDefine.GameModel.EFFECT_TRAIL_SPEED_4 };
	// 宽度
	private static final float WIDTH = 2.0f;
	// 长度
	private static final float LENGTH = 3.0f;
	// 切贴图时间差
	private static final float INTERVAL = 0.05f;

	private int textureIndex = 0;

	private float tick = 0;

	private boolean active;

	private CarModelGame car;

	public CarSpeedTrailEffect(CarInfo car_info, JPCTGameView3D world, CarModelGame car) {
		// Room for 8 triangles: two for each of the four quads below.
		super(8);

		this.car = car;
		float off_x = car_info.offset_x;
		float off_y = car_info.offset_y;
		float off_z = car_info.offset_z;

		float h = 1f;

		// A flat quad at height -off_y, 2 units wide (h = 1 on either side of off_x) and 3 long,
		// running from -off_z back to -off_z - 3.
		SimpleVector v13 = new SimpleVector(off_x - h, -off_y, -off_z - 3.0f);
		SimpleVector v14 = new SimpleVector(off_x - h, -off_y, -off_z + 0.0f);
		SimpleVector v15 = new SimpleVector(off_x + h, -off_y, -off_z + 0.0f);
		SimpleVector v16 = new SimpleVector(off_x + h, -off_y, -off_z - 3.0f);

		this.addTriangle(v15, 1.0f, 0.0f, v14, 0.0f, 0.0f, v13, 0.0f, 1.0f);
		this.addTriangle(v15, 1.0f, 0.0f, v13, 0.0f, 1.0f, v16, 1.0f, 1.0f);

		// The same flat quad mirrored to -off_x.
		v13 = new SimpleVector(-off_x - h, -off_y, -off_z - 3.0f);
		v14 = new SimpleVector(-off_x - h, -off_y, -off_z + 0.0f);
		v15 = new SimpleVector(-off_x + h, -off_y, -off_z + 0.0f);
		v16 = new SimpleVector(-off_x + h, -off_y, -off_z - 3.0f);

		this.addTriangle(v15, 1.0f, 0.0f, v14, 0.0f, 0.0f, v13, 0.0f, 1.0f);
		this.addTriangle(v15, 1.0f, 0.0f, v13, 0.0f, 1.0f, v16, 1.0f, 1.0f);

		/** 左轮双边/右轮双边 **/
		h = 0.9f;

		v13 = new SimpleVector(off_x, -off_y - h, -off_z - LENGTH * 0.8);
		v14 = new SimpleVector(off_x, -off_y + h, -off_z - LENGTH * 0.8);
		v15 = new SimpleVector(off_x, -off_y - h, -off_z + 00.0f);
		v16 = new SimpleVector(off_x, -off_y + h, -off_z + 00.0f);

		this.addTriangle(v16, 1.0f, 0.0f, v15, 0.0f, 0.0f, v13, 0.0f, 1.0f);
		this.addTriangle(v16, 1.0f, 0.0f, v13, 0.0f, 1.0f, v14, 1.0f, 1.0f);

		v13 = new SimpleVector(-off_x, -off_y - h, -off_z - LENGTH * 0.8);
		v14 = new SimpleVector(-off_x, -off_y + h, -off_z - LENGTH * 0.8);
		v15 = new SimpleVector(-off_x, -off_y - h, -off_z + 00.0f);
		v16 = new SimpleVector(-off_x, -off_y + h, -off_z + 00.0f);

		this.addTriangle(v16, 1.0f, 0.0f, v15, 0.0f, 0.0f, v13, 0.0f, 1.0f);
		this.addTriangle(v16, 1.0f, 0.0f, v13, 0.0f, 1.0f, v14, 1.0f, 1.0f);

		this.setTransparency(255);
		// Culling is off so the upright quads show from either side; additive blending brightens
		// whatever lies behind them.
		this.setCulling(false);
		this.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);

		this.build();

		/**
		 * 预加载纹理
		 **/
		TextureManager.getInstance();
		// Each texture is registered up front so that setTexture in play and update can refer to
		// it by name.
		for (String name : animatedTextures) {
			TextureCache3D.addTexture(name);
		}

		this.setVisibility(false);
		active = false;
	}

	public void play() {
		// Nothing is shown while car.isPlayerGas() is true.
		if (car.isPlayerGas()) {
			return;
		}
		this.setVisibility(true);
		active = true;
		tick = 0;
		textureIndex = 0;
		// Texture 0 is set here and set again by the first swap, since textureIndex is still 0. So
		// it stays for two intervals, 0.1 s, before texture 1 appears.
		this.setTexture(animatedTextures[textureIndex]);
	}

	public void stop() {
		active = false;
		textureIndex = 0;
		this.setVisibility(false);
	}

	public void update(float dt) {
		if (animatedTextures != null && animatedTextures.length != 0 && active) {
			tick += dt;
			// With INTERVAL 0.05 and four textures, a full cycle takes 0.2 s; time beyond the
			// interval is dropped because tick resets to 0.
			if (tick >= INTERVAL) {
				tick = 0;
				this.setTexture(animatedTextures[textureIndex]);

				textureIndex++;
				if (textureIndex >= animatedTextures.length) {
					textureIndex = 0;
				}
			}
		}
	}

}
