/*
 * Owns the AssetManager that loads the texture atlas and the dictionaries. The constructor picks a
 * texture bucket by screen width and queues the atlas. Callers then call update each frame until
 * it returns true, which fires the listener once per completed load. A dictionary can be queued
 * for background loading or fetched synchronously; the synchronous fetch blocks until everything
 * queued is done.
 */
package com.evtador.client.resources;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evtador.client.sprites.ScreenBucket;
import com.evtador.client.ui.Log;
import com.evtador.client.words.WordLookup;

import java.util.ArrayList;

public class ResourceManager {
    final DictionaryRegistry dictionaryRegistry;
	String atlasPath;

    AtlasRegions atlasRegions = null;
	
    private AssetManager assetManager;
	private ResourceListener listener;
    private boolean loaded;



    public ResourceManager(ResourceListener listener, int expectedResolutionWidth){
        loaded = false;
        dictionaryRegistry = new DictionaryRegistry();

        // Find the resolution bucket to load, based on width
        ScreenBucket bucket = null;
        // Takes the first bucket at least as wide as the requested width, or the last bucket if
        // none is. With buckets listed as 480, 800 and 1200, a width of 720 picks 800 and a width
        // of 1500 picks 1200.
        for(ScreenBucket b : ScreenBucket.BUCKETS) {
            bucket = b;
            if(bucket.width >= expectedResolutionWidth) break;
        }
        atlasPath = "data/textures/" + bucket.name + "/textures.atlas";

        this.listener = listener;

        assetManager = new AssetManager();
        // Routes every WordLookup asset through the dictionary loader.
        assetManager.setLoader(WordLookup.class, new DictionaryLoader(this, new InternalFileHandleResolver()));
        assetManager.load(atlasPath, TextureAtlas.class);
    }

    public void loadDictionary(DictionaryEntry dict) {
        loadAsset(dict.path);
    }

    public void loadAsset(String path) {
        assetManager.load(path, WordLookup.class);
    }

    public boolean update() {
        boolean result = assetManager.update();
        // Fires only on the change from not loaded to loaded, so queuing more assets later lets it
        // fire again.
        if(result && !loaded) {
            listener.onLoaded();
            Log.log("Resource load completed");
        }
        loaded = result;
        return loaded;
    }

    public AtlasRegions getAtlasRegions() {
        if(atlasRegions != null) return atlasRegions;
        atlasRegions = new AtlasRegions(assetManager.get(atlasPath));
        return atlasRegions;
    }

    public WordLookup getDictionary(DictionaryEntry dict) {
        return getDictionaryByPath(dict.path);
    }

    public WordLookup getDictionaryByPath(String path) {
        assetManager.load(path, WordLookup.class);
        // Blocks until every queued asset has loaded, not just this one.
        assetManager.finishLoading();

        return assetManager.get(path);
    }

    public float getProgress() {
        return assetManager.getProgress();
    }

    public ArrayList getDictionaries() {
        return dictionaryRegistry.sortedDictionaries();
    }

    public void dispose(){
        assetManager.dispose();
    }
}
