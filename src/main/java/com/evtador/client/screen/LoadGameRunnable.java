/*
 * Opens a game from the list. run shows a "Loading game..." popup over the given table, then
 * navigates to the online game screen with the game's id and dictionary.
 * OnlineGamesView.loadGameAsync posts it to run on the render thread.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.ui.UiFactory;

class LoadGameRunnable implements Runnable {
    final OnlineGamesView owner;
    final Table table;
    final Navigator navigator;
    final GameState game;

    LoadGameRunnable(OnlineGamesView owner, Table table, Navigator navigator, GameState game) {
        this.owner = owner;
        this.table = table;
        this.navigator = navigator;
        this.game = game;
    }

    @Override
    public void run() {
        UiFactory.addPopup(this.table, "Loading game...", this.navigator.getSkin());
        this.navigator.navigate(ScreenId.ONLINE_GAME, this.game.id, this.game.dictionary);
    }
}
