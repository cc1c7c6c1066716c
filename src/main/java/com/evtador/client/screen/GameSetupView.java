package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.PlatformHolder;
import com.evtador.client.resources.AtlasRegions;
import com.evtador.client.game.GameScreen;
import com.evtador.client.widgets.DetailPanel;
import com.evtador.client.widgets.TopBar;

/**
 * Screen that creates a new GameScreen from an optional seed and lays out its score and turn rows
 * under a header.
 */
public class GameSetupView extends GameStatusScreen {

	@Override
	public void reset() {
		super.reset();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void build(Table group, Navigator screen, Object... params) {
		super.build(group, screen);
		PlatformHolder.platform.hideAds();

		AtlasRegions g = screen.getSettings();
		
		// -1 is used when no seed is passed; params[0] must be an Integer, or the cast throws
		// ClassCastException.
		int seed = -1;
		if(params.length > 0){
			seed = (Integer)params[0];
		}
		GameScreen game = new GameScreen(screen, g, seed, false);
		screen.setConnection(game);
		
		group.clear();
		
		TopBar top = screen.createHeader(null, 329);

		top.debug();
		DetailPanel panel = (DetailPanel)screen.getConnection().getTable();
		panel.addRow(this.createScoreLabel());
		panel.addRow(this.createTurnsLabel());
				
		Table t = top.getContent();
		top.debug();
		t.row();
		t.addActor(screen.getConnection().getTable());
	}

}
