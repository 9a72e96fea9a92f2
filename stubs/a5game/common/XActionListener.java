// Stand-in for the 2D game framework a5game: receives button taps.
package a5game.common;

public interface XActionListener
{
	void actionPerformed(XActionEvent e);
}
