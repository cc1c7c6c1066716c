/*
 * Ignores the result; used where only filling the user cache matters.
 */
package com.evtador.client.screen.userdata;

final class NoOpUserCallback implements UserCallback {
    @Override
    public void onUser(int id, Object data, CachedUser user) {}
}
