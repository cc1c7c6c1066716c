/*
 * Builds the in-game screen for a game id. It picks the dictionary language, makes a GameScreen
 * the navigator's connection, adds score, opponent and turn rows to its panel, and adds a History
 * button and a chat. reset clears the chat and the connection before the base reset.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.PlatformHolder;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.game.GameScreen;
import com.evtador.client.widgets.DetailPanel;
import com.evtador.client.widgets.TopBar;

public class GameHistoryView extends GameStatusScreen {

	@Override
	public void reset() {
		this.navigator.clearChat();
		this.navigator.setConnection(null);
		super.reset();
	}
	
	@Override
	public void build(Table group, Navigator navigator, Object... params) {
		super.build(group, navigator);
		// Params are the id, a dictionary file name and an optional third value. Only the presence
		// of the third value matters: it makes the chat playable.
		if(params.length != 2 && params.length != 3){
			throw new RuntimeException("Parameter count invalid for OnlineGameView");
		}
		
		PlatformHolder.platform.hideAds();
		
		Object dictionaryName = params[1];
		// If no entry's file name equals params[1], the current language stays.
		for(DictionaryEntry de : navigator.getLanguages()){
			if(de.fileName.equals(dictionaryName)){
				navigator.setLanguage(de);
				break;
			}
		}
		boolean playable = params.length == 3;

		navigator.getDictionary();
		
		AtlasRegions atlas = navigator.getAtlasRegions();
		
		// toString lets the id arrive as an Integer or as a numeric String; any other text throws
		// NumberFormatException.
		int id = Integer.parseInt(params[0].toString());
		
		final GameScreen game = new GameScreen(navigator, atlas, id, true);
		navigator.setConnection(game);

		
		group.clear();

		TopBar header = navigator.createHeader(null, 77);
		
		HistoryClickListener listener = new HistoryClickListener(this, header, navigator, game);
		
		header.addButton("History", listener);

		DetailPanel panel = (DetailPanel)game.getTable();
		panel.addRow(this.createScoreLabel());
		panel.addRow(this.createOpponentLabel());
		panel.addRow(this.createTurnsLabel());
		

		Table content = header.getContent();
		content.add(panel);
		
		navigator.createChat(id, playable, content);
	}

}
