/*
 * Holds the state of one match screen and steps it through a set of GameState objects. The
 * constructor builds the match model, starts in the preparing state and creates the table; update
 * then advances the match and the current state each frame. States and listeners reach shared
 * fields such as the match, both boards and the table directly. They change states through
 * switchState, which asks the current state for permission and then calls exit followed by enter.
 * getMoveLog turns the match's events into readable lines for FindState.
 */
package com.evtador.client.game;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.game.board.BoardState;
import com.evtador.client.game.board.BoardWidget;
import com.evtador.client.game.match.AbstractListView;
import com.evtador.client.game.match.BoardListener;
import com.evtador.client.game.match.ComponentBase;
import com.evtador.client.game.match.LocalMatch;
import com.evtador.client.game.match.NetworkMatch;
import com.evtador.client.game.match.PlayedWord;
import com.evtador.client.game.match.PlacementMove;
import com.evtador.client.game.match.EmptyMove;
import com.evtador.client.game.match.SolveResult;
import com.evtador.client.board.Board;
import com.evtador.client.board.GameMode;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.localization.LocalizedStrings;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.screen.Navigator;
import com.evtador.client.ui.Log;
import com.evtador.client.widgets.DetailPanel;
import com.evtador.client.words.SeedLoader;
import com.evtador.client.words.WordLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the ui controller. It holds a colorGame view and a wordGame view and switches
 * between the game states that decide what is shown.
 *
 */
public class GameScreen implements BoardListener {

    /**
     * The navigator supplies the dictionary, skin, request queue, session and language used here.
     */
    Navigator context;
    final WordLookup dictionary;
    final Skin skin;
    final AtlasRegions atlas;
    /**
     * colorGame, colorBoard, wordGame and wordBoard stay null until PreparingState.update creates
     * them once the match is ready.
     */
    BoardState colorGame;
    BoardWidget colorBoard;
    boolean networked;
    AbstractListView match;

    /**
     * Each state is created once with this screen and reused on every switch, so a state keeps its
     * fields between visits.
     */
    GameState preparingState = new PreparingState(this);
    GameState findState = new FindState(this);
    GameState peekState = new PeekState(this);
    GameState wordLocalState = new WordLocalState(this);
    /**
     * Seconds left before an ad is shown. WordNetworkState.exit sets it, and
     * OpponentTurnState.update counts it down.
     */
    float adDelay = 0f;
    GameState wordNetworkState = new WordNetworkState(this);
    GameState opponentTurnState = new OpponentTurnState(this);
    GameState gameEndState = new GameEndState(this);
    /**
     * After construction, only switchState changes this.
     */
    private GameState currentState;
    DetailPanel table;
    Board wordGame;
    com.evtador.client.board.BoardWidget wordBoard;

    /**
     * Constructor for game screen.
     *
     * @param parent      Navigator that provides skin, strings, model and session.
     * @param atlas       Tile and highlight atlas passed to the board widgets.
     * @param boardType   Ordinal of the board type for this match, or -1 for a random board.
     * @param networked   Whether the match is played over the network.
     */
    public GameScreen(Navigator parent, AtlasRegions atlas, int boardType, boolean
            networked) {
        context = parent;
        dictionary = context.getDictionary();
        skin = context.getSkin();
        this.atlas = atlas;
        this.networked = networked;
        if (networked) {
            match = new LocalMatch(boardType, context.getRequestQueue(), context.getSession());
        } else {
            match = new NetworkMatch(boardType == -1, SeedLoader.readSeed(context.getLanguage()
                    .fileName));
            // A boardType of -1 is passed on as the random-board flag and no mode is set. Any
            // other value indexes GameMode.values(), so it must be in range or an
            // ArrayIndexOutOfBoundsException follows.
            if (boardType != -1) {
                match.setMode(GameMode.values()[boardType]);
            }
        }
        currentState = preparingState;
        Log.log("Game ready");
        table = new DetailPanel(skin);
        table.debug();
        // This runs after the table is created because PreparingState.enter resets the table and
        // adds its loading popup.
        currentState.enter();
    }

