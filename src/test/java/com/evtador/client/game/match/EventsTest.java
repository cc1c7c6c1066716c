/*
 * Checks how GameCallback and ComponentBase.parse turn server event JSON into moves and back
 * again. Type s becomes a PlacementMove, b a SolveResult and n an EmptyMove. toJson writes the
 * fields without player and id, so the tests wrap those back in before parsing again.
 * GameCallback(7) treats player 7 as the local player, which decides mine, the score slot and
 * whose turn comes next.
 */
package com.evtador.client.game.match;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import org.junit.Test;

import static org.junit.Assert.*;

public class EventsTest {
	/**
	 * Player 7 lays a at tile 112 and t at tile 113, taken from bank slots 4 and 6, for 20 + 2 + 3
	 * points.
	 */
	static final String PLACEMENT = "{\"type\":\"s\",\"playerID\":7,\"id\":4,\"tiles\":[112,113],"
			+ "\"letterbank\":[4,6],\"placed\":\"at\",\"detailedscore\":{\"bonus\":20,"
			+ "\"horizontal\":[{\"word\":\"at\",\"points\":2}],\"vertical\":[{\"word\":\"ta\",\"points\":3}]}}";

	static JsonValue json(String s) {
		return new JsonReader().parse(s);
	}

	@Test
	public void parsesEventsAndWritesThemBack() {
		GameCallback game = new GameCallback(7);
		game.addRemoteMove(json(PLACEMENT));
		PlacementMove move = (PlacementMove) game.lastEvent();
		assertTrue(move.mine);
		assertEquals(4, move.eventId);
		assertEquals(20 + 2 + 3, move.points());
		assertEquals(25, game.getScores()[0]);
		// The numbers fit row * 15 + column: 112 is (7, 7) and 113 is (8, 7).
		assertEquals(Character.valueOf('a'), game.getLetter(7, 7));
		assertEquals(Character.valueOf('t'), game.getLetter(8, 7));

		// toJson gives bare fields with no braces, and points in it is the 25 total. The wrapper
		// supplies another player and id so parse reads it as a new event.
		JsonValue back = json("{\"playerID\":9,\"id\":5," + move.toJson() + "}");
		assertEquals(25, back.getInt("points"));
		PlacementMove copy = (PlacementMove) ComponentBase.parse(7, back);
		// Player 9 is not the local player 7, so the copy is not mine.
		assertFalse(copy.mine);
		assertArrayEquals(move.tiles, copy.tiles);
		assertArrayEquals(move.letterBank, copy.letterBank);
		assertEquals("at", copy.placed);
		assertEquals("ta", copy.vertical[0].word);
		assertEquals(25, copy.points());

		SolveResult found = (SolveResult) ComponentBase.parse(7, json("{\"type\":\"b\",\"playerID\":7,"
				+ "\"id\":6,\"word\":\"cat\",\"positions\":[[1,2],[2,2],[3,3]],\"points\":1}"));
		SolveResult foundBack = (SolveResult) ComponentBase.parse(7, json("{\"playerID\":7,\"id\":6,"
				+ found.toJson() + "}"));
		assertEquals("cat", foundBack.word);
		assertEquals(1, foundBack.points);
		// Positions read as column, row: the third is column 3 and the second is row 2.
		assertEquals(3, foundBack.positions[2].column);
		assertEquals(2, foundBack.positions[1].row);

		// A pass is written with zero points.
		assertEquals("\"type\":\"n\",\"points\":0", new EmptyMove().toJson());
	}

	@Test
	public void turnPassesAfterAPlacementOrAPassButNotAFoundWord() {
		GameCallback game = new GameCallback(7);
		game.addRemoteMove(json("{\"type\":\"b\",\"playerID\":7,\"id\":1,\"word\":\"cat\",\"points\":1}"));
		// A found word leaves the turn with the player who found it.
		assertTrue(game.isMyTurnNext());
		// The found letters fill the last slots of the 7-slot rack, and underscores mark empty
		// slots.
		assertEquals("____cat", new String(game.getRack()));
		game.addRemoteMove(json(PLACEMENT.replace("\"id\":4", "\"id\":2")));
		assertFalse(game.isMyTurnNext());
		// The placement empties bank slots 4 and 6 (c and t) by index, leaving a in slot 5.
		assertEquals("_____a_", new String(game.getRack()));
		// The opponent's found word keeps the turn with them, and only their pass hands it back.
		game.addRemoteMove(json("{\"type\":\"b\",\"playerID\":9,\"id\":3,\"word\":\"dog\",\"points\":1}"));
		assertFalse(game.isMyTurnNext());
		game.addRemoteMove(json("{\"type\":\"n\",\"playerID\":9,\"id\":4}"));
		assertTrue(game.isMyTurnNext());
		// Only the placement and the pass count as moves. The two found words do not.
		assertEquals(2, game.getMoveCount());
	}
}
