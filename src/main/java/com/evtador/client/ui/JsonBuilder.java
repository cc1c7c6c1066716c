/*
 * Appends each member to one StringBuilder as it is put, so nothing is validated or reordered and
 * a name put twice is written twice.
 */
package com.evtador.client.ui;

import com.badlogic.gdx.utils.JsonWriter.OutputType;

/**
 * Writes JSON members in the order they are put. With braces the result is a whole object, e.g.
 * {"word":"CAT","points":5}; without, only the members, e.g. "word":"CAT","points":5, for a caller
 * to wrap.
 */
public class JsonBuilder {

    final boolean braces;
    final StringBuilder members = new StringBuilder();

    public JsonBuilder(boolean braces) {
        this.braces = braces;
    }

    /**
     * Strings are quoted and escaped, numbers and booleans written as they are, and a builder
     * written as its toString.
     */
    public JsonBuilder putValue(String name, Object value) {
        // quoteValue writes null as null; e.g. putValue("points", 5) writes "points":5 and
        // putValue("word", "CAT") writes "word":"CAT".
        return putRaw(name, value instanceof JsonBuilder ? value.toString() : OutputType.json.quoteValue(value));
    }

    /**
     * json is written unchanged, so it must already be valid JSON, e.g. "[4,19]".
     */
    public JsonBuilder putRaw(String name, String json) {
        // The comma goes only between members, never before the first.
        if (members.length() > 0) members.append(',');
        members.append(OutputType.json.quoteName(name)).append(':').append(json);
        return this;
    }

    @Override
    public String toString() {
        return braces ? "{" + members + "}" : members.toString();
    }

}
