package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.ui.UiFactory;

class GameEndState extends GameState {

    GameEndState(GameScreen screen) {
        super(screen);
    }

    @Override
    public String getLabel() {
        return "GAME END";
    }

    @Override
    public void enter() {
        screen.table.reset();
        // No letters are loaded, so the word board is shown empty at game end.
        screen.wordGame.setLetters(new char[0]);
        // The hidden button has no listener, and libGDX does not deliver touches to invisible
        // actors.
        screen.table.addButton("Switch back", null).setVisible(false);
        screen.table.addFooter(screen.wordBoard);
        // A higher own score wins, a lower one loses, and equal scores draw. Each branch builds
        // the same window, differing only in text and rematch listener.
        if (screen.match.getMyScore() > screen.match.getOpponentScore()) {
            Table content = new Table();
            content.add(new Label("Congratulations, you won", screen.skin, "default_blue"));
            UiFactory.addButton(content, "rematch", screen.skin, "button_menu", new
                    RematchWinListener(this));
            UiFactory.addFloatingWindowFull(screen.table, content, screen.skin, null, null,
                    screen.skin.getDrawable(SkinResource.SKIN_BG_POPUP.path), 5);
        } else if (screen.match.getMyScore() < screen.match.getOpponentScore()) {
            Table content = new Table();
            content.add(new Label("Sorry, you lost", screen.skin, "default_blue"));
            UiFactory.addButton(content, "rematch", screen.skin, "button_menu", new
                    RematchLossListener(this));
            UiFactory.addFloatingWindowFull(screen.table, content, screen.skin, null, null,
                    screen.skin.getDrawable(SkinResource.SKIN_BG_POPUP.path), 5);
        } else {
            Table content = new Table();
            content.add(new Label("Game has ended in a draw", screen.skin, "default_blue"));
            UiFactory.addButton(content, "rematch", screen.skin, "button_menu", new
                    RematchDrawListener(this));
            UiFactory.addFloatingWindowFull(screen.table, content, screen.skin, null, null,
                    screen.skin.getDrawable(SkinResource.SKIN_BG_POPUP.path), 5);
        }
        // Fill-parent is set after the window is added. Invalidating the hierarchy then redoes the
        // layout with it.
        screen.table.setFillParent(true);
        screen.table.invalidateHierarchy();
    }
}
