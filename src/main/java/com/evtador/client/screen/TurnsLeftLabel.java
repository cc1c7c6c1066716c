/*
 * Status row showing remaining turns from the connection on each act, idle while the owning screen
 * is reset.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evtador.client.widgets.InfoRow;

class TurnsLeftLabel extends InfoRow {
    final GameStatusScreen owner;

    TurnsLeftLabel(GameStatusScreen owner, Skin skin) {
        super(skin);
        this.owner = owner;
    }

    @Override
    public void act(float delta) {
        if (owner.navigator == null) {
            return;
        }
        String title = "No turns left";
        // Zero shows "No turns left" with an empty value; 3 shows "Turns left: " with "3".
        if (owner.navigator.getConnection().getTurnsLeft() != 0) {
            title = "Turns left: ";
        }
        setTitle(title);

        if (owner.navigator.getConnection().getTurnsLeft() != 0) {
            setValue("" + owner.navigator.getConnection().getTurnsLeft());
        } else {
            setValue("");
        }
        super.act(delta);
    }
}
