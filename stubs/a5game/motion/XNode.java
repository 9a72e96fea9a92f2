// Stand-in for the 2D game framework a5game: a node of the 2D tree drawn on an android Canvas.
// Position = origin in the parent's space; own content is drawn offset by -anchor*size; children
// are relative to the position. visit() draws the visible subtree and advances running motions.
package a5game.motion;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.ArrayList;

public class XNode extends XMotionNode
{
	float posX = 0, posY = 0;
	float scaleX = 1, scaleY = 1;
	float rotation = 0;
	float alpha = 1;
	float anchorX = 0, anchorY = 0;
	int width = 0, height = 0;
	boolean visible = true;
	int color = Color.WHITE;
	boolean dark = false;
	Rect clip = null;

	XNode parent = null;
	int z = 0;
	final ArrayList<XNode> children = new ArrayList<XNode>();

	final ArrayList<XMotion> motions = new ArrayList<XMotion>();
	/**
	 * Nodes with running motions. Motions run whether or not their node is in the drawn tree
	 * (XGSUpgrade's node_price is never added, yet its motion's end enables the buttons), so each
	 * drawn tree also steps these; a second step in one frame only splits the time.
	 */
	private static final java.util.LinkedHashSet<XNode> running = new java.util.LinkedHashSet<XNode>();
	long motionClock = 0;

	public XNode()
	{
	}

	/** Initialise hook: callers call it themselves after new. */
	public void init()
	{
	}

	/** Release hook. */
	public void cleanup()
	{
		stopAllMotions();
	}

	/** Called when the node is attached to a parent. */
	public void onEnter()
	{
	}

	public void addChild(XNode c)
	{
		addChild(c, 0);
	}

