/*
 * Shows the game's move log in a floating window over the header content when History is tapped.
 * The window takes 70% of the content's width and height and holds a title, a scrollable list of
 * log entries (newest first) and a close button at the bottom right that removes it through
 * CloseHistoryClickListener. The log is read from the GameScreen at click time, so each opening
 * shows the current moves.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.game.GameScreen;
import com.evtador.client.ui.UiFactory;
import com.evtador.client.widgets.TopBar;

import java.util.List;

class HistoryClickListener extends ClickListener {
    final GameHistoryView historyView;
    final TopBar header;
    final Navigator navigator;
    final GameScreen game;
    
    HistoryClickListener(GameHistoryView historyView, TopBar header, Navigator navigator, GameScreen game) {
       this.historyView = historyView;
       this.header = header;
       this.navigator = navigator;
       this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Table content = new Table();
        content.left();
        content.pad(LayoutSize.PAD_DEFAULT.getScaledValue());
        Table window = UiFactory.addFloatingWindowFull(this.header.getContent(), content, this.navigator.getSkin(), com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(0.7F, this.header.getContent()), com.badlogic.gdx.scenes.scene2d.ui.Value.percentHeight(0.7F, this.header.getContent()), null, 0);
        Label title = new Label("History", this.navigator.getSkin(), "menu_text_blue");
        content.add(title).left();
        content.row();
        // Entries go into the table that createScrollable returns, so the log scrolls between the
        // title above and the button row below.
        Table contentTable = UiFactory.createScrollable(content);
        contentTable.left();
        content.top();
        List<String> moveLogs = this.game.getMoveLog();

        // Newest entries first
        for(int i = moveLogs.size() - 1; i >= 0; --i) {
           String log = moveLogs.get(i);
           contentTable.row();
           Label entryLabel = new Label(log, this.navigator.getSkin(), "game_info_blue");
           // Wrapping needs a set width, which the percentWidth cell below provides. Each entry
           // spans the full scroll table and gets three default paddings below it.
           entryLabel.setWrap(true);
           contentTable.add(entryLabel).padBottom(LayoutSize.PAD_DEFAULT.getScaledValue() * 3.0F).left().width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, contentTable));
        }

        content.row();
        Table buttonTable = new Table();
        buttonTable.right();
        // The button row spans the scroll table's width and expands to fill the remaining space,
        // so the bottom-right alignment puts the close button in the window's corner.
        content.add(buttonTable).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, contentTable)).expand().fill();
        buttonTable.right().bottom();
        TextButton closeButton = new TextButton("close", this.navigator.getSkin(), "default_blue");
        closeButton.padBottom(0.0F);
        closeButton.padRight(0.0F);
        buttonTable.add(closeButton);
        // The listener gets the window returned above, the outer table whose removal closes
        // everything.
        closeButton.addListener(new CloseHistoryClickListener(this, window));
        super.clicked(event, x, y);
    }
 }
