/*
 * Builds a friends screen and a separate invite window for one opponent. `build` clears the table
 * and shows ads. It then creates a header with an "Add Friend" button, plus a Facebook invite
 * button when the platform enables it. It adds a scrollable list and posts an authenticated
 * "queryUser" request of type "getPlayerFriends" whose callback receives that list table.
 * `buildInviteDialog` opens a floating window holding a profile row for the opponent, a dictionary
 * button, turn and bonus-layout pickers, and Cancel/Invite buttons. The pickers are kept in
 * fields, where listeners that hold this dialog can reach them. `shouldBuild` posts a clear
 * instead of rebuilding whenever `inviteTable` is set.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.FontSizes;
import com.evtador.client.PlatformHolder;
import com.evtador.client.board.GameMode;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.ui.Log;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.widgets.MenuSelector;
import com.evtador.client.widgets.ProfileRow;
import com.evtador.client.widgets.TopBar;

public class FriendsInviteDialog extends DialogContent {
  Table inviteTable;

  MenuSelector turnsPicker;

  MenuSelector bonusPicker;

  int searchSequence = 0;

  /**
   * Adds one full-width list-item row holding a button labelled with the navigator's current
   * language name. The click listener is given this dialog, the content table, the skin, the
   * navigator and the button itself. The button is also returned to the caller.
   */
  private TextButton addSelectDictionaryButton(Navigator navigator, Table content) {
    Skin skin  = navigator.getSkin();

    Table buttonTable = new Table(skin);
    buttonTable.setBackground(SkinResource.SKIN_BG_LISTITEM.path);
    content.row();
    // `percentWidth(1.0F, content)` sizes the row to the full width of the content table, so every
    // row of the dialog lines up.
    content.add(buttonTable).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, content));
    buttonTable.left();

    TextButton button = new TextButton("Select Dictionary ("+ navigator.getLanguage().name +")", skin,
            "button_menu");

    buttonTable.add(button);
    button.left();

    button.addListener(new DictionaryPickerListener(this, content, skin, navigator, button));
    return button;
  }

  void buildInviteDialog(Table contentTable, Navigator navigator,
      int opponentId) {
    Table inviteDialog = new Table();
    inviteDialog.left();
    // The window takes 80% of `contentTable`'s width and height. It is handed to
    // `DismissClickListener` so Cancel can act on it.
    Table window =
        UiFactory.addFloatingWindowFull(contentTable, inviteDialog, navigator.getSkin(),
            com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(0.8f, contentTable), com.badlogic.gdx.scenes.scene2d.ui.Value.percentHeight(0.8f, contentTable), null, 0);

    inviteDialog.top();
    // The profile row is laid out before its data is known. The user cache then receives the row
    // together with one updater for the opponent's name and one for the avatar.
    ProfileRow profileRow =
        UiFactory.addCheckBox(inviteDialog, navigator.getSkin(), new ClickListener(), true);
    profileRow.layoutAvatar();
    navigator.getUserCache().requestUser(opponentId, profileRow, new NameUpdater(this));
    navigator.getUserCache().requestImage(opponentId, profileRow, new AvatarUpdater(this));

    // The order of these calls sets the row order in the window: dictionary, turns, bonus layout,
    // and finally the button row.
    addSelectDictionaryButton(navigator, inviteDialog);

    addTurnsPicker(inviteDialog, navigator.getSkin());
    addBonusLayoutPicker(inviteDialog, navigator.getSkin());

    TextButton exit = new TextButton("Cancel", navigator.getSkin(), "button_menu");
    exit.addListener(new DismissClickListener(this, window));

    TextButton add = new TextButton("Invite", navigator.getSkin(), "button_menu");
    add.addListener(new StartGameClickListener(this, opponentId, contentTable, navigator));

    Table buttonTable = new Table();
    buttonTable.add(exit).width(LayoutSize.DIALOG_BUTTON_WIDTH.getScaledValue());
    buttonTable.add(add).width(LayoutSize.DIALOG_BUTTON_WIDTH.getScaledValue());

    inviteDialog.row();
    // The button row prefers the full scaled screen width and expands and fills, so it takes the
    // space left below the pickers.
    inviteDialog.add(buttonTable).prefWidth(LayoutSize.SCREEN_WIDTH.getScaledValue()).expand().fill();
  }

  @Override
  public void reset() {}

  /**
   * One item per entry of FontSizes.sizes, with that entry as the value. Each call replaces
   * turnsPicker.
   */
  public void addTurnsPicker(Table content, Skin skin) {
    turnsPicker = new MenuSelector(skin);
    turnsPicker.setTitle("Number of Turns");

    for (int turns : FontSizes.sizes) {
      turnsPicker.addItem(turns + " turns", turns);
    }
    turnsPicker.select(24);

    //add to dialog
    content.row();
    content.add(turnsPicker).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, content));
    turnsPicker.setBackground(SkinResource.SKIN_BG_LISTITEM.path);
  }

  @Override
  public void build(Table table, Navigator navigator, Object... params) {
    Skin skin = navigator.getSkin();
    // Ads are shown here, and the banner height read below is kept free as bottom padding on the
    // top bar so the list is not covered.
    PlatformHolder.platform.showAds();

    // The table is cleared first so that repeated `build` calls replace the screen rather than
    // stacking a second copy of it.
    table.clear();

    TopBar topbar = navigator.createHeader("Friends", 1);

    TextButton addFriendButton = new TextButton("Add Friend", skin, "button_header");

    topbar.getRightSlot().add(addFriendButton);

    Table content = topbar.getContent();
    content.center().top();

    float bannerHeight = PlatformHolder.platform.getAdHeight();
    Log.log("Leaving ", bannerHeight, "for ads");
    topbar.padBottom(bannerHeight);


    addFriendButton.addListener(new SearchClickListener(this, content, skin, table, navigator));

    // The Facebook button is added only on platforms that enable it, so the scrollable list sits
    // one row lower there.
    if (PlatformHolder.platform.isFacebookEnabled()) {
      UiFactory.addButton(content, "Invite Facebook Friend", skin, "button_menu_white",
          new FacebookClickListener(this, table, skin, navigator));
    }

    content.row();

    Table scrollTable = UiFactory.createScrollable(content);
    scrollTable.padTop(LayoutSize.PAD_DOUBLE.getScaledValue());

    // "Loading..." is the posting message given to the callback. The callback also receives
    // `scrollTable` and `content`, which are the tables it fills.
    PlayerListCallback callback =
        new PlayerListCallback(this, table, skin, navigator, "Loading...",
            scrollTable, content);
    ApiRequests.postAuthenticated(navigator.getRequestQueue(), navigator.getSession(), "queryUser", callback,
      "type", "getPlayerFriends");
  }

  @Override
  public boolean shouldBuild(Table contentTable, Navigator navigator) {
    boolean handled = false;

    // While `inviteTable` is set, the clear runs through `Gdx.app.postRunnable` on the render
    // thread and the call reports handled, so `super.shouldBuild` is not consulted.
    if (inviteTable != null) {
      Gdx.app.postRunnable(new ClearDialogRunnable(this));
      handled = true;
    } else {
      handled = super.shouldBuild(contentTable, navigator);
    }

    return handled;
  }

  /**
   * Adds one item per `GameMode`, with the label as text and the ordinal as value, and preselects
   * `RANDOM`. Each call replaces `bonusPicker`.
   */
  public void addBonusLayoutPicker(Table content, Skin skin) {
    bonusPicker = new MenuSelector(skin);
    bonusPicker.setTitle("Bonus Tile Layout");

    for (GameMode entry : GameMode.values()) {
      bonusPicker.addItem(entry.label, entry.ordinal());
    }

    bonusPicker.select(GameMode.RANDOM.ordinal());
    //add to dialog
    content.row();
    content.add(bonusPicker).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, content));
    bonusPicker.setBackground(SkinResource.SKIN_BG_LISTITEM.path);
  }
}
