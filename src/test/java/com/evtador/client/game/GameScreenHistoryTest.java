/*
 * Drives GameScreen end to end against the test server, selecting cells and clicking buttons frame
 * by frame. A helper registers two players and has the opponent challenge the logged-in player,
 * who accepts. Play goes first through the find part, where found words fill the letter bank, and
 * then through the word part, where bank tiles are laid on the board. Results are checked twice:
 * on screen through the texts and buttons of UiTestSupport, and on the server through its stored
 * events. Two tests cause failures on purpose, one by replacing Gdx.net and one by asking for a
 * game id the server lacks.
 */
package com.evtador.client.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.screen.ScreenId;
import com.evtador.client.screen.UiTestSupport;
import com.evtador.server.TestServer;
import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

/** Jobs 9 and 10: an online game played on GameScreen against the server, and its move history. */
public class GameScreenHistoryTest extends UiTestSupport {
	/**
	 * Set by accepted. me is the player the client logs in as and bob is the opponent, and later
	 * calls hand them to post, games and TestServer.call.
	 */
	JsonValue me, bob;

	/** A game bob asked me to play, accepted. */
	int accepted(String name, int turns) throws IOException {
		// The name prefix makes the usernames differ from one test to the next.
		me = loggedIn(name + "-ann");
		bob = TestServer.register(name + "-bob", "b", false);
		int id = newGame(bob, me, turns);
		post(me, id, "\"acceptChallenge\"");
		return id;
	}

	/** The game opened as its card in the online games opens it; its screen once it shows the find part. */
	GameScreen open(int id) throws InterruptedException {
		start();
		game.getNavigator().navigate(ScreenId.ONLINE_GAME, id, "en");
		// Frames run until the peek button exists, which is the sign that the find part is
		// showing.
		frameUntil(() -> button("peek") != null);
		// The navigator's getConnection result is the GameScreen now shown.
		return game.getNavigator().getConnection();
	}

	/** Drags across the cells (column, row, ...) of the find part's grid, then accepts the word. */
	void found(GameScreen screen, int... cells) {
		// cells holds column, row pairs, so an odd count would read past the end of the array.
		for (int i = 0; i < cells.length; i += 2) screen.colorGame.select(cells[i], cells[i + 1]);
		// A frame runs between the selection and the click so the UI reflects the selection before
		// button looks for accept.
		frame();
		click(button("accept"));
		frame();
	}

	/** The types of the game's events on the server, with their words. */
	String events(int id) throws IOException {
		String events = "";
		for (JsonValue e : TestServer.call(me, "queryGame", "\"type\":\"getEventsByID\",\"gameID\":" + id).get("moves")) {
			// Each event adds its type letter, then its word, or its placed letters, or nothing,
			// then a space. A found word gives "boctal ", and a pass gives "n ".
			events += e.getString("type") + e.getString("word", e.getString("placed", "")) + " ";
		}
		return events;
	}

	@Test
	public void anOnlineGameIsPlayedFromTheServersStateToItsEndAndARematch() throws Exception {
		int id = accepted("play", 2);
		GameScreen screen = open(id);
		// a peek at the board, and back
		click(button("peek"));
		click(button("switch back"));
		// OCTAL, then TOUR, which fills the bank (T A L T O U R): on to the word part
		found(screen, 2, 3, 3, 3, 3, 2, 4, 3, 5, 4);
		found(screen, 3, 2, 3, 1, 3, 0, 4, 0);
		// The pass button marks the word part.
		assertNotNull(button("pass"));
		// a lone T on the centre, cleared back into the bank
		screen.wordGame.selectTile(0);
		screen.wordGame.placeTile(7, 7);
		frame();
		click(button("clear"));
		assertNull(screen.wordGame.getTile(7, 7));
		// TOTAL across the centre
		int[] bank = {0, 4, 3, 1, 2};
		for (int i = 0; i < bank.length; i++) {
			screen.wordGame.selectTile(bank[i]);
			screen.wordGame.placeTile(5 + i, 7);
		}
		frame();
		click(button("accept"));
		settle();
		assertTrue(texts().contains("Waiting for opponent move"));
		assertEquals("boctal btour stotal ", events(id));

		post(bob, id, "\"n\"");
		// the poll of a frame 30 s later
		screen.update(31);
		// With 2 turns, my placement and bob's pass use both, so the game ends with my TOTAL
		// points ahead.
		frameUntil(() -> texts().contains("Congratulations, you won"));
		click(button("rematch"));
		frameUntil(() -> game.getNavigator().currentScreen() == ScreenId.ONLINE_GAMES);
		// bob's second game is the rematch. bob does not own it and it is not live yet.
		JsonValue rematch = games(bob).get(1);
		assertFalse(rematch.getBoolean("owner") || rematch.getBoolean("isLive"));
	}

