/*
 * Shows a title at the left edge and its value at the right edge of one row, both in the game_info
 * label style.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.resources.LayoutSize;

public class InfoRow extends Table
{
	Label titleLabel;
	Label valueLabel;

	public InfoRow(Skin skin)
	{
		this("", skin);
	}

	public InfoRow(String title, Skin skin)
	{
		super(skin);

		left();

		// The value starts empty; setTitle and setValue change the text later.
		titleLabel = new Label(title, skin, "game_info");

		valueLabel = new Label("", skin, "game_info");

		add(titleLabel).padLeft(LayoutSize.PAD_DEFAULT.getScaledValue());
		Table valueWrap = new Table();
		valueWrap.right();
		valueWrap.add(valueLabel).padRight(LayoutSize.PAD_DEFAULT.getScaledValue());
		
		// The wrapper takes all the leftover width and aligns right, so the value stays at the far
		// edge however long the title is.
		add(valueWrap ).fill().expand();
	}

	public void setTitle(String title)
	{
		titleLabel.setText(title);
	}

	public void setValue(String value)
	{
		valueLabel.setText(value);
	}
}
