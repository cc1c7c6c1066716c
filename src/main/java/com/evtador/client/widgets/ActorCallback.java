/*
 * One-method interface, so a lambda taking the actor can stand for it.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runs against an actor, e.g. on every frame of a TopBarButton.
 */
public interface ActorCallback
{
	void accept(Actor actor);
}
