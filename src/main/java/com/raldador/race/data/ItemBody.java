package com.raldador.race.data;

/**
 * A car's footprint on the road: length, width, its place (distance, lateral offset) and the
 * half-diagonal used to keep a drifting car inside the fences.
 */
public class ItemBody {

	private float carLength = 0;
	private float carWidth = 0;
	private float offset = 0;
	private float distance = 0;

	/** Length of the diagonal, hypot(length, width). */
	public float diagonal_length = 0;
	/** Angle of the diagonal against the length axis, atan2(width, length). */
	public float diagonal_angle = 0;

	public ItemBody() {
	}

	public void setCarLength(float length) {
		carLength = length;
		updateDiagonal();
	}

	public void setCarWidth(float width) {
		carWidth = width;
		updateDiagonal();
	}

	public float getCarLength() {
		return carLength;
	}

	public float getCarWidth() {
		return carWidth;
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	/** True when the two bodies overlap sideways, i.e. they drive in the same lane. */
	public boolean isInSameRoad(ItemBody o) {
		return Math.abs(offset - o.offset) < (carWidth + o.carWidth) / 2;
	}

	private void updateDiagonal() {
		diagonal_length = (float) Math.hypot(carLength, carWidth);
		diagonal_angle = (float) Math.atan2(carWidth, carLength);
	}
}
