package com.evtador.client.screen;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evtador.client.PlatformHolder;
import com.evtador.client.board.Board;
import com.evtador.client.desktop.DesktopPlatform;
import com.evtador.client.game.match.GameCallback;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.resources.ResourceManager;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class TutorialTest {
	static ResourceManager resources;
	static Skin skin;
	static DictionaryEntry language, english;
	static final List<Object> navigated = new ArrayList<>();

	@BeforeClass
	public static void startHeadless() {
		new HeadlessApplication(new ApplicationAdapter() {});
		// The headless backend has no GL; textures and fonts only need calls that do nothing.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
				(p, m, a) -> m.getReturnType() == boolean.class ? false : m.getReturnType() == int.class ? 0 : null);
		PlatformHolder.platform = new DesktopPlatform();
		resources = new ResourceManager(() -> {}, 320);
		for (Object entry : resources.getDictionaries()) {
			if (((DictionaryEntry) entry).fileName.equals("en")) {
				english = (DictionaryEntry) entry;
			}
		}
		resources.getDictionary(english);
		resources.getAtlasRegions();
		BitmapFont font = new BitmapFont();
		skin = new Skin();
		skin.add("default", new Label.LabelStyle(font, Color.WHITE));
		skin.add("header_text", new Label.LabelStyle(font, Color.WHITE));
		skin.add("default", new TextButton.TextButtonStyle(null, null, null, font));
	}

	/** The part of the app's Navigator the tutorials use: English, the atlas, the skin. */
	static Navigator navigator() {
		language = null;
		return (Navigator) Proxy.newProxyInstance(Navigator.class.getClassLoader(), new Class[] {Navigator.class},
				(p, m, a) -> {
					switch (m.getName()) {
					case "getLanguages": return resources.getDictionaries();
					case "setLanguage": language = (DictionaryEntry) a[0]; return null;
					case "getStrings": return resources.getDictionary(language);
					case "getSettings": return resources.getAtlasRegions();
					case "getSkin": return skin;
					case "navigate": navigated.add(a[0]); return null;
					default: return null;
					}
				});
	}

	static String letters(GameCallback game, int x, int y, int dx, int dy, int n) {
		String s = "";
		for (int i = 0; i < n; i++) {
			s += game.getLetter(x + i * dx, y + i * dy);
		}
		return s;
	}

	@Test
	public void introRunsTheShippedStepsInOrderThenLeaves() {
		TutorialScreen intro = new TutorialScreen() {
			@Override
			public void showMessage(Actor content, String headerMessage) {
			}
		};
		navigated.clear();
		intro.build(new Table(), navigator());
		assertEquals("en", language.fileName);

		List<Class<?>> loaded = new ArrayList<>();
		for (Step step : intro.steps) {
			loaded.add(step.getClass());
		}
		Class<?> tap = FindTapStep.class, place = PlaceLetterStep.class;
		assertEquals(Arrays.asList(InitGameStateStep.class, TextStep.class, InjectWordMoveStep.class,
				InitFindStep.class, TextStep.class, tap, tap, tap, tap, tap, FindAcceptStep.class, TextStep.class,
				InitWordStep.class, LoadLetterBankStep.class, TextStep.class, place, place, place,
				WordAcceptStep.class, TextStep.class, FinishStep.class), loaded);

		List<Integer> visited = new ArrayList<>();
		for (int frame = 0; frame < 2000 && navigated.isEmpty(); frame++) {
			intro.advance(0.05f);
			if (visited.isEmpty() || visited.get(visited.size() - 1) != intro.stepIndex) {
				visited.add(intro.stepIndex);
			}
		}
		List<Integer> inOrder = new ArrayList<>();
		for (int i = 0; i < loaded.size(); i++) {
			inOrder.add(i);
		}
		assertEquals(inOrder, visited);
		assertEquals(Arrays.asList(ScreenId.NONE), navigated);

		GameCallback game = intro.tutorialGame.getGame();
		assertEquals(true, game.getWordsPlayed().contains("start"));
		assertEquals("game", letters(game, 6, 7, 1, 0, 4));
		// STAR was laid from the bank across GAME and accepted into the game.
		assertEquals("star", letters(game, 7, 9, 0, -1, 4));
	}

	@Test
	public void tutorialFindsItsScriptedWordsAndShowsThePresetGame() {
		TutorialScreen2 tutorial = new TutorialScreen2() {
			@Override
			public Table createPanel() {
				return new Table();
			}
		};
		Navigator context = navigator();
		context.setLanguage(english);
		tutorial.build(new Table(), context);
		tutorial.showStepOne();
		int[][] words = {{2, 3, 3, 3, 3, 2, 4, 3, 5, 4}, {3, 2, 3, 1, 3, 0, 4, 0}};
		String found = "";
		for (int[] path : words) {
			tutorial.selectionModel.select(-1, -1);
			for (int i = 0; i < path.length; i += 2) {
				tutorial.selectionModel.select(path[i], path[i + 1]);
			}
			found += tutorial.selectionModel.getCurrentWord() + (tutorial.selectionModel.getPoints() > 0) + " ";
		}
		assertEquals("octaltrue tourtrue ", found);

		tutorial.showStepTwo();
		GameCallback game = tutorial.tutorialGameListener.getGame();
		assertEquals("testing", letters(game, 7, 7, 1, 0, 7));

		tutorial.showStepThree();
		Board board = tutorial.boardModel;
		// OCTAL then TOUR pushed into seven slots: the oldest letters fall off the left.
		assertEquals("taltour", new String(game.getRack()));
		assertEquals(7, board.getTiles().length);
		assertEquals("testing", letters(game, 7, 7, 1, 0, 7));
		assertEquals(true, board.getTile(7, 7) != null && board.getTile(6, 7) == null);
	}

	@Test
	public void boardsUnderTheCaptionStayOnScreen() {
		for (int i = 0; i < 2; i++) {
			Table content = new Table();
			content.setSize(480, 720);
			content.add(new Label("caption", skin)).height(110);
			content.row();
			Actor board = new Actor();
			board.setSize(400, 400);
			Table box = i == 0 ? new TutorialScreen().addActorToTable(board, content)
					: new TutorialScreen2().wrapActor(board, content);
			content.layout();
			assertEquals(true, box.getY() >= 0 && box.getTop() <= 610);
		}
	}
}
