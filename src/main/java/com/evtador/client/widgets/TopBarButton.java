/*
 * A TextButton made by TopBar.addButton that, on each act call, first runs the normal actor
 * actions and then hands itself to the optional callback's accept.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class TopBarButton extends TextButton
{
	final TopBar owner;
	final ActorCallback action;

	TopBarButton(TopBar owner, String text, Skin skin, String style, ActorCallback action)
	{
		super(text, skin, style);
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (action != null) action.accept(this);
	}
}