	/** Draw order: z, then insertion order; z < 0 is drawn behind this node's own content. */
	public void addChild(XNode c, int z)
	{
		if (c.parent != null)
		{
			c.parent.removeChild(c);
		}
		c.z = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).z > z)
		{
			i--;
		}
		children.add(i, c);
		c.parent = this;
		c.onEnter();
	}

	/** The shader tag is ignored. */
	public void addChild(XNode c, int z, int shader)
	{
		addChild(c, z);
	}

	public void removeChild(XNode c)
	{
		if (children.remove(c))
		{
			c.parent = null;
		}
	}

	/** Detaches every child; their subtrees' motions stop, so a torn-down screen runs no more. */
	public void removeAllChild()
	{
		for (XNode c : children)
		{
			c.parent = null;
			c.stopTreeMotions();
		}
		children.clear();
	}

	private void stopTreeMotions()
	{
		stopAllMotions();
		for (XNode c : children)
		{
			c.stopTreeMotions();
		}
	}

	public void removeFromParent()
	{
		if (parent != null)
		{
			parent.removeChild(this);
		}
	}

	/** false: detach only; true: detach and clean up. */
	public void removeFromParent(boolean cleanup)
	{
		removeFromParent();
		if (cleanup)
		{
			cleanup();
		}
	}

	public XNode getParent()
	{
		return parent;
	}

	/** Draws this node and its visible children, and advances motions in the whole subtree. */
	public void visit(Canvas c, Paint p)
	{
		if (parent == null)
		{
			for (XNode n : running.toArray(new XNode[0]))
			{
				n.stepMotions();
				if (n.motions.isEmpty())
				{
					running.remove(n);
				}
			}
		}
		stepMotions();
		if (!visible)
		{
			for (XNode n : children.toArray(new XNode[0]))
			{
				n.stepTree();
			}
			return;
		}
		c.save();
		c.translate(posX, posY);
		if (rotation != 0)
		{
			c.rotate(rotation);
		}
		if (scaleX != 1 || scaleY != 1)
		{
			c.scale(scaleX, scaleY);
		}
		if (clip != null)
		{
			c.clipRect(clip);
		}
		XNode[] list = children.toArray(new XNode[0]);
		int i = 0;
		for (; i < list.length && list[i].z < 0; i++)
		{
			list[i].visit(c, p);
		}
		if (alpha >= 1)
		{
			draw(c, p);
		}
		else if (alpha > 0)
		{
			c.saveLayerAlpha(null, (int) (alpha * 255));
			draw(c, p);
			c.restore();
		}
		for (; i < list.length; i++)
		{
			list[i].visit(c, p);
		}
		c.restore();
	}

	/** Maps a screen point into this node's own space, undoing each ancestor's move, turn and scale. */
	public float[] screenToLocal(float x, float y)
	{
		float[] pt = parent == null ? new float[] { x, y } : parent.screenToLocal(x, y);
		float dx = pt[0] - posX, dy = pt[1] - posY;
		if (rotation != 0)
		{
			double r = Math.toRadians(-rotation);
			float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
			float rx = dx * cos - dy * sin;
			dy = dx * sin + dy * cos;
			dx = rx;
		}
		pt[0] = scaleX == 0 ? Float.NaN : dx / scaleX;
		pt[1] = scaleY == 0 ? Float.NaN : dy / scaleY;
		return pt;
	}

	/** Draws this node's own content only. */
	public void draw(Canvas c, Paint p)
	{
	}

	void stepTree()
	{
		stepMotions();
		for (XNode n : children.toArray(new XNode[0]))
		{
			n.stepTree();
		}
	}

	/** Advances the running motions by the time since the last step; finished ones call their delegate. */
	void stepMotions()
	{
		if (motions.isEmpty())
		{
			return;
		}
		long now = SystemClock.uptimeMillis();
		float dt = (now - motionClock) / 1000f;
		motionClock = now;
		for (XMotion m : motions.toArray(new XMotion[0]))
		{
			if (!motions.contains(m))
			{
				continue;
			}
			if (m.step(dt) >= 0 && motions.remove(m))
			{
				m.running = false;
				m.finish();
			}
		}
	}

	public void runMotion(XMotion m)
	{
		// Callers hand on motions they never built (XGSUpgrade's attr_box_in); nothing runs then.
		if (m == null)
		{
			return;
		}
		if (motions.isEmpty())
		{
			motionClock = SystemClock.uptimeMillis();
		}
		motions.remove(m);
		m.owner = null;
		m.running = true;
		m.start(this);
		motions.add(m);
		running.add(this);
	}

	public void stopMotion(XMotion m)
	{
		if (motions.remove(m))
		{
			m.running = false;
		}
	}

	/** Also cancels pending delays, so their delegates do not fire. */
	public void stopAllMotions()
	{
		for (XMotion m : motions)
		{
			m.running = false;
		}
		motions.clear();
	}

	public void setPos(float x, float y)
	{
		posX = x;
		posY = y;
	}

	public void setPosX(float x)
	{
		setPos(x, posY);
	}

	public void setPosY(float y)
	{
		setPos(posX, y);
	}

	@Override
	public float getPosX()
	{
		return posX;
	}

	@Override
	public float getPosY()
	{
		return posY;
	}

	/** Unscaled content width. */
	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setContentSize(int w, int h)
	{
		width = w;
		height = h;
	}

	public void setVisible(boolean v)
	{
		visible = v;
	}

	public boolean getVisible()
	{
		return visible;
	}

	public void setScale(float s)
	{
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s)
	{
		scaleX = s;
	}

	public void setScaleY(float s)
	{
		scaleY = s;
	}

	/** 0..1, given to the whole subtree; each node is drawn with its own. */
	public void setAlpha(float a)
	{
		alpha = a;
		for (XNode n : children.toArray(new XNode[0]))
		{
			n.setAlpha(a);
		}
	}

	/** Degrees, clockwise on screen. */
	public void setRotation(float deg)
	{
		rotation = deg;
	}

	public float getRotation()
	{
		return rotation;
	}

	/** 0..1 of the node's size. */
	public void setAnchorPoint(float ax, float ay)
	{
		anchorX = ax;
		anchorY = ay;
	}

	/** Clip in local coordinates, for the node's own content and its children. */
	public void setClipRect(Rect r)
	{
		clip = r == null ? null : new Rect(r);
	}

	/** Text colour for labels; a tint for images (with darkMode). */
	public void setColor(int argb)
	{
		color = argb;
	}

	public void darkMode(boolean b)
	{
		dark = b;
	}
}
