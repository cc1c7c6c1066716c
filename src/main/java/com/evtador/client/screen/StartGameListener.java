/*
 * Start on the online setup dialog: sends an authenticated newGame event, and its reply goes to
 * NewGameRequestHandler. Every value in the event comes from the setup listener's navigator and
 * menu.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.words.SeedLoader;

class StartGameListener extends ClickListener {
    final GameSetupClickListener setupListener;

    StartGameListener(GameSetupClickListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ServerResponseHandler newGameReq = new NewGameRequestHandler(this, setupListener.content, setupListener.navigator.getSkin(), setupListener.navigator, "Starting game");
        // The seed and the dictionary both use the current language's file name. The board type is
        // the picked layout, the game has 24 turns, and players holds the user's id followed by 0.
        ApiRequests.postAuthenticated(setupListener.navigator.getRequestQueue(), setupListener.navigator.getSession(), "parseEvent", newGameReq, "type", "newGame", "seed", SeedLoader.readSeed(setupListener.navigator.getLanguage().fileName), "numTurns", 24, "boardType", setupListener.menu.layoutPicker.getSelectedValue(), "dictionary", setupListener.navigator.getLanguage().fileName, "players", new int[] {setupListener.navigator.getSession().getUserId(), 0});
    }
}
