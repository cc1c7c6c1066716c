/*
 * A table on the skin's list item background with three InfoRow rows, titled Rating, Wins and
 * Losses in that order; each setter turns its int into text for its row, e.g. setWins(12) shows
 * 12.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.evtador.client.sprites.SkinResource;

/**
 * The player's rating, wins and losses, one row each. Values stay empty until set.
 */
public class RatingPanel extends Table
{
	final InfoRow rating;
	final InfoRow wins;
	final InfoRow losses;

	public RatingPanel(Skin skin)
	{
		super(skin);
		setBackground(skin.getDrawable(SkinResource.SKIN_BG_LISTITEM.path));

		rating = addRow("Rating", skin);
		wins = addRow("Wins", skin);
		losses = addRow("Losses", skin);
	}

	private InfoRow addRow(String title, Skin skin)
	{
		InfoRow row = new InfoRow(skin);
		row.setTitle(title);
		// row before add puts each InfoRow on its own line, each spanning the panel's full width.
		row();
		add(row).width(Value.percentWidth(1f, this));
		return row;
	}

	public void setRating(int value)
	{
		rating.setValue(String.valueOf(value));
	}

	public void setWins(int value)
	{
		wins.setValue(String.valueOf(value));
	}

	public void setLosses(int value)
	{
		losses.setValue(String.valueOf(value));
	}
}
