/*
 * Opens the friend-search window. A click builds a floating window with a search field, a
 * scrolling result table and a Cancel button. It stores the window in owner.inviteTable so that
 * Cancel, adding a friend and ClearDialogRunnable can remove it. Typing in the field goes to a
 * SearchTextListener that fills the result table.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.widgets.KeyedTextField;

class SearchClickListener extends ClickListener {
	final FriendsInviteDialog owner;
	final Table table;
	final Skin skin;
	final Table panel;
	final Navigator context;

	SearchClickListener(FriendsInviteDialog owner, Table table, Skin skin,
			Table panel, Navigator context) {
		super();
		this.owner = owner;
		this.table = table;
		this.skin = skin;
		this.panel = panel;
		this.context = context;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Table table2 = new Table();
		// The window is added over this listener's table, and table2 holds its content.
		Table inviteTable = UiFactory.addFloatingWindow(table,
				table2, skin);
		owner.inviteTable = inviteTable;

		Table searchRow = new Table();
		table2.row();
		// The search row spans the full content width, with the label and field aligned left.
		table2.add(searchRow).width(Value.percentWidth(1.0f,
				table2));
		searchRow.left();
		searchRow.add(new Label("Search: ", skin, "default_blue"));
		final KeyedTextField field = new KeyedTextField("Search", "", skin,
				"blue");
		field.setMessageText("Enter Username");
		searchRow
				.add(field)
				.width(LayoutSize.FIELD_MIN_WIDTH.getScaledValue());

		// The results sit inside a scrollable wrapper inside table2.
		Table scrollWrapper = UiFactory.createScrollable(table2);
		final Table resultTable = new Table();
		resultTable.top();
		// The results area prefers half the panel's height and fills its width. It is top-aligned,
		// so a few matches stay at the top.
		scrollWrapper.add(resultTable)
				.prefHeight(Value.percentHeight(0.5f, panel))
				.width(Value.percentWidth(1.0f, panel));
		scrollWrapper.padTop(LayoutSize.PAD_DOUBLE.getScaledValue());

		// The listener gets the result table so each reply can rebuild it.
		field.setTextFieldListener(new SearchTextListener(this, resultTable));
		Table buttonRow = new Table();
		TextButton cancelButton = new TextButton("Cancel", skin, "button_menu");
		// Cancel removes only the floating window and leaves the underlying dialog in place.
		cancelButton.addListener(new CancelSearchClickListener(this));
		buttonRow.add(cancelButton)
				.width(LayoutSize.DIALOG_BUTTON_WIDTH
						.getScaledValue());
		table2.row();
		// The button row prefers the full scaled screen width.
		table2.add(buttonRow).prefWidth(
				LayoutSize.SCREEN_WIDTH.getScaledValue());
		super.clicked(event, x, y);
	}
}
