/*
 * Static helpers shared across screens: scene2d animation builders, actor placement, sound and
 * music gated by the player's preferences, texture loading, price formulas, and the GameInfo save
 * kept as JSON in the local file info.txt. info holds the loaded GameInfo; saveGameInfo writes it,
 * and scheduleHpTime updates it as hearts regenerate. info must be assigned before either is
 * called. Heart regeneration keeps a timestamp in seconds in info and turns elapsed time into
 * whole hearts plus a remainder that convertTime shows as a countdown.
 */
package com.selvebex.monsterfarm;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;
import com.selvebex.monsterfarm.GameInfo.LevelInfo;

public class Utilities {
	/**
	 * Returned by scheduleHpTime when hearts are full and no countdown should be shown.
	 */
	final static int HIDE_TIME = -1;
	public static GameInfo info;

	/**
	 * Squared distance with no square root, for comparing against a squared radius; (0,0) to (3,4)
	 * gives 25.
	 */
	public static float getDistance2(float x1, float y1, float x2, float y2) {
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
	}

	public static void log(String str) {
		Gdx.app.log("Monster", str);
	}

	public static Image getZhezhao() {
		Image zhezhao = new Image(Assets.zhezhao);
		zhezhao.setSize(Settings.WIDTH, Settings.HEIGHT);
		return zhezhao;
	}

	/**
	 * Waits a random 3 to 6 seconds, then wobbles for 0.8 seconds; the x and y scale steps each
	 * sum to zero, so every cycle ends at the starting scale, and the loop never ends.
	 */
	public static Action getBubbleShake() {
		float delay = MathUtils.random() * 3 + 3;
		return forever(delay(
				delay,
				sequence(scaleBy(-0.1f, 0.1f, 0.2f, Interpolation.sine),
						scaleBy(0.2f, -0.2f, 0.2f, Interpolation.sine),
						scaleBy(-0.15f, 0.15f, 0.2f, Interpolation.sine),
						scaleBy(0.1f, -0.1f, 0.1f, Interpolation.sine),
						scaleBy(-0.05f, 0.05f, 0.1f, Interpolation.sine)))

		);

	}

	public static void setTouchTrack(final Actor actor) {
		setTouchTrack(actor, new Vector2(0, 0));
	}

