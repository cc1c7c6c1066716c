/*
 * On click, switches to ScreenId.NONE, the splash view, through the navigator; unlike the other
 * header listeners it does not call the superclass clicked.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackToNoneListener extends ClickListener{
	final QuickStartScreen screen;
	final Navigator navigator;
	
	BackToNoneListener(QuickStartScreen screen, Navigator navigator) {
		this.screen = screen;
		this.navigator = navigator;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		navigator.navigate(ScreenId.NONE);
	};
}
