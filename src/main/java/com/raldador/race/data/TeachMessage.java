package com.raldador.race.data;

/**
 * A tutorial trigger: once the player has driven teach_distance, tutorial teach_id starts.
 */
public class TeachMessage {

	public int teach_id;
	public float teach_distance;

	public TeachMessage(int teachId, float distance) {
		this.teach_id = teachId;
		this.teach_distance = distance;
	}
}
