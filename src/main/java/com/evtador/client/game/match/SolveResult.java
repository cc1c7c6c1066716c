/*
 * A found-word event whose JSON holds the word, its board positions as [column, row] pairs and its
 * points; parseFields reads these and payloadJson writes word and positions back.
 */
package com.evtador.client.game.match;

import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.ui.GridPoint;
import com.evtador.client.ui.JsonBuilder;

import java.util.ArrayList;

/**
 * A word found on the board at certain positions, worth {@code points}.
 *
 * Type code {@code 'b'}.
 */
public class SolveResult extends ComponentBase {
	public GridPoint[] positions;
	public String word;
	public int points;

	@Override
	public Character typeCode() {
		return 'b';
	}

	@Override
	public void parseFields(JsonValue v) {
		word = v.getString("word");

		JsonValue o = v.getChild("positions");
		ArrayList<GridPoint> pos = new ArrayList<GridPoint>();
		while (o != null) {
			// Each position is a two-element array, first column then row.
			pos.add(new GridPoint(o.getInt(0), o.getInt(1)));
			o = o.next();
		}
		positions = pos.toArray(new GridPoint[pos.size()]);

		points = v.getInt("points");
	}

	@Override
	public int points() {
		return points;
	}

	@Override
	public String payloadJson() {
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < positions.length; i++) {
			if (i != 0) {
				b.append(",");
			}
			b.append("[").append(positions[i].column).append(",").append(positions[i].row).append("]");
		}
		b.append("]");

		// points is not in the payload; toJson adds it under the same points key that parseFields
		// reads. Positions (2,3),(3,3) serialise as [[2,3],[3,3]].
		return new JsonBuilder(false).putValue("word", word).putRaw("positions", b.toString()).toString();
	}
}
