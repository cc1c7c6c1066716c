/*
 * Builds a local game screen. An optional Integer seed, -1 when absent, creates a GameScreen that
 * becomes the navigator's connection, and its panel gets score and turn rows but no opponent row.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.PlatformHolder;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.game.GameScreen;
import com.evtador.client.widgets.DetailPanel;
import com.evtador.client.widgets.TopBar;

public class GameSetupView extends GameStatusScreen {

	@Override
	public void reset() {
		super.reset();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void build(Table group, Navigator navigator, Object... params) {
		super.build(group, navigator);
		PlatformHolder.platform.hideAds();

		AtlasRegions atlas = navigator.getAtlasRegions();
		
		int seed = -1;
		if(params.length > 0){
			// A first parameter that is not an Integer throws ClassCastException here.
			seed = (Integer)params[0];
		}
		GameScreen game = new GameScreen(navigator, atlas, seed, false);
		navigator.setConnection(game);
		
		group.clear();
		
		TopBar header = navigator.createHeader(null, 329);

		header.debug();
		DetailPanel panel = (DetailPanel)navigator.getConnection().getTable();
		panel.addRow(this.createScoreLabel());
		panel.addRow(this.createTurnsLabel());
				
		Table content = header.getContent();
		header.debug();
		content.row();
		// addActor adds the table as a plain child, so content's cell layout does not size or
		// place it.
		content.addActor(navigator.getConnection().getTable());
	}

}
