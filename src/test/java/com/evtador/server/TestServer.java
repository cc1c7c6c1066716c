/*
 * Starts one GameServer per class loader and lets tests talk to it directly, without HTTP, by
 * calling its answer method and reading its fields. start must come first, because every other
 * method locks on the server and throws on null.
 */
package com.evtador.server;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.IOException;

/**
 * The stand-in game server in this JVM (one per class loader), with the client's server setting
 * pointed at it before the client builds its base address.
 */
public final class TestServer {
	public static GameServer server;

	public static GameServer start() throws IOException {
		if (server == null) {
			server = GameServer.start(0);
			System.setProperty("server.url", server.address.substring("http://".length()));
		}
		return server;
	}

	/** What the server answers to a request posted to endpoint.php, as another client would post it. */
	public static JsonValue call(String endpoint, String json) throws IOException {
		// GameServer.handle is synchronized on this same object, so holding this lock keeps these
		// calls from running in the middle of an HTTP request.
		synchronized (server) {
			return new JsonReader().parse(server.answer(endpoint, new JsonReader().parse(json)));
		}
	}

	/** The push id the server holds for a player. */
	public static String androidRegId(int playerId) {
		synchronized (server) {
			return server.players.get(playerId).androidRegId;
		}
	}

	/** A new player of that name, signed up with a password or through Facebook: the answer's authToken and playerID. */
	public static JsonValue register(String name, String password, boolean facebook) throws IOException {
		// Both a password and a token made from the name are sent; the server keeps only the one
		// that the type calls for.
		return call("registerUser", "{\"type\":\"register" + (facebook ? "FB" : "UP") + "\",\"username\":\"" + name
				+ "\",\"password\":\"" + password + "\",\"FBAccessToken\":\"fb-" + name + "\"}");
	}

	/** What the server answers the player's request with these fields, as the player's own client would post it. */
	public static JsonValue call(JsonValue player, String endpoint, String fields) throws IOException {
		// The fields are JSON members without braces, such as "type":"getPlayerData", and are
		// placed after the authToken member.
		return call(endpoint, "{\"authToken\":\"" + player.getString("authToken") + "\"," + fields + "}");
	}

	/** The lowest client version the server serves from now on (0 serves every client). */
	public static void minClientVersion(int version) {
		synchronized (server) {
			server.minClientVersion = version;
		}
	}
}
