/*
 * Lets screens switch screens and reach shared state: the skin, assets, dictionaries, session,
 * request queue, user cache, chat and the current game connection.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.ChatSession;
import com.evtador.client.game.GameScreen;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.network.UserSession;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.screen.userdata.UserDataCache;
import com.evtador.client.widgets.TopBar;
import com.evtador.client.words.WordLookup;

import java.util.ArrayList;

public interface Navigator {
	
	ScreenId currentScreen();
	
	TopBar createHeader(String title, int flags);
	
	ChatSession createChat(int onlineFriendCount, boolean visible, Table table);
	
	void setConnection(GameScreen gameScreen);
	
	/**
	 * params reach the target view's build unchanged, so each view decides how many it expects and
	 * of what type.
	 */
	void navigate(ScreenId screen, Object ... params);
	
	void setLanguage(DictionaryEntry entry);
	
	Skin getSkin();
	
	ArrayList<DictionaryEntry> getLanguages();
	
	WordLookup getDictionary();
	
	AtlasRegions getAtlasRegions();
	
	GameScreen getConnection();
	
	void resetIdle();
	
	void clearChat();
	
	void hideKeyboard();
	
	UserDataCache getUserCache();
	
	UserSession getSession();
	
	RequestQueue getRequestQueue();
	
	DictionaryEntry getLanguage();
	
}
