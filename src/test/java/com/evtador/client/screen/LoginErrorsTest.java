/*
 * Drives the login screen, built fresh before each test with no stored session. It covers a
 * refused login, a registration the server then accepts, and a registration whose two passwords
 * differ.
 */
package com.evtador.client.screen;

import com.evtador.client.network.UserSession;
import com.evtador.client.ui.SaltedHasher;
import com.evtador.server.TestServer;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** Jobs 2 and 3: a login the server refuses; registering, and a registration whose passwords differ. */
public class LoginErrorsTest extends UiTestSupport {

	@Before
	public void loginScreen() throws Exception {
		loggedOut();
		start();
	}

	@Test
	public void refusedLoginShowsTheServersErrorInADialog() throws Exception {
		type("nobody", "wrong");
		click(button("login"));
		// Waits until the server's refusal has been shown.
		settle();
		assertTrue(texts().contains("Error: Wrong username or password"));
		assertEquals(ScreenId.LOGIN, game.navigator.currentScreen());
	}

	@Test
	public void registeringSignsUpOnTheServerAndOpensOnlineGames() throws Exception {
		click(button("register"));
		frame();
		// The register form's fields, in order: name, password, repeated password.
		type("register-ann", "secret", "secret");
		click(button("Register"));
		frameUntil(() -> game.navigator.currentScreen() == ScreenId.ONLINE_GAMES);
		// the server signs in the new player with that name and password
		assertEquals(new UserSession().getUserId(), TestServer.call("authUser", "{\"type\":\"loginUP\",\"username\":"
				+ "\"register-ann\",\"password\":\"" + SaltedHasher.hashWithSalt("secret") + "\"}").getInt("playerID"));
	}

	@Test
	public void differentPasswordsShowTheMismatchAndSendNothing() throws Exception {
		click(button("register"));
		frame();
		type("mismatch-ann", "secret", "Secret");
		click(button("Register"));
		// Checked right after the click, with no frame run, so an empty queue means no request was
		// made.
		assertEquals(0, game.requestQueue.size());
		assertTrue(texts().contains("Error: Passwords do not match"));
	}
}
