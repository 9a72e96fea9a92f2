// Stand-in for the 2D game framework a5game: told when a once-played clip of an animation sprite ends.
package a5game.motion;

public interface XAnimationSpriteDelegate
{
	void onAnimationFinish(XAnimationSprite sprite);
}
