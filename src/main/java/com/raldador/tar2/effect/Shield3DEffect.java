/*
 * Shield effect attached to a game view. It builds a scrolling shield mesh, a second copy of that
 * mesh with a hit texture, and a split fire effect, all added to the view's world in the
 * constructor. start activates it with a duration from the item manager's shield info for the
 * given id. update counts that time down, scrolls the textures and, after isHit, advances the hit
 * animation until it ends. stop then hides everything.
 */
package com.raldador.tar2.effect;

import a5game.common.XTool;

import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.race.item.ItemManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

public class Shield3DEffect extends Object3D {
	
	private static final long serialVersionUID = 1L;
	private Matrix flow_uv = new Matrix();
	private Matrix hdmz_uv = new Matrix();
	private JPCTGameView3D game = null;
	private Object3D shield = null;
	private Object3D hdmz = null;
	private PlaneSplitEffect split_effect = null;
	public float time = 0;
	
	private float hit_scale = 1.0f;

	private boolean active = false;
	private boolean isHit = false;

	
	public Shield3DEffect(JPCTGameView3D game) {
		super(Object3D.createDummyObj());
		this.game = game;
		// =====================主效果====================
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_SHIELD_3D_TEX);
		Object3D[] objs = XTool
				.LoadObjs(ResDefine.GameModel.EFFECT_SHIELD_3D);
		// Every loaded object gets the texture and the shared flow_uv matrix, but only the last
		// one is kept as shield. If the model yields no objects, shield is null and the next line
		// throws.
		for (Object3D o : objs) {
			// 设置纹理
				o.setTexture(ResDefine.GameModel.EFFECT_SHIELD_3D_TEX);
				shield = o;
				shield.setTextureMatrix(flow_uv);
		}
		shield.setTransparency(255);
		shield.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		shield.setCulling(false);
		shield.build();
		this.addChild(shield);
		// =====================主效果====================

		// =====================火部命中====================
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HDMZ_TEX);
		// The shield model is loaded a second time so the hit overlay is a separate mesh with its
		// own hdmz_uv scroll.
		objs = XTool
				.LoadObjs(ResDefine.GameModel.EFFECT_SHIELD_3D);
		for (Object3D o : objs) {
			// 设置纹理
				o.setTexture(ResDefine.GameModel.EFFECT_HDMZ_TEX);
				hdmz = o;
				hdmz.setTextureMatrix(hdmz_uv);
		}
		hdmz.setTransparency(255);
		hdmz.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		hdmz.setCulling(false);
		hdmz.build();
		hdmz.setVisibility(false);
		this.addChild(hdmz);
		// =====================火部命中====================
		
		// =====================火部噗碎====================
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HDB_TEX);
		Object3D fire = null;
		objs = XTool
				.LoadObjs(ResDefine.GameModel.EFFECT_HDB);
		// Only the last loaded object becomes fire and is passed to PlaneSplitEffect.
		for (Object3D o : objs) {
			// 设置纹理
			o.setTexture(ResDefine.GameModel.EFFECT_HDB_TEX);
			fire = o;
		}
		split_effect = new PlaneSplitEffect(fire,
				ResDefine.GameModel.EFFECT_HDB_TEX, game);
		split_effect.setTextureAnimation(2, 4, 8, 0.1f, false);
		this.addChild(split_effect);
		// =====================火部噗碎====================

		this.game.getWorld().addObject(shield);
		this.game.getWorld().addObject(hdmz);
		this.game.getWorld().addObject(split_effect);
		this.game.getWorld().addObject(this);
		
		this.build();

		// Starts hidden, with the shield and hit overlay off and the split effect stopped.
		show(false);
	}
	
	
	public boolean isActive() {
		return active;
	}
	
	public void isHit() {
		isHit = true;
		hdmz.setVisibility(true);
		split_effect.play();
		// hit_scale acts as the hit-phase timer. update raises it by 2 per time unit from 0.3, so
		// the hit ends after (2 - 0.3) / 2 = 0.85 units unless time runs out first.
		hit_scale = 0.3f;

		time += 1.0f;

	}


	public void show(boolean visibility) {
		shield.setVisibility(visibility);
		if (!visibility) {
			hdmz.setVisibility(visibility);
			split_effect.stop();
		}
	}


	public void start(int shieldid) {
		this.active = true;
		show(true);
		isHit = false;
		// Replaces any remaining time rather than adding to it.
		time = ItemManager.instance()
		.getShieldInfo(shieldid).time;

	}


	public void stop() {
		active = false;
		show(false);
		isHit = false;
	}
	

	public void update(float frameTime) {
		// Nothing advances while inactive or once time is at or below zero, including a pending
		// hit animation.
		if (active && time > 0) {
			// 时间减少
			time -= frameTime;
			
			if(shield!=null){
				flow_uv.translate(0, -0.7f * frameTime, 0);
			}
			if(isHit){
				
				
				hdmz_uv.translate(0, -0.7f * frameTime, 0);
				
				hit_scale += frameTime * 2;
				
				split_effect.update(frameTime);
				
				if(hit_scale>=2){
					hit_scale = 0.3f;
					
					// A finished hit ends the whole shield, not just the overlay, so one hit uses
					// it up.
					stop();
				}
			}
			

			if (time <= 0) {
				stop();
			}
		}
	}

	


}
