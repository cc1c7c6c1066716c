/*
 * Stand-in for the game's online server: the JSON-over-HTTP API that the client posts to at
 * <base>/<endpoint>.php (authUser, registerUser, queryUser, queryGame, parseEvent, editUser).
 * One process, everything held in memory and lost when it stops, bound to 127.0.0.1.
 * A player signed up or linked through Facebook gets a stand-in photo that this server serves at
 * /photo/<playerID>.png: a plain square in a colour made from the player id.
 * Start: java -cp <classes>:<libGDX jar> com.evtador.server.GameServer <port> [lowest clientVersion served]
 */
package com.evtador.server;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class GameServer {
	/** Seconds a player has for a turn; the client shows this much time left when none is given. */
	static final long TURN_SECONDS = 10368000L;

	static class Player {
		int id, rating = 1200, won, lost;
		String name, password, facebookToken, androidRegId, iosPushToken;
		final Set<Integer> friends = new LinkedHashSet<>();
	}

	static class Chat {
		long timestamp;
		String message;
		int playerId;
	}

	/** Seat 0 is the player who asked for the game, seat 1 the opponent (0 while a random game waits). */
	static class Game {
		int id, owner, opponent, whosTurn, numTurns, boardType, turnsPlayed;
		long seed, timestamp;
		String dictionary;
		boolean live, over;
		final int[] scores = new int[2], unread = new int[2];
		final boolean[] hidden = new boolean[2];
		/** Each event as sent, with its id (index + 1) and playerID added. */
		final List<String> events = new ArrayList<>();
		final List<Chat> chats = new ArrayList<>();

		int seat(int playerId) {
			return playerId == owner ? 0 : playerId == opponent ? 1 : -1;
		}

		int other(int playerId) {
			return playerId == owner ? opponent : owner;
		}
	}

	final Map<Integer, Player> players = new LinkedHashMap<>();
	final Map<String, Integer> tokens = new HashMap<>();
	final Map<Integer, Game> games = new LinkedHashMap<>();
	final Random random = new Random();
	int nextPlayerId = 1, nextGameId = 1, minClientVersion;
	/** This server's address, under which it also serves the players' photos. */
	public String address;

	public static void main(String[] args) throws IOException {
		GameServer server = start(Integer.parseInt(args[0]));
		if (args.length > 1) server.minClientVersion = Integer.parseInt(args[1]);
		System.out.println("Game server stand-in on " + server.address);
	}

	/** Serves on 127.0.0.1 at the port, or at a free one for 0. */
	public static GameServer start(int port) throws IOException {
		GameServer server = new GameServer();
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", server::handle);
		http.start();
		server.address = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		return server;
	}

	synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		int status = 200;
		String answer;
		try {
			if (path.startsWith("/photo/")) {
				photo(exchange, Integer.parseInt(endpoint.substring(0, endpoint.indexOf('.'))));
				return;
			} else if (!endpoint.endsWith(".php")) {
				answer = null;
			} else {
				endpoint = endpoint.substring(0, endpoint.length() - 4);
				JsonValue request = new JsonReader().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				System.out.println(endpoint + " " + request.getString("type", ""));
				answer = answer(endpoint, request);
			}
			if (answer == null) {
				status = 404;
				answer = error("Unknown request " + path, null);
			}
		} catch (RuntimeException e) {
			answer = error("Bad request: " + e, null);
		}
		byte[] out = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	String answer(String endpoint, JsonValue request) throws IOException {
		String type = request.getString("type", "");
		if (request.getInt("clientVersion", 0) < minClientVersion) return error("Please update the game to version " + minClientVersion, "up1");
		if (endpoint.equals("authUser")) return login(type, request);
		if (endpoint.equals("registerUser")) return register(type, request);
		if (!List.of("queryUser", "queryGame", "parseEvent", "editUser").contains(endpoint)) return null;
		Integer id = tokens.get(request.getString("authToken", ""));
		if (id == null) return error("Your session has expired, please log in again", "0");
		Player me = players.get(id);
		switch (endpoint) {
			case "queryUser": return queryUser(me, type, request);
			case "queryGame": return queryGame(me, type, request);
			case "parseEvent": return parseEvent(me, type, request);
			default: return editUser(me, type, request);
		}
	}

	String login(String type, JsonValue request) throws IOException {
		Player player;
		if (type.equals("loginUP")) {
			player = byName(request.getString("username", ""));
			if (player == null || player.password == null || !player.password.equals(request.getString("password", null))) {
				return error("Wrong username or password", null);
			}
		} else if (type.equals("loginFB")) {
			player = byFacebook(request.getString("FBAccessToken", null));
			if (player == null) return error("No game account is linked to this Facebook account", "l6");
		} else {
			return error("Unknown login type " + type, null);
		}
		return newSession(player);
	}

	String register(String type, JsonValue request) throws IOException {
		String name = request.getString("username", "").trim();
		String password = request.getString("password", null);
		String facebookToken = request.getString("FBAccessToken", null);
		if (!type.equals("registerUP") && !type.equals("registerFB")) return error("Unknown registration type " + type, null);
		if (name.isEmpty()) return error("Please choose a username", null);
		if (byName(name) != null) return error("The username " + name + " is already taken", null);
		if (type.equals("registerUP") ? password == null || password.isEmpty() : facebookToken == null) {
			return error("Missing password", null);
		}
		if (type.equals("registerFB") && byFacebook(facebookToken) != null) return error("This Facebook account already has a game account", null);
		Player player = new Player();
		player.id = nextPlayerId++;
		player.name = name;
		if (type.equals("registerUP")) player.password = password;
		else player.facebookToken = facebookToken;
		players.put(player.id, player);
		return newSession(player);
	}

	String newSession(Player player) throws IOException {
		String token = UUID.randomUUID().toString();
		tokens.put(token, player.id);
		Out out = new Out();
		out.w.set("authToken", token).set("playerID", player.id);
		return out.end();
	}

	String queryUser(Player me, String type, JsonValue request) throws IOException {
		Out out = new Out();
		switch (type) {
			case "getPlayerData":
				out.w.set("rating", me.rating).set("won", me.won).set("lost", me.lost);
				break;
			case "getPlayerGames":
				out.w.array("games");
				long now = now();
				for (Game g : games.values()) {
					int seat = g.seat(me.id);
					if (seat < 0 || g.hidden[seat]) continue;
					out.w.object().set("gameID", g.id).set("isLive", g.live).set("owner", seat == 0)
							.set("opponentId", g.other(me.id)).set("myTurn", g.live && !g.over && g.whosTurn == me.id)
							.set("isOver", g.over).set("dictionary", g.dictionary)
							.set("scoreBalance", g.scores[seat] - g.scores[1 - seat]).set("timestamp", g.timestamp)
							.set("deltatime", TURN_SECONDS - (now - g.timestamp)).set("unreadChats", g.unread[seat]).pop();
				}
				out.w.pop();
				break;
			case "getOpponentData":
				Player other = players.get(request.getInt("opponentID", 0));
				// A reply without username tells the client there is no such player.
				if (other != null) out.w.set("username", other.name).set("rating", other.rating);
				if (other != null && other.facebookToken != null) {
					out.w.set("FacebookID", "fb" + other.id).set("facebookPhoto", address + "photo/" + other.id + ".png");
				}
				break;
			case "getBatchRatings":
				for (JsonValue v = request.getChild("playerIDs"); v != null; v = v.next) {
					Player p = players.get(v.asInt());
					if (p != null) out.w.set(String.valueOf(p.id), p.rating);
				}
				break;
			case "getPlayerFriends":
				out.w.array("return");
				for (int friend : me.friends) out.w.object().set("playerID", friend).pop();
				out.w.pop();
				break;
			case "searchByName":
				String search = request.getString("searchString", "").trim().toLowerCase();
				out.w.array("matches");
				int count = 0;
				for (Player p : players.values()) {
					if (search.isEmpty() || count == 20) break;
					if (p.id != me.id && p.name.toLowerCase().contains(search)) {
						out.w.object().set("username", p.name).set("playerID", p.id).pop();
						count++;
					}
				}
				out.w.pop();
				break;
			default:
				return error("Unknown query " + type, null);
		}
		return out.end();
	}

	String queryGame(Player me, String type, JsonValue request) throws IOException {
		Game g = games.get(request.getInt("gameID", 0));
		if (g == null || g.seat(me.id) < 0) return error("No such game", null);
		int seat = g.seat(me.id);
		Out out = new Out();
		switch (type) {
			case "getFullState":
				out.w.set("seed", g.seed).set("numTurns", g.numTurns).set("boardType", g.boardType)
						.set("whosTurn", g.whosTurn);
				out.w.array("players").value(g.owner).value(g.opponent).pop();
				break;
			case "getEventsByID":
				out.w.array("moves");
				for (int i = Math.max(request.getInt("fromId", 0), 1) - 1; i < g.events.size(); i++) out.w.json(g.events.get(i));
				out.w.pop();
				break;
			case "getChats":
				out.w.set("unread", g.unread[seat]).array("chats");
				for (Chat c : g.chats) {
					out.w.object().set("timestamp", c.timestamp).set("message", c.message).set("playerID", c.playerId).pop();
				}
				out.w.pop();
				break;
			default:
				return error("Unknown query " + type, null);
		}
		return out.end();
	}

	String parseEvent(Player me, String type, JsonValue request) throws IOException {
		if (type.equals("newGame")) return newGame(me, request);
		if (type.equals("addFriend")) {
			Player friend = players.get(request.getInt("friendID", 0));
			if (friend == null || friend.id == me.id) return error("No such player", null);
			me.friends.add(friend.id);
			Out out = new Out();
			out.w.set("friendID", friend.id);
			return out.end();
		}
		Game g = games.get(request.getInt("gameID", 0));
		if (g == null || g.seat(me.id) < 0) return error("No such game", null);
		int seat = g.seat(me.id);
		Out out = new Out();
		out.w.set("gameID", g.id);
		switch (type) {
			case "acceptChallenge":
				if (g.live || g.opponent != me.id) return error("This challenge can't be accepted", null);
				g.live = true;
				g.timestamp = now();
				break;
			case "deleteGame":
				g.hidden[seat] = true;
				// A challenge or invitation that never started goes for both players.
				if (!g.live || g.hidden[1 - seat]) games.remove(g.id);
				break;
			case "c":
				String message = request.getString("message", "").trim();
				if (message.isEmpty()) return error("Empty message", null);
				Chat chat = new Chat();
				chat.timestamp = now();
				chat.message = message;
				chat.playerId = me.id;
				g.chats.add(chat);
				g.unread[1 - seat]++;
				break;
			case "chatsRead":
				g.unread[seat] = 0;
				break;
			case "b": case "s": case "n":
				if (!g.live || g.over) return error("This game is not running", null);
				if (g.whosTurn != me.id) return error("It is not your turn", null);
				out.w.set("id", addMove(g, me, type, request));
				break;
			default:
				return error("Unknown event " + type, null);
		}
		return out.end();
	}

	String newGame(Player me, JsonValue request) throws IOException {
		int opponent = 0;
		for (JsonValue v = request.getChild("players"); v != null; v = v.next) {
			if (v.asInt() != me.id) opponent = v.asInt();
		}
		Game g = null;
		if (opponent == 0) {
			// A random opponent: join a game someone else is waiting with, or wait for one.
			List<Game> waiting = new ArrayList<>();
			for (Game w : games.values()) {
				if (!w.live && w.opponent == 0 && w.owner != me.id && w.dictionary.equals(request.getString("dictionary", ""))) waiting.add(w);
			}
			if (!waiting.isEmpty()) {
				g = waiting.get(random.nextInt(waiting.size()));
				g.opponent = me.id;
				g.whosTurn = me.id;
				g.live = true;
				g.timestamp = now();
			}
		} else if (!players.containsKey(opponent)) {
			return error("No such player", null);
		}
		if (g == null) {
			g = new Game();
			g.id = nextGameId++;
			g.owner = me.id;
			g.opponent = opponent;
			// The invited player moves first.
			g.whosTurn = opponent;
			g.seed = request.getLong("seed", random.nextInt(Integer.MAX_VALUE));
			g.numTurns = request.getInt("numTurns", 24);
			g.boardType = request.getInt("boardType", 0);
			g.dictionary = request.getString("dictionary", "");
			g.timestamp = now();
			games.put(g.id, g);
		}
		Out out = new Out();
		out.w.set("gameID", g.id).set("isLive", g.live);
		return out.end();
	}

	/** Keeps the event as sent, under the next id; a placement or a pass ends the turn. */
	int addMove(Game g, Player me, String type, JsonValue move) {
		int seat = g.seat(me.id);
		move.remove("authToken");
		move.remove("gameID");
		move.remove("clientVersion");
		int id = g.events.size() + 1;
		move.addChild("id", new JsonValue(id));
		move.addChild("playerID", new JsonValue(me.id));
		g.events.add(move.toJson(JsonWriter.OutputType.json));
		g.scores[seat] += move.getInt("points", 0);
		g.timestamp = now();
		if (!type.equals("b")) {
			g.turnsPlayed++;
			g.whosTurn = g.other(me.id);
			if (g.turnsPlayed >= g.numTurns) finish(g);
		}
		return id;
	}

	/** Ends the game: won/lost counts and an Elo rating change (K = 32) for both players. */
	void finish(Game g) {
		g.over = true;
		Player a = players.get(g.owner), b = players.get(g.opponent);
		int balance = g.scores[0] - g.scores[1];
		if (balance > 0) {
			a.won++;
			b.lost++;
		} else if (balance < 0) {
			b.won++;
			a.lost++;
		}
		double expected = 1 / (1 + Math.pow(10, (b.rating - a.rating) / 400.0));
		double result = balance > 0 ? 1 : balance < 0 ? 0 : 0.5;
		int change = (int) Math.round(32 * (result - expected));
		a.rating += change;
		b.rating -= change;
	}

	String editUser(Player me, String type, JsonValue request) throws IOException {
		if (type.equals("edit")) {
			if (request.has("AndroidRegID")) me.androidRegId = request.getString("AndroidRegID", null);
			if (request.has("iOSPushToken")) me.iosPushToken = request.getString("iOSPushToken", null);
		} else if (type.equals("editFBID")) {
			String token = request.getString("FBAccessToken", null);
			Player owner = byFacebook(token);
			if (token == null || owner != null && owner != me) return error("This Facebook account is linked to another player", null);
			me.facebookToken = token;
		} else {
			return error("Unknown edit " + type, null);
		}
		Out out = new Out();
		out.w.set("playerID", me.id);
		return out.end();
	}

	/** A 64x64 PNG of one colour, its hue taken from the player id. */
	void photo(HttpExchange exchange, int playerId) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB(playerId * 0.618f % 1, 0.7f, 0.8f);
		for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, png.size());
		exchange.getResponseBody().write(png.toByteArray());
		exchange.close();
	}

	Player byName(String name) {
		for (Player p : players.values()) if (p.name.equalsIgnoreCase(name.trim())) return p;
		return null;
	}

	Player byFacebook(String token) {
		for (Player p : players.values()) if (token != null && token.equals(p.facebookToken)) return p;
		return null;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static String error(String message, String code) {
		try {
			Out out = new Out();
			out.w.set("error", message);
			if (code != null) out.w.set("error-code", code);
			return out.end();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A JSON object being written. */
	static class Out {
		final StringWriter text = new StringWriter();
		final JsonWriter w = new JsonWriter(text);

		Out() throws IOException {
			w.setOutputType(JsonWriter.OutputType.json);
			w.object();
		}

		String end() throws IOException {
			w.pop();
			return text.toString();
		}
	}
}
