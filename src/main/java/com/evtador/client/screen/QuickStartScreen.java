/*
 * Shows a yes/no dialog asking whether to open the quick start intro; YES goes to
 * IntroClickListener and NO to BackToNoneListener.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.ui.UiFactory;

public class QuickStartScreen extends DialogContent {

    @Override
    public void build(Table table, Navigator navigator, Object... params) {
        UiFactory.addTwoButtonDialog(table, "Open the quick start intro?", "YES", "NO",
                new IntroClickListener(this, navigator), new BackToNoneListener(this, navigator),
                navigator.getSkin());
    }
}
