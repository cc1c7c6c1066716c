/*
 * Builds the registration step after a Facebook sign-in: a background, a header, a list item
 * holding a username field prefilled with the proposed name, and a Register button whose listener
 * receives the field, the token and the host.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.ui.UiFactory;

public class RegisterFbScreen extends DialogContent {

	/**
	 * A left-aligned panel with the list item background and double padding at the current scale.
	 */
	Table createListItem(Skin skin) {
		Table panel = new Table();
		panel.left();
		panel.setBackground(skin.getDrawable(SkinResource.SKIN_BG_LISTITEM.path));
		panel.pad(LayoutSize.PAD_DOUBLE.getScaledValue());
		return panel;
	};

	@Override
	public void reset() {

	}

	@Override
	public void build(Table table, final Navigator host, Object... args) {
		// expects the proposed user name and the Facebook token
		if (args.length != 2) {
			throw new RuntimeException("Invalid params for RegisterFBView");
		}
		String name = (String) args[0];
		final String facebookToken = (String) args[1];

		// Clearing drops whatever the previous screen built in this table.
		table.clear();
		Skin skin = host.getSkin();
		
		Table backgroundTable = new Table(skin);
		backgroundTable.setBackground(SkinResource.SKIN_LOGIN_BG.path);
		backgroundTable.setFillParent(true);
		table.addActor(backgroundTable);

		// header with back button, highlighted, without background
		Table topTable = host.createHeader("Register FB", 193).getContent();
		topTable.left().top();

		Table listItem = createListItem(skin);
		// A percent width of 1.0 stretches the item to the full width of the header content.
		topTable.add(listItem).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, topTable));

		Label message = new Label("One last step...\nPlease choose username.", skin, "default_blue");
		TextField nameField = UiFactory.addTextField(listItem, "Username", "Username", skin, "header_text_blue", "blue");
		nameField.setText(name != null ? name : "");

		topTable.row();

		Table panelButtons = new Table();
		topTable.add(panelButtons).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, topTable));

		// The listener is given the text field itself, plus the token and the host.
		UiFactory.addButton(panelButtons, "Register", skin, "button_large_login", null).addListener(
				new RegisterButtonListener(this, nameField, table, skin, host, facebookToken));
	}
}