	/**
	 * Makes the actor draggable and logs its position, less v, on press and release;
	 * clearListeners removes every listener the actor already had.
	 */
	public static void setTouchTrack(final Actor actor, final Vector2 v) {
		actor.clearListeners();
		actor.addListener(new InputListener() {
			float startx;
			float starty;

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Touch coordinates are local to the actor, which moves with the finger, so the
				// offset from this first point stays the drag amount and is never reset.
				startx = x;
				starty = y;
				Gdx.app.log("Candy", "down:x=" + (actor.getX() - v.x) + "  y="
						+ (actor.getY() - v.y));
				// Returning true claims the touch so touchDragged and touchUp are delivered.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				actor.moveBy(x - startx, y - starty);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.app.log("Candy", "up:x=" + (actor.getX() - v.x) + "  y="
						+ (actor.getY() - v.y));
			}
		});

	}

	/**
	 * Squash, stretch and settle over 0.35 seconds, ending at scale 1.
	 */
	public static Action getJellyAction() {
		return sequence(scaleTo(1.3f, 0.7f, 0.1f), scaleTo(0.8f, 1.3f, 0.1f),
				scaleTo(1.1f, 0.9f, 0.1f), scaleTo(1.0f, 1.0f, 0.05f));
	}

	/**
	 * dx and dy are whole numbers from 3 to 7; the six moves each sum to zero on both axes, so
	 * after 0.3 seconds the actor is back where it started.
	 */
	public static Action getBombShake() {
		float dx = MathUtils.random(3, 7);
		float dy = MathUtils.random(3, 7);
		float time = 0.05f;
		return sequence(moveBy(-dx * 0.5f, dy, time),
				moveBy(dx, -dy * 0.5f, time),
				moveBy(-dx * 1.0f, -dy * 1.0f, time),
				moveBy(0.7f * dx, -0.7f * dy, time),
				moveBy(0.5f * dx, dy, time),
				moveBy(-0.7f * dx, 0.2f * dy, time)

		);
	}

	/**
	 * Ends height below the start: for example height 100 and rate 0.2 drop 100, bounce up 20 and
	 * fall 20 again, 0.6 seconds in all.
	 */
	public static Action getFallActions(float height, float rate) {
		return Actions.sequence(
				Actions.moveBy(0, -height, 0.3f, Interpolation.sineIn),
				Actions.moveBy(0, height * rate, 0.15f, Interpolation.sineOut),
				Actions.moveBy(0, -height * rate, 0.15f, Interpolation.sineIn));
	}

	public static void setCenterOrigin(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
	}

	public static void setCenterPos(Actor actor, Vector2 vector2) {
		actor.setPosition(vector2.x - actor.getWidth() / 2, vector2.y
				- actor.getHeight() / 2);
	}

	public static void setScreenCenter(Actor actor) {
		actor.setPosition((Settings.WIDTH - actor.getWidth()) / 2,
				(Settings.HEIGHT - actor.getHeight()) / 2);
	}

	/**
	 * The actor must already have a parent, since the parent's width is read.
	 */
	public static void setParentCenterX(Actor actor, float y) {
		actor.setPosition((actor.getParent().getWidth() - actor.getWidth()) / 2,
				y);
	}

	public static void setParentCenterY(Actor actor, float x) {
		actor.setPosition(x, (actor.getParent().getHeight() - actor.getHeight())
				/ 2);
	}

	/**
	 * Reads the whole file and parses it; if parsing yields null, a fresh GameInfo is initialised
	 * instead.
	 */
	public static GameInfo getGameInfo(FileHandle file) {
		String data = file.readString();
		Json json = new Json();
		GameInfo gameinfo = json.fromJson(GameInfo.class, data);
		if (gameinfo == null) {
			gameinfo = new GameInfo();
			gameinfo.init();
		}
		if (gameinfo.levInfo == null) {
			LevelInfo[] newLevels = new LevelInfo[Settings.SpeNums.max_level];
			for (int i = 0; i < Settings.SpeNums.max_level; i++) {
				newLevels[i] = new LevelInfo(i);
			}
			gameinfo.levInfo = newLevels;
		} else if (gameinfo.levInfo.length < Settings.SpeNums.max_level) {
			LevelInfo[] newLevels = new LevelInfo[Settings.SpeNums.max_level];
			for (int i = 0; i < Settings.SpeNums.max_level; i++) {
				if (i < gameinfo.levInfo.length) {
					newLevels[i] = gameinfo.levInfo[i];
				} else {
					newLevels[i] = new LevelInfo(i);
				}
			}
			gameinfo.levInfo = newLevels;
		}
		return gameinfo;
	}

	public static GameInfo getGameInfo() {
		return getGameInfo(Gdx.files.local("info.txt"));
	}

	/**
	 * When hearts are full, the heart count and timestamp are also copied into preferences and
	 * flushed; the whole of info is then written as JSON, replacing the file.
	 */
	public static void saveGameInfo() {
		if (info.x_HP == Settings.SpeNums.max_hp) {
			Settings.prefs.putInteger(Settings.CURRENT_HP,
					Settings.SpeNums.max_hp);
			Settings.prefs.putLong(Settings.HP_SECOND, info.x_HP_second);
			Settings.prefs.flush();
		}
		Json json = new Json();
		FileHandle infoFile = Gdx.files.local("info.txt");
		if (info != null) {
			infoFile.writeString(json.toJson(info), false);
		}
	}

	/**
	 * Returns seconds since the last heart was gained while not full, else HIDE_TIME. A stored
	 * time in the future is pulled back to now. Each whole 600 seconds adds a heart and moves the
	 * stamp forward 600, keeping the remainder: 1500 seconds elapsed give two hearts and return
	 * 300. The loop stops early once x_HP reaches max_hp.
	 */
	public static int scheduleHpTime() {
		if (info.x_HP != Settings.SpeNums.max_hp) {
			long now = System.currentTimeMillis() / 1000;
			if (now < info.x_HP_second) {
				info.x_HP_second = now;
			}
			int time = (int) (now - info.x_HP_second);
			while (true) {
				if (time - Settings.hpNeedTimes < 0)
					return time;
				time -= Settings.hpNeedTimes;
				info.x_HP_second += Settings.hpNeedTimes;
				PopWindow.updateHpCount(1, null);
				if (info.x_HP == Settings.SpeNums.max_hp)
					break;
			}
		}
		return HIDE_TIME;
	}

	/**
	 * Turns elapsed seconds into the remaining countdown as mm:ss: 75 elapsed leaves 525, shown as
	 * 08:45.
	 */
	public static String convertTime(int time) {
		int lefttime = Settings.hpNeedTimes - time;
		int left = lefttime / 60, right = lefttime % 60;
		String leftString = "", rightString = "";
		if (left < 10) {
			leftString = "0" + left;
		} else {
			leftString = "" + left;
		}
		if (right < 10) {
			rightString = "0" + right;
		} else {
			rightString = "" + right;
		}
		return leftString + ":" + rightString;
	}

	/**
	 * Formats seconds directly as mm:ss, for example 125 becomes 02:05; minutes are not capped, so
	 * 3600 becomes 60:00.
	 */
	public static String intToTime(int time) {
		int left = time / 60, right = time % 60;
		String leftString = "", rightString = "";
		if (left < 10) {
			leftString = "0" + left;
		} else {
			leftString = "" + left;
		}
		if (right < 10) {
			rightString = "0" + right;
		} else {
			rightString = "" + right;
		}
		return leftString + ":" + rightString;
	}

	/**
	 * Tests each polygon edge against the circle, using the squared radius that
	 * intersectSegmentCircle expects; at i == 0 the closing edge from the last vertex to the first
	 * is tested. Only edge contact counts.
	 */
	public boolean overlaps(Polygon polygon, Circle circle) {
		float[] vertices = polygon.getTransformedVertices();
		Vector2 center = new Vector2(circle.x, circle.y);
		float squareRadius = circle.radius * circle.radius;
		for (int i = 0; i < vertices.length; i += 2) {
			if (i == 0) {
				if (Intersector.intersectSegmentCircle(new Vector2(
						vertices[vertices.length - 2],
						vertices[vertices.length - 1]), new Vector2(
						vertices[i], vertices[i + 1]), center, squareRadius))
					return true;
			} else {
				if (Intersector.intersectSegmentCircle(new Vector2(
						vertices[i - 2], vertices[i - 1]), new Vector2(
						vertices[i], vertices[i + 1]), center, squareRadius))
					return true;
			}
		}
		return false;
	}

	/**
	 * days must be at least 1: day 1 pays 100, and any day past 7 pays 1000.
	 */
	public static int getRewardGold(int days) {
		if (days > Settings.RewardGolds.length) {
			days = Settings.RewardGolds.length;
		}
		return Settings.RewardGolds[days - 1];
	}

	public static void playSound(Sound sound) {
		// Sound is on unless the preference has been set to false.
		if (Settings.prefs.getBoolean(Settings.SOUND_ON, true)) {
			sound.play();
		}
	}

	public static void loopSound(Sound sound) {
		if (Settings.prefs.getBoolean(Settings.SOUND_ON, true)) {
			sound.loop();
		}
	}

	public static void stopSound(Sound sound) {
		sound.stop();
	}

	/**
	 * A track that is already playing is left alone rather than restarted.
	 */
	public static void playMusic(Music music) {
		if (Settings.prefs.getBoolean(Settings.MUSIC_ON, true)
				&& music != null && !music.isPlaying()) {
			music.setLooping(true);
			music.setVolume(1);
			music.play();
		}
	}

	public static void stopMusic(Music music) {
		if (music != null && music.isPlaying()) {
			music.pause();
			music.stop();
		}
	}

	public static void pauseMusic(Music music) {
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public static Image getBgImage(String path) {
		return new Image(getBgTextureRegion(path));
	}

	public static TextureRegion getBgTextureRegion(String path) {
		return new TextureRegion(getBgTexture(path));
	}

	/**
	 * Each call loads a new Texture with linear filtering; the caller owns it and must dispose of
	 * it.
	 */
	public static Texture getBgTexture(String path) {
		Texture texture = new Texture(Gdx.files.internal(Settings.bgpath + path));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	public static TextureRegion getTextureRegion(String path) {
		Texture texture = new Texture(Gdx.files.internal(path));
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return new TextureRegion(texture);
	}

	/**
	 * Only raises the stored best score for zen or arcade mode; other modes are ignored.
	 */
	public static void submitScore(int currentScore, int mode) {
		if (mode == Settings.ZEN_MODE) {
			int old_score = Settings.prefs.getInteger(
					Settings.ZEN_BEST_SCORE, 0);
			if (currentScore > old_score) {
				Settings.prefs.putInteger(Settings.ZEN_BEST_SCORE,
						currentScore);
				Settings.prefs.flush();
			}
		} else if (mode == Settings.ARCADE_MODE) {
			int old_score = Settings.prefs.getInteger(
					Settings.ARCADE_BEST_SCORE, 0);
			if (currentScore > old_score) {
				Settings.prefs.putInteger(Settings.ARCADE_BEST_SCORE,
						currentScore);
				Settings.prefs.flush();
			}
		}
	}

	public static void MEM_LOG() {

	}

	/**
	 * 根据连接数目选择相应的连接提示图标产生特效
	 * 
	 * @param num
	 */
	public static int goodTips(int num) {
		// Maps a link count to icon 1 to 6: below 6 gives 1, each further pair adds one, and 14 or
		// more gives 6, so 9 gives 3.
		int linkPicNum = 1;
		if (num >= 4 && num <= 5) {
			linkPicNum = 1;
		} else if (num >= 6 && num <= 7) {
			linkPicNum = 2;
		} else if (num >= 8 && num <= 9) {
			linkPicNum = 3;
		} else if (num >= 10 && num <= 11) {
			linkPicNum = 4;
		} else if (num >= 12 && num <= 13) {
			linkPicNum = 5;
		} else if (num >= 14) {
			linkPicNum = 6;
		}
		return linkPicNum;
	}

	public static int getDoubleCoinCost(int level) {
		// Rises 25 for every ten levels: level 25 costs 2 * 25 + 20 = 70.
		return (level / 10) * 25 + 20;
	}

	public static int getAddedHeartCost(int level) {
		// Level 25 costs 2 * 20 + 20 = 60.
		return (level / 10 * 20) + 20;
	}

	public static int getSkipGold(int level) {
		// Level 25 costs 25 * 20 + 800 = 1300.
		return level * 20 + 800;
	}
}
