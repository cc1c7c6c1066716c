/*
 * Handles the Register button. On each click it reads all three fields. When the two passwords
 * differ, it shows an error dialog in `table` and sends nothing. Otherwise it sends `registerUser`
 * with the username and password, passing a `RegisterCallback` that owns this listener so a
 * successful reply can save the session.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.ui.UiFactory;

class RegisterSubmitListener extends ClickListener {
  final LoginDialog owner;
  final TextField usernameField;
  final TextField passwordField;
  final TextField repeatField;
  final Table table;
  final Skin skin;
  final Navigator context;

  RegisterSubmitListener(LoginDialog owner, TextField usernameField, TextField passwordField,
      TextField repeatField, Table table, Skin skin, Navigator context) {
    super();
    this.owner = owner;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
    this.repeatField = repeatField;
    this.table = table;
    this.skin = skin;
    this.context = context;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    String username = usernameField.getText();
    String password = passwordField.getText();
    String repeat = repeatField.getText();

    // The comparison is exact and case-sensitive. Two empty password fields count as a match and
    // are sent, and the username is not checked here at all.
    if (!password.equals(repeat)) {
      UiFactory.addDialog(table, "Error: Passwords do not match", "OK", skin);
    } else {
      RegisterCallback callback =
          new RegisterCallback(this, table, skin, context, "Registering...");
      ApiRequests.registerUser(context.getRequestQueue(), callback, username, password);

    }
  }

}
