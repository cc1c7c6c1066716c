package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtador.client.network.TestGdx;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Jobs 2 and 3: a login the server refuses, and a registration whose passwords differ. */
public class LoginErrorsTest extends UiTestSupport {

	@Test
	public void refusedLoginShowsTheServersErrorInADialog() throws Exception {
		new LoginScreen().build(root, nav);
		List<TextField> fields = find(game.rootTable, TextField.class);
		fields.get(0).setText("ann");
		fields.get(1).setText("wrong");
		TestGdx.reply = "{\"error\":\"Wrong username or password\"}";
		find(game.rootTable, LoginFieldsChangeListener.class).get(0).changed(new ChangeListener.ChangeEvent(), null);
		settle(game);
		assertEquals("/authUser.php", TestGdx.lastPath);
		assertTrue(texts().contains("Error: Wrong username or password"));
	}

	@Test
	public void differentPasswordsShowTheMismatchAndSendNothing() throws Exception {
		new LoginDialog().build(root, nav);
		List<TextField> fields = find(game.rootTable, TextField.class);
		fields.get(0).setText("ann");
		fields.get(1).setText("secret");
		fields.get(2).setText("Secret");
		TestGdx.lastPath = null;
		click(game.rootTable, RegisterSubmitListener.class);
		settle(game);
		assertNull(TestGdx.lastPath);
		assertTrue(texts().contains("Error: Passwords do not match"));
	}

	private List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Label label : find(root, Label.class)) texts.add(label.getText().toString());
		return texts;
	}
}
