/*
 * Shows one history entry as two lines over the list-item background: the date and a name side by
 * side, then a status that wraps across the row's full width. The getters read the text back from
 * the labels.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.evtador.client.PlatformHolder;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;

import java.util.Date;

public class GameListRow extends Table
{

	Label nameLabel;
	Label statusLabel;
	Label dateLabel;

	public GameListRow(long timestamp, String name, String status, Skin skin)
	{
		dateLabel = new Label(formatDate(timestamp), skin, "game_info_blue");
		nameLabel = new Label(name, skin, "game_info_blue");
		statusLabel = new Label(status, skin, "header_text_blue");

		left();

		Table firstRow = new Table();
		firstRow.left();
		firstRow.add(dateLabel);
		firstRow.add(nameLabel).padLeft(LayoutSize.PAD_DOUBLE.getScaledValue());

		Table secondRow = new Table();
		secondRow.left();
		// Wrapping needs a fixed width, which this cell takes from the row.
		secondRow.add(statusLabel).left().width(Value.percentWidth(1f, this));

		statusLabel.setWrap(true);

		add(firstRow).width(Value.percentWidth(1f, this)).padTop(LayoutSize.PAD_DOUBLE.getScaledValue());
		row();
		add(secondRow).width(Value.percentWidth(1f, this)).padBottom(LayoutSize.PAD_DOUBLE.getScaledValue());

		setBackground(skin.getDrawable(SkinResource.SKIN_BG_LISTITEM.path));
	}

	private String formatDate(long timestamp)
	{
		// The timestamp is in seconds and Date expects milliseconds. Because timestamp is a long,
		// the product is a long too, so 2,000,000,000 seconds gives 2,000,000,000,000 without int
		// overflow.
		Date date = new Date(1000 * timestamp);

		return PlatformHolder.platform.formatDate(date);
	}

	public String getStatus()
	{
		return statusLabel.getText().toString();
	}

	public String getDate()
	{
		return dateLabel.getText().toString();
	}

	/**
	 * Overrides the Actor name so that it reads and writes the name label's text.
	 */
	@Override
	public String getName()
	{
		return nameLabel.getText().toString();
	}

	@Override
	public void setName(String name)
	{
		nameLabel.setText(name);
	}

}
