/*
 * Runs the program from launch through login, logout, back presses and the server's session
 * answers. After each step it checks the screen the navigator shows and the stored UserSession.
 * The first test builds MainGame itself instead of calling start, so it can see the logo before
 * loading ends. Exits are counted through TestGdx.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.desktop.DesktopPlatform;
import com.evtador.client.network.TestGdx;
import com.evtador.client.network.UserSession;
import com.evtador.client.ui.SaltedHasher;
import com.evtador.server.TestServer;
import org.junit.Test;

import static org.junit.Assert.*;

/** Jobs 1, 2, 4 and 15: start, login, logout, back press and the server's session codes, through MainGame. */
public class SessionFlowTest extends UiTestSupport {

	@Test
	public void startShowsTheLogoWhileLoadingThenLoginOrWithAStoredSessionOnlineGames() throws Exception {
		loggedOut();
		game = new MainGame(new DesktopPlatform());
		game.create();
		game.resize(480, 800);
		frame();
		assertNotNull("the launcher logo while the assets load", game.logoSprite);
		frameUntil(() -> game.navigator.currentScreen() != null);
		// One frame after the screen is set, the logo is gone.
		frame();
		assertNull(game.logoSprite);
		assertEquals(ScreenId.LOGIN, game.navigator.currentScreen());
		assertNotNull(button("login"));

		// The same steps with a stored session land on online games.
		loggedIn("start-ann");
		start();
		assertEquals(ScreenId.ONLINE_GAMES, game.navigator.currentScreen());
		assertTrue(texts().contains("Online Games"));
	}

	@Test
	public void loginWithUsernameAndPasswordOpensOnlineGames() throws Exception {
		// The server stores the salted hash, since the client sends the password hashed.
		int id = TestServer.register("login-ann", SaltedHasher.hashWithSalt("secret"), false).getInt("playerID");
		loggedOut();
		start();
		type("login-ann", "secret");
		click(button("login"));
		frameUntil(() -> game.navigator.currentScreen() == ScreenId.ONLINE_GAMES);
		assertEquals(id, new UserSession().getUserId());
	}

	@Test
	public void logoutClearsTheSessionAndShowsLogin() throws Exception {
		loggedIn("logout-ann");
		start();
		click(button("Logout"));
		frame();
		assertEquals(ScreenId.LOGIN, game.navigator.currentScreen());
		assertNotNull(button("login"));
		assertFalse(new UserSession().isLoggedIn());
	}

	@Test
	public void backClosesTheChatThenGoesHomeWhereItAsksToExitAndOkQuits() throws Exception {
		JsonValue me = loggedIn("back-ann");
		int id = newGame(me, TestServer.register("back-bob", "b", false), 24);
		start();
		// a game opened with its chat showing
		game.navigator.navigate(ScreenId.ONLINE_GAME, id, "en", true);
		frame();
		assertNotNull(button("Send"));
		// Each back press is handled and returns true: the first closes the chat, the second goes
		// back to the list, the third asks to exit.
		assertTrue(game.handleBack());
		assertNull(button("Send"));
		assertEquals(ScreenId.ONLINE_GAME, game.navigator.currentScreen());
		assertTrue(game.handleBack());
		frame();
		assertEquals(ScreenId.ONLINE_GAMES, game.navigator.currentScreen());
		assertTrue(game.handleBack());
		frame();
		assertTrue(texts().contains("Exit?"));
		int exits = TestGdx.exits;
		click(button("OK"));
		assertEquals(exits + 1, TestGdx.exits);
	}

	@Test
	public void aSessionTheServerNoLongerKnowsIsClearedForLogin() throws Exception {
		loggedOut();
		// A token and id the server does not know; the client must drop them and show login.
		new UserSession().saveSession("expired", 1);
		start();
		frameUntil(() -> game.navigator.currentScreen() == ScreenId.LOGIN);
		assertFalse(new UserSession().isLoggedIn());
	}

	@Test
	public void aClientOlderThanTheServerServesGetsTheUpdateScreenWhoseQuitEnds() throws Exception {
		loggedIn("update-ann");
		// The server's minimum version is shared by all tests, so the finally block puts it back
		// to 0.
		TestServer.minClientVersion(3);
		try {
			start();
			frameUntil(() -> game.navigator.currentScreen() == ScreenId.UPDATE_GAME);
			frame();
			assertTrue(texts().contains("Please update the game to version 3"));
			int exits = TestGdx.exits;
			click(button("Quit"));
			assertEquals(exits + 1, TestGdx.exits);
		} finally {
			TestServer.minClientVersion(0);
		}
	}
}
