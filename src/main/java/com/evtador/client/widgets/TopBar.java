/*
 * Fills its parent with a fixed-height navigation bar above a content area that callers fill
 * through getContent. The bar is padded down by the platform's status bar height and split into
 * three equal slots: buttons and icon buttons go left, the title goes in the center, and callers
 * add to the right slot directly. The highlighted flag is read only when a title or icon button is
 * created, so setHighlighted must come first to affect them.
 */
package com.evtador.client.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evtador.client.PlatformHolder;
import com.evtador.client.resources.LayoutSize;

public class TopBar extends Table
{

	private Skin skin;
	private Table leftSlot;
	private Table rightSlot;
	private Table centerSlot;

	private Table background;
	private Table content;

	private boolean highlighted;

	public TopBar(Skin skin)
	{
		super();
		this.skin = skin;
		setFillParent(true);
		content = new Table(skin);

		content.top();

		background = new Table(skin);

		Table navBar = new Table();
		navBar.padTop(PlatformHolder.platform.getStatusBarHeight());
		background.add(navBar).width(Value.percentWidth(1f, background));

		leftSlot = new Table(skin);
		leftSlot.left();

		centerSlot = new Table(skin);

		rightSlot = new Table(skin);
		rightSlot.right().top();

		navBar.add(leftSlot).width(Value.percentWidth(1f / 3f, navBar));
		navBar.add(centerSlot).width(Value.percentWidth(1f / 3f, navBar));
		navBar.add(rightSlot).width(Value.percentWidth(1f / 3f, navBar));

		row();
		add(background).width(Value.percentWidth(1f, this)).height(LayoutSize.TOPBAR_HEIGHT.getScaledValue());
		row();
		add(content).width(Value.percentWidth(1f, this)).prefHeight(Value.percentHeight(1f, this));
	}

	public Table getContent()
	{
		return content;
	}

	public void addTitle(String title)
	{
		Label label = new Label(title, skin, highlighted ? "header_text_blue" : "header_text");
		centerSlot.add(label);
	}

	public void addButton(String text, ClickListener clickListener)
	{
		addButton(text, clickListener, null);
	}

	public void addButton(String text, ClickListener clickListener, ActorCallback behaviour)
	{
		TextButton button = new TopBarButton(this, text, skin, "button_header", behaviour);

		// Any earlier child, including an icon button, triggers a bar separator and zero side
		// padding, so only the first item on the left keeps the style's horizontal padding.
		if (leftSlot.hasChildren())
		{
			leftSlot.add(new Label("  |  ", skin, "header_text"));
			button.padLeft(0);
			button.padRight(0);
		}
		button.addListener(clickListener);
		leftSlot.add(button);
	}

	public void addIconButton(String text, Drawable icon, ClickListener listener)
	{
		ImageTextButtonStyle style = new ImageTextButtonStyle();
		// Each button gets a fresh style, so the blue font color applies only to buttons created
		// while highlighted.
		style.font = skin.getFont("header-text");

		if (highlighted)
		{
			style.fontColor = skin.getColor("text_blue");
		}
		// ImageTextButton takes its image from the style on every draw.
		style.imageUp = icon;

		ImageTextButton btn = new ImageTextButton(text, style);
		btn.getImage().setDrawable(icon);
		// A fixed image cell size gives every icon the same scaled size, whatever its source
		// drawable.
		btn.getImageCell().width(LayoutSize.TOPBAR_IMAGE.getScaledValue()).height(LayoutSize.TOPBAR_IMAGE.getScaledValue());
		btn.addListener(listener);
		leftSlot.add(btn);
	}

	public void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;
	}

	public Table getRightSlot()
	{
		return rightSlot;
	}

	public void setBarBackground(String name)
	{
		// Skin.getDrawable throws if no drawable has this name.
		background.setBackground(skin.getDrawable(name));
	}

}
