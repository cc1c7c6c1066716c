/*
 * Shows a profile as a touchable, padded row with an avatar slot followed by a text label, on the
 * list-item background. The selected flag only changes the label style to default_blue. The avatar
 * image appears once layoutAvatar places it in its slot, and setAvatar can supply the picture
 * before or after that.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;

public class ProfileRow extends Table
{
	Image avatar;
	Label label;
	Skin skin;
	boolean selected = false;
	Table avatarCell;

	public ProfileRow(Skin skin, boolean selected)
	{
		this.skin = skin;

		left();

		this.selected = selected;

		if (selected)
		{
			label = new Label("", skin, "default_blue");
			setBackground(skin.getDrawable(SkinResource.SKIN_BG_LISTITEM.path));
		}
		else
		{
			label = new Label("", skin);
			setBackground(skin.getDrawable(SkinResource.SKIN_BG_LISTITEM.path));
		}

		setTouchable(Touchable.enabled);
		pad(LayoutSize.PAD_DOUBLE.getScaledValue());

		avatar = new Image();
		Table row = new Table();

		row.left();
		avatarCell = new Table();
		row.add(avatarCell);
		row.add(label);
		add(row);
	}

	/**
	 * Until this runs, the avatar slot is empty, so the label starts at the row's left edge.
	 */
	public void layoutAvatar()
	{
		avatarCell.add(avatar).width(LayoutSize.FRIEND_LIST_PROFILE_IMAGE.getScaledValue())
				.height(LayoutSize.FRIEND_LIST_PROFILE_IMAGE.getScaledValue())
				.padRight(LayoutSize.PAD_DOUBLE.getScaledValue());
	}

	public void setAvatar(TextureRegion avatar)
	{
		// A null region is ignored, keeping whatever drawable the avatar already had.
		if (avatar != null)
		{
			this.avatar.setDrawable(new TextureRegionDrawable(avatar));
		}
	}

	public void setText(String text)
	{
		label.setText(text);
	}
}
