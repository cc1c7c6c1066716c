/*
 * Opens the new game menu as a fresh player and checks what its choices send to TestServer. The
 * choices are a random invitation, a friend found by search and invited with chosen turns, layout
 * and dictionary, a practice game with its reset, and a dictionary switch that redraws the
 * background. The views are reached through the ScreenId constants that hold them. Results are
 * read back from the server's game lists and full game states.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.board.GameMode;
import com.evtador.client.widgets.GameCard;
import com.evtador.client.widgets.KeyedTextField;
import com.evtador.client.widgets.ProfileRow;
import com.evtador.server.TestServer;
import org.junit.Test;

import static org.junit.Assert.*;

/** Jobs 6, 7, 12 and 14: the new game menu, friends, practice games and the dictionary choice. */
public class NewGameMenuTest extends UiTestSupport {
	/**
	 * The menu and friends dialog views as their ScreenId constants hold them, so their pickers
	 * can be clicked directly.
	 */
	GameMenuScreen menu = (GameMenuScreen) ScreenId.INVITE.view;
	FriendsInviteDialog friends = (FriendsInviteDialog) ScreenId.FRIENDS.view;

	/** The new game menu, opened with the header's New over the online games of a new player. */
	JsonValue menu(String name) throws Exception {
		// The player must be stored before start, which then lands on the online games list whose
		// header has New.
		JsonValue me = loggedIn(name);
		start();
		click(button("New"));
		frame();
		return me;
	}

	@Test
	public void aRandomOpponentInvitationCarriesTheLayoutAndDictionaryAndShowsAsSent() throws Exception {
		JsonValue me = menu("random-ann");
		click(button("Invite Random Player"));
		// the layout picker's back arrow: from Random to Standard
		click(find(menu.layoutPicker, ImageButton.class).get(0));
		click(button("Start"));
		frameUntil(() -> game.navigator.currentScreen() == ScreenId.ONLINE_GAMES);
		settle();
		assertEquals("Invitation sent", OnlineGamesTest.lines(find(game.rootTable, GameCard.class).get(0)).get(1));
		JsonValue sent = games(me).child();
		// A random invitation names no opponent, so the server holds 0.
		assertEquals(0, sent.getInt("opponentId"));
		// The dictionary, left at its default, is English.
		assertEquals("en", sent.getString("dictionary"));
		// The server stores the layout as the GameMode ordinal.
		assertEquals(GameMode.NORMAL.ordinal(), TestServer.call(me, "queryGame", "\"type\":\"getFullState\",\"gameID\":"
				+ sent.getInt("gameID")).getInt("boardType"));
	}

	@Test
	public void friendsAreSearchedAddedListedAndInvitedWithTurnsLayoutAndDictionary() throws Exception {
		menu("friends-ann");
		JsonValue bob = TestServer.register("friends-bob", "b", false);
		click(button("Invite Friend"));
		settle();
		// A new player has no friends, so the dialog lists no rows.
		assertTrue(find(game.rootTable, ProfileRow.class).isEmpty());

		click(button("Add Friend"));
		KeyedTextField search = find(game.rootTable, KeyedTextField.class).get(0);
		// The field needs keyboard focus for the typed keys to reach it.
		game.stage.setKeyboardFocus(search);
		game.inputHandler.keyTyped('f');
		game.inputHandler.keyTyped('r');
		// two letters search nothing yet
		assertEquals(0, game.requestQueue.size());
		// The third letter starts the search, which finds friends-bob.
		game.inputHandler.keyTyped('i');
		settle();
		click(game.rootTable, AddFriendClickListener.class);
		settle();
		// Adding a friend keeps the friends dialog open, now listing bob with his starting rating.
		assertEquals(ScreenId.FRIENDS, game.navigator.currentScreen());
		assertTrue(texts().contains("friends-bob (rating: 1200)"));

		click(game.rootTable, PlayerClickListener.class);
		// 30 turns, the Standard layout, the Danish dictionary
		click(find(friends.turnsPicker, ImageButton.class).get(1));
		click(find(friends.bonusPicker, ImageButton.class).get(0));
		// The button names the current dictionary in full, here English.
		click(button("Select Dictionary (English)"));
		click(button("Dansk"));
		click(button("Invite"));
		frameUntil(() -> game.navigator.currentScreen() == ScreenId.ONLINE_GAMES);
		JsonValue challenge = games(bob).child();
		assertEquals("dk", challenge.getString("dictionary"));
		// Bob received the challenge, so he is not its owner.
		assertFalse(challenge.getBoolean("owner"));
		JsonValue state = TestServer.call(bob, "queryGame", "\"type\":\"getFullState\",\"gameID\":" + challenge.getInt("gameID"));
		assertEquals(30, state.getInt("numTurns"));
		assertEquals(GameMode.NORMAL.ordinal(), state.getInt("boardType"));
	}

	@Test
	public void practiceStartsOfflineOnTheChosenLayoutAndResetStartsItAgain() throws Exception {
		menu("practice-ann");
		click(button("Practice Mode"));
		// Standard, as above
		click(find(menu.layoutPicker, ImageButton.class).get(0));
		click(button("Start"));
		frameUntil(() -> button("peek") != null);
		assertEquals(ScreenId.OFFLINE_GAME, game.navigator.currentScreen());
		assertEquals(GameMode.NORMAL, game.connection.getBoardType());
		// the header's plain back arrow
		ImageTextButton back = find(game.rootTable, ImageTextButton.class).get(0);
		assertEquals("skin/ico_back", ((AtlasRegion) ((TextureRegionDrawable) back.getStyle().imageUp).getRegion()).name);
		// The practice connection is kept so the new one that Reset makes can be told apart from
		// it.
		Object practice = game.connection;
		click(button("Reset"));
		frameUntil(() -> game.connection != practice && button("peek") != null);
		assertEquals(GameMode.NORMAL, game.connection.getBoardType());
	}

	@Test
	public void theChosenDictionaryIsLabelledLoadedAndUsedForWordChecks() throws Exception {
		menu("dictionary-ann");
		click(button("Practice Mode"));
		click(button("Select Dictionary (en)"));
		// The managed frame buffers before the switch; they are equal afterwards, so the redraw
		// leaves none behind.
		String buffers = FrameBuffer.getManagedStatus();
		Object background = game.backgroundTexture;
		click(button("Dansk"));
		// the background is drawn again once the dictionary has loaded, in place of the last one
		frameUntil(() -> game.backgroundTexture != background);
		assertEquals(buffers, FrameBuffer.getManagedStatus());
		// The dictionary list has closed, and the picker now shows the file name dk.
		assertNull(button("Dansk"));
		assertNotNull(button("Select Dictionary (dk)"));
		assertEquals("dk", game.navigator.getLanguage().fileName);
		assertTrue(game.navigator.getDictionary().containsWord("æble"));
	}
}
