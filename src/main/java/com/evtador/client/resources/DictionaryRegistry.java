package com.evtador.client.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.ui.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DictionaryRegistry {
    /**
     * Keyed by name, so a later entry with the same name replaces the earlier one.
     */
    HashMap dictionaries = new HashMap();

    public DictionaryRegistry(){
        JsonValue dicts = new JsonReader().parse(Gdx.files.internal("data/dict/dictionaries.json"));

        // child() is null for an empty list, so the loop then runs zero times.
        JsonValue currentDicts = dicts.get("dictionaries").child();
        for(;currentDicts != null; currentDicts = currentDicts.next()){
            String name = currentDicts.getString("name");
            String file = currentDicts.getString("file");
            currentDicts.get("mods");
            boolean included = currentDicts.getBoolean("included");

            // Entries not marked included are still registered. For example, file "en" gives path
            // "data/dict/en.bin".
            dictionaries.put(name, new DictionaryEntry(this, file, name, "data/dict/" + file + ".bin", included));

            if(included) {
                Log.log("Dictionary", name, file, "added");
            } else {
                Log.log("Dictionary", name, file, "skipped");
            }
        }
    }

    /**
     * Builds a new list on each call, since the map itself has no order.
     */
    public ArrayList sortedDictionaries(){
        ArrayList dictionaries = new ArrayList();
        dictionaries.addAll(this.dictionaries.values());

        Collections.sort(dictionaries, new DictionaryNameComparator(this));

        return dictionaries;
    }
}
