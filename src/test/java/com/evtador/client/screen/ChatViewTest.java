/*
 * Runs the chat of an online game in the full program against TestServer. A message the opponent
 * posted appears, opening the chat marks it read, and Send posts a reply. A second test times the
 * chat's fetches by counting queued requests.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.ChatSession;
import com.evtador.client.widgets.GameListRow;
import com.evtador.client.widgets.KeyedTextField;
import com.evtador.server.TestServer;
import org.junit.Test;

import static org.junit.Assert.*;

/** Job 11: the desktop chat of an online game. */
public class ChatViewTest extends UiTestSupport {

	@Test
	public void chatShowsTheServersMessagesWithNamesMarksThemReadAndSends() throws Exception {
		JsonValue me = loggedIn("chat-ann"), bob = TestServer.register("chat-bob", "b", false);
		int id = newGame(me, bob, 24);
		// A chat event from bob, which ann has not read when the game opens.
		post(bob, id, "\"c\",\"message\":\"hi\"");
		start();
		game.navigator.navigate(ScreenId.ONLINE_GAME, id, "en");
		frame();
		// as render updates it a second after the game opened
		game.lobby.update(1.1f);
		settle();
		// The count in the button label is the one unread message.
		click(button("Chat (1)"));
		assertEquals("chat-bob: hi", find(game.rootTable, GameListRow.class).get(0).getName() + ": "
				+ find(game.rootTable, GameListRow.class).get(0).getStatus());
		find(game.rootTable, KeyedTextField.class).get(0).setText("hello");
		click(button("Send"));
		settle();
		assertNotNull(button("Chat"));
		// The server keeps bob's message first, so ann's is at index 1.
		JsonValue chats = TestServer.call(me, "queryGame", "\"type\":\"getChats\",\"gameID\":" + id);
		assertEquals(0, chats.getInt("unread"));
		assertEquals("hello", chats.get("chats").get(1).getString("message"));
		// newest first
		assertEquals("chat-ann: hello", find(game.rootTable, GameListRow.class).get(0).getName() + ": "
				+ find(game.rootTable, GameListRow.class).get(0).getStatus());
		click(button("Close"));
		assertTrue(find(game.rootTable, GameListRow.class).isEmpty());
	}

	@Test
	public void firstFetchAfterOneSecondThenEveryThirty() throws Exception {
		loggedIn("chat-timer-ann");
		start();
		settle();
		ChatSession chat = game.navigator.createChat(5, false, game.rootTable);
		// At 0.5 s, under the first second, nothing is fetched; at 1.1 s one fetch is queued; 29.5
		// s after it there is still one; 30.1 s after it comes the second.
		chat.update(0.5f);
		assertEquals(0, game.requestQueue.size());
		chat.update(0.6f);
		assertEquals(1, game.requestQueue.size());
		chat.update(29.5f);
		assertEquals(1, game.requestQueue.size());
		chat.update(0.6f);
		assertEquals(2, game.requestQueue.size());
	}
}
