/*
 * Builds players and games on TestServer in each state a list card can show. It then starts the
 * program as the stored player and reads the cards' label texts in drawing order. Other tests
 * check the time-left format, photo avatars, batched rating requests, accepting a challenge and
 * deleting a game. cards and lines give every test the same view of the list, with the close
 * button's X dropped.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.widgets.GameCard;
import com.evtador.client.widgets.RatingPanel;
import com.evtador.server.TestServer;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

/** Jobs 5 and 8: the online games list of the server's games, accepting a challenge, deleting a game. */
public class OnlineGamesTest extends UiTestSupport {

	/** The cards of the list, in order. */
	List<GameCard> cards() {
		// Cards come in the order find walks the tree, which is the list's order on screen.
		return find(game.rootTable, GameCard.class);
	}

	/** The card's lines: title, info, status, then its badges. */
	static List<String> lines(GameCard card) {
		List<String> lines = texts(card);
		// the last is the close button's X
		return lines.subList(0, lines.size() - 1);
	}

	@Test
	public void listShowsEachStateOfTheServersGamesWithOpponentRatingAndUnreadChats() throws Exception {
		JsonValue me = loggedIn("list-ann");
		JsonValue bob = TestServer.register("list-bob", "b", false), cat = TestServer.register("list-cat", "c", false);
		// Challenge received: ann has not accepted bob's game.
		newGame(bob, me, 24);
		int myTurn = newGame(cat, me, 24);
		post(me, myTurn, "\"acceptChallenge\"");
		int theirTurn = newGame(me, bob, 24);
		post(bob, theirTurn, "\"acceptChallenge\"");
		// Bob's message leaves ann one unread chat, shown as the badge 1 on this card.
		post(bob, theirTurn, "\"c\",\"message\":\"hi\"");
		// Ann's own challenge, not yet accepted by cat, shows as an invitation sent.
		newGame(me, cat, 24);
		// Three one-turn games end after a single event each: a win by 5, a loss by 3 and a draw.
		int won = newGame(bob, me, 1);
		post(me, won, "\"acceptChallenge\"");
		post(me, won, "\"s\",\"points\":5");
		int lost = newGame(me, cat, 1);
		post(cat, lost, "\"acceptChallenge\"");
		post(cat, lost, "\"s\",\"points\":3");
		int draw = newGame(bob, me, 1);
		post(me, draw, "\"acceptChallenge\"");
		post(me, draw, "\"n\"");

		start();
		assertEquals(ScreenId.ONLINE_GAMES, game.navigator.currentScreen());
		settle();
		String info = "";
		for (GameCard card : cards()) info += lines(card).get(0) + ": " + lines(card).get(1) + "\n";
		// challenge received, your turn, opponent's turn, invitation sent, then the ended games newest first
		assertEquals("list-bob: Challenge received\nlist-cat: Your turn (2879h left)\nlist-bob: Opponent's turn (2879h left)\n"
				+ "list-cat: Invitation sent\nlist-bob: Game ended in draw\nlist-cat: You lost with -3 points\n"
				+ "list-bob: You won with 5 points\n", info.replace("2880h", "2879h"));
		int bobsRating = TestServer.call(me, "queryUser", "\"type\":\"getOpponentData\",\"opponentID\":" + bob.getInt("playerID")).getInt("rating");
		// The third card is bob's game on his turn. It shows the opponent, the status, his rating
		// from the server, the dictionary and the unread badge.
		assertEquals("[list-bob, Opponent's turn (2879h left), Rating: " + bobsRating + ", Dictionary: en, 1]",
				lines(cards().get(2)).toString().replace("2880h", "2879h"));
		JsonValue mine = TestServer.call(me, "queryUser", "\"type\":\"getPlayerData\"");
		// The draw counts as neither a win nor a loss.
		assertEquals("[Rating, " + mine.getInt("rating") + ", Wins, 1, Losses, 1]",
				texts(find(game.rootTable, RatingPanel.class).get(0)).toString());
	}

	@Test
	public void timeLeftLabels() {
		OnlineGamesView view = new OnlineGamesView();
		// 7200 s is 2 h, and 90 s shows whole minutes, 1m. Under a minute the seconds show without
		// left, and a negative time shows nothing.
		assertEquals("(2h left)", view.formatTimeLeft(7200));
		assertEquals("(1m left)", view.formatTimeLeft(90));
		assertEquals("(45s)", view.formatTimeLeft(45));
		assertEquals("", view.formatTimeLeft(-1));
	}

	@Test
	public void aFacebookLinkedOpponentsCardShowsThePhotoFromTheServerAndAPasswordOnlyOpponentsNone() throws Exception {
		JsonValue me = loggedIn("photo-ann");
		// Bob registers with the flag set and no password, cat with a password only.
		newGame(TestServer.register("photo-bob", "", true), me, 24);
		newGame(TestServer.register("photo-cat", "c", false), me, 24);
		start();
		settle();
		String avatars = "";
		for (GameCard card : cards()) {
			// the card's images: its state icon, then the avatar
			TextureRegionDrawable avatar = (TextureRegionDrawable) find(card, Image.class).get(1).getDrawable();
			avatars += lines(card).get(0) + ": " + (avatar == null ? "none" : avatar.getRegion().getRegionWidth()) + " ";
		}
		// Bob's photo region is 64 wide; cat's avatar has no drawable.
		assertEquals("photo-bob: 64 photo-cat: none ", avatars);
	}

	@Test
	public void ratingsAskedTogetherAreAllAnsweredWhenTheServerHoldsOnlySomeOfThePlayers() throws Exception {
		loggedIn("rating-ann");
		int bob = TestServer.register("rating-bob", "b", false).getInt("playerID");
		start();
		// One slot per callback, written by the lambdas and read once both are filled.
		final String[] got = {"", ""};
		// Both ratings are asked before any frame runs, so they go out together. The unknown id is
		// still answered, with 0.
		game.navigator.getUserCache().requestRating(999999, null, (id, data, rating) -> got[0] = id + ": " + rating);
		game.navigator.getUserCache().requestRating(bob, null, (id, data, rating) -> got[1] = "bob: " + rating);
		frameUntil(() -> !got[0].isEmpty() && !got[1].isEmpty());
		assertEquals("999999: 0 bob: 1200", got[0] + " " + got[1]);
	}

	@Test
	public void acceptingAChallengeOpensTheGame() throws Exception {
		JsonValue me = loggedIn("accept-ann");
		newGame(TestServer.register("accept-bob", "b", false), me, 24);
		start();
		settle();
		click(cards().get(0), AcceptChallengeClickListener.class);
		frameUntil(() -> button("History") != null);
		assertEquals(ScreenId.ONLINE_GAME, game.navigator.currentScreen());
		assertTrue(games(me).child().getBoolean("isLive"));
	}

	@Test
	public void deletingAGameAsksFirstThenTheListComesBackWithoutIt() throws Exception {
		JsonValue me = loggedIn("delete-ann");
		JsonValue bob = TestServer.register("delete-bob", "b", false);
		// Ann's invitation to bob, then bob's challenge to ann. The challenge card comes first, so
		// card 1 is the invitation.
		newGame(me, bob, 24);
		newGame(bob, me, 24);
		start();
		settle();
		click(cards().get(1), GameOptionsClickListener.class);
		assertTrue(texts().contains("Are you sure you want to delete this game?"));
		click(button("Yes"));
		settle();
		assertEquals(1, cards().size());
		assertEquals("Challenge received", lines(cards().get(0)).get(1));
		// The server also holds only the challenge.
		assertEquals(1, games(me).size);
	}
}
