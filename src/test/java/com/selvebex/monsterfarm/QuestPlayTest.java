/*
 * Checks quest play rules on a live GameScreen. The first test plays level 1 by touch, covering
 * the sling, coins and vegetables. The other tests build the field by hand inside onRender: they
 * place monsters and balls with the helpers at the bottom, then step time with run or call
 * collisionCheck directly. Assertions read the screen's own lists (enemies, flyingBalls,
 * black_holes) and the GameState counters.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

/** Job 16: quest play with the sling, waves, monster kinds, coins, vegetables, intro cards, clouds and holes. */
public class QuestPlayTest extends PlayTest {
	@Test
	public void slingShootsWavesComeAndVegetablesChangeTheBall() throws Exception {
		onRender(() -> {
			// Pumpkin and melon unlocked, with one pumpkin and no melon in stock; 500 gold covers
			// the 120 melon purchase and leaves 380.
			Utilities.info.x_unlock_melon = Utilities.info.x_unlock_pumpin = 1;
			Utilities.info.x_pumkin_num = 1;
			Utilities.info.x_melon_num = 0;
			Utilities.info.x_gold = 500;
		});
		GameScreen s = play(() -> new GameScreen(0, true, false));
		GameScreen.GameState st = state(s);
		// level 1's intro card pauses until tapped; the first formation of wave 1 is on the field
		waitFor("the intro card", () -> find(Assets.word_yellow) != null);
		onRender(() -> {
			assertTrue(st.isPause);
			boolean known = false;
			// The field must hold exactly one of wave 1's formations, matched by its monster
			// count.
			for (Level.Formation f : s.mWaves.get(0).formation) known |= f.monsters.length == s.enemies.size();
			assertTrue("a formation of wave 1 came", known);
			// Progress after the first wave is 1 / total_wave.
			assertEquals(1f / st.total_wave, s.progress.mProgress, 1e-4);
		});
		tap(Assets.word_yellow);
		onRender(() -> assertFalse(st.isPause));

		// a short pull only springs back
		drag(235, 130, 235, 110, 6, () -> {});
		// After the spring-back settles, no ball is flying and the seated ball is still there.
		Thread.sleep(500);
		onRender(() -> {
			assertTrue(s.flyingBalls.isEmpty());
			assertEquals(1, s.left_ball);
		});

		// a long pull down and right shoots up and left at the pull's angle and speed
		final Vector2 pull = new Vector2();
		// The callback records the pull vector, seat centre minus the sling's fixed centre, while
		// the drag is still held.
		drag(235, 130, 315, 90, 6, () -> pull.set(s.seat.getX() + s.zuoziCenter.x, s.seat.getY() + s.zuoziCenter.y).sub(s.zhijiaCenter));
		onRender(() -> {
			assertEquals(1, s.flyingBalls.size());
			Vector2 speed = s.flyingBalls.get(0).speed;
			// Speed is the pull length over 7.2, pointing the opposite way: a pull of 90 gives a
			// speed of 12.5 turned 180 degrees.
			assertTrue(pull.len() > 72);
			assertEquals(pull.len() / 7.2f, speed.len(), 0.01f);
			assertEquals((pull.angleDeg() + 180) % 360, speed.angleDeg(), 0.5f);
			assertTrue(speed.x < 0);
		});
		// it bounces off the left wall; a coin and a monster put on its way are collected and hit
		Ball ball = onRender(() -> s.flyingBalls.get(0));
		// speed.x turns positive only after the wall bounce, since the ball leaves going left.
		waitFor("the bounce", () -> ball.speed.x > 0);
		MyMonster target = onRender(() -> {
			// Places the coin 3 speed steps and the first monster 8 steps ahead on the ball's
			// path, so the ball meets the coin first.
			Coin coin = Coin.getCoin(s.coinPool, ball.getCenterX() + ball.speed.x * 3, ball.getCenterY() + ball.speed.y * 3, Coin.CENTER);
			s.monsterGroup.addActor(coin);
			s.coins.add(coin);
			MyMonster m = s.enemies.get(0);
			m.setPosition(ball.getCenterX() + ball.speed.x * 8 - m.getWidth() / 2, ball.getCenterY() + ball.speed.y * 8 - m.getHeight() / 2);
			return m;
		});
		waitFor("the hit", () -> target.isDead());
		onRender(() -> {
			assertEquals("double coins: 2 x 5", 10, st.got_coin);
			assertFalse(s.flyingBalls.contains(ball));
		});
		// The kill count is awaited on its own, after isDead.
		waitFor("the kill counted", () -> st.killed_monster == 1);

		// vegetables: a pumpkin in stock turns the seated ball; none left opens the purchase
		waitFor("the next ball seated", () -> s.left_ball == 1 && s.shootBall.getActions().size == 0);
		onRender(() -> tapOn(s.pumpkin));
		// Using the pumpkin turns the seated ball and takes it from stock, 1 down to 0.
		waitFor("the pumpkin ball", () -> s.shootBall.mType == Ball.PUMPKIN);
		assertEquals(0, Utilities.info.x_pumkin_num);
		onRender(() -> tapOn(s.melon));
		// With no melon left, the tap opens the purchase dialog, which pauses play until something
		// is bought.
		waitFor("the purchase", () -> child(s.frontGroup, BuypropDialog.class) != null);
		assertTrue(st.isPause);
		tap(Assets.btn_buy[0]);
		onRender(() -> {
			assertEquals(1, Utilities.info.x_melon_num);
			assertEquals(500 - 120, Utilities.info.x_gold);
			assertFalse(st.isPause);
		});

		// the progress bar follows the waves
		onRender(() -> {
			// Bombing every monster clears the wave so the next one arrives.
			for (MyMonster m : s.enemies) m.attactWithBomb();
		});
		waitFor("wave 2", () -> st.current_wave == 1 && !s.enemies.isEmpty());
		// Capped at 1 so the expectation holds for any number of waves.
		onRender(() -> assertEquals(Math.min(2f / st.total_wave, 1f), s.progress.mProgress, 1e-4));
	}


