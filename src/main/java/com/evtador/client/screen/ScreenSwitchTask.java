/*
 * Builds the target view into the game's root table with the navigation parameters; navigate posts
 * it to run on the render thread.
 */
package com.evtador.client.screen;

class ScreenSwitchTask implements Runnable {
	
	final NavigatorImpl navigator;
	final ScreenId screen;
	final Object[] params;
	
	ScreenSwitchTask(NavigatorImpl navigator, ScreenId screen, Object[] params) {
		this.navigator = navigator;
		this.screen = screen;
		this.params = params;
	}
	
	@Override
	public void run () {
		screen.view.build(navigator.game.rootTable, navigator.game.navigator, params);
	}
};
