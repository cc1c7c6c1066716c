/*
 * Orders DictionaryEntry objects by name with String.compareTo. This compares char values and is
 * case-sensitive, so uppercase names sort before lowercase ones.
 */
package com.evtador.client.resources;

import java.util.Comparator;

class DictionaryNameComparator implements Comparator {
    final DictionaryRegistry owner;

    DictionaryNameComparator(DictionaryRegistry owner) {
        this.owner = owner;
    }

    public int compareByName(DictionaryEntry d1, DictionaryEntry d2){
        return d1.name.compareTo(d2.name);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((DictionaryEntry)o1, (DictionaryEntry)o2);
    }
}
