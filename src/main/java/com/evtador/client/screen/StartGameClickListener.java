/*
 * Start-game button of the invite dialog. It sends a newGame event with the chosen turn count and
 * board type, a seed for the current language, the dictionary name and both player ids. The reply
 * goes to an OnlineGamesResponseHandler.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.words.SeedLoader;

class StartGameClickListener extends ClickListener {
	final FriendsInviteDialog owner;
	final int opponentId;
	final Table table;
	final Navigator context;

	StartGameClickListener(FriendsInviteDialog owner, int opponentId,
			Table table, Navigator context) {
		super();
		this.owner = owner;
		this.opponentId = opponentId;
		this.table = table;
		this.context = context;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Opponent id 0 means no opponent was chosen. It shows a dialog and sends no request.
		if (opponentId == 0) {
			UiFactory.addDialog(table,
					"Please select opponent (this should not happen)", "Close",
					context.getSkin());
			return;
		}
		OnlineGamesResponseHandler callback = new OnlineGamesResponseHandler(
				this, table, context.getSkin(), context, "Starting game");
		// Both picker values are sent exactly as the pickers return them.
		Object turns = owner.turnsPicker.getSelectedValue();
		Object boardType = owner.bonusPicker.getSelectedValue();
		// The seed comes from SeedLoader for the language's file name, and the same name is sent
		// as the dictionary. The players array lists the current user first and the opponent
		// second.
		ApiRequests.postAuthenticated(context.getRequestQueue(),
				context.getSession(), "parseEvent", callback,
				"type", "newGame",
				"seed",
				SeedLoader.readSeed(context.getLanguage().fileName),
				"numTurns", turns,
				"boardType", boardType,
				"dictionary", context.getLanguage().fileName,
				"players", new int[] { context.getSession().getUserId(),
						opponentId });
	}
}
