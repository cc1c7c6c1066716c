package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.desktop.DesktopPlatform;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.network.TestGdx;
import com.evtador.client.network.UserSession;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Start, login, server codes, logout and back press, through MainGame and its navigator. */
public class SessionFlowTest {
	MainGame game;
	Navigator nav;
	ServerResponseHandler handler;

	@BeforeClass
	public static void start() throws Exception {
		TestGdx.start();
	}

	@AfterClass
	public static void stop() {
		TestGdx.stop();
	}

	@Before
	public void loggedOutGame() {
		game = new MainGame(new DesktopPlatform());
		game.session = new UserSession();
		game.session.clear();
		game.model = new RequestQueue();
		nav = game.getNavigator();
		handler = new LoginResponseHandler(new LoginScreen(), null, null, nav, nav, null, null, null);
	}

	@Test
	public void loginStoresSessionSoTheNextStartOpensOnlineGames() throws Exception {
		TestGdx.reply = "{\"authToken\":\"tok\",\"playerID\":7}";
		ApiRequests.loginWithPassword(nav.getModel(), handler, "ann", "pw");
		TestGdx.drain(nav.getModel());
		assertEquals("/authUser.php", TestGdx.lastPath);
		assertEquals(ScreenId.NONE, nav.currentScreen());
		// a restart: the session is read back and the first loaded frame goes home
		game.session = new UserSession();
		assertEquals(7, game.session.getUserId());
		game.navigateHome();
		assertEquals(ScreenId.ONLINE_GAMES, nav.currentScreen());
	}

	@Test
	public void serverCodeZeroClearsSessionAndUp1OpensUpdate() throws Exception {
		game.session.saveSession("tok", 7);
		TestGdx.reply = "{\"error\":\"Please update\",\"error-code\":\"up1\"}";
		ApiRequests.postAuthenticated(nav.getModel(), nav.getSession(), "queryGame", handler);
		TestGdx.drain(nav.getModel());
		assertEquals(ScreenId.UPDATE_GAME, nav.currentScreen());
		assertTrue(game.session.isLoggedIn());
		TestGdx.reply = "{\"error\":\"Session expired\",\"error-code\":\"0\"}";
		ApiRequests.postAuthenticated(nav.getModel(), nav.getSession(), "queryGame", handler);
		TestGdx.drain(nav.getModel());
		assertEquals(ScreenId.NONE, nav.currentScreen());
		assertFalse(new UserSession().isLoggedIn());
	}

	@Test
	public void logoutClearsSessionAndShowsLogin() {
		game.session.saveSession("tok", 7);
		nav.navigate(ScreenId.ONLINE_GAMES);
		new LogoutListener((NavigatorImpl) nav).clicked(null, 0, 0);
		assertEquals(ScreenId.LOGIN, nav.currentScreen());
		assertFalse(new UserSession().isLoggedIn());
	}

	@Test
	public void backClosesPopupThenGoesHomeThenAsksToExit() {
		nav.navigate(ScreenId.UPDATE_GAME);
		game.popup = new Table();
		assertTrue(game.handleBack());
		assertNull(game.popup);
		assertEquals(ScreenId.UPDATE_GAME, nav.currentScreen());
		assertTrue(game.handleBack());
		assertEquals(ScreenId.LOGIN, nav.currentScreen());
		TestGdx.posted().clear();
		assertTrue(game.handleBack());
		assertEquals(ScreenId.LOGIN, nav.currentScreen());
		assertTrue(TestGdx.posted().get(0) instanceof ExitDialogToggleRunnable);
	}
}
