/*
 * Lets the user step through a list of named values. A title button sits above a row in which
 * previous and next buttons flank a centered label showing the selected item's name. Items are
 * Pair objects kept in insertion order, selectedIndex points at the current one, and updateLabel
 * copies its name into the label. The arrow buttons get listeners built around this selector.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;

import java.util.ArrayList;

public class MenuSelector extends Table
{
	TextButton titleButton;

	ArrayList items = new ArrayList();

	int selectedIndex = 0;

	final Label label;

	public MenuSelector(Skin skin)
	{
		setSkin(skin);
		left();

		// The label must exist before updateLabel runs; at this point updateLabel shows <EMPTY>,
		// since no items have been added yet.
		label = new Label("", skin, "menu_text_blue");
		updateLabel();

		Drawable forward = skin.getDrawable(SkinResource.SKIN_ICO_FORWARD_BLUE.path);
		Drawable back = skin.getDrawable(SkinResource.SKIN_ICO_BACK_BLUE.path);

		ImageButton previous = new ImageButton(back);
		ImageButton next = new ImageButton(forward);

		previous.getImageCell().width(LayoutSize.ICON_SIZE.getScaledValue());
		previous.getImageCell().height(LayoutSize.ICON_SIZE.getScaledValue());

		next.getImageCell().width(LayoutSize.ICON_SIZE.getScaledValue());
		next.getImageCell().height(LayoutSize.ICON_SIZE.getScaledValue());

		Table dummy = new Table();
		dummy.left();
		titleButton = new TextButton("", skin, "button_menu");
		dummy.add(titleButton);

		add(dummy).width(Value.percentWidth(1f, this));
		row();

		Table valueRow = new Table();
		valueRow.right();

		valueRow.add(previous);

				label.setAlignment(Align.center);
		valueRow.add(label).width(Value.percentWidth(0.4f, valueRow));

		valueRow.add(next);

		add(valueRow).width(Value.percentWidth(1f, this));

		previous.addListener(new PreviousClickListener(this));
		next.addListener(new NextClickListener(this));
	}

	final void updateLabel()
	{
		if (items.isEmpty())
		{
			label.setText("<EMPTY>");
		}
		else
		{
			Pair item = (Pair) items.get(selectedIndex);
			label.setText(item.name);
		}
	}

	/**
	 * With no items, this reads index 0 of an empty list and throws IndexOutOfBoundsException.
	 */
	public Object getSelectedValue()
	{
		Pair item = (Pair) items.get(selectedIndex);
		return item.value;
	}

	/**
	 * Picks the first item whose value equals the argument. When none matches, the index stays
	 * where it was, and the label is refreshed either way.
	 */
	public void select(Object value)
	{
		for (int i = 0; i < items.size(); i++)
		{
			Pair pair = (Pair) items.get(i);

			if (pair.value.equals(value))
			{
				selectedIndex = i;
				break;
			}
		}

		updateLabel();
	}

	public void setTitle(String title)
	{
		titleButton.setText(title);
	}

	/**
	 * Does not refresh the label, so after adding items, call select to replace <EMPTY>.
	 */
	public void addItem(String name, Object value)
	{
		items.add(new Pair(this, name, value));
	}

}
