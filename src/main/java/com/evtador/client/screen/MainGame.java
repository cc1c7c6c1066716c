/*
 * Runs the application. create builds the shader, stage, input routing and asset loading;
 * onLoaded, called back by the resource manager, builds the skin, status label and background;
 * render shows a logo until assets finish, then each frame updates requests, user cache,
 * connection and chat and draws the stage. Screens are switched through NavigatorImpl, which reads
 * and writes these package fields, and drawing happens on demand, kept going for 7 seconds after
 * the last input or reset.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.evtador.client.ChatSession;
import com.evtador.client.Platform;
import com.evtador.client.PlatformHolder;
import com.evtador.client.game.GameScreen;
import com.evtador.client.network.ApiRequests;
import com.evtador.client.network.RequestQueue;
import com.evtador.client.network.UserSession;
import com.evtador.client.resources.DictionaryEntry;
import com.evtador.client.resources.FontStyle;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.resources.ResourceListener;
import com.evtador.client.resources.ResourceManager;
import com.evtador.client.sprites.AnimatedSprite;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.screen.userdata.UserDataCache;
import com.evtador.client.ui.FpsMonitor;
import com.evtador.client.ui.Flags;
import com.evtador.client.ui.Log;
import com.evtador.client.ui.UiFactory;

import java.util.ArrayList;

/**
 * Drives asset loading, the splash logo, per-frame updates of network, chat and the user cache, and
 * back-key routing.
 */
public class MainGame implements ApplicationListener, ResourceListener {
	Stage stage;
	Table rootTable;
	Skin skin;
	Label statusLabel;
	ResourceManager assets;
	UserSession session;
	GameScreen connection;
	Texture backgroundTexture;
	FrameBuffer backgroundBuffer;
	DictionaryEntry language;
	Sprite logoSprite;
	Camera camera;
	Batch logoBatch;
	Texture logoTexture;
	ShaderProgram shader;
	
	
	RequestQueue requestQueue;
	ChatSession lobby;
	
	/**
	 * Seconds since the last input or resetIdleTimer call; render stops requesting frames once it
	 * reaches 7.
	 */
	private float idleTime = 0;
	
	/**
	 * A back press removes this overlay first; navigation drops the reference without removing the
	 * actor.
	 */
	Table popup = null;
	
	UserDataCache userCache = null;
	
	InputProcessor inputHandler = new GameInputHandler(this);
	Navigator navigator = new NavigatorImpl(this);
	
	/**
	 * The platform is stored statically first so create, render and the listeners can all reach it
	 * through PlatformHolder.
	 */
	public MainGame(Platform platform) {
        PlatformHolder.platform = platform;
        Log.log("Application is constructed...");
	}
	
	/**
	 * Needs session, which create assigns, so it cannot run earlier.
	 */
	final void navigateHome() {
		popup = null;
		if (session.isLoggedIn()) {
			navigator.navigate(ScreenId.ONLINE_GAMES);	    		
    	} else {
    		navigator.navigate(ScreenId.LOGIN);
    	}
	}

