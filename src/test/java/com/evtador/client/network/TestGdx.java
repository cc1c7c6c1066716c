package com.evtador.client.network;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.evtador.client.PlatformHolder;
import com.evtador.client.desktop.DesktopPlatform;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Test support: libGDX headless without its render loop (posted runnables stay queued), the desktop
 * Platform, and a local HTTP server that answers every request with {@link #reply}.
 */
public final class TestGdx {
	public static final String PREFS_DIR = ".prefs-evtador-test/";
	public static String reply = "{}";
	public static int status = 200;
	public static String lastPath;
	public static String lastBody;
	static HttpServer server;
	static App app;

	static class App extends HeadlessApplication {
		App(HeadlessApplicationConfiguration config) {
			super(new ApplicationAdapter() {}, config);
		}

		Array<Runnable> posted() {
			return runnables;
		}
	}

	public static void start() throws Exception {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = PREFS_DIR;
		app = new App(config);
		status = 200;
		PlatformHolder.platform = new DesktopPlatform();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			lastPath = exchange.getRequestURI().getPath();
			lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		// The server setting names this server; the base URL cached by an earlier test is dropped.
		System.setProperty("server.url", "127.0.0.1:" + server.getAddress().getPort() + "/");
		Field baseUrl = ApiRequests.class.getDeclaredField("baseUrl");
		baseUrl.setAccessible(true);
		baseUrl.set(null, null);
	}

	public static void stop() {
		server.stop(0);
	}

	public static String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public static Array<Runnable> posted() {
		return app.posted();
	}

	/** Runs the queue as MainGame.render does until it is empty (at most 5 s). */
	public static void drain(RequestQueue queue) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (queue.size() > 0 && System.currentTimeMillis() < end) {
			queue.update();
			Thread.sleep(5);
		}
	}
}
