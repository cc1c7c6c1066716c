/*
 * Checks sizing and asset choice against the display width, and the order of the dictionary list.
 * Gdx is started once for the class, and the shared layout scale is put back after every test.
 */
package com.evtador.client.resources;

import static org.junit.Assert.assertEquals;

import com.evtador.client.network.TestGdx;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResourcesTest {

	@BeforeClass
	public static void startGdx() throws IOException {
		TestGdx.start();
	}

	@After
	public void designScale() {
		// The scale is set through a static call, so each test restores the 480 design width for
		// the tests that follow.
		LayoutSize.setScale(480);
	}

	@Test
	public void layoutScalesToTheDisplayWidth() {
		// At 720 the asserted sizes are 1.5 times their design values: 22 becomes 33.
		LayoutSize.setScale(720);
		assertEquals(15f, LayoutSize.PAD_DOUBLE.getScaledValue(), 0.001f);
		assertEquals(720f, LayoutSize.SCREEN_WIDTH.getScaledValue(), 0.001f);
		assertEquals(33f, LayoutSize.scaled(22), 0.001f);
		LayoutSize.setScale(624);
		assertEquals(3, LayoutSize.PAD_TINY.getScaledPixels());
	}

	@Test
	public void atlasBucketIsTheFirstAtLeastAsWide() {
		// The buckets are 320, 480, 640 and 800: 481 goes up to 640, and 1080, wider than all of
		// them, gets the largest.
		assertEquals("data/textures/320/textures.atlas", new ResourceManager(null, 240).atlasPath);
		assertEquals("data/textures/480/textures.atlas", new ResourceManager(null, 480).atlasPath);
		assertEquals("data/textures/640/textures.atlas", new ResourceManager(null, 481).atlasPath);
		assertEquals("data/textures/800/textures.atlas", new ResourceManager(null, 1080).atlasPath);
	}

	@Test
	public void dictionariesAreListedByName() {
		ArrayList<DictionaryEntry> list = new DictionaryRegistry().sortedDictionaries();
		assertEquals(2, list.size());
		assertEquals("Dansk", list.get(0).name);
		assertEquals("data/dict/dk.bin", list.get(0).path);
		assertEquals("English", list.get(1).name);
		assertEquals("en", list.get(1).fileName);
	}
}
