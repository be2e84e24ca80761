/*
 * Data for a level: waves of formations, each formation a list of monsters with kind, speed and an
 * x,y position.
 */
package com.selvebex.monsterfarm;

public class Level {
	Wave[] waves;
	static class Wave{
		Formation[] formation;
	}
	static class Formation{
		Monster[] monsters;
	}
	static class Monster{
		int kind;
		float speed;
		int x;
		int y;
	}
}
