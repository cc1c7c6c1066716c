package com.evtador.client.game.match;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.PlatformHolder;
import com.evtador.client.board.GameMode;
import com.evtador.client.desktop.DesktopPlatform;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.network.UserSession;
import com.evtador.client.words.TestSupport;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;

public class OnlineMatchTest {
	HttpServer server;
	final List<String> posted = new CopyOnWriteArrayList<String>();

	@After
	public void stop() throws Exception {
		server.stop(0);
		System.clearProperty("server.url");
		clearBaseUrl();
	}

	/** The base address is kept once built; clearing it makes the next request build it anew. */
	static void clearBaseUrl() throws Exception {
		Field baseUrl = ApiRequests.class.getDeclaredField("baseUrl");
		baseUrl.setAccessible(true);
		baseUrl.set(null, null);
	}

	/** Answers the game's queries like the game server: full state, then one found word of ours. */
	void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			posted.add(exchange.getRequestURI().getPath() + " " + body);
			String reply = "{}";
			if (body.contains("getFullState")) {
				reply = "{\"seed\":99,\"numTurns\":10,\"boardType\":1,\"whosTurn\":7,\"players\":[7,9]}";
			} else if (body.contains("getEventsByID")) {
				reply = "{\"moves\":[{\"type\":\"b\",\"playerID\":7,\"id\":1,\"word\":\"cat\",\"points\":1}]}";
			}
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		System.setProperty("server.url", "127.0.0.1:" + server.getAddress().getPort() + "/");
		clearBaseUrl();
	}

	static void pump(RequestQueue queue, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			queue.update();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void loadsTheGameAndPostsAMove() throws Exception {
		TestSupport.startGdx();
		startServer();
		PlatformHolder.platform = new DesktopPlatform();
		UserSession session = new UserSession();
		session.saveSession("token7", 7);
		RequestQueue queue = new RequestQueue();

		LocalMatch match = new LocalMatch(5, queue, session);
		pump(queue, match::isReady);
		assertEquals(99L, match.getSeed());
		assertEquals(10, match.getLimit());
		assertEquals(GameMode.RANDOM, match.getMode());
		assertEquals(9, match.getNumTurns());
		assertTrue(match.isMyTurn());

		match.getGame().submitLocalMove(new EmptyMove());
		match.update(0);
		pump(queue, () -> match.inFlight == null);
		String post = posted.get(posted.size() - 1);
		assertTrue(post, post.startsWith("/parseEvent.php "));
		JsonValue sent = new JsonReader().parse(post.substring(post.indexOf(' ')));
		assertEquals("token7", sent.getString("authToken"));
		assertEquals(5, sent.getInt("gameID"));
		assertEquals("n", sent.getString("type"));
		assertFalse(match.isMyTurn());
		assertEquals(9, match.remaining());
	}
}
