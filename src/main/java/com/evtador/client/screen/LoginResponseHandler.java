/*
 * Shared by the password and Facebook logins of LoginScreen, so both paths end in `onData` or
 * `handleCode`. It reads LoginScreen's Facebook fields and writes its `dialog`. The Yes and No
 * listeners reach that dialog through this handler, together with `panel` and `statusLabel`.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonValue;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.network.NoOpRequestListener;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.resources.LayoutSize;

/**
 * Handles the login reply: it stores the session and may link a Facebook account.
 */
class LoginResponseHandler extends ServerResponseHandler {
    final LoginScreen loginScreen;
    final Navigator navigator;
    final Table panel;
    final Label statusLabel;
    final Skin skin;

    LoginResponseHandler(LoginScreen loginScreen, Table table, Skin skin, Navigator navigator, Table loginTable, Label label) {
        // `table` goes to the base handler, and `loginTable` is kept as `panel`, which is where
        // the link question is placed.
        super(table, skin, navigator);
        this.loginScreen = loginScreen;
        this.navigator = navigator;
        panel = loginTable;
        statusLabel = label;
        this.skin = skin;
    }

    @Override
    public void resetState() {
    }

    @Override
    public void onData(NetworkRequest calledFrom, JsonValue response) {
        String authToken = response.getString("authToken");
        int userId = response.getInt("playerID");
        // The session is saved first, so the authenticated request below can use it.
        navigator.getSession().saveSession(authToken, userId);
        if (loginScreen.facebookToken != null) {
            // Sent only after a Facebook login, while LoginScreen holds a token; its reply is
            // handed to the no-op listener.
            ApiRequests.postAuthenticated(navigator.getRequestQueue(), navigator.getSession(), "editUser", NoOpRequestListener.NOOP, "FBAccessToken", loginScreen.facebookToken, "type", "editFBID");
        }
        navigator.navigate(ScreenId.NONE);
    }

    @Override
    public boolean handleCode(String type, String message) {
        // the account is not linked yet: ask whether to link an existing one or register
        if ("l6".equals(type)) {
            loginScreen.dialog = UiFactory.addTwoButtonDialog(panel, "Do you already have game account?", "Yes", "No", new LinkAccountClickListener(this), new RegisterFacebookListener(this), skin);
            loginScreen.dialog.setWidth(LayoutSize.SCREEN_WIDTH.getScaledValue());
            // True marks the code as handled here; every other code falls through to the base
            // handler.
            return true;
        } else {
            return super.handleCode(type, message);
        }
    }
}
