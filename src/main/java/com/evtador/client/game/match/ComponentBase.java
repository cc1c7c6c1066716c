/*
 * Turns one JSON event into the subclass registered for its type code, and back into JSON fields.
 * parse fills the shared fields, then the subclass reads its own; toJson leaves the outer braces
 * to the caller.
 */
package com.evtador.client.game.match;

import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.factory.ComponentFactory;

import java.util.HashMap;

/**
 * Abstract base for a single event in a game's event stream. Subclasses
 * carry a one-char type code used in the JSON form.
 */
public abstract class ComponentBase {
	public boolean fromServer = false;
	public boolean mine;
	public int eventId;

	private static final HashMap TYPES = new HashMap();
	static {
		TYPES.put("b", SolveResult.class);
		TYPES.put("s", PlacementMove.class);
		TYPES.put("n", EmptyMove.class);
	}

	public static ComponentBase parse(int playerID, JsonValue value) {
		String type = value.getString("type");
		ComponentBase c = ComponentFactory.createFor((Class) TYPES.get(type));
		// mine is true only when the event's playerID equals the given local id.
		c.mine = (playerID == value.getInt("playerID"));
		c.eventId = value.getInt("id");
		c.parseFields(value);
		return c;
	}

	abstract Character typeCode();

	abstract void parseFields(JsonValue value);

	abstract int points();

	abstract String payloadJson();

	public String toJson() {
		String payload = payloadJson();
		return "\"type\":\"" + typeCode() + "\","
				+ "\"points\":" + points()
				+ (payload.isEmpty() ? "" : "," + payload);
	}
}
