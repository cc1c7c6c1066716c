/*
 * Drives the tutorial from the new game menu and the intro offered on a first start. Selections
 * are moved through the screens' models, and the boards of their games are checked. letters reads
 * a line of the game grid, and onScreen checks that a view fits below the top 100 of the 800-high
 * screen.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evtador.client.board.Board;
import com.evtador.client.game.match.GameCallback;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** Job 13: the tutorial from the new game menu, and the scripted intro offered on the first start. */
public class TutorialTest extends UiTestSupport {

	static String letters(GameCallback game, int x, int y, int dx, int dy, int n) {
		// Reads n letters from x, y, stepping by dx, dy: letters(preset, 7, 7, 1, 0, 7) reads x 7
		// to 13 on row 7.
		String s = "";
		for (int i = 0; i < n; i++) {
			s += game.getLetter(x + i * dx, y + i * dy);
		}
		return s;
	}

	/** The actor lies on the 480x800 screen, below the caption and header it has above it. */
	static void onScreen(Actor actor) {
		Vector2 bottom = actor.localToStageCoordinates(new Vector2());
		assertTrue(actor + " at " + bottom, bottom.y >= 0 && bottom.y + actor.getHeight() <= 700);
	}

	@Test
	public void tutorialTakesThePlayerThroughFindingAndPlacingInEnglish() throws Exception {
		loggedIn("tutorial-ann");
		start();
		click(button("New"));
		frame();
		// a dictionary other than the tutorial's is the current one
		game.navigator.setLanguage(game.navigator.getLanguages().get(0));
		click(button("Tutorial"));
		frame();
		assertEquals(ScreenId.TUTORIAL, game.navigator.currentScreen());
		assertEquals("en", game.navigator.getLanguage().fileName);
		TutorialScreen2 tutorial = (TutorialScreen2) ScreenId.TUTORIAL.view;
		// The taps through the tutorial's text steps, up to its first selection.
		for (String next : new String[] {"Next", "Next", "Next", "Next", "Skip", "Skip", "Next"}) {
			click(button(next));
			frame();
		}
		onScreen(tutorial.selectionView);
		// the tutorial has picked the O of OCTAL; the player drags on to its L, then on to TOUR
		for (int[] cell : new int[][] {{3, 3}, {3, 2}, {4, 3}, {5, 4}}) tutorial.selectionModel.select(cell[0], cell[1]);
		frame();
		frame();
		click(button("Next"));
		frame();
		click(button("Next"));
		frame();
		for (int[] cell : new int[][] {{3, 2}, {3, 1}, {3, 0}, {4, 0}}) tutorial.selectionModel.select(cell[0], cell[1]);
		frame();
		frame();
		click(button("Continue"));
		frame();

		// the word game rules on a preset game holding TESTING
		GameCallback preset = tutorial.tutorialGame.getGame();
		assertEquals("testing", letters(preset, 7, 7, 1, 0, 7));
		onScreen(tutorial.boardView);
		click(button("Next"));
		Board board = tutorial.boardModel;
		// OCTAL then TOUR pushed into seven slots: the oldest letters fall off the left.
		assertEquals("taltour", new String(preset.getRack()));
		assertEquals(7, board.getTiles().length);
		// The board holds seven tiles. Column 7 of row 7 is filled and column 6 is empty, so
		// TESTING starts at column 7.
		assertTrue(board.getTile(7, 7) != null && board.getTile(6, 7) == null);
	}

	@Test
	public void theFirstStartOffersTheIntroWhichPlaysTheShippedStepsInOrderThenGoesHome() throws Exception {
		loggedIn("intro-ann");
		// Clearing these preferences drops the hasStarted flag that loggedIn sets, so this start
		// counts as the first.
		Gdx.app.getPreferences("com.evtador.client.FS").clear();
		start();
		frame();
		assertTrue(texts().contains("Open the quick start intro?"));
		click(button("YES"));
		frame();
		assertEquals(ScreenId.INTRO, game.navigator.currentScreen());
		TutorialScreen intro = (TutorialScreen) ScreenId.INTRO.view;
		assertEquals("en", game.navigator.getLanguage().fileName);

		List<Class<?>> loaded = new ArrayList<>();
		// The step classes, in the order the intro loaded them.
		for (Step step : intro.steps) {
			loaded.add(step.getClass());
		}
		Class<?> tap = FindTapStep.class, place = PlaceLetterStep.class;
		assertEquals(Arrays.asList(InitGameStateStep.class, TextStep.class, InjectWordMoveStep.class,
				InitFindStep.class, TextStep.class, tap, tap, tap, tap, tap, FindAcceptStep.class, TextStep.class,
				InitWordStep.class, LoadLetterBankStep.class, TextStep.class, place, place, place,
				WordAcceptStep.class, TextStep.class, FinishStep.class), loaded);

		List<Integer> visited = new ArrayList<>();
		// frames of 50 ms, the time render advances the screen by
		for (int frame = 0; frame < 2000 && game.navigator.currentScreen() == ScreenId.INTRO; frame++) {
			intro.advance(0.05f);
			frame();
			// Each step index is recorded when it first shows, so the list must read 0 to 20 with
			// none skipped or repeated.
			if (visited.isEmpty() || visited.get(visited.size() - 1) != intro.stepIndex) {
				visited.add(intro.stepIndex);
				// Step 4 is the text after InitFindStep, where the selection view is shown.
				if (intro.stepIndex == 4) onScreen(intro.selectionView);
			}
		}
		List<Integer> inOrder = new ArrayList<>();
		for (int i = 0; i < loaded.size(); i++) {
			inOrder.add(i);
		}
		assertEquals(inOrder, visited);
		frameUntil(() -> game.navigator.currentScreen() == ScreenId.ONLINE_GAMES);
		assertEquals(ScreenId.ONLINE_GAMES, game.navigator.currentScreen());

		GameCallback played = intro.tutorialGame.getGame();
		// The game records START among its played words.
		assertTrue(played.getWordsPlayed().contains("start"));
		// GAME lies on row 7 from column 6.
		assertEquals("game", letters(played, 6, 7, 1, 0, 4));
		// STAR was laid from the bank across GAME and accepted into the game.
		assertEquals("star", letters(played, 7, 9, 0, -1, 4));
	}
}
