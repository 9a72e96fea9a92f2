/*
 * Shows a tutorial overlay for the random-item button: a 75% black backdrop, the award sprite
 * picked by the given id, and a speech bubble with an animated character that slides in from the
 * left while fading in, plus a voice line. The constructor stores the listener and id before
 * calling init, because init indexes ResDefine.SelectView.SELECT_AWARD with id. cycle keeps the
 * two marker animations and the character ticking. handleEvent waits for a touch on the item, then
 * notifies the listener and removes the overlay.
 */
package com.raldador.tar2.gameteach;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class GameTeachRandomItem extends GameTeachBase 
{
	private XSprite item;
	private XSprite itemBG;
	
	private int id = 0;
	
	private XActionListener listener;
	
	public GameTeachRandomItem(XActionListener listener,int outID)
	{
		this.listener = listener;
		this.id = outID;
		init();
	}
	
	/**
	 * Releases the item background and the two bubble textures loaded by path in init, after the
	 * base class cleanup.
	 */
	@Override
	public void cleanup()
	{
		super.cleanup();
		XTextureCache.getInstance().removeTexture(ResDefine.TeachView.ITEMBG);
		XTextureCache.getInstance().removeTexture("img/3d_select/jidi_jiaoxue3.png");
		XTextureCache.getInstance().removeTexture("img/3d_select/jidi_jiaoxue2.png");
	}
	
	@Override
	public void cycle(float dt)
	{
		if(anim!=null)
		{
			anim.cycle();
		}
		if(anim2!=null)
		{
			anim2.cycle();
		}
		if(role_am1!=null)
		{
			role_am1.cycle(dt);
		}
		// role_time1 counts down by dt. When it reaches zero, the character's animation 0 is
		// restarted once and the countdown is re-armed with XTool.getNextFloat(2, 6), so the
		// character replays at intervals instead of looping.
		if(role_time1 > 0)
		{
			role_time1-=dt;
			if(role_time1<=0)
			{
				role_am1.getAnimationElement().startAnimation(0, false);
				role_time1 = XTool.getNextFloat(2, 6);
			}
		}
	}
	
	@Override
	public boolean handleEvent(XMotionEvent event)
	{
		// Only pointer id 0 is considered; events from any other pointer are passed over with
		// true.
		if(event.getID()!=0)
		{
			return true;
		}
		
		if(this.bTouch)
		{
			if(event.getAction()==0)
			{
				// The item's position is its centre, so the hit rectangle starts half a width left
				// and half a height up. For example, a 100x80 item at (672, 359) accepts x
				// 622..722 and y 319..399.
				if(XTool.isPointInRect(event.getX(), event.getY(), item.getPosX() - item.getWidth()/2, item.getPosY() - item.getHeight()/2, 
						item.getWidth(), item.getHeight()))
				{
					// The listener is told before the overlay detaches itself, and false is
					// returned only on this path.
					listener.actionPerformed(new XActionEvent(0));
					
					removeFromParent();
					
					return false;
				}
			}
		}

		return true;
	}
	
	@Override
	public void init()
	{
		super.init();
		
		XColorRect bg = new XColorRect(0, 0,(int)ScreenManager.sharedScreenManager().getWidth(),
				(int)ScreenManager.sharedScreenManager().getHeight(),0xff000000);
		addChild(bg);
		bg.setAlpha(0.75f);
		
		itemBG = new XSprite(ResDefine.TeachView.ITEMBG);
		itemBG.setPos(671, 365);
		// A negative x scale mirrors the sprite horizontally; the item and the character are
		// mirrored the same way.
		itemBG.setScaleX(-1);
		addChild(itemBG);
		
		item = new XSprite(ResDefine.SelectView.SELECT_AWARD[id]);
		item.setScaleX(-1);
		item.setPos(672, 359);
		addChild(item);
		
		XNode f1 = new XNode();
		f1.init();
		// f1 anchors the bubble and both markers at the item's top edge, so all of their offsets
		// are relative to that point.
		f1.setPos(item.getPosX(), item.getPosY()-item.getHeight()/2);
		addChild(f1);
		
		XSprite	sp = new XSprite("img/3d_select/jidi_jiaoxue2.png");
		// The bubble starts 250 further left than the x targeted by the XMoveTo below, and at
		// alpha 0, so it slides right while fading in over the 0.4 duration.
		sp.setPos(-sp.getWidth() / 2 - 135-250, -sp.getHeight() + 60);
		sp.setAlpha(0f);
		f1.addChild(sp);
		
		XLabel lb = new XLabel("点击按钮,释放获得的随机道具", 22);
		// The max width is set before the label size is read for centring.
		lb.setMaxWidth(198);
		lb.setAlpha(0);
		lb.setLineSpace(5);
		lb.setPos(-lb.getWidth()/2,-lb.getHeight()/2);
		sp.addChild(lb);
		
		role_am1 = new XAnimationSprite(ResDefine.GameTeachRes.TEACH_TINGTING_AM,
				ResDefine.GameTeachRes.TEACH_TINGTING_PNG);
		role_am1.setPos(-sp.getWidth() / 2 - 35, 190);
		role_am1.setScaleX(-1);
		role_am1.setAlpha(0);
		sp.addChild(role_am1);
		// Arms the first replay countdown used by cycle; animation 0 is also played once now.
		role_time1 = XTool.getNextFloat(2, 6);
		role_am1.getAnimationElement().startAnimation(0, false);

		XSprite	sp1 = new XSprite("img/3d_select/jidi_jiaoxue3.png");
		sp1.setAlpha(0);
		sp1.setPos(sp.getWidth() / 2+ 6, sp.getHeight() / 2 + 2);
		sp.addChild(sp1);
		
		anim = new XAnimationSprite("img/3d_select/jiaoxue.am",
				new String[]{"img/3d_select/jidi_jiaoxue.png"});
		anim.getAnimationElement().startAnimation(0);
		anim.setPosX(0);
		anim.setPosY(20);
		f1.addChild(anim);
		
		anim2 = new XAnimationSprite("img/3d_select/jiaoxue.am",
				new String[]{"img/3d_select/jidi_jiaoxue.png"});
		// Uses the same animation file as anim but animation index 2, layered at the same offset
		// under f1.
		anim2.getAnimationElement().startAnimation(2);
		anim2.setPosX(0);
		anim2.setPosY(20);
		f1.addChild(anim2);

		sp.runMotion(new XFadeTo(0.4f,1f));
		sp.runMotion(new XMoveTo(0.4f, -sp.getWidth() / 2 - 135, sp.getPosY()));


		SoundManager.instance().playSound("tar2_sound/voice_12.ogg");
	}
	
	XAnimationSprite anim = null;
	XAnimationSprite anim2 = null;
	private XAnimationSprite role_am1 = null;
	private float role_time1 = 0;
}
