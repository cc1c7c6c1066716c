/*
 * Reads and writes a tile-placement event: parseFields copies the JSON tile, rack-slot and word
 * lists into arrays, points sums the score breakdown, and payloadJson writes the same keys back so
 * a serialised move can be parsed again. GameCallback uses tiles, letterBank and placed together
 * to fill the board and free rack slots.
 */
package com.evtador.client.game.match;

import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.ui.JsonBuilder;

import java.util.ArrayList;

/**
 * A player's move: letter tiles placed at specific board positions, with
 * the breakdown of words formed horizontally and vertically plus bonus.
 *
 * Type code {@code 's'}.
 */
public class PlacementMove extends ComponentBase {
	/**
	 * Rack slot of each placed letter, parallel to tiles.
	 */
	public int[] letterBank;
	/**
	 * Board cell index per tile, row * 15 + column; 17 is column 2 of row 1.
	 */
	public int[] tiles;
	public PlayedWord[] horizontal;
	public PlayedWord[] vertical;
	/**
	 * placed.charAt(i) is the letter put on tiles[i].
	 */
	public String placed;
	public int bonus;

	@Override
	Character typeCode() {
		return 's';
	}

	@Override
	void parseFields(JsonValue v) {
		JsonValue o = v.getChild("tiles");
		// JSON arrays are walked child by child into a list, then copied into an int array of
		// exact size.
		ArrayList tileList = new ArrayList();
		while (o != null) {
			tileList.add(o.asInt());
			o = o.next();
		}
		this.tiles = new int[tileList.size()];
		for (int i = 0; i < this.tiles.length; i++) {
			this.tiles[i] = (Integer) tileList.get(i);
		}

		o = v.getChild("letterbank");
		ArrayList bank = new ArrayList();
		while (o != null) {
			bank.add(o.asInt());
			o = o.next();
		}
		this.letterBank = new int[bank.size()];
		for (int i = 0; i < this.letterBank.length; i++) {
			this.letterBank[i] = (Integer) bank.get(i);
		}

		placed = v.getString("placed");

		JsonValue detail = v.get("detailedscore");
		bonus = detail.getInt("bonus");

		ArrayList words = new ArrayList();
		o = detail.getChild("horizontal");
		while (o != null) {
			words.add(new PlayedWord(o.getString("word"), o.getInt("points")));
			o = o.next();
		}
		horizontal = (PlayedWord[]) words.toArray(new PlayedWord[words.size()]);

		words = new ArrayList();
		o = detail.getChild("vertical");
		while (o != null) {
			words.add(new PlayedWord(o.getString("word"), o.getInt("points")));
			o = o.next();
		}
		vertical = (PlayedWord[]) words.toArray(new PlayedWord[words.size()]);
	}

	@Override
	public int points() {
		// Bonus plus every horizontal and vertical word: bonus 5 with horizontal 3 and vertical 4
		// and 2 gives 14.
		int pts = bonus;
		for (PlayedWord p : horizontal) {
			pts += p.points;
		}
		for (PlayedWord p : vertical) {
			pts += p.points;
		}
		return pts;
	}

	@Override
	String payloadJson() {
		String tileJson = "";
		for (int i = 0; i < tiles.length; i++) {
			if (i != 0) {
				tileJson += ",";
			}
			tileJson += tiles[i];
		}
		// Tiles 16 and 17 give [16,17]; no tiles give [].
		tileJson = "[" + tileJson + "]";

		String bankJson = "";
		for (int i = 0; i < letterBank.length; i++) {
			if (i != 0) {
				bankJson += ",";
			}
			bankJson += letterBank[i];
		}
		bankJson = "[" + bankJson + "]";

		String hoJson = "";
		for (int i = 0; i < horizontal.length; i++) {
			if (i != 0) {
				hoJson += ",";
			}
			hoJson += new JsonBuilder(true)
					.putValue("word", horizontal[i].word)
					.putValue("points", horizontal[i].points)
					.toString();
		}
		hoJson = "[" + hoJson + "]";

		String veJson = "";
		for (int i = 0; i < vertical.length; i++) {
			if (i != 0) {
				veJson += ",";
			}
			veJson += new JsonBuilder(true)
					.putValue("word", vertical[i].word)
					.putValue("points", vertical[i].points)
					.toString();
		}
		veJson = "[" + veJson + "]";

		// score repeats points(), which toJson also writes under points; the detailed score is
		// nested as its own object.
		return new JsonBuilder(false)
				.putRaw("tiles", tileJson)
				.putRaw("letterbank", bankJson)
				.putValue("placed", placed)
				.putValue("score", points())
				.putValue("detailedscore", new JsonBuilder(true)
						.putRaw("horizontal", hoJson)
						.putRaw("vertical", veJson)
						.putValue("bonus", bonus))
				.toString();
	}
}
