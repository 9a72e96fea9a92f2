// Stand-in for the 2D game framework a5game: the buttons of one layer; offers touches to them,
// the most recently added first.
package a5game.common;

import java.util.ArrayList;

public class XButtonGroup
{
	private final ArrayList<XButton> buttons = new ArrayList<XButton>();
	private boolean enabled = true;

	public XButtonGroup()
	{
	}

	public void addButton(XButton b)
	{
		buttons.add(b);
	}

	public void removeButton(XButton b)
	{
		buttons.remove(b);
	}

	public XButton getButtonAtIdx(int i)
	{
		return buttons.get(i);
	}

	public int getButtonCount()
	{
		return buttons.size();
	}

	public void setEnableOnAllButtons(boolean b)
	{
		enabled = b;
	}

	/** True if a button consumed the event. */
	public boolean handleEvent(XMotionEvent e)
	{
		if (!enabled)
		{
			return false;
		}
		XButton[] list = buttons.toArray(new XButton[0]);
		for (int i = list.length - 1; i >= 0; i--)
		{
			if (list[i].handleEvent(e))
			{
				return true;
			}
		}
		return false;
	}

	public void cycle()
	{
		for (XButton b : buttons.toArray(new XButton[0]))
		{
			b.cycle();
		}
	}
}
