package com.evtador.client.sprites;

import java.util.Comparator;

//compare ScreenBucket objects based on their width only
final class WidthComparator implements Comparator
{
	public int compareByWidth(ScreenBucket o1, ScreenBucket o2)
	{
		// Sorts ascending. For widths between 320 and 800 the subtraction cannot overflow.
		return o1.width - o2.width;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareByWidth((ScreenBucket) o1, (ScreenBucket) o2);
	}
}