	@Test
	public void monsterKindsAndBallsKeepTheirRules() throws Exception {
		GameScreen s = play(() -> new GameScreen(1, 1));
		onRender(() -> {
			GameScreen.GameState st = state(s);
			st.isPause = true; // the field stands still; time is stepped by hand below
			// the big multi splits into a small one, which dies on the next hit and is counted
			MyMonster multi = monster(s, MyMonster.Multi, 0, 60, 600);
			multi.attacked();
			// One second of steps lets the split finish before its type is read.
			run(multi, 1);
			assertEquals(MyMonster.MultiSmall, multi.mType);
			assertFalse(multi.isDead());
			assertEquals(0, st.killed_monster);
			multi.attacked();
			run(multi, 1);
			// The death of the small one is the one counted as a kill.
			assertEquals(1, st.killed_monster);
			assertNull(multi.getParent());
			// a bomb blows up its neighbours within 100
			MyMonster bomb = monster(s, MyMonster.Bomb, 0, 200, 400);
			// Near is 80 from the bomb, inside 100, and far is 120, outside it.
			MyMonster near = monster(s, MyMonster.Yellow, 0, 280, 400), far = monster(s, MyMonster.Yellow, 0, 320, 400);
			bomb.attacked();
			run(bomb, 0.5f);
			assertTrue(near.isDead());
			assertFalse(far.isDead());
			// a frozen monster stops, and one hit kills even a big multi
			MyMonster frozen = monster(s, MyMonster.Multi, 2, 350, 600);
			frozen.freeze();
			float y = frozen.getY();
			run(frozen, 0.5f);
			assertEquals(y, frozen.getY(), 0);
			frozen.attacked();
			assertTrue(frozen.isDead());
			// a hidden ghost cannot be hit and shows again after 2 s
			MyMonster ghost = monster(s, MyMonster.Ghost, 0, 100, 700);
			ghost.setHide(true);
			assertTrue(ghost.isHide());
			// 2.2 s covers the 2 s hide with some margin.
			run(ghost, 2.2f);
			assertFalse(ghost.isHide());
			// a swarm hatches two babies every 3 s
			MyMonster swarm = monster(s, MyMonster.Swarm, 0, 200, 650);
			int before = s.enemies.size();
			// 4.3 s holds one 3 s hatch but not a second, so exactly two babies appear.
			run(swarm, 4.3f);
			assertEquals(before + 2, s.enemies.size());
			for (int i = before; i < before + 2; i++) {
				int kind = s.enemies.get(i).mType;
				assertTrue(kind >= MyMonster.BabyGreen && kind <= MyMonster.BabyPurple);
			}
			// shy shrinks as it falls
			MyMonster shy = monster(s, MyMonster.Shy, 5, 300, 700);
			run(shy, 0.2f);
			float scale = shy.getScaleX();
			run(shy, 0.5f);
			assertTrue(scale < 1 && shy.getScaleX() < scale);

			// the balls: a potato bombs and flies on, a melon freezes around, a pumpkin blows up around
			s.enemies.clear();
			MyMonster hit = monster(s, MyMonster.Multi, 0, 100, 500);
			Ball potato = ball(s, Ball.POTATO, hit);
			// A zero delta checks collisions without moving anything.
			s.collisionCheck(0f);
			assertTrue(hit.isDead());
			// The potato keeps flying after the kill and is removed by hand before the next check.
			assertTrue(s.flyingBalls.contains(potato));
			s.flyingBalls.clear();
			s.enemies.clear();
			hit = monster(s, MyMonster.Yellow, 0, 100, 500);
			// Near is 90 and far is 130 from the melon's target, so the freeze must reach the
			// first and not the second.
			near = monster(s, MyMonster.Yellow, 0, 190, 500);
			far = monster(s, MyMonster.Yellow, 0, 230, 500);
			Ball melon = ball(s, Ball.MELON, hit);
			s.collisionCheck(0f);
			assertTrue(hit.isFrozen && near.isFrozen && !far.isFrozen && !hit.isDead());
			assertFalse(s.flyingBalls.contains(melon));
			s.enemies.clear();
			hit = monster(s, MyMonster.Yellow, 0, 100, 300);
			// The pumpkin's near target is 140 away and must die; far, at 170, must live.
			near = monster(s, MyMonster.Yellow, 0, 240, 300);
			far = monster(s, MyMonster.Yellow, 0, 270, 300);
			ball(s, Ball.PUMPKIN, hit);
			s.collisionCheck(0f);
			assertTrue(hit.isDead() && near.isDead() && !far.isDead());
			// The pumpkin leaves the flying list after its blast.
			assertTrue(s.flyingBalls.isEmpty());
		});
	}

