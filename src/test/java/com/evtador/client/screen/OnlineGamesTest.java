package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.network.TestGdx;
import com.evtador.client.widgets.GameCard;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Jobs 5 and 8: the online games list, accepting a challenge, deleting a game. */
public class OnlineGamesTest extends UiTestSupport {
	View view = new View();

	static class Card extends GameCard {
		String title, info, status;
		int state, badge;

		Card(Skin skin) {
			super(skin);
		}

		@Override public void setTitle(String s) { title = s; super.setTitle(s); }
		@Override public void setInfo(String s) { info = s; super.setInfo(s); }
		@Override public void setStatus(String s) { status = s; super.setStatus(s); }
		@Override public void setTurnState(int s) { state = s; super.setTurnState(s); }
		@Override public void addBadge(int n, ClickListener l) { badge = n; super.addBadge(n, l); }
	}

	static class View extends OnlineGamesView {
		List<Card> cards = new ArrayList<Card>();

		@Override
		GameCard addStatusRow(Table t, Skin skin) {
			Card card = new Card(skin);
			cards.add(card);
			t.add(card);
			return card;
		}
	}

	@Before
	public void firstStart() {
		Preferences prefs = Gdx.app.getPreferences("com.evtador.client.FS");
		prefs.clear();
		prefs.flush();
	}

	static String games(String... games) {
		return "{\"rating\":1500,\"won\":3,\"lost\":1,\"username\":\"ann\",\"9\":1600,\"games\":["
				+ String.join(",", games) + "]}";
	}

	static String game(int id, String live, boolean owner, int opponent, boolean myTurn, boolean over,
			int balance, String extra) {
		return "{\"gameID\":" + id + ",\"isLive\":" + live + ",\"owner\":" + owner + ",\"opponentId\":"
				+ opponent + ",\"myTurn\":" + myTurn + ",\"isOver\":" + over + ",\"dictionary\":\"en\","
				+ "\"scoreBalance\":" + balance + ",\"timestamp\":1500000000" + extra + "}";
	}

	@Test
	public void listShowsOneCardPerGameSortedWithStateOpponentAndBadge() throws Exception {
		TestGdx.reply = games(
				game(1, "true", false, 9, false, false, 0, ",\"deltatime\":300"),
				game(2, "true", false, 9, true, false, 0, ",\"deltatime\":90,\"unreadChats\":2"),
				game(3, "false", true, 0, false, false, 0, ""),
				game(4, "false", false, 9, false, false, 0, ""),
				game(5, "1", false, 9, false, true, 15, ""),
				game(6, "true", false, 9, false, true, -4, ""),
				game(7, "true", false, 9, false, true, 0, ""));
		view.build(root, nav);
		assertEquals(ScreenId.FIRST_START, nav.currentScreen());
		TestGdx.drain(game.model);
		assertEquals(1500, view.selectedRow);
		// the opponent is fetched once; later cards are answered from the cache
		game.transitions.update(0);
		TestGdx.drain(game.model);
		TestGdx.reply = TestGdx.reply.replace("ann", "bob");
		settle(game);

		String states = "", titles = "";
		for (Card card : view.cards) {
			states += card.state;
			titles += card.title + " ";
		}
		// challenge received, your turn, opponent's turn, invitation sent, then finished games
		assertEquals("4123565", states);
		assertEquals("ann ann ann Unknown ann ann ann ", titles);
		assertEquals("Challenge received", view.cards.get(0).info);
		assertEquals("Your turn (1m left)", view.cards.get(1).info);
		assertEquals("Opponent's turn (5m left)", view.cards.get(2).info);
		assertEquals("Game ended in draw", view.cards.get(4).info);
		assertEquals(2, view.cards.get(1).badge);
		assertEquals("Rating: 1600, Dictionary: en", view.cards.get(1).status);
	}

	@Test
	public void timeLeftLabels() {
		assertEquals("(2h left)", view.formatTimeLeft(7200));
		assertEquals("(45s)", view.formatTimeLeft(45));
		assertEquals("", view.formatTimeLeft(-1));
	}

	GameListResponseHandler handler() {
		return new GameListResponseHandler(view, root, nav.getSkin(), nav, "Loading", new Table(), 0, nav, root);
	}

	@Test
	public void acceptingAChallengeOpensTheGame() throws Exception {
		GameState challenge = new GameState(view);
		challenge.id = 4;
		challenge.name = "en";
		new AcceptChallengeClickListener(handler(), challenge).clicked(null, 0, 0);
		TestGdx.drain(game.model);
		assertTrue(TestGdx.lastBody.contains("\"type\":\"acceptChallenge\",\"gameID\":4"));
		Runnable load = TestGdx.posted().get(TestGdx.posted().size - 1);
		load.run();
		assertEquals(ScreenId.ONLINE_GAME, nav.currentScreen());
	}

	@Test
	public void deletingAGameAsksFirstThenReloadsTheList() throws Exception {
		GameState old = new GameState(view);
		old.id = 6;
		GameOptionsClickListener options = new GameOptionsClickListener(handler(), old);
		options.clicked(null, 0, 0);
		TestGdx.lastBody = null;
		click(root, DeleteGameConfirmListener.class);
		TestGdx.drain(game.model);
		assertTrue(TestGdx.lastBody.contains("\"type\":\"deleteGame\",\"gameID\":6"));
		assertEquals(ScreenId.ONLINE_GAMES, nav.currentScreen());
	}
}
