package com.evtador.client;

import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.screen.Navigator;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.widgets.GameListRow;
import com.evtador.client.widgets.KeyedTextField;

/**
 * Chat session for games, responsible for showing a UI to the user and sending
 * new content to the server.
 */
public class ChatView extends ChatSession {

  /** Table that will be shown when the chat UI is displayed. */
  private Table overlayTable;
  
  /** Table to which chat messages are added. */
  private Table chatTable;

  /** Parent table for this chat. */
  private Table parentTable;
  
  /** Skin that created the parent table for this chat. */
  private Skin skin;

  /**
   * Creates a new game chat.
   *
   * @param gameId
   *          The game ID to which this chat belongs.
   * @param parentTable
   *          The parent table on which the chat UI will be displayed.
   * @param context
   *          The root navigator.
   */
  public ChatView(final int gameId, final Table parentTable,
      final Navigator context) {
    super(gameId, parentTable, context);
    this.parentTable = parentTable;
    this.skin = context.getSkin();
  }

  @Override
  public void refreshChat() {
    // Before showChat and after hideChat, chatTable is null and a refresh draws nothing. The
    // message list still updates.
    if (chatTable != null) {
      chatTable.clearChildren();
      // Walks indexes from size-1 down to 0, so rows are added in reverse list order.
      for (int i = getMessages().size - 1; i >= 0; i--) {
        final GameListRow row = getMessages().get(i);
        chatTable.row();
        chatTable.add(row).left().width(Value.percentWidth(1, chatTable));
      }
    }
  }

  @Override
  public void showChat() {
    final Table content = new Table();
    content.left().top();
    // Each call builds a new overlay. overlayTable keeps only the latest one.
    overlayTable = UiFactory.addFloatingWindowFull(parentTable, content, skin,
        Value.percentWidth(1, parentTable), Value.percentHeight(1, parentTable), null, -1);
    
    final KeyedTextField txtChat =
        new KeyedTextField("Chat Message", "", skin, "blue");
    txtChat.setMessageText("Write a message here");
    final Table buttons = new Table();
    buttons.right();
    final TextButton closeButton = new TextButton("Close", skin,
        "default_blue");
    closeButton.addListener(new CloseClickListener(this));
    final TextButton sendButton = new TextButton("Send", skin, "default_blue");
    sendButton.addListener(new SendClickListener(this, txtChat));

    content.row();
    content.add(txtChat).width(Value.percentWidth(1, content));

    buttons.add(closeButton).width(LayoutSize.DIALOG_BUTTON_WIDTH.getScaledValue());
    buttons.add(sendButton).width(LayoutSize.DIALOG_BUTTON_WIDTH.getScaledValue());
    content.row();
    content.add(buttons).width(Value.percentWidth(1, content));

    // Created after the input and button rows have been added to content.
    chatTable = UiFactory.createScrollable(content);
    chatTable.left();
    // Draws the current messages immediately, then marks them read.
    refreshChat();
    markChatsRead();
    // Any timer below 30 drops under zero, so a fetch starts now. A timer exactly at 30 lands on 0
    // and waits for the next update.
    update(30);
  }

  @Override
  public boolean hideChat() {
    boolean wasHidden = false;
    if (overlayTable != null) {
      // Nulling both tables makes refreshChat draw nothing and makes a second hideChat return
      // false.
      overlayTable.remove();
      overlayTable = null;
      chatTable = null;
      Gdx.input.setOnscreenKeyboardVisible(false);
      wasHidden = true;
    }
    return wasHidden;
  }
}