	@Override
	public void create () {
		shader = new ShaderProgram(Gdx.files.internal("data/shaders/default.vertex.glsl"), Gdx.files.internal("data/shaders/default.fragment.glsl"));
		// A shader that fails to compile halts startup: its log is written out and thrown.
		if (!shader.isCompiled()) {
			Log.log("SHADER NOT COMPILED!");
			String log = shader.getLog();
			Log.log(log);
			
			throw new RuntimeException(log);
		}
		
		session = new UserSession();
		requestQueue = new RequestQueue();
		userCache = new UserDataCache(navigator);
		
		// From here on a frame is drawn only when requested, by render itself or by
		// resetIdleTimer.
		Gdx.graphics.setContinuousRendering(false);
		Log.log("Application is starting...");
		LayoutSize.setScale(Gdx.graphics.getWidth());
		SpriteBatch mainBatch = new SpriteBatch(1000, shader);
		
		stage = new Stage(new ScreenViewport(), mainBatch);
		// debug() only marks a table; its lines are drawn on request, and this program asks for none.
		stage.setRoot(new Group() {
			@Override
			public void drawDebug(ShapeRenderer shapes) {
			}
		});
		Gdx.input.setInputProcessor(inputHandler);
		
		rootTable = new Table(skin);
		rootTable.debug();
		
		stage.clear();
		stage.addActor(rootTable);
		
		// The manager loads assets in the background of render's update calls and calls onLoaded
		// on this object when done.
		assets = new ResourceManager(this, Gdx.graphics.getWidth());
		
		Gdx.gl.glEnable(3024); // GL_DITHER
		
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Picks the dictionary whose file name equals the platform locale, falling back to en;
		// with duplicates the last match wins, and if neither exists language stays null.
		for (DictionaryEntry dictionary : (ArrayList<DictionaryEntry>) assets.getDictionaries()) {
			if (dictionary.fileName.equals(PlatformHolder.platform.getLocale())) {
				language = dictionary;
			}
		}
		if (language == null) {
			for (DictionaryEntry dictionary : (ArrayList<DictionaryEntry>) assets.getDictionaries()) {
				if (dictionary.fileName.equals("en")) {
					language = dictionary;
				}
			}
		}
		
		PlatformHolder.platform.showChat();
	}

	@Override
	public void resize (int width, int height) {
		if (stage != null) {
			LayoutSize.setScale(width);
			stage.getViewport().update(width, height, true);
			
			float screenWidth = stage.getWidth();
			float screenHeight = stage.getHeight();
			
			rootTable.setBounds(0, 0, screenWidth, screenHeight);
			rootTable.invalidate();
		}
	}

	@Override
	public void render () {
		
		float deltaTime = Gdx.graphics.getDeltaTime();
		// Example: after an input resets idleTime to 0, each frame requests the next until about 7
		// s pass without input, then drawing stops until the next event.
		idleTime += deltaTime;
		if (idleTime < 7) {
			Gdx.graphics.requestRendering();
		}
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(16384); // GL_COLOR_BUFFER_BIT
		
		if (!assets.update()) {
			Log.log("Resources still loading:",""+assets.getProgress()*100+"%");
			// Show the launcher icon while resources load
			if (logoSprite == null) {
				logoBatch = new SpriteBatch(1000, shader);
				// The camera is centred on the origin, so bounds from -128 to 128 scaled units put
				// the 256-unit logo in the middle of the screen.
				camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
				camera.update(true);
				logoTexture = new Texture("data/primary/ic_launcher.png");
				logoSprite = new Sprite(logoTexture);
				logoSprite.setBounds(-LayoutSize.scaled(128), -LayoutSize.scaled(128), LayoutSize.scaled(256), LayoutSize.scaled(256));
			}
			logoBatch.setProjectionMatrix(camera.combined);
			logoBatch.begin();
			logoSprite.draw(logoBatch);
			logoBatch.end();
			// Rendering is on demand, so the loading screen keeps requesting frames until loading
			// ends.
			resetIdleTimer();
		} else {
			if (logoSprite != null) {
				logoBatch.dispose();
				logoTexture.dispose();
				logoSprite = null;
				logoBatch = null;
				camera = null;
				logoTexture = null;
			}
			
			if (navigator.currentScreen() == null) {//Default to this view if none found.
				navigateHome();
				resetIdleTimer();
			} else {
				
				requestQueue.update();
				
				// Example: with 3 queued requests the label reads the base URL followed by Active:
				// 3, and the default base URL is blanked so only the state shows.
				int requests = requestQueue.size();
				String baseUrl = ApiRequests.getBaseUrl();
				if (baseUrl.contains("server.example/api/")) {
					baseUrl = "";
				}
				if (requests == 0) {
					statusLabel.setText(baseUrl+" Idle");
				} else {
					statusLabel.setText(baseUrl+" Active: "+requests);
				}
				
				userCache.update(deltaTime);
				
				// Chat updates only while a connection is set; a finished connection sends the
				// user home and shows an error dialog on the root table.
				if (connection != null) {
					connection.update(deltaTime);
					
					if (lobby != null) {
						lobby.update(deltaTime);
					}
					
					if (connection.isFinished()) {
						navigateHome();
						UiFactory.addDialog(rootTable, "Error communicating to server. Please try again later.", "Close", skin);
					}
				}
				if (navigator.currentScreen() != null) {
					navigator.currentScreen().view.advance(deltaTime);
				}
				
				stage.act(deltaTime);
				stage.draw();
				PlatformHolder.platform.init(navigator);
				FpsMonitor.tick();
			}
	    }
	}

