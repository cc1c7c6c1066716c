/*
 * Sets up libGDX once for the whole test JVM. start boots the test server, a headless application
 * with its own preferences folder, a no-op GL and the desktop Platform. It returns at once on
 * later calls because Gdx.app is already set. The application overrides exit to count the calls in
 * exits. gl builds a dynamic proxy GL. runPosted runs the runnables the program posted, since
 * nothing else does without a render loop.
 */
package com.evtador.client.network;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.evtador.client.PlatformHolder;
import com.evtador.client.desktop.DesktopPlatform;
import com.evtador.server.TestServer;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The one libGDX start of the tests: the stand-in server first (the client's base address is built
 * from its setting once), then libGDX headless without a render loop (posted runnables wait for
 * {@link #runPosted}), the GL of {@link #gl}, and the desktop Platform.
 */
public final class TestGdx {
	/** How often the program asked libGDX to end it. */
	public static int exits;

	public static void start() throws IOException {
		// Gdx.app serves as the flag that start already ran, so every test class can call start in
		// its own setup.
		if (Gdx.app != null) return;
		TestServer.start();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate means the headless backend never renders on its own, so tests drive
		// frames themselves.
		config.updatesPerSecond = -1;
		// A test-only folder keeps these preferences apart from the user's own.
		config.preferencesDirectory = ".prefs-evtador-test/";
		// The HeadlessApplication constructor sets Gdx.app, so the instance needs no variable.
		new HeadlessApplication(new ApplicationAdapter() {}, config) {
			@Override
			public void exit() {
				// Counted before super.exit so a test can see that the program asked to quit.
				exits++;
				super.exit();
			}
		};
		// Set after the application is built, which replaces the GL the headless backend
		// installed.
		Gdx.gl = Gdx.gl20 = gl();
		PlatformHolder.platform = new DesktopPlatform();
	}

	/** A GL that does nothing but report success; it is also the GL10 that Android's renderer is handed. */
	public static GL20 gl() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class, GL10.class},
				(p, m, a) -> {
					switch (m.getName()) {
					case "glGetShaderiv": case "glGetProgramiv":
						// compile and link status
						if ((int) a[1] == 0x8B81 || (int) a[1] == 0x8B82) ((IntBuffer) a[2]).put(0, 1);
						return null;
					// Every integer query reads 4096, whatever is asked for.
					case "glGetIntegerv": ((IntBuffer) a[1]).put(0, 4096); return null;
					case "glCheckFramebufferStatus": return 0x8CD5;
					case "glGetError": return 0;
					}
					// a made object (shader, program, buffer, texture) has a handle other than 0
					Class<?> type = m.getReturnType();
					// Any other call returns 1 for int, false for boolean, 0 for float, an empty
					// String, and null for everything else, void included.
					return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f
							: type == String.class ? "" : null;
				});
	}

	/** Runs what the program posted, as the backend does before each frame. */
	public static void runPosted() {
		((HeadlessApplication) Gdx.app).executeRunnables();
	}
}
