/*
 * A scene2d stage whose fixed Settings.WIDTH by Settings.HEIGHT world is stretched to the screen.
 * It forwards Back and Backspace presses to an optional callback and can make one actor the only
 * touchable one.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MyStage extends Stage {
    public MyStage() {
        super(new StretchViewport(Settings.WIDTH, Settings.HEIGHT));
    }

    private MyKeyAction myKeyAction;

    public void setMyKeyAction(MyKeyAction action) {
        myKeyAction = action;
    }

    /**
     * The stage handles the key first. The callback receives Back or Backspace whatever the stage
     * returned, and the stage's result is passed back.
     */
    @Override
    public boolean keyDown(int keyCode) {
        boolean handle = super.keyDown(keyCode);
        if (myKeyAction != null) {
            if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.BACKSPACE) {
                myKeyAction.keyDownAction(keyCode);
            }
        }
        return handle;
    }

    /**
     * Disables touch on every current actor, then enables the focus actor and appends it to the
     * stage so it draws on top.
     */
    public void setFocus(Actor focusActor) {
        for (Actor actor : getActors()) {
            actor.setTouchable(Touchable.disabled);
        }
        if (focusActor != null) {
            focusActor.setTouchable(Touchable.enabled);
            addActor(focusActor);
        }
    }

    /**
     * Enables touch on all actors, including any that were disabled before setFocus().
     */
    public void removeFocus() {
        for (Actor actor : getActors()) {
            actor.setTouchable(Touchable.enabled);
        }
    }

    public interface MyKeyAction {
        public void keyDownAction(int keyCode);
    }
}