	@Override
	public void pause () {
        Log.log("Pausing game");
	}

	@Override
	public void resume () {
		Log.log("Resumung game");
		// Resuming forces the next chat fetch and game poll, and turns on verbose output.
		Flags.chatRefreshPending = true;
		Flags.gameRefreshPending = true;
		Flags.verbose = true;
	}

	@Override
	public void dispose () {
		stage.dispose();
		// The stage was handed its batch, and the batch its shader, so neither disposes them.
		stage.getBatch().dispose();
		shader.dispose();
		if (backgroundTexture != null) {
			backgroundTexture.dispose();
		}
		backgroundTexture = null;
		FontStyle.disposeAll();
		assets.dispose();
	}
	
	public Navigator getNavigator() {
		return navigator;
	}
	
	/**
	 * Returns true when the press was consumed. The checks run in order: an open popup closes
	 * first, then the chat, then the current view may handle it; only ONLINE_GAMES or LOGIN with
	 * nothing else to close returns false, any other screen goes home.
	 */
	public boolean handleBack () {
		if (popup != null) {
			popup.remove();
			popup = null;
		} else {
			if (lobby != null && lobby.hideChat()) {
				// the chat consumed the back press
			} else if (navigator.currentScreen() != null && navigator.currentScreen().view.shouldBuild(rootTable, navigator)) {
				// backs are handled by view methods
			} else if (ScreenId.ONLINE_GAMES == navigator.currentScreen() || ScreenId.LOGIN == navigator.currentScreen()) {
				return false;
			} else {
				navigateHome();
			}
		}
    	return true;
	}
	
	@Override
	public void onLoaded () {
		// The skin and status label are built on the first call only, while every call redraws the
		// background at the current screen size.
		if (skin == null) {
			skin = new Skin(assets.getAtlasRegions().getAtlas());
			PlatformHolder.platform.applySkin(skin);
			skin.load(Gdx.files.internal("data/ui/skin.json"));
			
			Table table = new Table(skin);
			table.setFillParent(true);
			stage.addActor(table);
			
			statusLabel = new Label("Unknown", skin, FontStyle.SMALL_TEXT.skinName, Color.WHITE);
			table.bottom().right().add(statusLabel);
			table.setVisible(!PlatformHolder.platform.isOnline());
		}
		
		//Draw background to a texture
		Camera camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Batch batch = new SpriteBatch(1000, shader);
		
		AnimatedSprite background = new AnimatedSprite(navigator.getAtlasRegions(), SkinResource.SKIN_BACGROUND.path);
		// The background is drawn once into a screen-sized RGB565 framebuffer, so the root table
		// draws a single texture each frame.
		FrameBuffer fbo = new FrameBuffer(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		
		fbo.begin();
		camera.update();
		background.setSize(camera.viewportWidth, camera.viewportHeight);
		background.setPosition(camera.position.x, camera.position.y);
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// With blending off, the sprite's pixels replace the buffer's contents.
		batch.disableBlending();
		background.draw(batch);
		batch.enableBlending();
		batch.end();
		fbo.end();
		batch.dispose();
		// The previous buffer, and with it the previous background texture, is released.
		if (backgroundBuffer != null) {
			backgroundBuffer.dispose();
		}
		backgroundBuffer = fbo;
		
		backgroundTexture = fbo.getColorBufferTexture();
		
		TextureRegionDrawable bgDrawable = new TextureRegionDrawable(new TextureRegion(backgroundTexture));
		rootTable.setBackground(bgDrawable);
	}

	/**
	 * Called on every input event and navigation; requestRendering restarts drawing even after the
	 * 7 s window has run out.
	 */
	public void resetIdleTimer() {
		idleTime = 0;
		Gdx.graphics.requestRendering();
	}
}
