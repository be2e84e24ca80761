/*
 * Wraps ScrollPane's touch handling so flings reach the inner gesture listener with their velocity
 * scaled. Each frame, act counts the fling down and cuts it off once flingStopTime seconds remain.
 * The count starts from the time last passed to setFlingTime.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * ScrollPane whose flings move scrollSpeedRate times as far (a drag follows the pointer), and whose
 * flings end flingStopTime seconds early, so a pager built on it snaps sooner.
 */
public class MyScrollPane extends ScrollPane {
	private float scrollSpeedRate = 1;
	/**
	 * flingTimeLeft restarts at flingTime on each fling and falls by the frame delta in act;
	 * flingTime 1 with flingStopTime 0.3 stops a fling after about 0.7 s.
	 */
	private float flingTime = 1, flingStopTime = 0, flingTimeLeft = 0;

	public MyScrollPane(Actor widget) {
		super(widget);
	}

	public void setScrollSpeedRate(float rate) {
		scrollSpeedRate = rate;
	}

	public void setFlingStopTime(float time) {
		flingStopTime = time;
	}

	@Override
	public void setFlingTime(float time) {
		super.setFlingTime(time);
		flingTime = time;
	}

	@Override
	public void act(float delta) {
		if (isFlinging()) {
			flingTimeLeft -= delta;
			if (flingTimeLeft <= flingStopTime) {
				fling(0, 0, 0);
			}
		}
		super.act(delta);
	}

	@Override
	protected ActorGestureListener getFlickScrollListener() {
		final ActorGestureListener scroller = super.getFlickScrollListener();
		return new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				scroller.pan(event, x, y, deltaX, deltaY);
			}

			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				scroller.fling(event, velocityX * scrollSpeedRate, velocityY * scrollSpeedRate, button);
				flingTimeLeft = flingTime;
			}

			@Override
			public boolean handle(Event event) {
				// A touch-down that the gesture listener takes stops any fling still running, so a
				// finger catches moving pages. A touch-focus cancel that it did not take resets
				// the gesture.
				if (super.handle(event)) {
					if (((InputEvent) event).getType() == InputEvent.Type.touchDown) {
						MyScrollPane.this.fling(0, 0, 0);
					}
					return true;
				} else if (event instanceof InputEvent && ((InputEvent) event).isTouchFocusCancel()) {
					cancel();
				}
				return false;
			}
		};
	}
}
