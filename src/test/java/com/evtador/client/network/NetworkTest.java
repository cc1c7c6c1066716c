/*
 * Checks the client's request layer without any UI. ApiRequests builds JSON bodies and adds
 * NetworkRequest objects to a RequestQueue, and the queue's update sends them and hands each
 * answer to its listener. Tests either read queue.requests directly or drain the queue against the
 * test server. UserSession, kept in the UserState preferences, supplies the token for
 * authenticated calls.
 */
package com.evtador.client.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.server.TestServer;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class NetworkTest {

	@BeforeClass
	public static void start() throws Exception {
		TestGdx.start();
	}

	/** Runs the queue as MainGame.render does until it is empty (at most 5 s). */
	static void drain(RequestQueue queue) throws InterruptedException {
		// The 5 s bound keeps a request that never finishes from hanging the test. The assertions
		// after the loop then fail instead.
		long end = System.currentTimeMillis() + 5000;
		while (queue.size() > 0 && System.currentTimeMillis() < end) {
			queue.update();
			// Sleeping 5 ms between updates keeps the loop from spinning while answers arrive.
			Thread.sleep(5);
		}
	}

	@Test
	public void tokenWithoutIdIsLoggedOut() {
		// Clearing first removes any session an earlier test saved.
		new UserSession().clear();
		// Only a token is written, with no user id.
		Gdx.app.getPreferences("com.evtador.client.UserState").putString("token", "tok").flush();
		UserSession session = new UserSession();
		assertFalse(session.isLoggedIn());
		assertNull(session.getToken());
	}

	@Test
	public void loginAndRegisterBodiesHashThePassword() {
		RequestQueue queue = new RequestQueue();
		// The listener is null, and since the queue is never updated here, the requests are only
		// built, not sent.
		ApiRequests.loginWithPassword(queue, null, "ann", "secret");
		ApiRequests.registerUser(queue, null, "bob", "secret");
		NetworkRequest login = queue.requests.get(0);
		NetworkRequest register = queue.requests.get(1);
		assertEquals(TestServer.server.address + "authUser.php", login.url);
		assertEquals(TestServer.server.address + "registerUser.php", register.url);
		assertEquals("application/json", login.contentType);
		JsonValue body = new JsonReader().parse(login.inputData);
		assertEquals("ann", body.getString("username"));
		assertEquals("loginUP", body.getString("type"));
		// Every body carries clientVersion 2.
		assertEquals(2, body.getInt("clientVersion"));
		assertNotEquals("secret", body.getString("password"));
		JsonValue registerBody = new JsonReader().parse(register.inputData);
		assertEquals("registerUP", registerBody.getString("type"));
		assertEquals(body.getString("password"), registerBody.getString("password"));
	}

	@Test
	public void postJsonEscapesAndEncodesValues() {
		RequestQueue queue = new RequestQueue();
		// Everything after the listener is key, value pairs, covering a string, null, a boolean,
		// int[], char[] and a List.
		ApiRequests.postJson(queue, "x", null, "k\"ey", "a\\b\"c", "n", null, "ok", true,
				"ids", new int[]{1, 2}, "cs", new char[]{'a'}, "list", Arrays.asList(3L, "q"));
		// Quotes and backslashes are escaped, chars become one-letter strings, and clientVersion
		// is appended last.
		assertEquals("{\"k\\\"ey\":\"a\\\\b\\\"c\",\"n\":null,\"ok\":true,\"ids\":[1,2],\"cs\":[\"a\"],"
				+ "\"list\":[3,\"q\"],\"clientVersion\":2}", queue.requests.get(0).inputData);
		// Parsing the body gives back the original string, so the escaping round-trips.
		assertEquals("a\\b\"c", new JsonReader().parse(queue.requests.get(0).inputData).getString("k\"ey"));
	}

	@Test
	public void postAuthenticatedAddsTokenAndOddPairsThrow() {
		UserSession session = new UserSession();
		session.saveSession("t1", 5);
		RequestQueue queue = new RequestQueue();
		// The session's authToken is added after the caller's pairs and before clientVersion.
		ApiRequests.postAuthenticated(queue, session, "x", null, "a", 1);
		assertEquals("{\"a\":1,\"authToken\":\"t1\",\"clientVersion\":2}", queue.requests.get(0).inputData);
		try {
			// A key with no value throws before anything is queued, so the queue still holds only
			// the first request.
			ApiRequests.postJson(queue, "x", null, "a");
			fail();
		} catch (RuntimeException expected) {
			assertEquals(1, queue.size());
		}
	}

	@Test
	public void theServersAnswerReachesTheListenerThenLeavesTheQueue() throws Exception {
		RequestQueue queue = new RequestQueue();
		final String[] got = new String[1];
		ApiRequests.createRequest(queue, TestServer.server.address + "authUser.php",
				r -> got[0] = r.isSuccess() + " " + r.getOutputText(), "{\"type\":\"loginUP\",\"username\":\"nobody\"}");
		NetworkRequest sent = queue.requests.get(0);
		drain(queue);
		assertEquals("true {\"error\":\"Wrong username or password\"}", got[0]);
		assertEquals(0, queue.size());
		// the next request is the answered one, back from the pool
		assertSame(sent, queue.obtain());
	}

	@Test
	public void httpErrorAndFailedSendStillComplete() throws Exception {
		RequestQueue queue = new RequestQueue();
		final int[] codes = {0, 0};
		// An unknown page reports the HTTP code 404, while a connection that fails reports -1.
		ApiRequests.createRequest(queue, TestServer.server.address + "x.php", r -> codes[0] = r.errorCode, "{}");
		// a port nothing listens on
		ApiRequests.createRequest(queue, "http://127.0.0.1:1/x.php", r -> codes[1] = r.errorCode, "{}");
		drain(queue);
		assertArrayEquals(new int[]{404, -1}, codes);
		// Both failures still leave the queue, so they do not block the requests behind them.
		assertEquals(0, queue.size());
	}
}
