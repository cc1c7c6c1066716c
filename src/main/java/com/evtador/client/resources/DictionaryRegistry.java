/*
 * Builds the set of available dictionaries once, at construction, from the internal JSON manifest
 * and keys each one by name. sortedDictionaries returns a new name-ordered list on each call.
 */
package com.evtador.client.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.ui.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DictionaryRegistry {
    HashMap dictionaries = new HashMap();

    public DictionaryRegistry(){
        JsonValue root = new JsonReader().parse(Gdx.files.internal("data/dict/dictionaries.json"));

        JsonValue entry = root.get("dictionaries").child();
        // Walks the children of the dictionaries array. Each child needs name, file and included
        // fields, or the JsonValue getters throw.
        for(;entry != null; entry = entry.next()){
            String name = entry.getString("name");
            String file = entry.getString("file");
            entry.get("mods");
            boolean included = entry.getBoolean("included");

            // Entries are keyed by name, so a later entry with the same name replaces an earlier
            // one. Excluded entries are still stored and only logged differently.
            dictionaries.put(name, new DictionaryEntry(this, file, name, "data/dict/" + file + ".bin", included));

            if(included) {
                Log.log("Dictionary", name, file, "added");
            } else {
                Log.log("Dictionary", name, file, "skipped");
            }
        }
    }

    public ArrayList sortedDictionaries(){
        ArrayList sorted = new ArrayList();
        sorted.addAll(dictionaries.values());

        Collections.sort(sorted, new DictionaryNameComparator(this));

        return sorted;
    }
}
