/*
 * A 3D effect built from a loaded model set. After play, its child named "d" shows a scrolling
 * texture for half a second. play and stop choose which children may be visible through
 * object_show, and update scrolls the texture and eases the group's transparency toward a target
 * each frame. addToWorld registers both the children and this parent with a World.
 */
package com.raldador.tar2.effect;

import a5game.common.XTool;

import com.raldador.race.service.Utils;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class EffectDuang extends Object3D {

	private static final long serialVersionUID = -6490089962796988826L;

	private Object3D[] objs = null;

	private Object3D duang = null;

	private Matrix[] uv_duang = null;
	private float duang_time = 0.0f;

	public float cur_alpha = 0.0f;
	private float target_alpha = 0.0f;
	private float time_line = 0.0f;

	/**
	 * setVisibility(true) shows only children whose name appears in this string, so "abcde" allows
	 * children named a to e.
	 */
	private String object_show = "abcde";

	public EffectDuang() {
		super(Object3D.createDummyObj());
		// =====================光芒效果====================
		objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_DUANG_OBJ);
		// 动画效果
		uv_duang = new Matrix[1];
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DUANG_TEXT);
		for (Object3D o : objs) {
			// 设置纹理
			if (o.getName().toLowerCase().startsWith("d")) {
				o.setTexture(ResDefine.GameModel.EFFECT_DUANG_TEXT);
				uv_duang[0] = new Matrix();
				o.setTextureMatrix(uv_duang[0]);
				o.setName("d");
				duang = o;
			}
			o.setCulling(false);
			o.setTransparency(255);
			o.build();
			o.setVisibility(false);
			this.addChild(o);
			if (duang != null) {
				duang.setVisibility(false);
			}
		}

		// 设置透明度
		this.setTransparency((int) (this.cur_alpha * 255));
	}

	public void addToWorld(World world) {
		for (Object3D o : objs) {
			world.addObject(o);
		}
		world.addObject(this);
	}

	public void play() {
		duang_time = 0.5f;
		// Needs a loaded child whose name begins with "d"; otherwise duang is null and this throws
		// a NullPointerException.
		duang.setVisibility(true);
		this.target_alpha = 1.0f;
		// 时间线重置
		this.time_line = 0;
		// 透明度重置
		this.cur_alpha = 0.0f;
		object_show = "d";
		this.setVisibility(true);

	}

	@Override
	public void setTransparency(int _new_trans) {
		for (Object3D o : objs) {
			o.setTransparency(_new_trans);
		}
		super.setTransparency(_new_trans);
	}

	@Override
	public void setVisibility(boolean bool) {
		for (Object3D o : objs) {
			if (bool && object_show.contains(o.getName())) {
				o.setVisibility(bool);
			} else if (!bool) {
				o.setVisibility(bool);
			}
		}
	}

	public void stop() {
		// 目标透明度置0
		this.target_alpha = 0.0f;
		// 时间线置0
		this.time_line = 0;
		object_show = "";
		this.setVisibility(false);
	}

	public void update(float frameTime) {
		if (duang_time > 0) {
			// The texture scrolls 1.8 per time unit in V. Over the 0.5 window that is about 0.9 of
			// the texture before it snaps back to identity.
			duang_time -= frameTime;

			for (Matrix m : uv_duang) {// 设置纹理矩阵
				m.translate(0, 1.8f * frameTime, 0);
			}

			if (duang_time <= 0) {
				duang_time = 0;
				uv_duang[0].setIdentity();
				duang.setVisibility(false);

			}

		}
		// time_line rises by 0.33 per time unit, so the fade lasts about 3 units. The lerp factor
		// is time_line itself, so the fade speeds up: at 0.5, each frame closes half of the
		// remaining gap.
		if (this.time_line < 1.0f) {
			// 对透明度多一层过渡
			this.cur_alpha = Utils.lerp(this.cur_alpha, this.target_alpha,
					this.time_line / 1.0f);
			this.time_line += 0.33f * frameTime;
			this.setTransparency((int) (this.cur_alpha * 255));
		}

	}

}
