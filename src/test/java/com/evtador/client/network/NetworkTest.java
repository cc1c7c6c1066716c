package com.evtador.client.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class NetworkTest {
	static final String PREFS = "com.evtador.client.UserState";

	@BeforeClass
	public static void start() throws Exception {
		TestGdx.start();
	}

	@AfterClass
	public static void stop() {
		TestGdx.stop();
	}

	@Before
	public void loggedOut() {
		Gdx.app.getPreferences(PREFS).clear();
		Gdx.app.getPreferences(PREFS).flush();
		TestGdx.status = 200;
	}

	@Test
	public void sessionSurvivesRestartUntilCleared() {
		new UserSession().saveSession("tok", 42);
		// read back from the file, as a new start does
		assertEquals("tok", new HeadlessPreferences(PREFS, TestGdx.PREFS_DIR).getString("token"));
		UserSession restarted = new UserSession();
		assertTrue(restarted.isLoggedIn());
		assertEquals("tok", restarted.getToken());
		assertEquals(42, restarted.getUserId());
		restarted.clear();
		assertFalse(restarted.isLoggedIn());
		assertFalse(new HeadlessPreferences(PREFS, TestGdx.PREFS_DIR).contains("token"));
		assertFalse(new UserSession().isLoggedIn());
	}

	@Test
	public void tokenWithoutIdIsLoggedOut() {
		Gdx.app.getPreferences(PREFS).putString("token", "tok").flush();
		UserSession session = new UserSession();
		assertFalse(session.isLoggedIn());
		assertNull(session.getToken());
	}

	@Test
	public void loginAndRegisterBodiesHashThePassword() {
		RequestQueue queue = new RequestQueue();
		ApiRequests.loginWithPassword(queue, null, "ann", "secret");
		ApiRequests.registerUser(queue, null, "bob", "secret");
		NetworkRequest login = queue.requests.get(0);
		NetworkRequest register = queue.requests.get(1);
		assertEquals(TestGdx.url() + "authUser.php", login.url);
		assertEquals(TestGdx.url() + "registerUser.php", register.url);
		assertEquals("application/json", login.contentType);
		JsonValue body = new JsonReader().parse(login.inputData);
		assertEquals("ann", body.getString("username"));
		assertEquals("loginUP", body.getString("type"));
		assertEquals(2, body.getInt("clientVersion"));
		assertNotEquals("secret", body.getString("password"));
		JsonValue registerBody = new JsonReader().parse(register.inputData);
		assertEquals("registerUP", registerBody.getString("type"));
		assertEquals(body.getString("password"), registerBody.getString("password"));
	}

	@Test
	public void postJsonEscapesAndEncodesValues() {
		RequestQueue queue = new RequestQueue();
		ApiRequests.postJson(queue, "x", null, "k\"ey", "a\\b\"c", "n", null, "ok", true,
				"ids", new int[]{1, 2}, "cs", new char[]{'a'}, "list", Arrays.asList(3L, "q"));
		assertEquals("{\"k\\\"ey\":\"a\\\\b\\\"c\",\"n\":null,\"ok\":true,\"ids\":[1,2],\"cs\":[\"a\"],"
				+ "\"list\":[3,\"q\"],\"clientVersion\":2}", queue.requests.get(0).inputData);
		assertEquals("a\\b\"c", new JsonReader().parse(queue.requests.get(0).inputData).getString("k\"ey"));
	}

	@Test
	public void postAuthenticatedAddsTokenAndOddPairsThrow() {
		UserSession session = new UserSession();
		session.saveSession("t1", 5);
		RequestQueue queue = new RequestQueue();
		ApiRequests.postAuthenticated(queue, session, "x", null, "a", 1);
		assertEquals("{\"a\":1,\"authToken\":\"t1\",\"clientVersion\":2}", queue.requests.get(0).inputData);
		try {
			ApiRequests.postJson(queue, "x", null, "a");
			fail();
		} catch (RuntimeException expected) {
			assertEquals(1, queue.size());
		}
	}

	@Test
	public void responseReachesListenerThenLeavesQueue() throws Exception {
		TestGdx.reply = "{\"ok\":1}";
		RequestQueue queue = new RequestQueue();
		final String[] got = new String[1];
		ApiRequests.createRequest(queue, TestGdx.url() + "queryUser.php",
				r -> got[0] = r.isSuccess() + " " + r.getOutputText(), "{\"a\":1}");
		TestGdx.drain(queue);
		assertEquals("true {\"ok\":1}", got[0]);
		assertEquals("/queryUser.php", TestGdx.lastPath);
		assertEquals("{\"a\":1}", TestGdx.lastBody);
		assertEquals(0, queue.size());
	}

	@Test
	public void httpErrorAndFailedSendStillComplete() throws Exception {
		TestGdx.status = 500;
		RequestQueue queue = new RequestQueue();
		final int[] codes = {0, 0};
		ApiRequests.createRequest(queue, TestGdx.url() + "x.php", r -> codes[0] = r.errorCode, "{}");
		ApiRequests.createRequest(queue, "http://127.0.0.1:1/x.php", r -> codes[1] = r.errorCode, "{}");
		TestGdx.drain(queue);
		assertArrayEquals(new int[]{500, -1}, codes);
		assertEquals(0, queue.size());
	}
}
