// Stand-in for the 2D game framework a5game: a text node type, only ever declared by the project.
package a5game.motion;

public class XStringSprite extends XNode
{
}
