/*
 * The mirror of NextClickListener: selectedIndex drops by one but never below 0, and updateLabel
 * runs either way, e.g. index 1 becomes 0 and 0 stays 0.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Selects the item before the current one; at the first item it stays there.
 */
class PreviousClickListener extends ClickListener
{
	final MenuSelector selector;

	PreviousClickListener(MenuSelector selector)
	{
		this.selector = selector;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		if (selector.selectedIndex > 0)
		{
			selector.selectedIndex--;
		}
		selector.updateLabel();
	}
}
