package com.raldador.race.data;

/**
 * Role of a car in a race. Passer cars are traffic/robot cars that take no start slot.
 */
public enum CarType {
	Undefined, Player, Opponent, Passer, Police
}
