/*
 * Keeps a fixed table of named screen widths with paired heights. The static block sorts the table
 * by ascending width once, when the class loads, so it ends up in width order whatever order the
 * entries are written in.
 */
package com.evtador.client.sprites;

import java.util.Arrays;

public class ScreenBucket
{
	public final String name;

	public static final ScreenBucket[] BUCKETS = {
			new ScreenBucket("320", 320, 1024),
			new ScreenBucket("480", 480, 1024),
			new ScreenBucket("640", 640, 2048),
			new ScreenBucket("720", 720, 2048),
			new ScreenBucket("800", 800, 2048)
	};

	static
	{
		Arrays.sort(BUCKETS, new WidthComparator());
	}

	public final int width;

	public final int height;

	public ScreenBucket(String name, int width, int height)
	{
		this.name = name;
		this.width = width;
		this.height = height;
	}
}
