/*
 * Runs the program as the desktop launcher does and acts as a user of it. Static helpers set up
 * the stored session and TestServer's players and games. start builds MainGame into game, and
 * frame, frameUntil and settle pump the backend's posted work and render. find walks the stage
 * tree for actors and listeners; type, texts, button and click read and drive what it finds. The
 * session helpers must run before start.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.desktop.DesktopPlatform;
import com.evtador.client.network.TestGdx;
import com.evtador.client.network.UserSession;
import com.evtador.server.TestServer;

import org.junit.BeforeClass;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The program as the desktop launcher runs it, against the stand-in server, and what a user does in it. */
public abstract class UiTestSupport {
	/**
	 * Null until start; each start replaces it with a new program.
	 */
	protected MainGame game;

	@BeforeClass
	public static void startGdx() throws IOException {
		TestGdx.start();
	}

	/** No stored session, and the first start (with its offer of the intro) behind. */
	protected static void loggedOut() {
		new UserSession().clear();
		// Marking the first start done keeps the intro offer from covering the first screen.
		Gdx.app.getPreferences("com.evtador.client.FS").putBoolean("hasStarted", true).flush();
	}

	/** A player signed up on the server, stored as the session a login leaves; the server's answer. */
	protected static JsonValue loggedIn(String name) throws IOException {
		// The name doubles as the password.
		JsonValue player = TestServer.register(name, name, false);
		loggedOut();
		new UserSession().saveSession(player.getString("authToken"), player.getInt("playerID"));
		return player;
	}

	/**
	 * A game the owner asks the opponent to play, as the owner's client asks for it; on the tutorial's
	 * grid, where OCTAL, TOUR and ACT lie.
	 */
	protected static int newGame(JsonValue owner, JsonValue opponent, int turns) throws IOException {
		// A fixed seed and the en dictionary give every game the same grid.
		return TestServer.call(owner, "parseEvent", "\"type\":\"newGame\",\"seed\":1927089,\"numTurns\":" + turns
				+ ",\"dictionary\":\"en\",\"players\":[" + owner.getInt("playerID") + ","
				+ opponent.getInt("playerID") + "]").getInt("gameID");
	}

	/** An event of the player's in the game, as the player's client posts it. */
	protected static void post(JsonValue player, int game, String event) throws IOException {
		// event is spliced in after type, so it carries the quoted type and any further fields, as
		// in "c","message":"hi".
		TestServer.call(player, "parseEvent", "\"gameID\":" + game + ",\"type\":" + event);
	}

	/** The player's games as the server lists them for the player. */
	protected static JsonValue games(JsonValue player) throws IOException {
		return TestServer.call(player, "queryUser", "\"type\":\"getPlayerGames\"").get("games");
	}

	/** Starts the program as the desktop launcher does, then runs frames until its home screen is built. */
	protected void start() throws InterruptedException {
		game = new MainGame(new DesktopPlatform());
		game.create();
		// the launcher's 480x800 window, which the backend reports right after create
		game.resize(480, 800);
		frameUntil(() -> game.navigator.currentScreen() != null);
		frame();
	}

	/** One frame as the backend runs it: what the program posted, then render. */
	protected void frame() {
		// Posted runnables run first, so answers that arrived since the last frame are shown by
		// this render.
		TestGdx.runPosted();
		game.render();
	}

	/** Frames until done holds, at most 5 s; the server's answers arrive between frames. */
	protected void frameUntil(BooleanSupplier done) throws InterruptedException {
		// done is checked before each frame, with 2 ms sleeps in between, and the test fails once
		// 5 s have passed.
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(2)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			frame();
		}
	}

	/** Frames until no request has waited for 20 frames in a row: every answer has been shown. */
	protected void settle() throws InterruptedException {
		// idle counts frames in a row with an empty queue and drops to 0 whenever a request waits,
		// so this runs at least 20 frames.
		for (int idle = 0; idle < 20; idle = game.requestQueue.size() == 0 ? idle + 1 : 0) {
			frame();
			Thread.sleep(2);
		}
	}

	/**
	 * Walks depth first: the actor, then its listeners, then each child in order, so results
	 * follow drawing order. Both actors and listeners of the type are collected.
	 */
	protected static <T> List<T> find(Actor actor, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(actor)) found.add(type.cast(actor));
		for (EventListener l : actor.getListeners()) {
			if (type.isInstance(l)) found.add(type.cast(l));
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) found.addAll(find(child, type));
		}
		return found;
	}

	/** Types the texts into the text fields of the screen, in order. */
	protected void type(String... texts) {
		List<TextField> fields = find(game.rootTable, TextField.class);
		// Fields are filled in find order; more texts than fields throws.
		for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
	}

	/** The texts of the labels under root, in drawing order. */
	protected static List<String> texts(Actor root) {
		List<String> texts = new ArrayList<String>();
		for (Label label : find(root, Label.class)) texts.add(label.getText().toString());
		return texts;
	}

	/** The texts of the labels on the stage, in drawing order. */
	protected List<String> texts() {
		return texts(game.stage.getRoot());
	}

	/** The last text button on the stage with this text (a dialog's is above the screen's). */
	protected TextButton button(String text) {
		TextButton found = null;
		for (TextButton button : find(game.stage.getRoot(), TextButton.class)) {
			// Later matches replace earlier ones, so a dialog's button wins; the result is null if
			// no button has the text.
			if (button.getText().toString().equals(text)) found = button;
		}
		return found;
	}

	/** Taps the actor: each of its click listeners hears a click on it. */
	protected static void click(Actor actor) {
		InputEvent event = new InputEvent();
		event.setListenerActor(actor);
		event.setTarget(actor);
		// clicked is called directly at 0, 0, with no touch or hit test. The listeners are copied
		// first, so a handler that changes them does not disturb the loop.
		for (EventListener l : actor.getListeners().toArray(EventListener.class)) {
			if (l instanceof ClickListener) ((ClickListener) l).clicked(event, 0, 0);
		}
	}

	/** Taps the first actor under root that has a listener of that type. */
	protected static void click(Actor root, Class<? extends EventListener> type) {
		// All actors in drawing order; the first with such a listener is clicked, and the test
		// fails if none has one.
		for (Actor actor : find(root, Actor.class)) {
			for (EventListener l : actor.getListeners()) {
				if (type.isInstance(l)) {
					click(actor);
					return;
				}
			}
		}
		fail("nothing listens with " + type);
	}
}