    /**
     * Posts a newGame event with the seed, turn count, board type ordinal, dictionary and the pair
     * [own user id, opponent id]. A new ActionPanel on this screen's table receives the
     * reply.
     */
    final void sendNewGameEvent() {
        // A fresh ActionPanel handles the reply. The event fields follow the endpoint name as
        // alternating key and value arguments.
        ApiRequests.postAuthenticated(context.getRequestQueue(), context.getSession(), "parseEvent", new
                ActionPanel(this, table, context.getSkin(), context, LocalizedStrings
                .getLocalizedString(4)), "type", "newGame", "seed", SeedLoader
                .readSeed(context.getLanguage().fileName), "numTurns", match.getLimit(),
                "boardType", match.getMode().ordinal(), "dictionary", context.getLanguage()
                        .fileName, "players", new int[]{context.getSession().getUserId(),
                        match.getOpponentId()});
    }

    public void update(float delta) {
        // The match is updated before the state, so a state's update sees this frame's match data.
        match.update(delta);
        currentState.update(delta);
    }

    @Override
    public void accept(ComponentBase move) {
    }

    public boolean isFinished() {
        return match.isFinished();
    }

    /**
     * @param newState New state for the game.
     * @return Whether or not the game state switch was successful.
     */
    public boolean switchState(GameState newState) {
        boolean switched = true;
        Log.log("GAME STATE SWITCH FROM", currentState, "TO", newState);
        // A refused switch keeps the current state and returns false. GameState.canSwitchTo allows
        // every switch unless a subclass overrides it.
        if (currentState.canSwitchTo(newState)) {
            currentState.exit();
            currentState = newState;
            currentState.enter();
            Log.log("GAME STATE IS NOW", currentState);
        } else {
            Log.log("GAME STATE SWITCH FAILED, STAYS AS", currentState);
            switched = false;
        }
        return switched;
    }

    public Table getTable() {
        return table;
    }

    public int getOpponentScore() {
        return match.getOpponentScore();
    }

    public int getTurnsLeft() {
        return match.remaining();
    }

    public int getPlayerScore() {
        return match.getMyScore();
    }

    public int getOpponentId() {
        return match.getOpponentId();
    }

    /**
     * Builds a new list of strings on every call; FindState.enter logs each line.
     */
    public List getMoveLog() {
        ArrayList result = new ArrayList();
        // With no events, the list holds only "No moves yet".
        if (match.getGame().hasEvents()) {
            for (ComponentBase move : (Iterable<ComponentBase>) match.getGame().getEvents()) {
                String line = "";
                if (move.mine) {
                    line += "You ";
                } else {
                    line += "Opponent ";
                }
                // Each event becomes one line starting with "You " or "Opponent ". For example, an
                // own SolveResult with word cat and 1 point gives You played "cat" for 1 pt.
                if (move instanceof EmptyMove) {
                    line += "skipped turn";
                } else if (move instanceof SolveResult) {
                    SolveResult solve = (SolveResult) move;
                    line += "played \"" + solve.word + "\" for " +
                            solve.points + " pt" + (solve.points != 1 ? "s" : "");
                } else if (move instanceof PlacementMove) {
                    // Horizontal words are listed before vertical ones, separated by commas, for
                    // example scored 7 pts for "ab", "cd".
                    PlacementMove scored = (PlacementMove) move;
                    line += "scored " + scored.points() + " pts for";
                    String words = "";
                    for (PlayedWord playedWord : scored.horizontal) {
                        if (!words.isEmpty()) {
                            words += ",";
                        }
                        words += " \"" + playedWord.word + "\"";
                    }
                    for (PlayedWord playedWord : scored.vertical) {
                        if (!words.isEmpty()) {
                            words += ",";
                        }
                        words += " \"" + playedWord.word + "\"";
                    }
                    line += words;
                    // Only a positive bonus adds the letter bank note.
                    if (scored.bonus > 0) {
                        line += " and clearing letter bank";
                    }
                }
                result.add(line);
            }
        } else {
            result.add("No moves yet");
        }
        return result;
    }

    public GameMode getBoardType() {
        return match.getMode();
    }

}
