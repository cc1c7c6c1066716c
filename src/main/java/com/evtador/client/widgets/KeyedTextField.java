/*
 * Sets the key as the actor's name, so Group.findActor(key) can find the field among a screen's
 * actors.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Text field known by a key, its actor name, e.g. "Search".
 */
public class KeyedTextField extends TextField
{
	public KeyedTextField(String key, String text, Skin skin, String style)
	{
		super(text, skin, style);
		setName(key);
	}
}
