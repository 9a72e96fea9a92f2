/*
 * Sets up extra scene effects only when the game level's map_id is 7; for any other map nothing
 * loads and update does nothing. For map 7 it loads the huoju objects into a looping, additively
 * blended PlaneSplitEffect, and the penquan object into the world with additive transparency and
 * its own texture matrix. update advances the effect and scrolls that matrix. game.level must be
 * set before construction.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

public class SceneEffectManager {
	private JPCTGameView3D game = null;
	private boolean active = false;
	
	private Object3D effect_penquan = null;
	private Matrix penquan_uv = null;
	
	private PlaneSplitEffect effect_huoju = null;

	public SceneEffectManager (JPCTGameView3D g) {
		game = g;
		getObj(game.level.map_id);
	}
	
	public void getObj(int mapid) {
		if (mapid == 7) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.SceneEffect.EFFECT_HUOJU);
			TextureCache3D.addTexture(ResDefine.SceneEffect.EFFECT_HUOJU_TEX);
			Object3D dummy = null;
			// Every object gets the texture, but only the last one loaded is handed to
			// PlaneSplitEffect.
			for (Object3D obj : objs) {
				dummy = obj;
				obj.setTexture(ResDefine.SceneEffect.EFFECT_HUOJU_TEX);
			}
			effect_huoju = new PlaneSplitEffect(dummy, ResDefine.SceneEffect.EFFECT_HUOJU_TEX, game);
			effect_huoju.setTextureAnimation(4, 2, 8, 0.05f, true);
			effect_huoju.setTransparencyModeADD();
			effect_huoju.play();
			
			
			Object3D[] penquan = XTool.LoadObjs(ResDefine.SceneEffect.EFFECT_PENQUAN);
			TextureCache3D.addTexture(ResDefine.SceneEffect.EFFECT_PENQUAN_TEX);
			// As above, the last penquan object is the one that gets configured and added to the
			// world.
			for (Object3D obj : penquan) {
				obj.setTexture(ResDefine.SceneEffect.EFFECT_PENQUAN_TEX);
				effect_penquan = obj;
			}
			effect_penquan.setTransparency(255);
			effect_penquan.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
			effect_penquan.setCulling(false);
			penquan_uv = new Matrix();
			effect_penquan.setTextureMatrix(penquan_uv);
			effect_penquan.build();
			game.getWorld().addObject(effect_penquan);
			active = true;
		}
	}
	
	public void update(float dt) {
		if (active) {
			if (effect_huoju != null) {
				effect_huoju.update(dt);
			}
			if (effect_penquan != null) {
				// Moves the texture down by one full texture height per second, so dt 0.5 shifts
				// it by half.
				penquan_uv.translate(0, -1.0f*dt, 0);
			}
		}
	}
}
