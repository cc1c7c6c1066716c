package com.evtador.client.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonReader;
import com.evtador.client.board.Board;
import com.evtador.client.game.match.GameCallback;
import com.evtador.client.game.match.NetworkMatch;
import com.evtador.client.widgets.DetailPanel;
import com.evtador.client.widgets.InfoRow;
import com.evtador.client.words.TestSupport;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class GameScreenHistoryTest {

	static GameScreen screen(NetworkMatch match) throws Exception {
		// The screen's constructor builds its table from a GL skin; the history reads the match only.
		Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		GameScreen screen = (GameScreen) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(GameScreen.class);
		screen.match = match;
		return screen;
	}

	static List<String> buttons(Actor actor, List<String> texts) {
		if (actor instanceof TextButton) texts.add(((TextButton) actor).getText().toString());
		if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) buttons(child, texts);
		return texts;
	}

	/** Headless libGDX with a GL that does nothing, and the styles the game's panel uses. */
	static Skin panelSkin() {
		TestSupport.startGdx();
		if (Gdx.gl == null) {
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
					(p, m, a) -> m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null);
		}
		Skin skin = new Skin();
		BitmapFont font = new BitmapFont();
		skin.add("game_info", new Label.LabelStyle(font, null));
		skin.add("game_input_info", new Label.LabelStyle(font, null));
		skin.add("button_large", new TextButton.TextButtonStyle(null, null, null, font));
		skin.add("info_row_bg", new BaseDrawable(), Drawable.class);
		skin.add("skin/bg_listitem", new BaseDrawable(), Drawable.class);
		return skin;
	}

	@Test
	public void wordPartOffersPassAgainAfterAPass() throws Exception {
		Skin skin = panelSkin();
		GameScreen screen = screen(new NetworkMatch(false, 3L));
		screen.wordGame = new Board(TestSupport.lookup("ab"), screen.match);
		screen.table = new DetailPanel(skin);
		GameState word = new WordNetworkState(screen);
		// A turn passed at zero points, then the next turn's word part: the same score builds the buttons again.
		for (int turn = 0; turn < 2; turn++) {
			word.enter();
			word.update(0);
			assertEquals(Arrays.asList("pass", "clear"), buttons(screen.table, new ArrayList<String>()));
			word.exit();
		}
	}

	@Test
	public void historyListsTheMovesWithTheirPoints() throws Exception {
		TestSupport.startGdx();
		NetworkMatch match = new NetworkMatch(false, 3L);
		GameScreen screen = screen(match);
		assertEquals(Arrays.asList("No moves yet"), screen.getMoveLog());

		GameCallback game = match.getGame();
		JsonReader reader = new JsonReader();
		game.addRemoteMove(reader.parse("{\"type\":\"b\",\"playerID\":0,\"id\":1,\"word\":\"crate\",\"points\":2}"));
		game.addRemoteMove(reader.parse("{\"type\":\"s\",\"playerID\":0,\"id\":2,\"tiles\":[108],\"letterbank\":[0],"
				+ "\"placed\":\"c\",\"detailedscore\":{\"bonus\":20,\"horizontal\":[{\"word\":\"crate\",\"points\":10}],"
				+ "\"vertical\":[{\"word\":\"ca\",\"points\":4}]}}"));
		game.addRemoteMove(reader.parse("{\"type\":\"n\",\"playerID\":9,\"id\":3}"));
		assertEquals(Arrays.asList("You played \"crate\" for 2 pts",
				"You scored 34 pts for \"crate\", \"ca\" and clearing letter bank",
				"Opponent skipped turn"), screen.getMoveLog());
	}

	@Test
	public void actionButtonsLeaveTheScoreRowsUncovered() {
		Skin skin = panelSkin();
		DetailPanel panel = new DetailPanel(skin);
		panel.addRow(new InfoRow("Your Score:", skin));
		TextButton accept = panel.addButton("accept", null);
		panel.addButton("peek", null);
		panel.setSize(480, 800);
		panel.validate();
		// the rows take the left half of the bar; the buttons shrink into the right half
		assertTrue(accept.localToActorCoordinates(panel, new Vector2()).x >= 240);
	}
}
