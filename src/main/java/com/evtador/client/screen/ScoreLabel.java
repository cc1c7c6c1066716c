/*
 * Status row showing the player's score from the connection on each act; while the screen is reset
 * it skips both the update and its actions.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evtador.client.widgets.InfoRow;

class ScoreLabel extends InfoRow {
    final GameStatusScreen owner;

    ScoreLabel(GameStatusScreen owner, Skin skin) {
        super(skin);
        this.owner = owner;
    }

    @Override
    public void act(float delta) {
        if (owner.navigator != null) {
            setTitle("Your Score: ");
            setValue("" + owner.navigator.getConnection().getPlayerScore());
            super.act(delta);
        }
    }
}
