// Stand-in for the 2D game framework a5game: a teaching overlay. It dims the screen, draws its
// target button on top with the pointer animations around the button's centre, and passes the
// touches its owner sends it to the target, so only the target can be tapped.
package a5game.motion;

import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.lucidanimation.AnimationElement;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class XTeachLayer extends XNode
{
	private static final int MASK = 0x99000000;

	protected Vector<AnimationElement> anims = null;
	protected boolean is_teach_finished = false;
	private XButton target = null;

	protected XTeachLayer()
	{
	}

	public XTeachLayer(int type, XButton target)
	{
		this.target = target;
	}

	public XTeachLayer(int type, XButton target, int extra)
	{
		this(type, target);
	}

	public void addAnim(AnimationElement e)
	{
		if (anims == null)
		{
			anims = new Vector<AnimationElement>();
		}
		anims.add(e);
	}

	public void handleEvent(XMotionEvent e)
	{
		if (target != null)
		{
			target.handleEvent(e);
		}
	}

	@Override
	public void draw(Canvas c, Paint p)
	{
		c.drawColor(MASK);
		if (target == null)
		{
			return;
		}
		// from this layer's origin to the target's parent: ancestors' positions summed
		float dx = 0, dy = 0;
		for (XNode n = target.getParent(); n != null; n = n.getParent())
		{
			dx += n.getPosX();
			dy += n.getPosY();
		}
		for (XNode n = this; n != null; n = n.getParent())
		{
			dx -= n.getPosX();
			dy -= n.getPosY();
		}
		c.save();
		c.translate(dx, dy);
		target.visit(c, p);
		c.translate(target.getPosX() + target.getWidth() / 2f, target.getPosY() + target.getHeight() / 2f);
		if (anims != null)
		{
			for (AnimationElement a : anims.toArray(new AnimationElement[0]))
			{
				a.cycle();
				a.draw(c);
			}
		}
		c.restore();
	}
}
