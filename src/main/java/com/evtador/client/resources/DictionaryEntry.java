/*
 * Immutable record of one registry dictionary: its display name, its file name, the asset path
 * loaded for it, the included flag, and a reference back to its registry.
 */
package com.evtador.client.resources;

public class DictionaryEntry {
    final DictionaryRegistry owner;

    public final String fileName;
    public final String name;
    public final String path;
    public final boolean included;

    DictionaryEntry(DictionaryRegistry owner, String fileName, String name, String path, boolean included) {
        this.owner = owner;

        this.fileName = fileName;
        this.name = name;
        this.path = path;
        this.included = included;
    }
}
