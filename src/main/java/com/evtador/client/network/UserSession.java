/*
 * Keeps the login token and user id in memory and persists them in a libGDX Preferences store. A
 * saved session is therefore restored whenever a new UserSession is constructed.
 */
package com.evtador.client.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class UserSession {
    private Preferences preferences;
    private boolean loggedIn;
    private String token;
    private int userId;

    public UserSession() {
        preferences = Gdx.app.getPreferences("com.evtador.client.UserState");

        // Counts as logged in only when both "token" and "id" are stored. A token without an id
        // leaves token null and loggedIn false.
        loggedIn = preferences.contains("token");
        if (loggedIn && preferences.contains("id")) {
            token = preferences.getString("token");
            userId = preferences.getInteger("id");
        } else {
            loggedIn = false;
        }
    }

    public void saveSession(String token, int userId) {
        this.token = token;
        this.userId = userId;
        preferences.putString("token", token);
        preferences.putInteger("id", userId);
        preferences.flush();
        loggedIn = true;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Removes every key in this preferences store, not just token and id. userId keeps its old
     * value in memory.
     */
    public void clear() {
        token = null;
        loggedIn = false;
        preferences.clear();
        preferences.flush();
    }
}
