/*
 * Sends a name search to the server as the user types in the search field. Each request is tagged
 * with a number from the owner's counter, so the SearchResultCallback can ignore replies that are
 * out of date.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;
import com.evtador.client.network.ApiRequests;

class SearchTextListener implements TextFieldListener {
	final SearchClickListener parent;
	final Table table;

	SearchTextListener(SearchClickListener parent, Table table) {
		this.parent = parent;
		this.table = table;
	}

	@Override
	public void keyTyped(TextField textField, char character) {
		// Short text sends nothing. For example, "ab" is skipped, while "abc" sends a request on
		// every keystroke.
		if (textField.getText().length() < 3) {
			return;
		}
		// Numbers each search so only the latest response is shown.
		parent.owner.searchSequence++;
		int seq = parent.owner.searchSequence;
		SearchResultCallback callback = new SearchResultCallback(this,
				parent.panel, parent.skin,
				parent.context, seq);
		// The request is queryUser, with type searchByName and the field's current text.
		ApiRequests.postAuthenticated(parent.context.getRequestQueue(),
				parent.context.getSession(), "queryUser", callback,
				"type", "searchByName",
				"searchString", textField.getText());
	}
}
