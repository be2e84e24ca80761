/*
 * Methods the game calls on its host platform for ads, sign-in, score submission, login time,
 * pause and resume, rating, sharing and exit.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Game;

public interface IActivityHandler {
	public void showBanner();
	public void showAd(boolean show);
	public void playVideoAd();
	public void submitScore(int score,int mode);
	public void signIn(int type);
	public long getLoginTime();
	public void setLoginTime(long loginTime);
	public void gamePause(int state,int level);
	public void gameResume();
	public void rate();
	public void exit();
	public void share();
	public void setGame(Game game);
	public boolean isSignIn();
	public boolean isVideoAvaiable();
}
