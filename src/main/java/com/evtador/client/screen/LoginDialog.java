/*
 * Builds a form titled "Login" that actually registers an account. A full-screen background
 * container sits behind a header whose content holds three list-item rows: username, password, and
 * repeated password. The two password fields are created through `addTextFieldFull` with a `true`
 * flag. A Register button gets a `RegisterSubmitListener` holding the three fields, so their text
 * is read only when the button is clicked. `reset` keeps no state.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.widgets.TopBar;

public class LoginDialog extends DialogContent {
  /**
   * Each field gets its own row: left-aligned, with the list-item background and double scaled
   * padding on every side.
   */
  Table createListItem(Skin skin) {
    Table listItem = new Table();
    listItem.left();
    listItem.setBackground(skin.getDrawable(SkinResource.SKIN_BG_LISTITEM.path));
    listItem.pad(LayoutSize.PAD_DOUBLE.getScaledValue());
    return listItem;
  }

  @Override
  public void reset() {}

  @Override
  public void build(Table table, Navigator navigator, Object... argsObjects) {
    table.clear();

    Skin skin = navigator.getSkin();
    Table container = new Table(skin);
    container.setBackground(SkinResource.SKIN_LOGIN_BG.path);
    // The container fills its parent and is added with `addActor` rather than as a cell, so it
    // covers the whole table outside the table's cell layout.
    container.setFillParent(true);
    table.addActor(container);

    TopBar header = navigator.createHeader("Login", 193);

    Table content = header.getContent();
    content.left().top();

    content.row();

    Table usernameTableItem = createListItem(skin);
    // Each row spans the full content width, so the three field rows and the button row line up.
    content.add(usernameTableItem).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, content));

    content.row();
    Table passwordTableItem = createListItem(skin);
    content.add(passwordTableItem).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, content));

    content.row();
    Table repeatTableItem = createListItem(skin);
    content.add(repeatTableItem).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, content));


    TextField user =
        UiFactory.addTextField(usernameTableItem, "Username", "Enter username", skin,
            "header_text_blue", "blue");
    TextField pw =
        UiFactory.addTextFieldFull(passwordTableItem, "Password", "Enter password", skin,
            "header_text_blue", "blue", true);
    TextField repeatpw =
        UiFactory.addTextFieldFull(repeatTableItem, "Repeat Password", "Enter password", skin,
            "header_text_blue", "blue", true);

    content.row();
    Table buttonTable = new Table();
    content.add(buttonTable).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, content));

    TextButton registerButton =
        UiFactory.addButton(buttonTable, "Register", skin,
            "button_large_login", null);
    // The fields themselves are passed rather than their text, because the listener reads the
    // typed values at click time.
    registerButton.addListener(new RegisterSubmitListener(this, user, pw, repeatpw, table, skin,
        navigator));

  }

}
