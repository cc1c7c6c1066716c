/*
 * Builds a full-screen panel in three stacked rows. The first is an info bar split evenly between
 * a column of InfoRow entries and a row of action buttons, the second is a fixed-height row of
 * info labels, and the third is a footer. The constructor calls reset, which rebuilds everything.
 * The rows table is created only on the first call and reused after that, while the actions,
 * inputs and footer tables are replaced each time. Actors added through addButton, addInfoLabel
 * and addFooter therefore last only until the next reset.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;

public class DetailPanel extends Table
{
	private Skin skin;
	private Table actions;
	private Table inputs;
	private Table footer;
	private Table rows;

	public DetailPanel(Skin skin)
	{
		super();
		this.skin = skin;
		reset();
	}

	public TextButton addButton(String text, ClickListener action)
	{
		TextButton button = new MinWidthTextButton(text, skin, "button_large");

		if (action != null)
		{
			button.addListener(action);
			button.pad(0f);
		}
		// Separators go only between buttons: the first button finds the table empty, and each
		// later one is preceded by a bar label.
		if (actions.getChildren().size > 0)
		{
			actions.add(new Label(" | ", skin, "game_input_info"));
		}

		actions.add(button);

		return button;
	}

	public void layoutActions()
	{
		// Table.reset also removes every child, so calling this after addButton drops the buttons
		// already added.
		actions.reset();
		actions.debug();
		actions.right().bottom();
		actions.pad(0f, LayoutSize.PAD_GAME_SCREEN.getScaledValue(), 0F, LayoutSize.PAD_GAME_SCREEN.getScaledValue());
	}

	public void addFooter(Actor actor)
	{
		footer.add(actor);
	}

	public void addRow(InfoRow infoRow)
	{
		rows.row();
		infoRow.debug();
		// Counts the entries before this one is added. The first, third and fifth rows see 0, 2
		// and 4 and get the row background, so the background falls on every other row.
		if (rows.getChildren().size % 2 == 0)
		{
			infoRow.setBackground("info_row_bg");
		}

		Table dummy = new Table();
		dummy.add(infoRow).width(Value.percentWidth(1f, dummy));

		rows.add(dummy).width(Value.percentWidth(1f, rows));
	}

	public Label addInfoLabel()
	{
		Label label = new Label("", skin, "game_input_info");
		inputs.add(label);

		return label;
	}

	@Override
	public void reset()
	{
		clear();
		setFillParent(true);
		top();

		pad(0f, 0f, 0f, 0f);

		if (rows == null)
		{
			rows = new Table();
			rows.debug();
			rows.left();
			rows.padBottom(LayoutSize.PAD_DOUBLE.getScaledValue());
		}

		actions = new Table();
		layoutActions();

		inputs = new Table();
		inputs.debug();
		inputs.left();
		inputs.pad(0f, 0f, 0f, 0f);

		footer = new Table();
		footer.debug();
		footer.top();
		footer.pad(
				0f,
				LayoutSize.PAD_GAME_SCREEN.getScaledValue(),
				LayoutSize.PAD_GAME_SCREEN.getScaledValue(),
				LayoutSize.PAD_GAME_SCREEN.getScaledValue());

		Table infoBar = new Table();
		infoBar.bottom();
		infoBar.add(rows).width(Value.percentWidth(0.5f, infoBar));
		infoBar.add(actions).width(Value.percentWidth(0.5f, infoBar)).fillY();
		infoBar.setBackground(skin.getDrawable(SkinResource.SKIN_BG_LISTITEM.path));

		Table dummy = new Table();
		dummy.add(infoBar).width(Value.percentWidth(1f, dummy));
		dummy.pad(0f, LayoutSize.PAD_DEFAULT.getScaledValue(), 0f, LayoutSize.PAD_DEFAULT.getScaledValue());

		add(dummy).width(Value.percentWidth(1f, this)).maxWidth(LayoutSize.SCREEN_WIDTH.getScaledValue());
		row();

		add(inputs).width(Value.percentWidth(1f, this)).height(LayoutSize.GAME_INPUT_HEIGT.getScaledValue())
				.maxWidth(LayoutSize.SCREEN_WIDTH.getScaledValue());
		// addInfoLabel appends after this one-space label, so it always comes first in the input
		// row.
		inputs.add(new Label(" ", skin, "game_input_info"));

		row();
		add(footer).width(Value.percentWidth(1f, this)).prefHeight(Value.percentHeight(1f, this)).maxWidth(LayoutSize.SCREEN_WIDTH.getScaledValue());
	}

}
