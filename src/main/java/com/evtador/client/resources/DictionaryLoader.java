/*
 * Plugs dictionary loading into the libGDX AssetManager. loadAsync reads the file into a
 * WordLookup and keeps it in a field, and loadSync then hands that field back as the loaded asset.
 * Because the result lives in one shared field, this relies on the manager running loadAsync and
 * then loadSync for one asset before the next asset's loadAsync overwrites it.
 */
package com.evtador.client.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.evtador.client.ui.Log;
import com.evtador.client.words.WordLookup;

import java.io.IOException;

/**
 * A Loader which loads a dictionary file into a WordLookup instance.
 */
class DictionaryLoader extends AsynchronousAssetLoader {
    final ResourceManager owner;

    WordLookup dictionary;

    public DictionaryLoader(ResourceManager owner, FileHandleResolver resolver) {
        super(resolver);
        this.owner = owner;
    }

    /**
     * Returning null tells the AssetManager there is nothing to load first.
     */
    @Override
    public Array getDependencies(String fileName, FileHandle fileHandle, AssetLoaderParameters assetLoaderParameters) {
        // No dependencies.
        return null;
    }

    /**
     * On a read failure the app is asked to exit and no dictionary is handed over for this asset.
     */
    @Override
    public void loadAsync(AssetManager assetManager, String fileName, FileHandle fileHandle, AssetLoaderParameters assetLoaderParameters) {
        try {
            dictionary = WordLookup.load(fileHandle.read());
        } catch (IOException e) {
            Log.log("IO Exception", e.getMessage());
            // Clears any dictionary left from an earlier asset, so a failed read is never answered
            // with the wrong dictionary.
            dictionary = null;
            Gdx.app.exit();
        }
    }

    @Override
    public Object loadSync(AssetManager assetManager, String fileName, FileHandle fileHandle, AssetLoaderParameters assetLoaderParameters) {
        // Runs after loadAsync and returns the WordLookup it stored, or null after a failed read.
        return get(assetManager, fileName, fileHandle, assetLoaderParameters);
    }

    public WordLookup get(AssetManager assetManager, String fileName, FileHandle fileHandle, AssetLoaderParameters assetLoaderParameters) {
        return dictionary;
    }
}
