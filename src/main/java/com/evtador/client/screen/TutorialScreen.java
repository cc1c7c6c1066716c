/*
 * Plays a tutorial script read from data/tutorials/intro.json. build prepares the header label and
 * a blank message, then loadSteps turns the JSON into an ordered Step array; advance, given a time
 * delta, updates the current step and moves on when it reports completion. Steps share state
 * through this screen's fields: the tutorial game, the find and word board models and views, and
 * the header label. showMessage replaces the dialog content with a header, that label and
 * optionally a non-interactive board.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.evtador.client.PlatformHolder;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.files.LocalFiles;
import com.evtador.client.board.Board;
import com.evtador.client.game.board.BoardState;
import com.evtador.client.game.board.BoardWidget;
import com.evtador.client.widgets.TopBar;

import java.util.ArrayList;

public class TutorialScreen extends GameStatusScreen {
	Step[] steps = null;
	TutorialGame tutorialGame;
	BoardWidget selectionView;
	BoardState selectionModel;
	Board boardModel;
	com.evtador.client.board.BoardWidget boardView;

	/**
	 * Wraps the actor in a top-aligned, horizontally padded container that fills the parent's
	 * width, prefers its full height and is capped at the scaled screen width.
	 */
	public Table addActorToTable(Actor actor, Table parent) {
		Table containerTable = new Table();
		containerTable.debug();
		containerTable.top();
		containerTable.pad(0, LayoutSize.PAD_GAME_SCREEN.getScaledValue(), 0,
				LayoutSize.PAD_GAME_SCREEN.getScaledValue());
		containerTable.add(actor);
		parent.add(containerTable)
				.width(Value.percentWidth(1.0f, parent))
				.prefHeight(Value.percentHeight(1.0f, parent))
				.maxWidth(LayoutSize.SCREEN_WIDTH.getScaledValue());
		return containerTable;
	}

	public Table createMessageTable(String message) {
		table.clear();

		TopBar headerTable = navigator.createHeader(null, 1);
		headerTable.addTitle(message);
		headerTable.debug();

		return headerTable.getContent();
	}
	
	@Override
	public void reset() {
		// Steps are dropped together with navigator, so advance, which checks navigator, never
		// reaches the null steps.
		super.reset();
		boardView = null;
		boardModel = null;
		selectionView = null;
		selectionModel = null;
		table = null;
		steps = null;
	}

	@Override
	public void advance(float delta) {
		super.advance(delta);
		if (navigator != null) {
			navigator.resetIdle();
			// A negative index marks a fresh build: that call only resets step 0, and updating
			// starts on the next call.
			if (stepIndex < 0) {
				stepIndex = 0;
				steps[stepIndex].reset();
			} else {
				if (!steps[stepIndex].update(delta)) {
					stepIndex++;
					// Past the last step the index wraps to 0, so the script loops from the start.
					if (stepIndex >= steps.length) {
						stepIndex = 0;
					}
					steps[stepIndex].reset();
				}
			}
		}
	}

	/**
	 * The dialog container passed to build, which createMessageTable clears each time a message is
	 * shown.
	 */
	Table table;

	private void loadSteps(String content) {
		JsonValue json = new JsonReader().parse(content);
		// The seed must be set here, before any step runs, because TutorialGame reads it when
		// InitGameStateStep creates one.
		seed = json.getLong("seed");
		dictionaryName = json.getString("dictionary");
		// Every entry whose file name matches becomes the language, so with duplicates the last
		// match wins; no match leaves the language unchanged.
		for (DictionaryEntry entry : navigator.getLanguages()) {
			if (entry.fileName.equals(dictionaryName)) {
				navigator.setLanguage(entry);
			}
		}

		ArrayList<Step> newSteps = new ArrayList<Step>();
		for (JsonValue entry = json.getChild("steps"); entry != null; entry = entry
				.next()) {
			String type = entry.getString("type");
			if ("initGameState".equals(type)) {
				newSteps.add(new InitGameStateStep(this, entry.getString("title")));
			} else if ("text".equals(type)) {
				newSteps.add(new TextStep(this, entry.getFloat("delay"), entry.getString("text")));
			} else if ("injectWordMove".equals(type)) {
				// Any direction starting with v in any case, such as "Vertical", is vertical;
				// everything else is horizontal.
				boolean vertical = entry.getString("direction").toLowerCase()
						.startsWith("v");
				newSteps.add(new InjectWordMoveStep(this, entry.getInt("x"), entry.getInt("y"),
						vertical, entry.getString("tiles")));
			} else if ("wait".equals(type)) {
				newSteps.add(new WaitStep(this, entry.getFloat("delay")));
			} else if ("initFind".equals(type)) {
				newSteps.add(new InitFindStep(this, entry.getString("title")));
			} else if ("findTap".equals(type)) {
				// A findTap entry expands to one FindTapStep per tap, plus a FindAcceptStep when
				// accept is true; placeLettersFromBank expands the same way with WordAcceptStep.
				for (JsonValue tap = entry.getChild("taps"); tap != null; tap = tap
						.next()) {
					newSteps.add(new FindTapStep(this, tap.getInt("x"), tap.getInt("y")));
				}
				if (entry.getBoolean("accept")) {
					newSteps.add(new FindAcceptStep(this));
				}
			} else if ("findAccept".equals(type)) {
				newSteps.add(new FindAcceptStep(this));
			} else if ("initWord".equals(type)) {
				newSteps.add(new InitWordStep(this, entry.getString("title")));
			} else if ("loadLetterBank".equals(type)) {
				newSteps.add(new LoadLetterBankStep(this));
			} else if ("placeLettersFromBank".equals(type)) {
				for (JsonValue letter = entry.getChild("letters"); letter != null; letter = letter
						.next()) {
					newSteps.add(new PlaceLetterStep(this, letter.getInt("l"), letter.getInt("x"), letter
							.getInt("y")));
				}
				if (entry.getBoolean("accept")) {
					newSteps.add(new WordAcceptStep(this));
				}
			} else if ("wordAccept".equals(type)) {
				newSteps.add(new WordAcceptStep(this));
			}
		}

		// Unless repeat is true, a FinishStep is appended so the script ends by navigating to
		// ScreenId.NONE.
		if (!json.getBoolean("repeat")) {
			newSteps.add(new FinishStep(this));
		}
		this.steps = newSteps.toArray(new Step[0]);
	}

	String dictionaryName;

	long seed;

	/**
	 * Row height is three times the font's line height plus PAD_DEFAULT. A null content shows just
	 * the header.
	 */
	public void showMessage(Actor content, String headerMessage) {
		Table messageTable = createMessageTable(headerMessage);
		messageTable.row();
		messageTable
				.add(headerLabel)
				.width(Value.percentWidth(1.0f, messageTable))
				.height(headerLabel.getStyle().font.getLineHeight() * 3
						+ LayoutSize.PAD_DEFAULT.getScaledValue())
				.padBottom(LayoutSize.PAD_DOUBLE.getScaledValue()).expandX().fillX();
		messageTable.row();
		if (content != null) {
			// The board is shown with touch disabled, so the steps drive it and taps on it are
			// ignored.
			addActorToTable(content, messageTable).setTouchable(
					Touchable.disabled);
		}
	}

	int stepIndex = -1;
	/**
	 * Shared header label: Step.reset writes step messages into it, and showMessage re-adds it to
	 * each new message table.
	 */
	Label headerLabel;

	@Override
	public void build(Table table, Navigator navigator, Object... params) {
		super.build(table, navigator, params);
		// table, navigator and headerLabel must be set before showMessage, which uses all three.
		this.table = table;
		headerLabel = new Label("", navigator.getSkin(), "header_text");
		headerLabel.setWrap(true);
		headerLabel.setAlignment(5);

		PlatformHolder.platform.hideBanner();

		stepIndex = -1;
		showMessage(null, " ");

		loadSteps(LocalFiles.openFile("data/tutorials/intro.json").readString("UTF-8"));
	}
}
