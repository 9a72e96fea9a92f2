package com.raldador.race.effects;

import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * A textured w x h quad, offset by (x, y, z), with an optional frame animation from a texture grid
 * and an optional scale tween. It is shown while playing and hides itself when what it plays has
 * ended.
 */
public class PlaneAnimEffect extends Object3D {
	private static final long serialVersionUID = 1L;
	private static final int WRAP_LOOP = 512;

	private TextureFrameAnimation animFrame = null;
	private boolean playing = false;

	private float scaleFrom, scaleTo, scaleDuration, scaleTime = -1;
	private int scaleEase, scaleWrap;

	public PlaneAnimEffect(float w, float h, float x, float y, float z) {
		super(2);
		float hw = w / 2, hh = h / 2;
		SimpleVector tl = new SimpleVector(x - hw, y - hh, z);
		SimpleVector tr = new SimpleVector(x + hw, y - hh, z);
		SimpleVector bl = new SimpleVector(x - hw, y + hh, z);
		SimpleVector br = new SimpleVector(x + hw, y + hh, z);
		addTriangle(tl, 0, 0, bl, 0, 1, br, 1, 1);
		addTriangle(tl, 0, 0, br, 1, 1, tr, 1, 0);
		setCulling(false);
		setTransparency(255);
		build();
		setVisibility(false);
	}

	/**
	 * Plays frames of a cols x rows grid in tex, one every frameInterval seconds.
	 */
	public void setTextureAnimation(String tex, int cols, int rows, int frames, float frameInterval, boolean loop) {
		TextureCache3D.addTexture(tex);
		setTexture(tex);
		animFrame = new TextureFrameAnimation(cols, rows, frames, frameInterval, loop);
		animFrame.attachToObject(this);
	}

	public void setSingleTexture(String tex) {
		TextureCache3D.addTexture(tex);
		setTexture(tex);
		animFrame = null;
		setTextureMatrix(null);
	}

	public void play() {
		playing = true;
		setVisibility(true);
		if (animFrame != null) {
			animFrame.start();
		}
	}

	public void stop() {
		playing = false;
		scaleTime = -1;
		setVisibility(false);
		if (animFrame != null) {
			animFrame.stop();
		}
	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Plays the effect while its scale runs from one value to another. ease 1 slows down towards
	 * the end; wrap 512 loops, other values play once.
	 */
	public void startScaleAnimation(float from, float to, float duration, int ease, int wrap) {
		scaleFrom = from;
		scaleTo = to;
		scaleDuration = duration;
		scaleEase = ease;
		scaleWrap = wrap;
		scaleTime = 0;
		setScale(from);
		play();
	}

	public void update(float dt) {
		if (!playing) {
			return;
		}
		boolean running = false;
		if (animFrame != null) {
			animFrame.update(dt);
			running = animFrame.isAnimating();
		}
		if (scaleTime >= 0) {
			scaleTime += dt;
			float t;
			if (scaleDuration <= 0) {
				t = 1;
			} else if (scaleWrap == WRAP_LOOP) {
				t = (scaleTime % scaleDuration) / scaleDuration;
			} else {
				t = Math.min(1f, scaleTime / scaleDuration);
			}
			if (t >= 1f && scaleWrap != WRAP_LOOP) {
				scaleTime = -1;
			} else {
				running = true;
			}
			if (scaleEase == 1) {
				t = 1 - (1 - t) * (1 - t);
			}
			setScale(scaleFrom + (scaleTo - scaleFrom) * t);
		}
		if (!running) {
			stop();
		}
	}
}
