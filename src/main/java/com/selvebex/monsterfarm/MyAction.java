/*
 * Callback run by a button tap; removeActor returns one that detaches the given actor from its
 * parent.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.scenes.scene2d.Actor;

abstract class MyAction
{
	abstract void doSomething();
	static MyAction removeActor(final Actor actor)
	{
		return new MyAction()
		{
			@Override
			void doSomething()
			{
				actor.remove();
			}
		};
	}
}
