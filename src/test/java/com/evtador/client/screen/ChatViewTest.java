package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtador.client.ChatSession;
import com.evtador.client.network.TestGdx;
import com.evtador.client.widgets.GameListRow;
import org.junit.Test;

import static org.junit.Assert.*;

/** Job 11: the desktop chat of a game. */
public class ChatViewTest extends UiTestSupport {

	@Test
	public void chatFetchesNamesUnreadCountAndMarksRead() throws Exception {
		TestGdx.reply = "{\"unread\":2,\"chats\":[{\"timestamp\":1500000000,\"message\":\"hi\",\"playerID\":9},"
				+ "{\"timestamp\":1500000060,\"message\":\"yo\",\"playerID\":7}],\"username\":\"ann\",\"rating\":1}";
		ChatSession chat = nav.createChat(5, false, root);
		chat.update(2f);
		TestGdx.drain(game.model);
		assertTrue(TestGdx.lastBody.contains("\"gameID\":5,\"type\":\"getChats\""));
		settle(game);
		assertEquals(2, chat.getMessages().size);
		assertEquals("yo", chat.getMessages().get(1).getStatus());
		assertEquals("ann", chat.getMessages().get(0).getName());
		TextButton button = new TextButton("Chat", game.skin);
		new ChatButtonUpdater(nav).accept(button);
		assertEquals("Chat (2)", button.getText().toString());

		// showing marks read at once and tells the server
		new ChatButtonListener(nav).clicked(null, 0, 0);
		assertEquals(0, chat.getUnreadCount());
		TestGdx.drain(game.model);
		assertTrue(TestGdx.lastBody.contains("\"gameID\":5,\"type\":\"chatsRead\""));
		new ChatButtonUpdater(nav).accept(button);
		assertEquals("Chat", button.getText().toString());
		assertEquals(2, find(root, GameListRow.class).size());

		assertTrue(chat.hideChat());
		assertFalse(chat.hideChat());
		assertTrue(find(root, GameListRow.class).isEmpty());
	}

	@Test
	public void firstFetchAfterOneSecondThenEveryThirty() {
		ChatSession chat = nav.createChat(5, false, root);
		chat.update(0.5f);
		assertEquals(0, game.model.size());
		chat.update(0.6f);
		assertEquals(1, game.model.size());
		chat.update(29.5f);
		assertEquals(1, game.model.size());
		chat.update(0.6f);
		assertEquals(2, game.model.size());
	}
}
