/*
 * Immutable holder; owner links the item back to its MenuSelector.
 */
package com.evtador.client.widgets;

/**
 * One MenuSelector item: the name shown and the value it stands for.
 */
class Pair
{
	final MenuSelector owner;
	final String name;
	final Object value;

	Pair(MenuSelector owner, String name, Object value)
	{
		this.owner = owner;
		this.name = name;
		this.value = value;
	}
}
