/*
 * Keeps one loaded template per effect model and hands out clones of it, so each model file is
 * read at most once while every caller gets its own object. The constructor registers the four
 * textures these models use and calls each getter once, which loads all eight templates in
 * advance. Each getter is synchronized, so checking and loading its template runs on one thread at
 * a time.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;

public class ItemGasManager
{
	private Object3D wdcx = null;
	private Object3D wddx = null;
	private Object3D wdlsx = null;
	private Object3D wdnd = null;
	
	private Object3D jsfxh = null;
	private Object3D jsfxl = null;
	private Object3D jslsl = null;
	private Object3D jslsx = null;

	public ItemGasManager()
	{
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_DIAN_TEX);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_HUANG_TEX);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_LAN_TEX);
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_XING_TEX);

		// Called only to fill the templates; the returned clones are discarded.
		getWdcx();
		getWddx();
		getWdlsx();
		getWdnd();

		getJsfxh();
		getJsfxl();
		getJslsl();
		getJslsx();
	}

	
	/**
	 * Loads on the first call only; if the file holds several objects, each gets the texture and
	 * the last becomes the template. Every call, the first included, returns cloneObject of the
	 * template, never the template itself.
	 */
	public synchronized Object3D getJsfxh()
	{
		if(jsfxh == null)
		{
			Object3D[] objs =XTool.LoadObjs(ResDefine.GameModel.EFFECT_JSFXH);
			for(Object3D o:objs)
			{
				o.setTexture(ResDefine.GameModel.EFFECT_HUANG_TEX);
				jsfxh = o;
			}		
		}
		return jsfxh.cloneObject();
	}
	
	public synchronized Object3D getJsfxl()
	{
		if(jsfxl == null)
		{
			Object3D[] objs =XTool.LoadObjs(ResDefine.GameModel.EFFECT_JSFXL);
			for(Object3D o:objs)
			{
				o.setTexture(ResDefine.GameModel.EFFECT_LAN_TEX);
				jsfxl = o;
			}			
		}			
		return jsfxl.cloneObject();
	}
	
	public synchronized Object3D getJslsl()
	{
		if(jslsl == null)
		{
			Object3D[] objs =XTool.LoadObjs(ResDefine.GameModel.EFFECT_JSLSL);
			for(Object3D o:objs)
			{
				o.setTexture(ResDefine.GameModel.EFFECT_LAN_TEX);
				jslsl = o;
			}
		}
		
		return jslsl.cloneObject();
	}
	
	public synchronized Object3D getJslsx()
	{	
		if(jslsx == null)
		{
			Object3D[] objs =XTool.LoadObjs(ResDefine.GameModel.EFFECT_JSLSX);
			for(Object3D o:objs)
			{
				o.setTexture(ResDefine.GameModel.EFFECT_XING_TEX);
				jslsx = o;
			}
		}
			
		return jslsx.cloneObject();
	}
	
	/**
	 * Same lazy-load-then-clone pattern as getJsfxh, here with the XING texture.
	 */
	public synchronized Object3D getWdcx()
	{
		if (wdcx == null) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_WDCX);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_XING_TEX);
				wdcx = o;
			}
		}
		return wdcx.cloneObject();
	}

	public synchronized Object3D getWddx() {
		if (wddx == null) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_WDDX);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_XING_TEX);
				wddx = o;
			}
		}
		return wddx.cloneObject();
	}

	public synchronized Object3D getWdlsx() {
		if (wdlsx == null) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_WDLSX);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_XING_TEX);
				wdlsx = o;
			}
		}
		return wdlsx.cloneObject();
	}
	
	/**
	 * Unlike the other three lowered-phase models, this one uses the DIAN texture.
	 */
	public synchronized Object3D getWdnd() {
		if (wdnd == null) {
			Object3D[] objs = XTool.LoadObjs(ResDefine.GameModel.EFFECT_WDND);
			for (Object3D o : objs) {
				o.setTexture(ResDefine.GameModel.EFFECT_DIAN_TEX);
				wdnd = o;
			}
		}
		return wdnd.cloneObject();
	}
}
