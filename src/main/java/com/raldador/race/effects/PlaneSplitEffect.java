/*
 * Wraps a textured plane in a parent object so it can be shown, hidden and optionally animated as
 * a sprite-sheet effect. The constructor registers both objects with the world and leaves the
 * plane hidden; play shows it and starts the animation, and update advances that animation and
 * hides the plane once it stops, unless stop-on-last-frame was requested.
 */
package com.raldador.race.effects;

import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

public class PlaneSplitEffect extends Object3D  {


	private static final long serialVersionUID = 7859659166890811961L;
	private Object3D effect = null;
	private TextureFrameAnimation animFrame = null;

	private boolean active = false;
	private boolean isStopFrame = false;
	public PlaneSplitEffect(Object3D effect, String tex,JPCTGameView3D gameView){
		// The parent holds at most two triangles, and show toggles visibility of the child plane
		// only.
		super(2);
		TextureCache3D.addTexture(tex);
		this.effect = effect;
		this.effect.setTexture(tex);
		this.effect.setCulling(false);
		this.effect.build();
		this.addChild(this.effect);
		this.effect.setTransparency(255);
		gameView.getWorld().addObject(this.effect);
		gameView.getWorld().addObject(this);
		build();
		show(false);	
	}

	public boolean isActive(){
		return this.active;
	}
	
	public void play(){
		active = true;
		show(true);
		if(this.animFrame != null){
			this.animFrame.start();
		}
	}

	public void setEffectTex(String tex){
		this.effect.setTexture(tex);
	}

	/**
	 * Needs setTextureAnimation to have run first, because it calls animFrame directly.
	 */
	public void setStopLastFrame() {
		isStopFrame = true;
		animFrame.setStopLastFrame();
	}
	
	public void setTextureAnimation(int framesInCol, int framesInRow, int totalFrames, float animationInterval, boolean looping){
		if(this.animFrame == null){
			animFrame = new TextureFrameAnimation(framesInCol, framesInRow, totalFrames, animationInterval, looping);
			animFrame.attachToObject(this.effect);		
			this.animFrame.stop();
		}

	}
	public void setTransparencyModeADD(){
		this.effect.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
	}

	public void show(boolean isShow){
		this.effect.setVisibility(isShow);
	}

	public void stop(){
		active = false;
		show(false);
		if(this.animFrame != null){
			this.animFrame.stop();
		}
	}

	public void update(float second){
		if(active){
			boolean isAnimating = false;
			if(animFrame != null){
				animFrame.update(second);
				if(animFrame.isAnimating()){
					isAnimating = true;
				}
			}

			// Without a frame animation isAnimating stays false, so an active effect stops on its
			// first update unless the stop flag is set; a non-looping animation ends it after its
			// last frame.
			if(!isAnimating && !isStopFrame){
				stop();
			}
		}
	}
}
