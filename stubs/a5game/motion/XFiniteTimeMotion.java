// Stand-in for the 2D game framework a5game: a motion that ends.
package a5game.motion;

public abstract class XFiniteTimeMotion extends XMotion
{
}
