/*
 * Status row showing the opponent's name and score, refreshed on each act from the connection
 * while the owning screen is built.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evtador.client.widgets.InfoRow;

class OpponentLabel extends InfoRow {
    final GameStatusScreen owner;
    String opponentName;
    int lastOpponentId;

    OpponentLabel(GameStatusScreen owner, Skin skin) {
        super(skin);
        this.owner = owner;
        opponentName = "Opponent";
        lastOpponentId = 0;
    }

    @Override
    public void act(float delta) {
        if (owner.navigator == null) {
            return;
        }
        setTitle("" + opponentName + ": ");
        setValue("" + owner.navigator.getConnection().getOpponentScore());
        int opponentId = owner.navigator.getConnection().getOpponentId();
        // A name lookup is requested only when the opponent id changes; until its callback arrives
        // the previous name, or "Opponent", stays shown.
        if (opponentId != lastOpponentId) {
            lastOpponentId = opponentId;
            owner.navigator.getUserCache().requestUser(lastOpponentId, null, new OpponentNameCallback(this));
        }
        super.act(delta);
    }
}
