package com.raldador.tar2.xui.components;

import android.graphics.Canvas;
import android.graphics.Paint;

import a5game.motion.XNode;

/**
 * A busy spinner: a ring of dots whose bright dot goes round once per total time. The owner
 * calls cycle every frame.
 */
public class Waiting extends XNode {

	private static final int DOTS = 8;
	private static final float RADIUS = 20f;
	private static final float DOT_RADIUS = 4f;

	private float totalTime = 1.0f;
	private float time = 0;

	public Waiting() {
		super();
	}

	/** Seconds for one turn of the spinner. */
	public void setTotalTime(float t) {
		totalTime = t;
	}

	public void cycle(float delta) {
		time += delta;
		if (time >= totalTime) {
			time -= totalTime * (int) (time / totalTime);
		}
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		super.draw(canvas, paint);
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		paint.setStyle(Paint.Style.FILL);
		int head = (int) (time / totalTime * DOTS) % DOTS;
		for (int i = 0; i < DOTS; i++) {
			int age = (head - i + DOTS) % DOTS;
			int alpha = 255 - age * (200 / DOTS);
			paint.setColor((alpha << 24) | 0xFFFFFF);
			double a = Math.PI * 2 * i / DOTS;
			canvas.drawCircle((float) (Math.cos(a) * RADIUS), (float) (Math.sin(a) * RADIUS), DOT_RADIUS, paint);
		}
		paint.setColor(color);
		paint.setStyle(style);
	}
}
