package com.evtador.client.game;

import com.badlogic.gdx.utils.JsonReader;
import com.evtador.client.game.match.GameCallback;
import com.evtador.client.game.match.NetworkMatch;
import com.evtador.client.words.TestSupport;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.*;

public class GameScreenHistoryTest {

	@Test
	public void historyListsTheMovesWithTheirPoints() throws Exception {
		TestSupport.startGdx();
		NetworkMatch match = new NetworkMatch(false, 3L);
		// The screen's constructor builds its table from a GL skin; the history reads the match only.
		Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		GameScreen screen = (GameScreen) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(GameScreen.class);
		screen.match = match;
		assertEquals(Arrays.asList("No moves yet"), screen.getMoveLog());

		GameCallback game = match.getGame();
		JsonReader reader = new JsonReader();
		game.addRemoteMove(reader.parse("{\"type\":\"b\",\"playerID\":0,\"id\":1,\"word\":\"crate\",\"points\":2}"));
		game.addRemoteMove(reader.parse("{\"type\":\"s\",\"playerID\":0,\"id\":2,\"tiles\":[108],\"letterbank\":[0],"
				+ "\"placed\":\"c\",\"detailedscore\":{\"bonus\":20,\"horizontal\":[{\"word\":\"crate\",\"points\":10}],"
				+ "\"vertical\":[{\"word\":\"ca\",\"points\":4}]}}"));
		game.addRemoteMove(reader.parse("{\"type\":\"n\",\"playerID\":9,\"id\":3}"));
		assertEquals(Arrays.asList("You played \"crate\" for 2 pts",
				"You scored 34 pts for \"crate\", \"ca\" and clearing letter bank",
				"Opponent skipped turn"), screen.getMoveLog());
	}
}
