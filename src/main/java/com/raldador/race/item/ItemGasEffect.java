/*
 * Builds and drives the per-car visual effects for an item pickup. Every car gets four additive,
 * texture-scrolling overlays cloned from the game's gas manager. The player car also gets a second
 * vehicle model with wheels and a shadow, a bobbing flying model with a spinning part, and a
 * split-plane animation. All parts are parented to this dummy object and added to the world
 * hidden. The start methods show parts and set countdowns, and update(dt) advances and hides them,
 * notifying the car through stopWD, stopJS and stopGas when each countdown runs out.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.effects.PlaneSplitEffect;
import com.raldador.race.service.CarModelCache;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

public class ItemGasEffect extends Object3D
{
	private static final long serialVersionUID = 1L;
	//喷火
	private Object3D obj_jsfxh = null;
	private Object3D obj_jsfxl = null;
	//喷蓝
	private Object3D obj_jslsl = null;
	private Object3D obj_jslsx = null;
	
	private Matrix uv_jsfxh = null;
	private Matrix uv_jsfxl = null;
	private Matrix uv_jslsl = null;
	private Matrix uv_jslsx = null;
	
	/**
	 * Countdown for the lowered-model phase; a positive value means active, and update hides the
	 * parts and calls car.stopWD on the frame it reaches zero or below.
	 */
	private float wd_time = 0;
	/**
	 * Countdown for the four scrolling overlays, using the same decrement-and-expire pattern as
	 * wd_time.
	 */
	private float js_time = 0;
	
	
	/**
	 * Countdown for the flying phase; only startGas sets it, and only for the player.
	 */
	private float gas_time = 0;
	
	private CarModelGame car = null;
	
	private boolean isGas = false;
	
	private Object3D obj_feiji = null;
	private PlaneSplitEffect split_ph = null;
	private Object3D obj_shanye = null;
	
	//卧倒
	private Object3D obj_tuoche = null;
	private Object3D obj_tc_w_b = null;
	private Object3D obj_tc_w_l = null;
	private Object3D obj_tc_w_r = null;
	private Object3D obj_tc_w_f_l = null;
	private Object3D obj_tc_w_f_r = null;
	
	private JPCTGameView3D game = null;
	
	private Object3D shadow = null;
	
	/**
	 * Vertical offset of this object during the flying phase, kept between -0.5 and 0 by update.
	 */
	private float posY;
	
	/**
	 * Bob speed per unit of dt; it starts at -2 so the model first sinks, and flips sign at each
	 * bound.
	 */
	private float speed_y;
	
	public ItemGasEffect(JPCTGameView3D g,CarModelGame c)
	{
		// A dummy root lets every effect part be moved together through the child links added
		// below.
		super(Object3D.createDummyObj());
		
		car = c;
		game = g;
		if (car.type == CarType.Player) {
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_TUOCHE_TEX);
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_TUOCHE);
			for(Object3D o:objs)
			{
				o.setTexture(ResDefine.GameModel.EFFECT_TUOCHE_TEX);
				String name = o.getName().toLowerCase();
				// Parts are matched by lowercase name prefix; the front wheels are not made
				// children here but are attached to the lo_l and lo_r parts after the loop.
				if(name.startsWith("car_body"))
				{
					obj_tuoche = o;
					addChild(o);
				}
				else if(name.startsWith("car_wheel_rear"))
				{
					obj_tc_w_b = o;
					addChild(o);
				}
				else if(name.startsWith("car_wheel_front_l"))
				{
					obj_tc_w_f_l = o;
				}
				else if(name.startsWith("car_wheel_front_r"))
				{
					obj_tc_w_f_r = o;
				}
				else if(name.startsWith("lo_l"))
				{
					obj_tc_w_l = o;
					addChild(o);
				}
				else if(name.startsWith("lo_r"))
				{
					obj_tc_w_r = o;
					addChild(o);
				}
				// Every loaded part, matched or not, goes into the world hidden until
				// showWD(true).
				game.getWorld().addObject(o);
				o.setVisibility(false);
			}
			// Front wheels hang under the side parts so they follow those parts' transforms.
			obj_tc_w_r.addChild(obj_tc_w_f_r);
			obj_tc_w_l.addChild(obj_tc_w_f_l);
			shadow = CarModelCache.instance().getShadow();
			shadow.setScale(2.2f);
			addChild(shadow);
			g.getWorld().addObject(shadow);
			shadow.setVisibility(false);
		}

		
		
		// Each overlay gets its own texture matrix so update can scroll its UVs; it uses full
		// transparency value, additive blending and no culling.
		obj_jsfxh = g.gasManager.getJsfxh();
		obj_jsfxh.setTexture(ResDefine.GameModel.EFFECT_HUANG_TEX);
		obj_jsfxh.setTransparency(255);
		obj_jsfxh.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		obj_jsfxh.setCulling(false);
		uv_jsfxh = new Matrix();
		obj_jsfxh.setTextureMatrix(uv_jsfxh);
		obj_jsfxh.build();
		g.getWorld().addObject(obj_jsfxh);
		addChild(obj_jsfxh);
		obj_jsfxh.setVisibility(false);
		
		obj_jsfxl = g.gasManager.getJsfxl();
		obj_jsfxl.setTexture(ResDefine.GameModel.EFFECT_LAN_TEX);
		obj_jsfxl.setTransparency(255);
		obj_jsfxl.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		obj_jsfxl.setCulling(false);
		uv_jsfxl = new Matrix();
		obj_jsfxl.setTextureMatrix(uv_jsfxl);
		obj_jsfxl.build();
		g.getWorld().addObject(obj_jsfxl);
		addChild(obj_jsfxl);
		obj_jsfxl.setVisibility(false);
		
		obj_jslsl = g.gasManager.getJslsl();
		obj_jslsl.setTexture(ResDefine.GameModel.EFFECT_LAN_TEX);
		obj_jslsl.setTransparency(255);
		obj_jslsl.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		obj_jslsl.setCulling(false);
		uv_jslsl = new Matrix();
		obj_jslsl.setTextureMatrix(uv_jslsl);
		obj_jslsl.build();
		g.getWorld().addObject(obj_jslsl);
		addChild(obj_jslsl);
		obj_jslsl.setVisibility(false);
		
		obj_jslsx = g.gasManager.getJslsx();
		obj_jslsx.setTexture(ResDefine.GameModel.EFFECT_XING_TEX);
		obj_jslsx.setTransparency(255);
		obj_jslsx.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		obj_jslsx.setCulling(false);
		uv_jslsx = new Matrix();
		obj_jslsx.setTextureMatrix(uv_jslsx);
		obj_jslsx.build();
		g.getWorld().addObject(obj_jslsx);
		addChild(obj_jslsx);
		obj_jslsx.setVisibility(false);
		g.getWorld().addObject(this);
		
		build();
		
		if (car.type == CarType.Player) {
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FEIJI_TEX);
			Object3D[] objs1 = XTool.LoadObjs(ResDefine.GameModel.EFFECT_FEIJI);
			for (Object3D o : objs1) {
				// When the file holds several objects, the last one is kept.
				obj_feiji = o;
				obj_feiji.setTexture(ResDefine.GameModel.EFFECT_FEIJI_TEX);
			}
			g.getWorld().addObject(obj_feiji);
			addChild(obj_feiji);
			obj_feiji.setVisibility(false);
			
			TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_FJPH_TEX);
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_FJPH);
			Object3D obj = null ; 
			for(Object3D o:objs)
			{
				obj = o;
				obj.setTexture(ResDefine.GameModel.EFFECT_FJPH_TEX);
			}
			
			split_ph = new PlaneSplitEffect(obj,
					ResDefine.GameModel.EFFECT_FJPH_TEX, g);
			split_ph.setTextureAnimation(4, 2, 8, 0.04f,true);
			addChild(split_ph);
			
			objs1 = XTool.LoadObjs(ResDefine.GameModel.EFFECT_FJSHANYE);
			for (Object3D o : objs1) {
				obj_shanye = o;
				obj_shanye.setTexture(ResDefine.GameModel.EFFECT_FEIJI_TEX);
			}
			obj_shanye.setCulling(false);
			g.getWorld().addObject(obj_shanye);
			addChild(obj_shanye);
			obj_shanye.setVisibility(false);
		}
		
	}
	
	
	
	public boolean isGas()
	{
		return isGas;
	}
	
	public boolean isWD()
	{
		// Stays true for the whole gas phase even though startGas zeroes wd_time for the player.
		return wd_time >0 || isGas;
	}
	
	public void showJS(boolean s)
	{
		obj_jsfxh.setVisibility(s);
		obj_jsfxl.setVisibility(s);
		obj_jslsl.setVisibility(s);
		obj_jslsx.setVisibility(s);
	}
	
	public void showWD(boolean s)
	{
		if(obj_tuoche != null)
		{
			obj_tuoche.setVisibility(s);
			obj_tc_w_b.setVisibility(s);
			obj_tc_w_l.setVisibility(s);
			obj_tc_w_r.setVisibility(s);
			obj_tc_w_f_l.setVisibility(s);
			obj_tc_w_f_r.setVisibility(s);
			shadow.setVisibility(s);
		}
		
		// The camera and the game's gas flag are reset only when hiding.
		if(!s)
		{
			game.startWDCamera(false);
			game.setGas(false);
		}
		// Clearing the car action translation undoes the downward offset applied by startWD.
		car.getCarAction().clearTranslation();	
	}
	
	public void startGas(float time)
	{
		// Non-player cars have no flying model, so gas becomes the lowered phase plus overlays for
		// the same time; isGas is cleared when js_time expires in update.
		if(car.type != CarType.Player)
		{
			startWD(time);
			startJS(time);
		}
		else
		{
			// The player leaves any lowered phase at once, and zeroing wd_time stops update from
			// hiding it again or calling stopWD.
			showWD(false);
			wd_time = 0;
			obj_feiji.setVisibility(true);
			obj_shanye.setVisibility(true);
			split_ph.play();
			gas_time = time;
			
			posY = 0;
			speed_y = -2;
			clearTranslation();
		}
		isGas = true;		
	}
	
	public void startJS(float time)
	{
		showJS(true);
		js_time = time;
	}
	
	public void startWD(float time)
	{
		showWD(true);
		wd_time = time;
		// Cleared first so repeated calls do not stack the offset.
		car.getCarAction().clearTranslation();	
		car.getCarAction().translate(0, -1f, 0);//下移1个距离
		
		if(car.type == CarType.Player)
		{
			SoundManager.instance().playSound("tar2_sound/game_item_bianxing.ogg");
		}
	}
	
	public void stopGas()
	{
		// Flying parts exist only for the player, so for other cars this does nothing.
		if(obj_feiji != null)
		{
			obj_feiji.setVisibility(false);
			obj_shanye.setVisibility(false);
			split_ph.stop();
		}
	}
	
	public void update(float dt)
	{
		// The wheel models exist only for the player, so the wheel spin runs only for the player.
		if(wd_time > 0)
		{
			// The value is decremented before the check, so with wd_time 0.05 and dt 0.1 the phase
			// ends in the same frame.
			wd_time -= dt;
			
			if(obj_tc_w_b != null)
			{
				obj_tc_w_b.rotateX(100*dt);
				obj_tc_w_f_l.rotateX(100*dt);
				obj_tc_w_f_r.rotateX(100*dt);
			}
			
			if(wd_time <= 0)
			{
				showWD(false);
				car.stopWD();
			}
		}
		
		if(js_time > 0)
		{
			js_time -= dt;
			
			// Moves each overlay texture by one unit per unit of dt along Y, so the pattern
			// scrolls at the same speed at any frame rate.
			uv_jsfxh.translate(0, -1f * dt, 0);
			uv_jsfxl.translate(0, -1f * dt, 0);
			uv_jslsl.translate(0, -1f * dt, 0);
			uv_jslsx.translate(0, -1f * dt, 0);
			
			if(js_time <= 0)
			{
				showJS(false);
				car.stopJS();
				
				// Only non-player cars end gas together with the overlays; the player's gas ends
				// through gas_time.
				if(isGas && car.type != CarType.Player)
				{
					car.stopGas();
					isGas = false;
				}
			}
		}
		
		if(gas_time > 0)
		{
			gas_time -= dt;
			
			split_ph.update(dt);
			
			// With speed -2 and dt 0.1, posY goes 0, -0.2, -0.4, then -0.6, which is clamped to
			// -0.5 while speed turns to +2; it rises back to 0 and turns again, so one bob lasts
			// about 0.5 units of time.
			posY += speed_y*dt;
			if(posY <= -0.5f)
			{
				posY = -0.5f;
				speed_y *= -1; 
			}
			else if(posY >= 0 )
			{
				posY = 0.0f;
				speed_y *= -1;
			}
			// Clearing before translating makes posY an absolute offset instead of one added every
			// frame.
			clearTranslation();
			translate(0, posY, 0);
			
			// Spins at 8 per unit of dt, scaled by dt like the other motions.
			obj_shanye.rotateZ(4*2*dt);
			
			if(gas_time <= 0)
			{
				obj_feiji.setVisibility(false);
				obj_shanye.setVisibility(false);
				split_ph.stop();
				isGas = false;
				car.stopGas();
			}
		}
	}
}