	@Test
	public void cloudsAndBlackHoles() throws Exception {
		// Level 65 brings the cloud card and no holes; level 80 brings two black holes and no
		// cloud.
		GameScreen cloudy = play(() -> new GameScreen(65, false, false));
		waitFor("the cloud card", () -> find(Assets.word_cloud) != null);
		onRender(() -> {
			assertNotNull(find(Assets.cloud));
			assertTrue(cloudy.black_holes.isEmpty());
		});
		GameScreen s = play(() -> new GameScreen(80, false, false));
		waitFor("the black hole card", () -> find(Assets.word_blackhole) != null);
		tap(Assets.word_blackhole);
		onRender(() -> {
			assertNull(find(Assets.cloud));
			assertEquals(2, s.black_holes.size());
			// a ball flying into a hole is swallowed
			BlackHole hole = s.black_holes.get(0);
			Ball ball = s.ballPool.obtain();
			// Centres the ball on the hole's centre, so one collision check must swallow it.
			ball.setPosition(hole.getX() + hole.getWidth() / 2 - ball.R, hole.getY() + hole.getHeight() / 2 - ball.R);
			ball.emit(new Vector2(0, 1));
			s.vegeGroup.addActor(ball);
			s.flyingBalls.add(ball);
			s.collisionCheck(0f);
			assertFalse(s.flyingBalls.contains(ball));
		});
	}

	/**
	 * Builds a monster that shares the screen's groups, lists and pools, born with the given kind
	 * and speed and centred at (cx, cy). It is added to enemies so collisionCheck and wave logic
	 * see it.
	 */
	static MyMonster monster(GameScreen s, int kind, float speed, float cx, float cy) {
		MyMonster m = new MyMonster(s.mGameState, s.skyGroup, s.monsterGroup, s.enemies, s.coinPool, s.coins);
		m.born(kind, speed, 0, 0);
		m.setPosition(cx - m.getWidth() / 2, cy - m.getHeight() / 2);
		s.enemies.add(m);
		return m;
	}

	/**
	 * Puts a ball of the given type centred on the monster, launched straight up, and registers it
	 * as flying so the next collisionCheck hits that monster.
	 */
	static Ball ball(GameScreen s, int type, MyMonster at) {
		Ball b = s.ballPool.obtain();
		b.changeType(type);
		b.setPosition(at.getCenterX() - b.R, at.getCenterY() - b.R);
		b.emit(new Vector2(0, 1));
		s.vegeGroup.addActor(b);
		s.flyingBalls.add(b);
		return b;
	}

	static void run(MyMonster m, float seconds) {
		// Steps in 1/60 s frames and stops early once the monster has left its parent, as a dead
		// one does.
		for (float t = 0; t < seconds && m.getParent() != null; t += 1 / 60f) m.updateMonster(1 / 60f);
	}
}
