/*
 * Fills a dialog table with a "Server upgraded" screen. There is an optional wrapped message from
 * the first param, an Update button that asks the platform to open the update, and a Quit button
 * in the header.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.widgets.TopBar;

public class UpdateDialogContent extends DialogContent {
  public UpdateDialogContent() {}

  @Override
  public void build(Table table, Navigator context, Object... params) {
    // The table is cleared first, so a rebuild replaces anything already in it.
    table.clear();
    TopBar header = context.createHeader("Update", 0);
    Table messageTable = new Table();
    // The message area takes 80% of the header content's width and height.
    header.getContent().add(messageTable)
        .width(Value.percentWidth(0.8f, header.getContent()))
        .height(Value.percentHeight(0.8f, header.getContent()));
    messageTable.center();
    Label titleLabel = new Label("Server upgraded", context.getSkin());
    Label messageLabel = null;
    // The message is optional. With no params only the title shows, and any object's toString is
    // used as the text.
    if (params.length > 0) {
      messageLabel = new Label(params[0].toString(),
          context.getSkin());
      messageLabel.setWrap(true);
      // Alignment value 1 is libGDX's Align.center, so wrapped lines are centred.
      messageLabel.setAlignment(1);
    }

    TextButton updateButton = new TextButton("Update", context.getSkin(),
        "button_menu_white");

    messageTable.row();
    messageTable.add(titleLabel).padTop(LayoutSize.PAD_DOUBLE.getScaledValue());
    if (messageLabel != null) {
      messageTable.row();
      messageTable.add(messageLabel).width(Value.percentWidth(1.0f, messageTable))
          .padTop(LayoutSize.PAD_DOUBLE.getScaledValue());
    }
    messageTable.row();
    // An empty cell 30% of the message table's height sits between the text and the Update button.
    messageTable.add(new Table()).height(Value.percentHeight(0.3f, messageTable));
    messageTable.row();
    messageTable.add(updateButton);
    TextButton closeButton = new TextButton("Quit", context.getSkin(),
        "button_header");
    closeButton.addListener(new QuitClickListener(this));
    // Quit goes in the header's right slot, apart from the Update button in the body.
    header.getRightSlot().add(closeButton);
    updateButton.addListener(new UpdateClickListener(this));
  }
}
