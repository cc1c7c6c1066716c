/*
 * Receives the result of the platform's Facebook login started by FacebookLoginClickListener, and
 * closes its "Connecting" popup in each of the three outcomes. The removals are posted with
 * Gdx.app.postRunnable, so they run on the render thread. Failure and cancel also show an OK
 * dialog, while success passes the token on to the server login.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.LoginListener;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.ui.UiFactory;

class FacebookAuthCallback implements LoginListener {
    final FacebookLoginClickListener loginClick;
    final Table dialog;

    FacebookAuthCallback(FacebookLoginClickListener loginClick, Table dialog) {
        this.loginClick = loginClick;
        this.dialog = dialog;
    }

    @Override
    public void onLoginFailed() {
        Gdx.app.postRunnable(new RemoveDialogOnFailure(this));
        UiFactory.addDialog(loginClick.table, "Sorry, authentification failed.", "OK", loginClick.skin);
    }

    @Override
    public void onLoginSucceeded(String facebookUserId, String name, String tokenId) {
        // Token and name are stored before the request, so LoginResponseHandler finds the token
        // when the reply arrives and links the account.
        loginClick.loginScreen.facebookToken = tokenId;
        loginClick.loginScreen.facebookName = name;
        ApiRequests.loginWithFacebook(loginClick.navigator.getRequestQueue(), loginClick.handler, tokenId);
        Gdx.app.postRunnable(new RemoveDialogOnSuccess(this));
    }

    @Override
    public void onLoginCancelled() {
        Gdx.app.postRunnable(new RemoveDialogOnCancel(this));
        UiFactory.addDialog(loginClick.table, "Sorry, authentification was cancelled.", "OK", loginClick.skin);
    }
}
