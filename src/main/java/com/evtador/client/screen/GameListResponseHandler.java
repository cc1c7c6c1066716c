/*
 * Turns the server's game list into rows. onData parses each game into a GameState, sorts the
 * games with GameListComparator and adds one GameCard per game to listTable, with a click
 * listener, a delete button and status text. Each row's opponent name, avatar and rating fill in
 * later through the user cache, which calls back with a GameContext that pairs the state with its
 * row. If a requested live game is in the list, the handler navigates straight to it instead.
 * Last, it restores the scroll offset that OnlineGamesView.reset saved.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.localization.LocalizedStrings;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.ui.Log;
import com.evtador.client.widgets.GameCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

class GameListResponseHandler extends ServerResponseHandler {
    final OnlineGamesView owner;
    final Table listTable;
    /**
     * Game to open directly once the list arrives; 0 or less means none.
     */
    final int gameId;
    final Navigator navigator;
    final Table rootTable;

    GameListResponseHandler(OnlineGamesView owner, Table rootTable, Skin skin, Navigator navigator, String loadingText, Table listTable, int gameId) {
        super(rootTable, skin, navigator, loadingText);
        this.owner = owner;
        this.listTable = listTable;
        this.gameId = gameId;
        this.navigator = navigator;
        this.rootTable = rootTable;
    }

    @Override
    public void resetState() {
        // Clearing the table also removes the loading label that OnlineGamesView placed in it.
        this.listTable.clear();
    }

    @Override
    public void onData(NetworkRequest request, JsonValue jsonValue) {
        // Each child of "games" is one game object, walked with next(). An empty array gives a
        // null child and so an empty list.
        JsonValue value = jsonValue.get("games").child();
        this.listTable.clear();
        java.util.List<GameState> gameList = new ArrayList();

        GameState game;
        while(value != null) {
            game = new GameState(this.owner);
            game.id = value.getInt("gameID");
            // isLive may arrive as a JSON boolean or as a number, and only the number 1 counts as
            // live.
            game.live = value.get("isLive").isBoolean()?value.getBoolean("isLive"):value.getInt("isLive") == 1;
            game.isOwner = value.getBoolean("owner");
            game.opponentId = value.getInt("opponentId");
            game.turnActive = value.getBoolean("myTurn");
            game.over = value.getBoolean("isOver");
            game.dictionary = value.getString("dictionary");
            game.scoreBalance = value.getInt("scoreBalance");
            game.time = value.getLong("timestamp");
            // Defaults to 120 days
            game.deltaTime = value.has("deltatime")?value.getLong("deltatime"):10368000L;
            // A missing count means no badge is added below.
            game.unreadChats = value.has("unreadChats")?value.getInt("unreadChats"):0;
            // Jump straight into the requested game if it is live
            if(this.gameId > 0 && game.id == this.gameId && game.live) {
                this.navigator.navigate(ScreenId.ONLINE_GAME, game.id, game.dictionary, true);
                return;
            }

            gameList.add(game);
            value = value.next();
        }

        // All games are sorted before any row is added, so the table order matches the comparator.
        Collections.sort(gameList, new GameListComparator(this));
        Iterator gameListIterator = gameList.iterator();

        while(gameListIterator.hasNext()) {
            game = (GameState)gameListIterator.next();
            ClickListener listener;
            // Order matters: over is tested before live, so a finished live game gets
            // FinishedGameClickListener. An unfinished game that is not live is either an
            // invitation sent (owner) or a challenge received.
            if(game.over) {
                listener = new FinishedGameClickListener(this, game);
            } else if(game.live) {
                listener = new ActiveGameClickListener(this, game);
            } else if(game.isOwner) {
                listener = new EmptyClickListener(this);
            } else {
                listener = new AcceptChallengeClickListener(this, game);
            }

            // The title and info set here are placeholders. updateRow replaces the title and
            // status when the opponent's data arrives, and the branches below replace the info.
            GameCard row = this.owner.addStatusRow(this.listTable, this.navigator.getSkin());
            row.addClickListener(listener);
            row.setStatus("Dictionary: " + game.dictionary);
            row.setInfo("...");
            row.setTitle("Loading...");
            row.addCloseButton(new GameOptionsClickListener(this, game));
            // Finished games take the over branch whether or not they are live.
            if(!game.live && !game.over) {
                row.setInfo(game.isOwner?"Invitation sent":"Challenge received");
                row.setTurnState(game.isOwner?3:4);
                if(!game.isOwner) {
                    row.setStatus("Press to Accept");
                } else {
                    row.setStatus("Wait...");
                }
            } else if(game.over) {
                // Example: a balance of 0 gives the draw text; 15 gives localized entry 2, " 15 ",
                // then entry 3; -15 uses entry 1 and keeps its minus sign.
                String scoreString = game.scoreBalance == 0?"Game ended in draw":(game.scoreBalance > 0?LocalizedStrings.getLocalizedString(2) + " " + game.scoreBalance + " " + LocalizedStrings.getLocalizedString(3):LocalizedStrings.getLocalizedString(1) + " " + game.scoreBalance + " " + LocalizedStrings.getLocalizedString(3));
                row.setInfo(scoreString);
                // A balance of 0 shares turn state 5 with positive balances.
                row.setTurnState(game.scoreBalance >= 0?5:6);
            } else {
                // Example: a deltaTime of 7300 shows "Your turn (2h left)", and the 10368000
                // default shows "(2880h left)".
                String timeLeft = this.owner.formatTimeLeft(game.deltaTime);
                row.setInfo(game.turnActive?"Your turn " + timeLeft:"Opponent\'s turn " + timeLeft);
                row.setTurnState(game.turnActive?1:2);
            }

            if(game.unreadChats > 0) {
                row.addBadge(game.unreadChats, new ChatClickListener(this, game));
            }

            // The context travels through the user cache to GameDataResponseListener and on to the
            // avatar and rating callbacks, so each reply lands on its own row.
            GameContext context = new GameContext(this.owner);
            context.state = game;
            context.panel = row;
            this.navigator.getUserCache().requestUser(game.opponentId, context, new GameDataResponseListener(this));
        }

        if(this.owner.scrollPane != null) {
            Log.log("Setting scroll possition", this.owner.scrollPosition);
            // validate lays out the new rows first, because setScrollY clamps to the current
            // scroll range. With smooth scrolling off, the tiny act moves the view straight to the
            // offset instead of animating there, and then smoothing is turned back on.
            this.owner.scrollPane.validate();
            this.owner.scrollPane.setSmoothScrolling(false);
            this.owner.scrollPane.setScrollY(this.owner.scrollPosition);
            this.owner.scrollPane.act(1.0E-4F);
            this.owner.scrollPane.setSmoothScrolling(true);
        }

    }
}
