/*
 * Separates the two widths a Table asks for: pref is raised to at least the scaled game action
 * width, while min stays the label's natural width, e.g. a 60-wide label with a 120 action width
 * prefers 120 but may shrink to 60.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtador.client.resources.LayoutSize;

/**
 * Text button at least as wide as a game action button, so short labels keep the same width.
 */
class MinWidthTextButton extends TextButton
{
	MinWidthTextButton(String text, Skin skin, String style)
	{
		super(text, skin, style);
	}

	@Override
	public float getPrefWidth()
	{
		return Math.max(super.getPrefWidth(), LayoutSize.GAME_ACTION_BUTTON_WIDTH.getScaledValue());
	}

	/**
	 * A button's min width is its pref width; the label's own width is kept instead, so a row of
	 * these shrinks to fit its cell rather than spilling over the info rows beside it.
	 */
	@Override
	public float getMinWidth()
	{
		return super.getPrefWidth();
	}
}
