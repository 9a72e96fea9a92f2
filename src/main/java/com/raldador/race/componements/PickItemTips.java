/*
 * Shows a picked-up item's icon near the screen centre. play(id) sets that item's texture and
 * starts a two-second timer. update then grows the panel around a fixed anchor and hides the icons
 * when the timer ends. Item 3 is the exception: it stays visible, and half a second in it starts
 * blinking its alpha until hideMagnet clears the fade state. While random_time is positive, update
 * first flashes the textures listed in ran_int every 0.1 s before showing the real item.
 */
package com.raldador.race.componements;

import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.race.effects.Animator3D;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.FrameBuffer;

public class PickItemTips extends SAnimComponent{
	private static final float during_time = 2f;
	private static final int width = 92;
	SAnimPanel item_icon = null;
	SAnimSprite item_icon1 = null;
	SAnimSprite item_icon2 = null;
	BlitData[] item_texs = null;
	
	float anim_time = -1f;
	
	float fade_time = -1f;
	float delay_fade_time = -1f;
	boolean b_fade = false;
	int fade_symbol = -1;
	int am_fade = 255;
	int random_index = 0;
	float random_time = 0f;
	Animator3D anim = null;
	int[] ran_int = {0,3,4};
	int item_id = 0;
	float am_scale_x = 0;
	int org_x;
	int org_y;
	protected PickItemTips()
	{
		super(0, 0);
		// Indexed directly by item id, so play needs an id from 0 to 18; any other id throws
		// ArrayIndexOutOfBoundsException.
		item_texs = new BlitData[]{
			BlitDataCache.get("comm_daoju0.png"),
			BlitDataCache.get("comm_daoju1.png"),
			BlitDataCache.get("comm_daoju2.png"),
			BlitDataCache.get("comm_daoju3.png"),
			BlitDataCache.get("comm_daoju440.png"),
			BlitDataCache.get("comm_daoju5.png"),
			BlitDataCache.get("comm_daoju6.png"),
			BlitDataCache.get("comm_daoju7.png"),
			BlitDataCache.get("comm_daoju8.png"),
			BlitDataCache.get("comm_daoju9.png"),
			BlitDataCache.get("comm_daoju10.png"),
			BlitDataCache.get("comm_daoju11.png"),
			BlitDataCache.get("comm_daoju12.png"),
			BlitDataCache.get("comm_daoju13.png"),
			BlitDataCache.get("comm_daoju14.png"),
			BlitDataCache.get("comm_daoju15.png"),
			BlitDataCache.get("comm_daoju16.png"),
			BlitDataCache.get("comm_daoju17.png"),
			BlitDataCache.get("comm_daoju18.png")
		};
		//用于装入背景颤抖特效图片
		item_icon1 = new SAnimSprite(
				BlitDataCache.get("comm_daoju15.png"), 
				TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG)
		);
		ScreenManager sm = ScreenManager.sharedScreenManager();
		// The anchor the panel grows around: x is the centre minus 149, y is the centre minus 2.
		org_x = (int)sm.getCenterX() - 40-109;
		org_y = (int)sm.getCenterY() - 2;
		item_icon = new SAnimPanel(org_x, org_y);
		item_icon1.setPos(40, width/3);
		item_icon1.setVisible(false);
		item_icon.addChild(item_icon1);
		item_icon2 = new SAnimSprite(
				item_texs[0], 
				TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG)
		);
		item_icon2.setPos(0, 0);
		item_icon2.setScale(0.8f);
		item_icon2.setVisible(false);
		item_icon.addChild(item_icon2);
	}
	
	private void setItemAlpha(int am) {
		am = Math.min(am, 210);
		item_icon.setAlpha(am);
	}
	
	private void setItemScale(float scale) {
		scale = Math.min(scale, 1.0f);
		item_icon.setScale(scale);
		
		// The offset is half the scaled 92-pixel width, rounded. At scale 1 it is 46 and at 0.5 it
		// is 23, so the top-left corner moves back as the panel grows.
		int offset = (int)(scale * (float)width * 0.5f + 0.5f);
		item_icon.setPos(org_x-offset, org_y-offset);
	}
	
	@Override
	public void draw(FrameBuffer fb) 
	{
		if (item_icon != null)
		{
			item_icon.draw(fb);
		}
	}
	
	public void hideMagnet() {
		fade_time = -1f;
		delay_fade_time = -1f;
		b_fade = false;
		fade_symbol = -1;
		am_fade = 255;
		item_icon.setAlpha(255);
		
		if (item_id == 3)
			item_icon.setVisible(false);
	}
	
	public void play(int id)
	{
		item_id = id;
		anim_time = during_time;
		am_scale_x = 0;
		item_icon.setVisible(true);
		item_icon.setScaleX(0);
		item_icon1.setVisible(true);
		item_icon2.setVisible(true);
		
		item_icon2.setBlitData(item_texs[id]);
	}
	
	@Override
	public boolean update(float delt_time)
	{
		boolean result = true;
		if (random_time > 0f)
		{
			/////////随机
			random_time -= delt_time;
			if (random_time <= 0f)
			{
				random_index--;
				
				item_icon.setScale(0f);
				am_scale_x = 0;
				
				// Once the countdown passes index 0, the real item texture is shown and the
				// two-second timer restarts. This frame returns early, without calling
				// super.update.
				if (random_index < 0)
				{
					anim_time = during_time;
					item_icon2.setBlitData(item_texs[item_id]);
					return result;
				}
				random_time = 0.1f;
				item_icon2.setBlitData(item_texs[ran_int[random_index]]);
			}
			///////////放大
			am_scale_x += 20f * delt_time;
			setItemScale(am_scale_x);
		}
		if (anim_time > 0f)
		{
			anim_time -= delt_time;
			
			// b_fade is cleared only by hideMagnet, so the half-second delay is armed once per
			// item-3 display.
			if (!b_fade && item_id == 3) {
				b_fade = true;
				delay_fade_time = 0.5f;
			}
			
			if (anim_time <= 0f){
				if(item_id == 3){
				}else{
				item_icon.setVisible(false);
				item_icon1.setVisible(false);
				item_icon2.setVisible(false);
				}
				
			}
			
			// At 5 per second the scale reaches its cap of 1 after 0.2 s; the random branch grows
			// four times faster.
			am_scale_x += 5f * delt_time;
			setItemScale(am_scale_x);
		}
		// 磁铁淡入淡出
		if (delay_fade_time > 0f) {
			delay_fade_time -= delt_time;
			if (delay_fade_time <= 0f) {
				fade_time = 0.3f;
			}
		}
		
		if (fade_time > 0f) {
			fade_time -= delt_time;
			if (fade_time <= 0f) {
				fade_symbol = -fade_symbol;
				
				fade_time = 0.3f;
			} 
			
			// The step is truncated toward zero, so dt 0.016 gives 11. Over one 0.3 s half-cycle
			// am_fade moves about 210, roughly between 45 and 255, while setItemAlpha caps the
			// shown alpha at 210.
			am_fade += (int)(700f * delt_time * fade_symbol);
			setItemAlpha(am_fade);
		}
		result = super.update(delt_time);
		return result;
	}
}
