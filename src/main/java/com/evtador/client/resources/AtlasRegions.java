/*
 * Wraps a TextureAtlas and memoizes findRegions results by region name. Repeated lookups for the
 * same name return the stored Array object instead of searching the atlas again.
 */
package com.evtador.client.resources;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

/**
 * Convenience wrapper for TextureAtlas which caches regions.
 */
public class AtlasRegions {
    private HashMap regionCache = new HashMap();
    TextureAtlas atlas;

    AtlasRegions(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    public Array getRegions(String name) {
        Array value = (Array)regionCache.get(name);
        if(value == null) {
            value = atlas.findRegions(name);
            regionCache.put(name, value);
        }
        return value;
    }
}
