package com.evtador.client.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.utils.JsonReader;
import com.evtador.client.game.match.ComponentBase;
import com.evtador.client.game.match.PlacementMove;
import com.evtador.client.game.match.PlayedWord;
import com.evtador.client.game.match.SolveResult;
import org.junit.Test;

import static org.junit.Assert.*;

public class UiRulesTest {

	static ComponentBase reread(ComponentBase move) {
		// wrapped as NetworkMatch and LocalMatch wrap an event
		return ComponentBase.parse(7, new JsonReader().parse("{\"playerID\":7,\"id\":3," + move.toJson() + "}"));
	}

	@Test
	public void moveEventsAreWrittenAsJsonTheReaderTakesBack() {
		PlacementMove move = new PlacementMove();
		move.tiles = new int[] {37, 38};
		move.letterBank = new int[] {0, 2};
		move.placed = "AT";
		move.horizontal = new PlayedWord[] {new PlayedWord("AT", 4)};
		move.vertical = new PlayedWord[0];
		move.bonus = 1;
		assertEquals("\"type\":\"s\",\"points\":5,\"tiles\":[37,38],\"letterbank\":[0,2],\"placed\":\"AT\",\"score\":5,"
				+ "\"detailedscore\":{\"horizontal\":[{\"word\":\"AT\",\"points\":4}],\"vertical\":[],\"bonus\":1}",
				move.toJson());
		PlacementMove back = (PlacementMove) reread(move);
		assertArrayEquals(move.tiles, back.tiles);
		assertEquals("AT", back.horizontal[0].word);
		assertEquals(5, back.points());

		SolveResult found = new SolveResult();
		found.word = "CAT";
		found.points = 5;
		found.positions = new GridPoint[] {new GridPoint(1, 2), new GridPoint(2, 2)};
		assertEquals("\"type\":\"b\",\"points\":5,\"word\":\"CAT\",\"positions\":[[1,2],[2,2]]", found.toJson());

		// quotes and backslashes in a value are escaped, so the event still parses
		found.word = "O\"K\\";
		assertEquals("O\"K\\", ((SolveResult) reread(found)).word);
	}

	@Test
	public void passwordHashIsStableAndNotThePassword() {
		String hash = SaltedHasher.hashWithSalt("secret1");
		assertEquals(hash, SaltedHasher.hashWithSalt("secret1"));
		assertFalse(hash.contains("secret1"));
		assertNotEquals(hash, SaltedHasher.hashWithSalt("secret2"));
		assertTrue(hash.matches("[0-9a-f]{64}"));
	}

	@Test
	public void serverUrlIsTheShippedDefaultUnlessOverridden() {
		if (Gdx.files == null) Gdx.files = new HeadlessFiles();
		String saved = System.getProperty("server.url");
		System.clearProperty("server.url");
		try {
			assertEquals("server.example/api/", SettingsReader.getSetting("server", "url"));
			System.setProperty("server.url", "127.0.0.1:8080/");
			assertEquals("127.0.0.1:8080/", SettingsReader.getSetting("server", "url"));
		} finally {
			if (saved != null) System.setProperty("server.url", saved);
			else System.clearProperty("server.url");
		}
	}
}
