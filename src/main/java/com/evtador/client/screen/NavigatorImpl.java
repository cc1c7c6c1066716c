/*
 * Gives screens navigation and shared access by reading and writing MainGame's package fields.
 * navigate resets the old view, records the new id at once and posts a ScreenSwitchTask that
 * builds the view later on the render thread; createHeader assembles a TopBar from flag bits and
 * attaches it to the root table.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtador.client.ChatSession;
import com.evtador.client.PlatformHolder;
import com.evtador.client.game.GameScreen;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.network.UserSession;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.screen.userdata.UserDataCache;
import com.evtador.client.ui.Flags;
import com.evtador.client.widgets.TopBar;
import com.evtador.client.words.WordLookup;

import java.util.ArrayList;

class NavigatorImpl implements Navigator {
	/**
	 * Set as soon as navigate runs, before the view is built, so currentScreen already reports the
	 * target.
	 */
	public ScreenId screen;
	final MainGame game;
	
	NavigatorImpl(MainGame game) {
		this.game = game;
	}
	
	@Override
	public ScreenId currentScreen() {
		return screen;
	}
	
	@Override
	public TopBar createHeader(String title, int flags) {
		// Flag bits: 0x80 highlights and picks the blue back icon, 1 adds Back, 0x100 Reset, 2
		// New, 4 Chat, 0x200 Logout, and 0x40 leaves out the bar background. Example: 193 is
		// 0x80|0x40|1, a highlighted bar with a blue Back button and no background.
		TopBar top = new TopBar(game.skin);
		
		if ((flags & 0x80) != 0) {
			top.setHighlighted(true);
		}
		
		if ((flags & 1) != 0) {
			top.addIconButton("Back", game.skin.getDrawable(
					(flags & 0x80) != 0 ?
							SkinResource.SKIN_ICO_BACK_BLUE.path : SkinResource.SKIN_ICO_BACK.path),
					new BackButtonListener(this));
		}
		
		if ((flags & 0x100) != 0) {
			top.addButton("Reset", new ResetGameListener(this));
		}
		
		if ((flags & 2) != 0) {
			top.addButton("New", new NewGameListener(this));
		}
		
		if ((flags & 4) != 0) {
			top.addButton("Chat", new ChatButtonListener(this), new ChatButtonUpdater(this));
		}
		
		if ((flags & 0x40) == 0) {
			top.setBarBackground(SkinResource.SKIN_BG_TOPBAR.path);
		}
		
		if (title != null) {
			top.addTitle(title);
		}
		
		if ((flags & 0x200) != 0){
			TextButton logoutButton = new TextButton("Logout", game.skin, "button_header");
			logoutButton.addListener(new LogoutListener(this));
			top.getRightSlot().add(logoutButton);
		}
		
		game.rootTable.addActor(top);
		
		return top;
	}
	
	@Override
	public ChatSession createChat(int online, boolean visible, Table table) {
		// Replaces any previous lobby, which render and handleBack then use.
		game.lobby = PlatformHolder.platform.createChatSession(online, table, this);
		if (visible) {
			game.lobby.showChat();
		}
		return game.lobby;
	}
	
	@Override
	public void setConnection(GameScreen connection) {
		game.connection = connection;
	}
	
	@Override
	public void setLanguage(DictionaryEntry entry) {
		game.language = entry;
		game.assets.loadDictionary(game.language);
	}
	
	@Override
	public void navigate(ScreenId id, Object ... params) {
		resetIdle();
		game.popup = null;
		if (screen != null) {
			// Each view is a single instance reused on later visits, so its state is reset before
			// leaving it.
			screen.view.reset();
		}
		screen = id;
		
		Flags.reset();
		// Building is deferred with postRunnable, so it runs on the render thread at a later frame
		// rather than inside the caller, such as a click listener.
		Gdx.app.postRunnable(new ScreenSwitchTask(this, id, params));
	}
	
	@Override
	public Skin getSkin() {
		return game.skin;
	}
	
	@Override
	public ArrayList getLanguages() {
		return game.assets.getDictionaries();
	}
	
	@Override
	public WordLookup getDictionary() {
		return game.assets.getDictionary(getLanguage());
	}
	
	@Override
	public AtlasRegions getAtlasRegions() {
		return game.assets.getAtlasRegions();
	}
	
	@Override
	public GameScreen getConnection() {
		return game.connection;
	}
	
	@Override
	public void resetIdle() {
		game.resetIdleTimer();
	}
	
	@Override
	public void clearChat() {
		game.lobby = null;
	}
	
	@Override
	public void hideKeyboard() {
		PlatformHolder.platform.onStart();
	}
	
	@Override
	public UserDataCache getUserCache() {
		return game.userCache;
	}
	
	@Override
	public UserSession getSession() {
		return game.session;
	}
	
	@Override
	public RequestQueue getRequestQueue() {
		return game.requestQueue;
	}
	
	@Override
	public DictionaryEntry getLanguage() {
		return game.language;
	}
}
