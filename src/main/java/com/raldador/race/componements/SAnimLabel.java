package com.raldador.race.componements;

import android.util.SparseArray;

import com.raldador.race.data.BlitData;
import com.raldador.race.service.Utils;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

/**
 * A bitmap-font label: each character is blitted from its glyph (keyed by character code) and the
 * pen moves on by the glyph's xadvance. Characters without a glyph are skipped. Layout is 854x480,
 * fitted to the screen like SAnimSprite.
 */
public class SAnimLabel extends SAnimComponent
{
	/** x is the left edge of the text. */
	private static final int ALIGN_LEFT = 201;
	/** x is the horizontal centre of the text. */
	private static final int ALIGN_CENTER = 202;

	private String text;
	private int align;
	private Texture tex;
	private SparseArray<BlitData> glyphs;
	private float glyphScale;
	private int deltaY = 0;

	/**
	 * @param align ALIGN_LEFT (201) or ALIGN_CENTER (202)
	 * @param scalePercent glyph size in percent of the glyph images (and of their advances)
	 */
	public SAnimLabel(String text, int x, int y, int align, Texture tex, SparseArray<BlitData> glyphs, int scalePercent)
	{
		super(x, y);
		this.text = text;
		this.align = align;
		this.tex = tex;
		this.glyphs = glyphs;
		this.glyphScale = scalePercent / 100f;
	}

	public void setText(String s)
	{
		text = s;
	}

	/** Moves every glyph vertically by dy layout units. */
	public void setDeltaY(int dy)
	{
		deltaY = dy;
	}

	@Override
	public void draw(FrameBuffer fb)
	{
		if (!visible || text == null)
		{
			return;
		}
		float fitW = Utils.getScreenWidth() / 854.0f;
		float fitH = Utils.getScreenHeight() / 480.0f;
		float sx = glyphScale * scalex * getAnimScaleX();
		float sy = glyphScale * scaley * getAnimScaleY();

		float penX = getWorldPosX();
		if (align == ALIGN_CENTER)
		{
			int advance = 0;
			for (int i = 0; i < text.length(); i++)
			{
				BlitData g = glyphs.get(text.charAt(i));
				if (g != null)
				{
					advance += g.xadvance;
				}
			}
			penX -= advance * Math.abs(sx) / 2f;
		}
		float y = getWorldPosY() + deltaY;

		for (int i = 0; i < text.length(); i++)
		{
			BlitData g = glyphs.get(text.charAt(i));
			if (g == null)
			{
				continue;
			}
			fb.blit(tex, g.srcX, g.srcY, Math.round(penX * fitW), Math.round(y * fitH), g.sourceWidth, g.sourceHeight,
					Math.round(g.sourceWidth * sx * fitW), Math.round(g.sourceHeight * sy * fitH), alpha,
					transparency_add_mode, color);
			penX += g.xadvance * Math.abs(sx);
		}
	}
}
