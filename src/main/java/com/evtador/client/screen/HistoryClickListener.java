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

/**
 * Opens a floating window over the board with the game's move log, newest entry first, and a close
 * button.
 */
class HistoryClickListener extends ClickListener {
    final GameHistoryView historyView;
    final TopBar historyBoard;
    final Navigator screen;
    final GameScreen game;
    
    HistoryClickListener(GameHistoryView v, TopBar board, Navigator s, GameScreen game) {
       this.historyView = v;
       this.historyBoard = board;
       this.screen = s;
       this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Table t = new Table();
        t.left();
        t.pad(LayoutSize.PAD_DEFAULT.getScaledValue());
        // The returned window is kept so the close button can remove the whole window, not just
        // the inner table.
        Table window = UiFactory.addFloatingWindowFull(this.historyBoard.getContent(), t, this.screen.getSkin(), com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(0.7F, this.historyBoard.getContent()), com.badlogic.gdx.scenes.scene2d.ui.Value.percentHeight(0.7F, this.historyBoard.getContent()), null, 0);
        Label l = new Label("History", this.screen.getSkin(), "menu_text_blue");
        t.add(l).left();
        t.row();
        Table contentTable = UiFactory.createScrollable(t);
        contentTable.left();
        t.top();
        // An empty log leaves only the title and the close button.
        List<String> moveLogs = this.game.getMoveLog();

        // Newest entries first
        for(int i = moveLogs.size() - 1; i >= 0; --i) {
           String log = (String)moveLogs.get(i);
           contentTable.row();
           Label log_l = new Label(log, this.screen.getSkin(), "game_info_blue");
           // Wrapping keeps long entries inside the label width instead of widening the window.
           log_l.setWrap(true);
           contentTable.add(log_l).padBottom(LayoutSize.PAD_DEFAULT.getScaledValue() * 3.0F).left().width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, contentTable));
        }

        t.row();
        Table buttonTable = new Table();
        buttonTable.right();
        // The button row gets its own table so the close button can sit at the bottom right.
        t.add(buttonTable).width(com.badlogic.gdx.scenes.scene2d.ui.Value.percentWidth(1.0F, contentTable)).expand().fill();
        buttonTable.right().bottom();
        String text = "close";
        TextButton b = new TextButton(text, this.screen.getSkin(), "default_blue");
        b.padBottom(0.0F);
        b.padRight(0.0F);
        buttonTable.add(b);
        b.addListener(new CloseHistoryClickListener(this, window));
        // super.clicked keeps ClickListener's own press handling intact.
        super.clicked(event, x, y);
    }
 }
