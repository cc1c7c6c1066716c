/*
 * Runs the online games list screen. build sends push tokens, shows a rating panel and posts two
 * queries whose handlers fill the screen: RatingResponseHandler for the player's rating and
 * GameListResponseHandler for the games, which adds rows through addStatusRow and formatTimeLeft.
 * Each row's opponent data then comes back through updateRow, GameTextureListener and
 * RatingChangeListener. reset saves the scroll offset and clears navigator, which build sets
 * again.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.PlatformHolder;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.NoOpRequestListener;
import com.evtador.client.ui.Flags;
import com.evtador.client.ui.Log;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.widgets.GameCard;
import com.evtador.client.widgets.RatingPanel;
import com.evtador.client.widgets.TopBar;
import com.evtador.client.screen.userdata.CachedUser;
import com.evtador.client.screen.userdata.RatingCallback;

public class OnlineGamesView extends DialogContent
{

	/**
	 * Set by build and cleared by reset; GameListResponseHandler restores the scroll only while it
	 * is set.
	 */
	ScrollPane scrollPane;

	private Navigator navigator;

	/**
	 * -1 means no rating is known yet. Rating, wins and losses persist across builds, so the panel
	 * can show the last values while a new query runs.
	 */
	int rating = -1;

	int wins = 0;

	int losses = 0;

	/**
	 * Offset saved by reset and applied after the next list load.
	 */
	int scrollPosition = 0;

	RatingCallback ratingListener;

	/**
	 * Last push tokens sent to the server. Because they start empty, the first non-empty token is
	 * always sent, and this instance does not post an unchanged token again.
	 */
	String lastAndroidToken;

	String lastIosToken;

	Table exitDialog = null;

	public OnlineGamesView()
	{
		this.ratingListener = new RatingChangeListener(this);
		this.lastAndroidToken = "";
		this.lastIosToken = "";
		this.exitDialog = null;
	}

	GameCard addStatusRow(final Table table, final Skin skin)
	{
		// Generate a game row
		GameCard row = new GameCard(skin);
		row.debug();
		// Add it to the table
		table.row();
		// Each row spans the table's full width on its own row.
		table.add(row).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, table));
		return row;
	}

	String formatTimeLeft(long seconds)
	{
		String result;
		// Example: 7300 gives "(2h left)", 3600 gives "(60m left)", 90 gives "(1m left)", 60 gives
		// "(60s)", 0 gives "(0s)", and any negative value gives an empty string.
		if (seconds > 3600L)
		{
			// More than an hour
			result = "(" + (int)(seconds / 3600L) + "h left)";
		}
		else if (seconds > 60L)
		{
			// More than a minute
			result = "(" + (int)(seconds / 60L) + "m left)";
		}
		else if (seconds < 0L)
		{
			result = "";
		}
		else
		{
			// A minute or less
			result = "(" + seconds + "s)";
		}
		return result;
	}

	/**
	 * A null user shows as "Unknown" with an empty status. Avatar and rating are requested only
	 * while navigator is set, that is between build and reset.
	 */
	void updateRow(final int id, final GameContext context, final CachedUser user)
	{
		final String username;
		final String details;
		if (user == null)
		{
			username = "Unknown";
			details = "";
		}
		else
		{
			username = user.username;
			// Same format that RatingChangeListener writes, so a later rating reply changes only
			// the number.
			details = "Rating: " + user.rating + ", Dictionary: " + context.state.dictionary;
		}
		context.panel.setTitle(username);
		context.panel.setStatus(details);
		if (this.navigator != null)
		{
			this.navigator.getUserCache().requestImage(id, context, new GameTextureListener(this));
			this.navigator.getUserCache().requestRating(id, context, this.ratingListener);
		}
	}

	void loadGameAsync(final Table t, final Navigator navigator, final GameState game)
	{
		// Posting runs the popup and navigation on the render thread at a later frame, outside the
		// current click or response callback.
		Gdx.app.postRunnable(new LoadGameRunnable(this, t, navigator, game));
	}

	private void sendAndroidToken(){
		final String token = PlatformHolder.platform.getAndroidPushToken();
		// equals is tested first and accepts a null argument; a null, empty or already-sent token
		// is skipped.
		if(!this.lastAndroidToken.equals(token) && token != null && !token.isEmpty() && token.length() != 0){
			ApiRequests.postAuthenticated(navigator.getRequestQueue(), navigator.getSession(),
				"editUser", NoOpRequestListener.NOOP, "type", "edit", "AndroidRegID", token);
			Log.log("Sending token");
			this.lastAndroidToken = token;
		}
	}

	private void sendIosToken(){
		final String token = PlatformHolder.platform.getIosPushToken();
		// Same rule as the Android token, for the iOS token field.
		if(!this.lastIosToken.equals(token) && token != null && !token.isEmpty() && token.length() != 0){
			ApiRequests.postAuthenticated(navigator.getRequestQueue(), navigator.getSession(),
				"editUser", NoOpRequestListener.NOOP, "type", "edit", "iOSPushToken", token);
			Log.log("Sending token");
			this.lastIosToken = token;
		}
	}

	@Override
	public void reset() {
		// Clearing navigator stops updateRow from requesting avatars and ratings after the view
		// is left.
		this.navigator = null;
		if (this.scrollPane != null)
		{
			// The offset is read before scrollPane is dropped; afterwards it cannot be recovered.
			this.scrollPosition = (int)this.scrollPane.getScrollY();
			Log.log("Saving scroll possition",this.scrollPosition);
		}
		this.scrollPane = null;
	}

	@Override
	public void advance(float delta) {
		super.advance(delta);
		// The flag is not cleared here, so while it stays set, every frame navigates to this
		// screen again.
		if(Flags.gameRefreshPending){
			this.navigator.navigate(ScreenId.ONLINE_GAMES);
		}
	}

	@Override
	public void build(Table t, Navigator context, Object... params) {
		Gdx.input.setOnscreenKeyboardVisible(false);

		Preferences prefs = Gdx.app.getPreferences("com.evtador.client.FS");

		// First start: show the first start screen
		if (!prefs.getBoolean("hasStarted", false))
		{
			// The flag is flushed before navigating, so a later start sees it set even if the app
			// stops on the first start screen.
			prefs.putBoolean("hasStarted", true);
			prefs.flush();
			context.navigate(ScreenId.FIRST_START);
		}

		int gameId = 0;
		if(params.length == 1){
			// A single Integer parameter names a game to open directly if it is live; 0 means
			// none.
			gameId = (Integer)params[0];
		}

		// Must be set before the token posts below, which read navigator.
		this.navigator = context;

		this.sendAndroidToken();
		this.sendIosToken();

		PlatformHolder.platform.showAds();

		t.clear();

		TopBar topBar = context.createHeader("Online Games", 514);

		final Table headerTable = topBar.getContent();
		RatingPanel ratingPanel = new RatingPanel(context.getSkin());
		headerTable.add(ratingPanel).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, headerTable));

		if (this.rating != -1){
			ratingPanel.setRating(this.rating);
			ratingPanel.setWins(this.wins);
			ratingPanel.setLosses(this.losses);
		}

		ServerResponseHandler rh = new RatingResponseHandler(this, t, context.getSkin(), context, ratingPanel);

		ApiRequests.postAuthenticated(
			context.getRequestQueue(),
			context.getSession(),
			"queryUser", rh, "type", "getPlayerData");

		final Table mainTable = UiFactory.createScrollable(headerTable);

		// The cast relies on createScrollable placing the returned table directly inside a
		// ScrollPane.
		this.scrollPane = (ScrollPane)mainTable.getParent();

		float adHeight = PlatformHolder.platform.getAdHeight();
		Log.log("Leaving ", adHeight,"for ads");

		// Leaves room below the content for the ad banner shown above.
		topBar.padBottom(adHeight);

		Label loadingLabel = new Label("Loading", context.getSkin());
		// Placeholder only: GameListResponseHandler clears mainTable, removing the label, when the
		// list arrives or its state resets.
		mainTable.addActor(loadingLabel);

		rh = new GameListResponseHandler(this, t, context.getSkin(), context, "Loading", mainTable, gameId);
		// Load games async
		ApiRequests.postAuthenticated(
			context.getRequestQueue(),
			context.getSession(),
			"queryUser", rh, "type", "getPlayerGames");
	}

	@Override
	public boolean shouldBuild(Table group, Navigator navigator) {
		// The exit toggle is posted to run on the render thread later, and this method always
		// returns true.
		Gdx.app.postRunnable(new ExitToggle(this, group, navigator));
		return true;
	}

}
