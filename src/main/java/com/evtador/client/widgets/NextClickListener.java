/*
 * Changes the selector's selectedIndex directly and then lets it redraw through updateLabel; e.g.
 * with 3 items, index 2 stays 2.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Selects the item after the current one; at the last item it stays there.
 */
class NextClickListener extends ClickListener
{
	final MenuSelector selector;

	NextClickListener(MenuSelector selector)
	{
		this.selector = selector;
	}

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		if (selector.selectedIndex < selector.items.size() - 1)
		{
			selector.selectedIndex++;
		}
		// Called even when the index did not move.
		selector.updateLabel();
	}
}
