/*
 * Shows a revive offer with a five-second countdown: the player spends one stored revive to
 * continue, opens a purchase dialog when none are left, or closes the dialog. Closing and a
 * countdown reaching zero both remove this group and add the game-over window, built from the same
 * game state, to the parent group. act advances the countdown once per second of accumulated frame
 * time.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ReviveDialog extends Group {
    GameScreen.GameState mGameState;
    
    final int TIME = 5;
    /**
     * Seconds accumulated toward the next tick; reset to zero on each tick.
     */
    float progress = 0;
    boolean pause;
    int current_time;
    Group parent_group;
    ImageFont timeLabel;
    
    public ReviveDialog(final GameScreen.GameState gameState, final Group parent) {
        mGameState = gameState;
        addActor(Utilities.getZhezhao());
        pause = false;
        parent_group = parent;
        Image bg_dialog = new Image(Assets.bg_revive);
        Utilities.setScreenCenter(bg_dialog);
        bg_dialog.setY(310);
        
        Image word_revive = new Image(Assets.word_revive);
        word_revive.setPosition(bg_dialog.getX() + (bg_dialog.getWidth() - word_revive.getWidth()) / 2, bg_dialog.getY() + 220);
        
        MyImageButton btn_close = new MyImageButton(Assets.btn_close);
        // Skipping the offer leads to the same game-over window as a timeout.
        btn_close.setAction(new MyAction() {
            @Override
            public void doSomething() {
                ReviveDialog.this.remove();
                parent.addActor(PopWindow.showGameOver(mGameState));
            }
        });
        btn_close.setPosition(bg_dialog.getRight() - btn_close.getWidth(), bg_dialog.getTop() - btn_close.getHeight());
        
        MyImageButton btn_revive = new MyImageButton(Assets.btn_revive);
        btn_revive.setPosition(bg_dialog.getX() + (bg_dialog.getWidth() - btn_revive.getWidth()) / 2, bg_dialog.getY() + 20);
        btn_revive.setAction(new MyAction() {
            @Override
            public void doSomething() {
                // One stored revive is used up; isGameOver is cleared before revive() runs, and
                // removing the dialog ends its countdown.
                if(Utilities.info.x_revive >= 1){
                    Utilities.info.x_revive--;
                    gameState.isGameOver = false;
                    gameState.revive();
                    ReviveDialog.this.remove();
                }else{
                    // The purchase dialog is added as a child of this group, which is where act
                    // looks for it.
                    ReviveDialog.this.addActor(new BuypropDialog(BuypropDialog.PROP_REVIVE,ReviveDialog.this));
                }
            }
        });
        
        current_time = TIME;
        timeLabel = new ImageFont(Assets.reviveHash,0.8f);
        timeLabel.setText(current_time + "");
        timeLabel.setPosition(bg_dialog.getX() + (bg_dialog.getWidth() - timeLabel.getWidth()) / 2, bg_dialog.getY() + 170);
        
        Image prop_revive = new Image(Assets.prop_revive);
        prop_revive.setPosition(bg_dialog.getX() + (bg_dialog.getWidth() - prop_revive.getWidth()) / 2, bg_dialog.getY() + 100);
        
        addActor(bg_dialog);
        addActor(word_revive);
        addActor(btn_close);
        addActor(btn_revive);
        
        addActor(timeLabel);
        addActor(prop_revive);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        
        // the countdown stops while the purchase dialog is open
        pause = findActor("buyprop_dialog") != null;
        if(!pause){
            progress += delta;
        }
        // Overshoot is dropped: progress 0.98 plus delta 0.05 gives 1.03, the label goes from 5 to
        // 4, and counting restarts at 0.
        if (progress >= 1) {
            progress = 0;
            current_time--;
            timeLabel.setText(current_time + "");
            // With TIME = 5 this fires on the fifth tick, after about five seconds of unpaused
            // time.
            if (current_time == 0) {
                remove();
                parent_group.addActor(PopWindow.showGameOver(mGameState));
            }
        }
    }

    
}
