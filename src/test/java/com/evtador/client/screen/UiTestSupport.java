package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.*;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evtador.client.desktop.DesktopPlatform;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.network.TestGdx;
import com.evtador.client.network.UserSession;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.resources.ResourceManager;
import com.evtador.client.screen.userdata.UserDataCache;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Player 7 logged in against TestGdx's server; a skin with every style. */
abstract class UiTestSupport {
	MainGame game;
	NavigatorImpl nav;
	Table root = new Table();

	@BeforeClass
	public static void start() throws Exception {
		TestGdx.start();
	}

	@AfterClass
	public static void stop() {
		TestGdx.stop();
	}

	@Before
	public void loggedIn() {
		game = game();
		nav = (NavigatorImpl) game.getNavigator();
		TestGdx.reply = "{}";
	}

	static MainGame game() {
		if (Gdx.gl == null) {
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
					new Class[] {GL20.class}, (p, m, a) -> m.getReturnType() == int.class ? 0
							: m.getReturnType() == boolean.class ? false : null);
		}
		MainGame game = new MainGame(new DesktopPlatform());
		game.session = new UserSession();
		game.session.saveSession("tok", 7);
		game.model = new RequestQueue();
		game.skin = new AnySkin();
		game.rootTable = new Table();
		game.transitions = new UserDataCache(game.getNavigator());
		game.assets = new ResourceManager(game, 480);
		game.language = (DictionaryEntry) game.assets.getDictionaries().get(0);
		return game;
	}

	static void settle(MainGame game) throws InterruptedException {
		for (int i = 0; i < 30; i++) {
			game.transitions.update(0);
			TestGdx.drain(game.model);
		}
	}

	static <T> List<T> find(Actor actor, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(actor)) found.add(type.cast(actor));
		for (EventListener l : actor.getListeners()) {
			if (type.isInstance(l)) found.add(type.cast(l));
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) found.addAll(find(child, type));
		}
		return found;
	}

	/** Clicks the first listener of that type found under root. */
	static void click(Actor root, Class<? extends ClickListener> type) {
		find(root, type).get(0).clicked(null, 0, 0);
	}

	static class AnySkin extends Skin {
		AnySkin() {
			BitmapFont font = new BitmapFont();
			add("default", font);
			add("default", new Label.LabelStyle(font, Color.WHITE));
			TextButton.TextButtonStyle button = new TextButton.TextButtonStyle();
			button.font = font;
			add("default", button);
			add("default", new Button.ButtonStyle());
			add("default", new ImageButton.ImageButtonStyle());
			CheckBox.CheckBoxStyle check = new CheckBox.CheckBoxStyle();
			check.font = font;
			add("default", check);
			add("default", new TextField.TextFieldStyle(font, Color.WHITE, null, null, null));
			add("default", new ScrollPane.ScrollPaneStyle());
			add("default", new Window.WindowStyle(font, Color.WHITE, null));
			add("default", Color.WHITE);
		}

		@Override
		public <T> T get(String name, Class<T> type) {
			return super.get(has(name, type) ? name : "default", type);
		}

		@Override
		public Drawable getDrawable(String name) {
			return has(name, Drawable.class) ? super.getDrawable(name) : new BaseDrawable();
		}
	}
}
