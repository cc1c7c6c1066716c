/*
 * Passes every keyboard and touch event on to the game's stage after resetting the idle timer, so
 * any input keeps frames rendering. keyTyped also drops a repeated character that arrives within
 * 500 ms of the last one passed on, unless a keyDown came between them.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.InputAdapter;

class GameInputHandler extends InputAdapter {
	boolean repeating;
	final MainGame game;
	
	char lastChar = 0;
	long lastTime = 0;
	
	GameInputHandler(MainGame game) {
		this.game = game;
	}
	
	@Override
	public boolean keyTyped(char character) {
		game.resetIdleTimer();
		
		final boolean ret;
		if (lastChar == character && (lastTime+500) > System.currentTimeMillis() && repeating) {
			// swallow repeats of the same character within 500 ms
			ret = true;
		} else {
			// Once the same character comes after the window, repeating is turned off and later
			// copies pass until the next keyDown. Example: keyDown, then 'a' at 0 ms passes, 'a'
			// at 200 ms is dropped, and 'a' at 700 ms passes.
			if (lastChar == character) {
				repeating = false;
			}
			lastChar = character;
			lastTime = System.currentTimeMillis();
			ret = game.stage.keyTyped(character);
		}
		return ret;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		game.resetIdleTimer();
		
		repeating = true;
		lastTime = 0;
		lastChar = 0;
		
		return game.stage.keyDown(keycode);
	}
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		game.resetIdleTimer();
		return game.stage.touchDragged(screenX, screenY, pointer);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		game.resetIdleTimer();
		return game.stage.touchDown(screenX, screenY, pointer, button);
	}
	
	@Override
	public boolean keyUp(int keycode) {
		game.resetIdleTimer();
		return game.stage.keyUp(keycode);
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		game.resetIdleTimer();
		return game.stage.touchUp(screenX, screenY, pointer, button);
	}
}
