/*
 * Drives one falling monster as a scene2d Image. born() gives it its type's live and death
 * animations and size, then adds it to the monster group; each unpaused act() advances the
 * animation, moves it down and runs its type's rule. A hit goes through attacked(), which lowers
 * lifeCount and switches lifestate to the death animation. When that animation ends, splash()
 * counts the kill, drops coins, removes the actor and leaves a fading splash image in the sky
 * group. The same per-frame update makes ghosts fade, shy monsters shrink, swarms spawn babies,
 * bombs hit neighbours and a big multi turn small. The monster list, coin pool, coin list and game
 * state are shared with the caller and handed on to every spawned baby.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

public class MyMonster extends Image {

    /**
     * Type codes used by born() and initMonster(). The baby colours 8 to 10 are the contiguous
     * range that getRandomBaby() draws from, and Normal also serves as frame index 0 in
     * initMonster().
     */
    static final int Normal = 0;
    static final int Yellow = 1;
    static final int Bomb = 2;
    static final int Multi = 3;
    static final int Blue = 4;
    static final int Shy = 5;
    static final int Ghost = 6;
    static final int Swarm = 7;
    static final int BabyGreen = 8;
    static final int BabyBlue = 9;
    static final int BabyPurple = 10;
    static final int MultiSmall = 11;

    static final int INVALID = -1;
    /**
     * Values of lifestate other than 0, which means alive and looping the live animation. Attacted
     * plays the death animation; Born plays the swarm's spawning animation.
     */
    static final int Attacted = 1;
    static final int Born = 2;

    /**
     * States of the ghost fade cycle. stay_time counts seconds in the current state, and every
     * state change resets it.
     */
    static final int Ghost_Show = 1;
    static final int Ghost_Fadingin = 2;
    static final int Ghost_Fadingout = 3;
    static final int Ghost_Hide = 4;
    /**
     * Times are in seconds, born_fly_speed is in units per second, and born_count is the number of
     * babies per spawn cycle.
     */
    static final float ghost_time = 2;
    static final float frametime = 0.1f;
    static final int born_count = 2;
    static final float born_time = 3;
    static final float born_fly_speed = 200;
    static final float frozen_time = 5;
    int ghost_state;
    /**
     * Seconds timer shared by ghost fading and swarm spawning. A ghost starts at a random value
     * below ghost_time, so different ghosts reach their first switch at different times.
     */
    float stay_time;
    int has_baby_count;
    int mType;
    float mSpeed;
    GameScreen.GameState mGameState;
    Group mSkyGroup;
    boolean isFrozen = false;
    /**
     * Seconds into whichever animation lifestate selects; reset to 0 whenever that animation
     * changes.
     */
    float animTime = 0;
    MyAnimation liveAnimation;
    MyAnimation dieAnimation;
    MyAnimation bornAnimation;
    int lifestate = 0;
    /**
     * Half the width at birth, set by born().
     */
    float R;
    Image ice;
    /**
     * Hits left. It can drop below zero, so isDead() tests for <= 0.
     */
    int lifeCount;
    Image juice;
    Group mMonsterGroup;
    /**
     * One drawable reused for every frame; updates only swap its region.
     */
    TextureRegionDrawable drawable = new TextureRegionDrawable();
    /**
     * List shared with the caller: bombAround() scans it and bringBaby() appends to it.
     */
    ArrayList<MyMonster> monsters;
    Coin.CoinPool coinPool;
    ArrayList<Coin> coinsArray;


    /**
     * Only stores the shared references; the monster has no type, size or parent until born() is
     * called.
     */
    public MyMonster(GameScreen.GameState gameState, Group skyGroup, Group monsterGroup, ArrayList<MyMonster> array, Coin.CoinPool coinpool, ArrayList<Coin> coinArray) {
        setDrawable(drawable);
        mGameState = gameState;
        mSkyGroup = skyGroup;
        mMonsterGroup = monsterGroup;
        monsters = array;
        coinPool = coinpool;
        coinsArray = coinArray;
    }

    /**
     * The origin and R are set after initMonster() because they depend on the size the type sets.
     * The actor joins the monster group last, already showing its first live frame.
     */
    public void born(int type, float speed, float x, float y) {
        mType = type;
        initMonster(type);
        setOrigin(getWidth() / 2, getHeight() / 2);
        R = getWidth() / 2;
        mSpeed = speed;
        setPosition(x, y);
        mMonsterGroup.addActor(this);
    }

    public void born(Level.Monster m) {
        born(m.kind, m.speed, m.x, m.y);
    }

    /**
     * Sets the type, one hit (two for a big multi), a looping live animation, a death animation
     * and the size of the first live frame. Unknown types fall back to yellow. Position is left
     * alone, which lets splash() re-centre a multi after turning it small.
     */
    public void initMonster(int type) {
        mType = type;
        lifeCount = 1;
        switch (type) {
            case Yellow:
                liveAnimation = new MyAnimation(frametime, Assets.yellow);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.yellow_dead);
                setSize(Assets.yellow[0].getRegionWidth(), Assets.yellow[0].getRegionHeight());
                break;
            case Bomb:
                liveAnimation = new MyAnimation(frametime, Assets.bomb);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                // Bomb death frames run twice as fast.
                dieAnimation = new MyAnimation(frametime / 2, Assets.bomb_dead);
                setSize(Assets.bomb[0].getRegionWidth(), Assets.bomb[0].getRegionHeight());
                break;
            case Multi:
                lifeCount = 2;
                liveAnimation = new MyAnimation(frametime, Assets.multi_big);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.multi_big_dead);
                setSize(Assets.multi_big[0].getRegionWidth(), Assets.multi_big[0].getRegionHeight());
                break;
            case Blue:
                liveAnimation = new MyAnimation(frametime, Assets.blue);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.blue_dead);
                setSize(Assets.blue[0].getRegionWidth(), Assets.blue[0].getRegionHeight());
                break;
            case Ghost:
                // MathUtils.random(float) returns a value in [0, 2), so a ghost may switch state
                // sooner than a full ghost_time after birth.
                stay_time = MathUtils.random(ghost_time);
                liveAnimation = new MyAnimation(frametime, Assets.ghost);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.ghost_dead);
                setSize(Assets.ghost[0].getRegionWidth(), Assets.ghost[0].getRegionHeight());
                ghost_state = Ghost_Show;
                // random(1) returns 0 or 1 inclusive, so about half the ghosts start hidden.
                int rand = MathUtils.random(1);
                if (rand == 1) {
                    setHide(true);
                }
                break;
            case Swarm:
                stay_time = 0;
                has_baby_count = 0;
                liveAnimation = new MyAnimation(frametime, Assets.swarm);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.swarm_dead);
                // Only swarms get a born animation; lifestate Born is set only in the Swarm branch
                // of updateMonster().
                bornAnimation = new MyAnimation(frametime, Assets.swarm_born);
                setSize(Assets.swarm[0].getRegionWidth(), Assets.swarm[0].getRegionHeight());
                break;
            case BabyGreen:
                liveAnimation = new MyAnimation(frametime, Assets.baby_green);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.green_dead);
                setSize(Assets.baby_green[Normal].getRegionWidth(), Assets.baby_green[Normal].getRegionHeight());
                break;
            case BabyBlue:
                liveAnimation = new MyAnimation(frametime, Assets.baby_blue);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.blue_dead);
                setSize(Assets.baby_blue[Normal].getRegionWidth(), Assets.baby_blue[Normal].getRegionHeight());
                break;
            case BabyPurple:
                liveAnimation = new MyAnimation(frametime, Assets.baby_purple);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.purple_dead);
                setSize(Assets.baby_purple[Normal].getRegionWidth(), Assets.baby_purple[Normal].getRegionHeight());
                break;
            case MultiSmall:
                liveAnimation = new MyAnimation(frametime, Assets.multi_small);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.multi_small_dead);
                setSize(Assets.multi_small[Normal].getRegionWidth(), Assets.multi_small[Normal].getRegionHeight());
                break;
            case Shy:
                // Shy's live loop runs at half speed.
                liveAnimation = new MyAnimation(frametime*2, Assets.shy);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.green_dead);
                setSize(Assets.shy[Normal].getRegionWidth(), Assets.shy[Normal].getRegionHeight());
                break;
            default:
                liveAnimation = new MyAnimation(frametime, Assets.yellow);
                liveAnimation.setPlayMode(Animation.PlayMode.LOOP);
                dieAnimation = new MyAnimation(frametime, Assets.yellow_dead);
                setSize(Assets.yellow[0].getRegionWidth(), Assets.yellow[0].getRegionHeight());
        }
        // Shows frame 0 at once, so the shared drawable has a region before the first update.
        drawable.setRegion(liveAnimation.getKeyFrame(0));
    }

    /**
     * A frozen monster loses an extra hit and its ice. A frozen single-hit monster therefore ends
     * at -1, and a frozen multi goes from 2 to 0 and dies outright. In every case the death
     * animation restarts from 0, and a hidden ghost becomes visible.
     */
    public void attacked() {
        if (isFrozen) {
            lifeCount--;
            ice_break();
        }
        lifeCount--;
        if (mType == Ghost) {
            setHide(false);
        }
        animTime = 0;
        lifestate = Attacted;
    }

    /**
     * Hits every living monster whose centre lies within 100 units of the point; the distance is
     * compared against 100 squared. The bomb itself is already dead here, so the isDead() check
     * skips it.
     */
    public void bombAround(float centerX, float centerY) {
        float distance = 100;
        for (int i = monsters.size() - 1; i >=0; i--) {
            if (!monsters.get(i).isDead() && Utilities.getDistance2(centerX,  centerY, monsters.get(i).getCenterX(), monsters.get(i).getCenterY()) <= distance * distance) {
                monsters.get(i).attactWithBomb();
            }
        }
    }

    /**
     * One hit here plus one in attacked(), or three if frozen. That is at least the maximum
     * lifeCount of 2, so every monster in the blast dies.
     */
    public void attactWithBomb() {
        lifeCount--;
        attacked();
    }

    @Override
    public void act(float delta) {
        // Returning before super.act() also pauses this actor's own actions, such as a baby's
        // fly-out move.
        if (mGameState.isPause || mGameState.isGameOver) {
            return;
        }
        super.act(delta);
        updateMonster(delta);
    }

    public void updateMonster(float delta) {
        if (lifestate == 0) {
            // Frozen monsters hold their current live frame.
            animTime += isFrozen ? 0 :delta;
            drawable.setRegion(liveAnimation.getKeyFrame(animTime));
        } else if (lifestate == Attacted) {
            animTime += delta;
            drawable.setRegion(dieAnimation.getKeyFrame(animTime));
            // Bomb death frames are drawn at 80% size.
            float radio = 1;
            if (mType == Bomb) {
                radio = 0.8f;
            }
            // Position is taken from the centre at the old size before resizing, so the death
            // frames stay centred. Example: a 100-wide monster at x 0 with a 200-wide frame moves
            // to x -50.
            setPosition(getCenterX() - dieAnimation.getWidth() * radio / 2, getCenterY() - dieAnimation.getHeight() * radio/2);
            setSize(dieAnimation.getWidth() * radio, dieAnimation.getHeight() * radio);
            // This repeats on each update while death frame 2 shows. Monsters it already killed
            // are skipped by isDead() in bombAround().
            if (dieAnimation.getKeyFrameIndex(animTime) == 2 && mType == Bomb) {
                bombAround(getCenterX(), getCenterY());
            }
            if (dieAnimation.isAnimationFinished(animTime)) {
                splash();
            }
        } else if (lifestate == Born) {
            animTime += delta;
            drawable.setRegion(bornAnimation.getKeyFrame(animTime));
            // bringBaby() resets animTime, so the born animation replays once per baby until
            // born_count babies are out.
            if (bornAnimation.isAnimationFinished(animTime)) {
                bringBaby();
            }
        }
        // Dying monsters stop falling. A multi that survives its first hit is not dead, so it
        // keeps falling during its death animation.
        if (isFrozen || isDead() || mGameState.is_timeup) {
            return;
        }
        // Speed is in units per frame; it is not scaled by delta.
        moveBy(0, -mSpeed);
        switch (mType) {
            case Shy: {
                // Scale goes linearly from 1 at Settings.HEIGHT to 0 at the dead line; halfway
                // between the two it is 0.5.
                setScale((getY() - Settings.dead_line)*1.0f/(Settings.HEIGHT-Settings.dead_line));
                break;
            }
            case Ghost:
                stay_time += delta;
                Color color = getColor();
                // A hidden ghost fades in after ghost_time, or as soon as it is within 250 units
                // of the dead line. A shown ghost fades out only while at least 250 above that
                // line, so ghosts near it stay visible.
                if (ghost_state == Ghost_Hide && (stay_time >= ghost_time || getY() <= Settings.dead_line+250)) {
                    stay_time = 0;
                    ghost_state = Ghost_Fadingin;
                } else if (ghost_state == Ghost_Show && stay_time >= ghost_time && getY() >= Settings.dead_line+250) {
                    stay_time = 0;
                    ghost_state = Ghost_Fadingout;
                } else if (ghost_state == Ghost_Fadingin) {
                    // Alpha follows elapsed time: one second into the fade gives 0.5, and full
                    // alpha is reached at ghost_time.
                    color.a = (stay_time/ghost_time);
                    if (color.a >= 1) {
                        color.a = 1;
                        ghost_state = Ghost_Show;
                        stay_time = 0;
                    }
                } else if (ghost_state == Ghost_Fadingout) {
                    color.a = 1 - (stay_time/ghost_time);
                    if (color.a <= 0) {
                        ghost_state = Ghost_Hide;
                        color.a = 0;
                        stay_time = 0;
                    }
                }
                break;
            case Swarm:
                // The timer counts only in the live state, so the next spawn starts born_time
                // after the previous cycle ends.
                if (lifestate == 0) {
                    stay_time += delta;
                    if (stay_time >= born_time) {
                        stay_time = 0;
                        animTime = 0;
                        has_baby_count = 0;
                        lifestate = Born;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Jumps straight to fully hidden or fully shown and restarts the ghost timer. freeze() calls
     * it with false for every type, which sets alpha to 1.
     */
    public void setHide(boolean hide) {
        Color color = getColor();
        color.a = hide? 0 : 1;
        ghost_state = hide? Ghost_Hide : Ghost_Show;
        stay_time = 0;

    }

    /**
     * Ignored for monsters already frozen or dead. The ice image is 20% larger and centred on the
     * monster. After frozen_time, a delayed action clears isFrozen and removes the ice.
     */
    public void freeze() {
        if (isFrozen || isDead()) {
            return;
        }
        setHide(false);
        isFrozen = true;
        ice = new Image(Assets.ice);
        ice.setSize(getWidth()*1.2f,getHeight()*1.2f);
        ice.setPosition(getCenterX() - ice.getWidth()/2, getCenterY() - ice.getHeight()/2);

        // The ice is its own actor in the monster group, so its delay keeps running while this
        // monster stands still.
        mMonsterGroup.addActor(ice);
        ice.addAction(Actions.delay(frozen_time,new Action(){
            @Override
            public boolean act(float delta){
                isFrozen = false;
                ice.remove();
                ice.clear();
                return true;
            }
        }));
    }

    /**
     * Called from attacked() only while frozen, so ice is set. clear() also drops the pending thaw
     * action.
     */
    public void ice_break() {
        Utilities.playSound(Assets.sound_ice_break);
        ice.remove();
        ice.clear();
    }

    public boolean isDead(){
        return lifeCount <= 0;
    }

    /**
     * Marks the monster dead and removes it without a death animation, kill count or coins.
     */
    public void setDead() {
        lifeCount = 0;
        remove();
        clear();
    }

    /**
     * Only ghosts can be hidden; a ghost that is fading in or out counts as visible.
     */
    public boolean isHide() {
        if (mType == Ghost && ghost_state == Ghost_Hide) {
            return true;
        }
        return false;
    }

    /**
     * Spawns one random baby offset (50, 40) from this monster at 1.2 times its speed, and adds it
     * to the shared list. The first baby glides right until its x reaches this monster's right
     * edge. The second glides one baby width farther, and resetting lifestate to 0 ends the cycle.
     * Example: swarm at x 0, 100 wide, baby at x 50: it flies 50 units in 0.25 s.
     */
    public void bringBaby() {
        animTime = 0;
        has_baby_count++;
        MyMonster baby = new MyMonster(mGameState, mSkyGroup, mMonsterGroup, monsters, coinPool, coinsArray);
        baby.born(getRandomBaby(), mSpeed*1.2f, getX()+50, getY() + 40);
        monsters.add(baby);
        if (has_baby_count == 1) {
            baby.addAction(Actions.moveBy(getRight() - baby.getX(), 0, (getRight() - baby.getX())/born_fly_speed,Interpolation.sineIn));
        } else if (has_baby_count == born_count) {
            baby.addAction(Actions.moveBy(getRight() - baby.getX() + baby.getWidth(), 0, (getRight() - baby.getX()+baby.getWidth())/born_fly_speed, Interpolation.sineIn));
            lifestate = 0;
        }
    }

    public int getRandomBaby() {
        // Inclusive range 8 to 10: green, blue or purple.
        return MathUtils.random(BabyGreen,BabyPurple);
    }

    /**
     * Runs when the death animation ends. A dead monster bumps the kill count, drops coins and
     * leaves the stage, but its splash image is still added at the centre it had.
     */
    public void splash() {
        if (isDead()) {
            mGameState.killed_monster++;
            produceCoins();
            remove();
            clear();
        }
        // random(2) is inclusive, so one of three splash images, 0 to 2, is picked.
        int juice_type = MathUtils.random(2);
        switch (mType) {
            case Yellow:
                juice = new Image(Assets.splash_yellow[juice_type]);
                break;
            case Bomb:
                juice = new Image(Assets.splash_boom[juice_type]);
                break;
            case Multi:
                juice = new Image(Assets.splash_red[juice_type]);
                if (!isDead()) {
                    // the big multi monster splits into a small one at the same center
                    float x = getCenterX();
                    float y = getCenterY();
                    // initMonster() resets lifeCount to 1 and changes the size, so the centre is
                    // saved first and the position is rebuilt around it.
                    initMonster(MultiSmall);
                    lifestate = 0;
                    setPosition(x - getWidth()/2, y - getHeight()/2);
                }
                break;
            case Blue:
                juice = new Image(Assets.splash_blue[juice_type]);
                break;
            case Ghost:
                juice = new Image(Assets.splash_ghost[juice_type]);
                break;
            case Shy:
            case BabyGreen:
            case BabyBlue:
            case BabyPurple:
                juice = new Image(Assets.splash_green[juice_type]);
                break;
            case Swarm:
                juice = new Image(Assets.splash_purple[juice_type]);
                break;
            case MultiSmall:
                juice = new Image(Assets.splash_red[juice_type]);
                break;
            default:
                juice = new Image(Assets.splash_yellow[juice_type]);
        }
        juice.setPosition(getCenterX() - juice.getWidth()/2, getCenterY() - juice.getHeight()/2);
        mSkyGroup.addActor(juice);
        // The splash fades out over 2 seconds, then removes itself.
        juice.addAction(Actions.sequence(Actions.alpha(0,2), Actions.removeActor()));

    }

    /**
     * getCoinsGroup may return null, in which case no coins appear. Each coin is both added to the
     * monster group and recorded in the shared coin list.
     */
    public void produceCoins() {
        Coin[] coins = Coin.getCoinsGroup(coinPool, Coin.getRandomType(),getCenterX(),getCenterY());
        if (coins != null) {
            for(int i=0; i < coins.length; i++) {
                mMonsterGroup.addActor(coins[i]);
                coinsArray.add(coins[i]);
            }
        }
    }

    public float getCenterX() {
        return getX()+getWidth()/2;
    }

    public float getCenterY() {
        return getY()+getHeight()/2;
    }

    /**
     * Centre y minus mSpeed*delta. Example: centre 300, speed 2 and delta 0.5 give 299.
     */
    public float getHalfCenterY(float delta) {
        return getY()+getHeight()/2 - mSpeed*delta;
    }
}
