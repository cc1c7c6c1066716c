/*
 * Each click reads the username field's current text and builds a `QuickRegisterCallback` that
 * shows "Registering...". The callback has this listener as its owner, so it can reach `context`
 * to save the session. The request is sent with `registerWithFacebook` through the navigator's
 * request queue.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.network.ApiRequests;

/**
 * Click handler that sends the typed username, plus the Facebook token fixed when the listener
 * was built, as a Facebook registration request.
 */
class RegisterButtonListener extends ClickListener {
  final RegisterFbScreen owner;
  final TextField usernameField;
  final Table table;
  final Skin skin;
  final Navigator context;
  final String facebookToken;

  RegisterButtonListener(RegisterFbScreen owner, TextField usernameField, Table table, Skin skin,
      Navigator context, String facebookToken) {
    super();
    this.owner = owner;
    this.usernameField = usernameField;
    this.table = table;
    this.skin = skin;
    this.context = context;
    this.facebookToken = facebookToken;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // The text is read on each click rather than at construction, so whatever is typed by the time
    // of the click is what gets sent.
    String username = usernameField.getText();
    QuickRegisterCallback callback =
        new QuickRegisterCallback(this, table, skin, context, "Registering...");
    ApiRequests.registerWithFacebook(context.getRequestQueue(), callback, username, facebookToken);
  }

}
