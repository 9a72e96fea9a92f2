// Stand-in for the 2D game framework a5game: a tap event; the source is the tapped button.
package a5game.common;

public class XActionEvent
{
	private Object source = null;
	private int id = 0;

	public XActionEvent(int id)
	{
		this.id = id;
	}

	public XActionEvent(Object source)
	{
		this.source = source;
	}

	public XActionEvent(Object source, int id)
	{
		this.source = source;
		this.id = id;
	}

	public Object getSource()
	{
		return source;
	}

	/** The button's command, or the id given to the constructor (0 by default). */
	public int getId()
	{
		return id;
	}
}
