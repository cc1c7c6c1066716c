/*
 * Builds the New Game menu: a header whose content holds four white menu buttons, each wired to
 * its own click listener, for inviting a friend, inviting a random player, practice play and the
 * tutorial. The header's bottom padding reserves room for the platform's ad height. Helpers also
 * create a dictionary button whose label shows the current language file name, and a bonus tile
 * layout picker listing every GameMode.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.evtador.client.PlatformHolder;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.board.GameMode;
import com.evtador.client.ui.Log;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.widgets.MenuSelector;
import com.evtador.client.widgets.TopBar;

public class GameMenuScreen extends DialogContent {
	MenuSelector layoutPicker;
	int size = 24;

	TextButton createDictionaryButton(Navigator game, Table table) {
		final Skin skin = game.getSkin();

		// The label embeds the current language file name at creation time; the listener receives
		// the button itself along with the table and skin.
		final TextButton button = UiFactory.addButton(table,
				"Select Dictionary (" + game.getLanguage().fileName + ")",
				skin, "button_menu", null);
		button.addListener(new DictionarySelectListener(this, table, skin, game, button));
		return button;
	}

	@Override
	public void reset() {

	}

	public void createLayoutPicker(Table content, final Skin skin) {
		layoutPicker = new MenuSelector(skin);
		layoutPicker.setTitle("Bonus Tile Layout");

		// Item values are the GameMode ordinals, so reordering the enum changes the values the
		// picker holds; RANDOM is preselected.
		for (GameMode gameMode : GameMode.values()) {
			layoutPicker.addItem(gameMode.label, gameMode.ordinal());
		}
		layoutPicker.select(GameMode.RANDOM.ordinal());
		content.row();
		content.add(layoutPicker).width(Value.percentWidth(1.0f, content));
		layoutPicker.setBackground(SkinResource.SKIN_BG_LISTITEM.path);
	}

	@Override
	public void build(Table table, final Navigator navigator, Object... params) {
		// Clearing first lets build run again on the same table without stacking a second menu.
		table.clear();

		final Skin skin = navigator.getSkin();

		final TopBar header = navigator.createHeader("New Game", 1);
		final Table content = header.getContent();

		float height = PlatformHolder.platform.getAdHeight();
		Log.log("Leaving ", height, "for ads");
		header.padBottom(height);

		final FriendsClickListener chooseFriendListener = new FriendsClickListener(this, navigator);
		final GameSetupClickListener randomPlayerListener = new GameSetupClickListener(this, content, skin, navigator, table);
		final OfflineGameSetupClickListener offlineListener = new OfflineGameSetupClickListener(this, content, skin, navigator, table);
		final LanguageSelectListener tutorialListener = new LanguageSelectListener(this, navigator);

		content.row();
		UiFactory.addButton(content, "Invite Friend", skin, "button_menu_white", chooseFriendListener);
		UiFactory.addButton(content, "Invite Random Player", skin, "button_menu_white", randomPlayerListener);
		UiFactory.addButton(content, "Practice Mode", skin, "button_menu_white", offlineListener);
		UiFactory.addButton(content, "Tutorial", skin, "button_menu_white", tutorialListener);
	}
}
