package com.raldador.race.data;

/**
 * One sprite of a HUD atlas: where it lies in the texture, where it goes on the 854x480 layout,
 * and an optional second version of it in the same texture.
 */
public class BlitData {
	public int srcX, srcY, sourceWidth, sourceHeight;
	public int destX, destY;
	public int srcXAlt = -1, srcYAlt = -1;
	public boolean hasAlt = false;
	/** Glyph advance, when the sprite is a font character. */
	public int xadvance;
}
