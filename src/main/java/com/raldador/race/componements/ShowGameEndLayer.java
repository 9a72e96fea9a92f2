/*
 * Shows the end-of-race overlay and removes itself three seconds after init. It holds a fully
 * transparent black rectangle, two copies of one sprite looping vertical moves, and a central
 * animation. When type is below 4, it plays one animation file and shows both sprites. Otherwise
 * it plays the other file and hides them. When the first animation segment finishes, the delegate
 * starts a follow-up segment.
 */
package com.raldador.race.componements;

import a5game.common.XTextureCache;
import a5game.lucidanimation.AnimationFile;
import a5game.motion.XAnimationSprite;
import a5game.motion.XAnimationSpriteDelegate;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XRepeatForever;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class ShowGameEndLayer extends ComponentBase {

	private XAnimationSprite showEndAm;
	
	
	/**
	 * Below 4, it selects the first segment type-1 and the follow-up type+2; from 4 up, it uses
	 * segments 0 and 1.
	 */
	private int type = 0;
	
	/**
	 * A value of -1 means no countdown. init sets 3 seconds, and cycle counts it down to removal.
	 */
	private float during_time = -1.0f;
	
	/**
	 * Movement speed in pixels per second, where each leg's duration is height/speed. A
	 * 180-pixel-high sprite takes 2 seconds per leg.
	 */
	private float speed = 90.0f;
	
	private XSprite fireworks1 = null;
	private XSprite fireworks2 = null;
	
	public ShowGameEndLayer(int type) {
		this.type = type;
		init();
	}
	@Override
	public void cycle(float t) {
		super.cycle(t);
		
		showEndAm.cycle(t);
		if (during_time > 0) {
			during_time -= t;
			if (during_time <= 0) {
				// Once during_time is at or below zero, the countdown check stops, so removal
				// happens only once.
				removeFromParent();
			}
		}
	}
	
	@Override
	public void init(){
		super.init();
		XColorRect rect =  new XColorRect(0,0,(int)ScreenManager.sharedScreenManager().getWidth(),(int)ScreenManager.sharedScreenManager().getHeight(),Color.BLACK);
		this.addChild(rect);
		rect.setAlpha(0.0f);
		
		fireworks1 = new XSprite(ResDefine.COVERVIEW.FENGMIAN_FIRE);
		// fireworks1 starts centered half its height above the top edge, while fireworks2 starts
		// with its top edge at the top of the screen.
		fireworks1.setPos(fireworks1.getWidth()/2, -fireworks1.getHeight()/2);
		this.addChild(fireworks1, 6);
		
		fireworks2 = new XSprite(ResDefine.COVERVIEW.FENGMIAN_FIRE);
		fireworks2.setPos(fireworks2.getWidth()/2, fireworks2.getHeight()/2);
		this.addChild(fireworks2, 6);
		
		XDelayTime delay = new XDelayTime(0f);
		// fireworks1 loops from -h/2 down to h/2, on to 1.5h, then snaps back to -h/2 through the
		// delegate.
		XMoveTo m1 = new XMoveTo(fireworks1.getHeight()/speed, fireworks1.getPosX(), fireworks1.getHeight()/2);
		XMoveTo m2 = new XMoveTo(fireworks1.getHeight()/speed, fireworks1.getPosX(), 1.5f*fireworks1.getHeight());
		m2.setDelegate(new XMotionDelegate(){
			public void onMotionFinish(XMotion motion, XMotionNode target){
				fireworks1.setPos(fireworks1.getPosX(), -fireworks1.getHeight()/2);
			}
			
		});
		
		XSequence s1 = new XSequence(m1,m2);
		
		XSequence s2 = new XSequence(s1, delay);
		
		XRepeatForever xp1 = new XRepeatForever(s2);
		fireworks1.runMotion(xp1);
		
		
		// fireworks2 follows the same positions one leg later: it goes from h/2 to 1.5h, snaps to
		// -h/2, then moves down to h/2.
		XMoveTo m3 = new XMoveTo(fireworks2.getHeight()/speed, fireworks2.getPosX(), 1.5f*fireworks2.getHeight());
		XMoveTo m4 = new XMoveTo(fireworks2.getHeight()/speed, fireworks2.getPosX(), fireworks2.getHeight()/2);
		m3.setDelegate(new XMotionDelegate(){
			public void onMotionFinish(XMotion motion, XMotionNode target){
				fireworks2.setPos(fireworks2.getPosX(), -fireworks2.getHeight()/2);
			}
			
		});
		

		XSequence s3 = new XSequence(m3,delay);
		
		XSequence s4 = new XSequence(s3, m4);
		
		XRepeatForever xp2 = new XRepeatForever(s4);
		fireworks2.runMotion(xp2);
		
		
		AnimationFile file = new AnimationFile();
		
		Bitmap[] bitMaps = new Bitmap[1];
		if (type < 4) {
			file.load(ResDefine.GAMEVIEW.AM_WINLOST);
			bitMaps[0] = XTextureCache.getInstance().getBitmap(ResDefine.GAMEVIEW.WINLOST);
			fireworks1.setVisible(true);
			fireworks2.setVisible(true);
		}else{
			file.load(ResDefine.GAMEVIEW.AM_FAILELOST);
			bitMaps[0] = XTextureCache.getInstance().getBitmap(ResDefine.GAMEVIEW.FAILELOST);
			fireworks1.setVisible(false);
			fireworks2.setVisible(false);
		}
		showEndAm = new XAnimationSprite(file, bitMaps);
		// Centered on the screen, 20 pixels up.
		showEndAm.setPos(ScreenManager.sharedScreenManager().getCenterX(), ScreenManager.sharedScreenManager().getCenterY()-20);
		this.addChild(showEndAm);
		
		during_time = 3.0f;
		if (type < 4) {
			showEndAm.getAnimationElement().startAnimation(type - 1, false);
		}else{
			showEndAm.getAnimationElement().startAnimation(0, false);
		}
		
		showEndAm.setDelegate(new XAnimationSpriteDelegate(){

			@Override
			public void onAnimationFinish(XAnimationSprite animation) {
				// The follow-up segment maps type 1, 2 and 3 to 3, 4 and 5.
				if (type < 4) {
					showEndAm.getAnimationElement().startAnimation(type-1+3);
				}else{
					showEndAm.getAnimationElement().startAnimation(1);
				}
			}
			
		});
	}
	@Override
	public void cleanup() {
		super.cleanup();
	}
}
