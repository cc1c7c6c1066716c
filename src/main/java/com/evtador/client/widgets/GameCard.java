/*
 * Lays out one card in a game list: a turn-state icon, three stacked text lines, and an avatar
 * with notification badges layered over it. All of these sit inside a touchable content table with
 * the list-item background. The setters change the icon, texts and avatar in place. Click
 * listeners go on the content table, while addCloseButton puts a top-right X over the whole card.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;

public class GameCard extends Table
{
	private Image icon;

	private Image avatar;

	private Table content;

	private Label statusLabel;
	private Label titleLabel;
	private Label infoLabel;

	private Skin skin;

	private Table badges;

	public GameCard(Skin skin)
	{
		// Built with the skin because setBackground by name resolves the drawable through the
		// table's own skin.
		this.content = new Table(skin);
		content.setBackground(SkinResource.SKIN_BG_LISTITEM.path);
		content.pad(LayoutSize.PAD_GAME_LIST.getScaledValue());
		this.skin = skin;

		statusLabel = new Label("", skin);
		titleLabel = new Label("", skin);
		infoLabel = new Label("", skin);

		icon = new Image();
		avatar = new Image();

		Table iconArea = new Table();
		Stack avatarStack = new Stack();

		badges = new Table(skin);
		badges.bottom().right();

		Table bodyArea = new Table();

		bodyArea.row();
		bodyArea.add(titleLabel).left();
		bodyArea.row();
		bodyArea.add(infoLabel).left();
		bodyArea.row();
		bodyArea.add(statusLabel).left();
		bodyArea.row();

		bodyArea.left();

		iconArea.add(icon);

		content.add(iconArea);
		content.add(bodyArea);

		content.left();

		content.setTouchable(Touchable.enabled);

		Table avatarArea = new Table();

		avatarArea.add(avatar).width(LayoutSize.GAME_LIST_PROFILE_IMAGE.getScaledValue())
				.height(LayoutSize.GAME_LIST_PROFILE_IMAGE.getScaledValue());

		avatarArea.right();
		// Expand and fill give the stack all the width left after the icon and text, and
		// avatarArea's right alignment pushes the avatar to the far edge.
		content.add(avatarStack).expand().fill();
		avatarStack.add(avatarArea);
		// Stack draws later children on top, so the badges sit over the avatar. The negative
		// padding lets them reach 15 units past the stack's bottom-right corner.
		avatarStack.add(badges);
		badges.pad(-15);
		add(content).width(Value.percentWidth(1f, this));
	}

	public void setTurnState(int state)
	{
		// 1: your turn, 2: opponent's turn, 3 and 4: challenge, 5: won, 6: lost
		switch (state)
		{
		case 1:
			icon.setDrawable(skin.getDrawable(SkinResource.SKIN_ICO_YOURTURN.path));
			break;
		case 2:
			icon.setDrawable(skin.getDrawable(SkinResource.SKIN_ICO_OPPONENTTURN.path));
			break;
		case 3:
			icon.setDrawable(skin.getDrawable(SkinResource.SKIN_ICO_CHALLENGE.path));
			break;
		case 4:
			icon.setDrawable(skin.getDrawable(SkinResource.SKIN_ICO_CHALLENGE.path));
			break;
		case 5:
			icon.setDrawable(skin.getDrawable(SkinResource.SKIN_ICO_WIN.path));
			break;
		case 6:
			icon.setDrawable(skin.getDrawable(SkinResource.SKIN_ICO_LOSE.path));
			break;
		}
	}

	public void addBadge(int number, ClickListener listener)
	{

		Label label = new Label(number + "", skin, "game_info_blue");

		// Each badge is a skinned table so its background can be set by name. Badges are appended
		// left to right in the bottom-right badge table.
		Table badge = new Table(skin);

		badge.center();
		skin.getDrawable(SkinResource.MESSAGE_NOTIFICATION.path);
		badge.setBackground(SkinResource.MESSAGE_NOTIFICATION.path);

		badge.padTop(2);
		badge.padBottom(2);

		badge.add(label);
		badges.add(badge);
	}

	public void setAvatar(TextureRegion image)
	{
		avatar.setDrawable(new TextureRegionDrawable(image));
	}

	public void addClickListener(ClickListener listener)
	{
		content.addListener(listener);
	}

	public void setTitle(String title)
	{
		titleLabel.setText(title);
	}

	public void addCloseButton(ClickListener listener)
	{
		TextButton button = new TextButton("X", skin, "button_menu_white");
		button.addListener(listener);
		button.pad(LayoutSize.PAD_DEFAULT.getScaledValue());
		Table closeOverlay = new Table();

		// The overlay fills the card and is added as a plain child rather than a cell, so the
		// button floats over the content without changing the layout.
		closeOverlay.setFillParent(true);
		closeOverlay.top().right();
		closeOverlay.add(button);
		addActor(closeOverlay);
	}

	public void setInfo(String info)
	{
		infoLabel.setText(info);
	}

	public void setStatus(String status)
	{
		statusLabel.setText(status);
	}

}
