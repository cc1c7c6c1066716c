package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;
import com.evtador.client.board.GameMode;
import com.evtador.client.network.TestGdx;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.widgets.KeyedTextField;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.*;

/** Jobs 6, 7, 12, 13 and 14: new game menu, friends, practice setup, dictionary choice. */
public class NewGameMenuTest extends UiTestSupport {
	Table content = new Table();
	GameMenuScreen menu = new GameMenuScreen();

	@Before
	public void menu() {
		root.add(content);
	}

	@Test
	public void randomOpponentInvitationCarriesLayoutAndDictionary() throws Exception {
		GameSetupClickListener setup = new GameSetupClickListener(menu, content, nav.getSkin(), nav, root);
		setup.clicked(null, 0, 0);
		menu.layoutPicker.select(GameMode.NORMAL.ordinal());
		click(content, StartGameListener.class);
		TestGdx.drain(game.model);
		String body = TestGdx.lastBody;
		assertTrue(body, body.contains("\"type\":\"newGame\""));
		assertTrue(body, body.contains("\"numTurns\":24,\"boardType\":" + GameMode.NORMAL.ordinal()
				+ ",\"dictionary\":\"" + nav.getLanguage().fileName + "\",\"players\":[7,0]"));
		assertEquals(ScreenId.ONLINE_GAMES, nav.currentScreen());
	}

	@Test
	public void tutorialButtonOpensTheTutorialInEnglish() {
		menu.build(root, nav);
		click(game.rootTable, LanguageSelectListener.class);
		assertEquals(ScreenId.TUTORIAL, nav.currentScreen());
		assertEquals("en", nav.getLanguage().fileName);
	}

	@Test
	public void practiceStartsOfflineWithChosenLayout() {
		new OfflineGameSetupClickListener(menu, content, nav.getSkin(), nav, root).clicked(null, 0, 0);
		click(content, OfflineGameStartListener.class);
		assertEquals(ScreenId.OFFLINE_GAME, nav.currentScreen());
	}

	@Test
	public void headerBackKeepsItsIcon() {
		// the button draws its style's image, so the icon must be there
		com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton back = find(nav.createHeader("New Game", 1),
				com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.class).get(0);
		assertSame(back.getImage().getDrawable(), back.getStyle().imageUp);
	}

	@Test
	public void chosenDictionaryIsSetAndLabelled() {
		TextButton button = menu.createDictionaryButton(nav, content);
		click(content, DictionarySelectListener.class);
		assertEquals(nav.getLanguages().size(),
				find(content, DictionaryItemListener2.class).size());
		// the modal picker is as wide as its buttons: at width 0 it would take every touch unseen
		com.badlogic.gdx.scenes.scene2d.ui.Window picker = find(content, com.badlogic.gdx.scenes.scene2d.ui.Window.class).get(0);
		assertTrue(picker.getPrefWidth() >= find(picker, TextButton.class).get(0).getMinWidth());
		assertTrue(find(picker, TextButton.class).get(0).getMinWidth() > 0);
		DictionaryEntry last = (DictionaryEntry) nav.getLanguages().get(nav.getLanguages().size() - 1);
		find(content, DictionaryItemListener2.class)
				.get(nav.getLanguages().size() - 1).clicked(null, 0, 0);
		assertSame(last, nav.getLanguage());
		assertEquals("Select Dictionary (" + last.fileName + ")", button.getText().toString());
		assertTrue(find(content, DictionaryItemListener2.class).isEmpty());
		assertNotNull(nav.getStrings());
	}

	@Test
	public void friendsListInviteAndSearch() throws Exception {
		FriendsInviteDialog friends = new FriendsInviteDialog();
		TestGdx.reply = "{\"return\":[{\"playerID\":12},{\"playerID\":null}],\"username\":\"ann\",\"rating\":1500}";
		friends.build(root, nav);
		Table screen = game.rootTable;
		settle(game);
		assertEquals(1, find(screen, PlayerClickListener.class).size());

		click(screen, PlayerClickListener.class);
		TestGdx.reply = "{}";
		click(screen, StartGameClickListener.class);
		TestGdx.drain(game.model);
		assertTrue(TestGdx.lastBody, TestGdx.lastBody.contains("\"numTurns\":24,\"boardType\":"
				+ GameMode.RANDOM.ordinal() + ",\"dictionary\":\"" + nav.getLanguage().fileName
				+ "\",\"players\":[7,12]"));

		click(screen, SearchClickListener.class);
		KeyedTextField field = find(screen, KeyedTextField.class).get(0);
		Field typed = TextField.class.getDeclaredField("listener");
		typed.setAccessible(true);
		TextFieldListener search = (TextFieldListener) typed.get(field);
		field.setText("an");
		search.keyTyped(field, 'n');
		assertEquals(0, game.model.size());
		TestGdx.reply = "{\"matches\":[{\"username\":\"anna\",\"playerID\":13}]}";
		field.setText("ann");
		search.keyTyped(field, 'n');
		TestGdx.drain(game.model);
		assertTrue(TestGdx.lastBody.contains("\"searchString\":\"ann\""));
		TestGdx.reply = "{}";
		click(screen, AddFriendClickListener.class);
		TestGdx.drain(game.model);
		assertTrue(TestGdx.lastBody.contains("\"type\":\"addFriend\",\"friendID\":13"));
		assertEquals(ScreenId.FRIENDS, nav.currentScreen());
	}
}