	@Test
	public void theWordPartOffersPassAgainOnTheTurnAfterAPass() throws Exception {
		// 24 turns, so the game is still running after the pass round.
		int id = accepted("pass", 24);
		GameScreen screen = open(id);
		// OCTAL and TOUR: the word part
		found(screen, 2, 3, 3, 3, 3, 2, 4, 3, 5, 4);
		found(screen, 3, 2, 3, 1, 3, 0, 4, 0);
		click(button("pass"));
		assertTrue(texts().contains("Skip turn?"));
		click(button("OK"));
		settle();
		assertEquals("boctal btour n ", events(id));
		post(bob, id, "\"n\"");
		screen.update(31);
		frameUntil(() -> button("peek") != null);
		// ACT into the full bank: on to the word part, where nothing laid yet offers pass
		found(screen, 4, 3, 3, 3, 3, 2);
		// Pass is offered again even though my last move was a pass.
		assertNotNull(button("pass"));
		assertNotNull(button("clear"));
	}

	@Test
	public void historyListsTheMovesNewestFirstBesideTheScoreOpponentAndTurnsRows() throws Exception {
		int id = accepted("history", 24);
		// These moves go straight to the server, not through the UI. The client only sees them
		// when it opens the game.
		post(me, id, "\"b\",\"word\":\"crate\",\"points\":2");
		// The placement is worth 34 = bonus 20 + crate 10 + ca 4. Together with the found word's
		// 2, the score row reads 36.
		post(me, id, "\"s\",\"tiles\":[108],\"letterbank\":[0],\"placed\":\"c\",\"points\":34,\"detailedscore\":"
				+ "{\"bonus\":20,\"horizontal\":[{\"word\":\"crate\",\"points\":10}],\"vertical\":[{\"word\":\"ca\",\"points\":4}]}");
		post(bob, id, "\"n\"");
		open(id);
		settle();
		click(button("History"));
		frame();
		String shown = String.join("|", texts());
		// Newest first: bob's pass, then my placement naming each word and the cleared bank for
		// the bonus, then my found word.
		assertTrue(shown, shown.contains("History|Opponent skipped turn|You scored 34 pts for \"crate\", \"ca\" and clearing "
				+ "letter bank|You played \"crate\" for 2 pts"));
		// 24 turns less the placement and the pass leaves 22, because the found word uses no turn.
		assertTrue(shown, shown.contains("Your Score: |36|history-bob: |0|Turns left: |22"));
	}

	@Test
	public void aMoveThatKeepsFailingToReachTheServerEndsTheGameAtHomeWithAnError() throws Exception {
		GameScreen screen = open(accepted("unreachable", 24));
		// Kept so the finally block can put the real Net back for the tests that follow.
		Net net = Gdx.net;
		// from here on no request reaches the server
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class[]{Net.class}, (proxy, method, args) -> {
			((Net.HttpResponseListener) args[1]).failed(new IOException("unreachable"));
			return null;
		});
		try {
			found(screen, 2, 3, 3, 3, 3, 2, 4, 3, 5, 4);
			// Sending fails, and the screen ends up on ONLINE_GAMES showing this message.
			frameUntil(() -> texts().contains("Error communicating to server. Please try again later."));
		} finally {
			Gdx.net = net;
		}
		assertEquals(ScreenId.ONLINE_GAMES, game.getNavigator().currentScreen());
	}

	@Test
	public void aGameTheServerDoesNotHoldEndsAtHomeWithAnError() throws Exception {
		loggedIn("missing-ann");
		start();
		// An id that no game on the server has.
		game.getNavigator().navigate(ScreenId.ONLINE_GAME, 999999, "en");
		frameUntil(() -> texts().contains("Error communicating to server. Please try again later."));
		assertEquals(ScreenId.ONLINE_GAMES, game.getNavigator().currentScreen());
	}
}
