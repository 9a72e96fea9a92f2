/*
 * A speed-line effect built from a loaded model set. Children whose names start with a, b, c or e
 * each get their own texture and texture matrix, and update scrolls all four matrices every frame.
 * The play variants pick which children show through object_show and restart a transparency fade
 * toward full opacity. stop fades toward zero and hides everything. addToWorld registers the
 * children and this parent with a World.
 */
package com.raldador.tar2.effect;

import a5game.common.XTool;

import com.raldador.race.service.Utils;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

public class EffectSpeedLine extends Object3D {

	private static final long serialVersionUID = -6490089962796988826L;

	private Object3D[] objs = null;

	/**
	 * Index 0 belongs to b, 1 to c, 2 to a and 3 to e. update translates every slot, so the model
	 * set must contain a child starting with each of these letters or update throws a
	 * NullPointerException.
	 */
	private Matrix[] uv_flow = null;
	
	private String object_show = "abcde";

	private Object3D obj = null;
	
	private float duang_time = 0;
	
	public float cur_alpha = 0.0f;
	public float target_alpha = 0.0f;
	private float time_line = 0.0f;
	
	private int duangAlpha = 0;

	public EffectSpeedLine() {
		super(Object3D.createDummyObj());
		// =====================光芒效果====================
		objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_FENGXIAN);
		// 动画效果
		uv_flow = new Matrix[4];
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_01_1);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_01_2);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_02);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FENGXIAN_03_1);
		for (Object3D o : objs) {
			// Matching is case-insensitive, and the matched children are renamed to one lowercase
			// letter so object_show.contains can find them.
			String name = o.getName().toLowerCase();
			// 设置纹理
			if (name.startsWith("b")) {
				o.setTexture(ResDefine.GameModel.EFFECT_FENGXIAN_01_2);
				obj = o;
				uv_flow[0] = new Matrix();
				o.setTextureMatrix(uv_flow[0]);
				o.setName("b");
			}else if (name.startsWith("c")) {
				o.setTexture(ResDefine.GameModel.EFFECT_FENGXIAN_02);
				uv_flow[1] = new Matrix();
				o.setTextureMatrix(uv_flow[1]);
				o.setName("c");
			}else if (name.startsWith("a")) {
				o.setTexture(ResDefine.GameModel.EFFECT_FENGXIAN_03_1);
				uv_flow[2] = new Matrix();
				o.setTextureMatrix(uv_flow[2]);
				o.setName("a");
			}else if (name.startsWith("e")) {
				o.setTexture(ResDefine.GameModel.EFFECT_FENGXIAN_01_1);
				uv_flow[3] = new Matrix();
				o.setTextureMatrix(uv_flow[3]);
				o.setName("e");
			}
			o.setCulling(false);
			o.setTransparency(255);
			o.build();
			o.setVisibility(false);
			this.addChild(o);
		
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
		// 目标透明度置1
		this.target_alpha = 1.0f;
		// 时间线重置
		this.time_line = 0;
		// 透明度重置
		this.cur_alpha = 0.0f;
		// Shows a, b and c and leaves duang_time unchanged.
		object_show = "abc";
		this.setVisibility(true);
	}
	
	/**
	 * Level 0 shows a, b, c and e; level 1 shows c and e; level 2 shows a, b and c. Any other
	 * level leaves the string empty, so nothing becomes visible even though the fade restarts.
	 */
	public void play(int level) {
		String obj_to_be_shown = "";
		// 设置可见化模型
		if (level == 0) {
			obj_to_be_shown = "abce";
		}else if (level == 1) {
			obj_to_be_shown = "ce";
		}else if (level == 2) {
			obj_to_be_shown = "abc";
		}
		
		this.duang_time = 0.5f;
		this.duangAlpha = 255;

		// 目标透明度置1
		this.target_alpha = 1.0f;
		// 时间线重置
		this.time_line = 0;
		// 透明度重置
		this.cur_alpha = 0.0f;
		object_show = obj_to_be_shown;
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
		//朝前移动
		for (Matrix m : uv_flow) {// 设置纹理矩阵
			// Scrolls 3.0 per time unit in V on every call, even while the effect is hidden.
			m.translate(0, 3.0f * frameTime, 0);
		}
		
		if(duang_time>0){
			duang_time -= frameTime;
		}
		
		// Same fade as the show path: about 3 time units. Because the lerp factor equals
		// time_line, at 0.33 each frame closes a third of the remaining gap.
		if (this.time_line < 1.0f) {
			// 对透明度多一层过渡
			this.cur_alpha = Utils.lerp(this.cur_alpha, this.target_alpha,
					this.time_line / 1.0f);
			this.time_line += 0.33f * frameTime;
			this.setTransparency((int) (this.cur_alpha * 255));
		}

	}
}
