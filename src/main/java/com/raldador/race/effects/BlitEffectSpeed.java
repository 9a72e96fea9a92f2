package com.raldador.race.effects;

import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

/**
 * Full-screen speed lines over the 3D view while boosting: two line textures, blitted additively
 * in turn, fading in on start and out on stop.
 */
public class BlitEffectSpeed {
	private static final float FRAME_INTERVAL = 0.05f;
	private static final float FADE_TIME = 0.2f;

	private Texture[] lines;
	private int frame = 0;
	private float frameTick = 0;
	/** 0..1, how strongly the lines show. */
	private float strength = 0;
	private boolean running = false;

	public BlitEffectSpeed() {
	}

	public void firstLoad(FrameBuffer fb) {
		lines = new Texture[] { TextureCache3D.getTexture(ResDefine.GameModel.SPEED_LINE_1),
				TextureCache3D.getTexture(ResDefine.GameModel.SPEED_LINE_2) };
	}

	/**
	 * @param fadeIn true to fade the lines in, false to show them at once
	 */
	public void start(boolean fadeIn) {
		running = true;
		if (!fadeIn) {
			strength = 1;
		}
	}

	public void stop() {
		running = false;
	}

	public void update(FrameBuffer fb, float dt) {
		if (running) {
			strength = Math.min(1, strength + dt / FADE_TIME);
		} else {
			strength = Math.max(0, strength - dt / FADE_TIME);
		}
		if (strength <= 0 || lines == null) {
			return;
		}
		frameTick += dt;
		if (frameTick >= FRAME_INTERVAL) {
			frameTick = 0;
			frame = (frame + 1) % lines.length;
		}
		Texture tex = lines[frame];
		if (tex == null) {
			return;
		}
		fb.blit(tex, 0, 0, 0, 0, tex.getWidth(), tex.getHeight(), fb.getWidth(), fb.getHeight(), (int) (strength * 255), true);
	}
}
