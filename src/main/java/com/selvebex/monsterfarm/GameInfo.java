/*
 * Holds the player's saved state: health, gold, the best star count per level, and counters for
 * gift items, unlocks and revives.
 */
package com.selvebex.monsterfarm;

public class GameInfo{
	int x_HP;
	int x_gold;
	LevelInfo[] levInfo;
	/**
	 * Gives starting health 10 and gold 500; the other fields keep Java's default of zero.
	 */
	public void init(){
		x_HP=10;
		x_gold=500;
	}
	public int getStarsInLevel(int level){
		return levInfo[level].starNum;
	}
	/**
	 * Only raises the record, so a worse or equal result keeps the best. levInfo must be filled
	 * and level must be in range.
	 */
	public void updateStars(int starNum,int level){
		if(starNum>getStarsInLevel(level)){
			levInfo[level].starNum=starNum;
		}
	}
	long x_HP_second;
	int x_active_count;
	int x_revive;
	static class LevelInfo{
		public LevelInfo(){
			
		}
		public LevelInfo(int lev){
			level=lev;
		}
		
		int level;
		int starNum;
	}
	//gift
	int x_potato_num;
	int x_melon_num;
	int x_pumkin_num;
	//permission opening items
	int x_unlock_potato;
	int x_unlock_melon;
	int x_unlock_pumpin;
	//2 arcade rooms
	int x_unlock_arcade;
	int x_unlock_zen;
	
}
