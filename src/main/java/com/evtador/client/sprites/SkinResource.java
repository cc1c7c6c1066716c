/*
 * Names the skin drawables the widgets look up; each path is the name passed to Skin.getDrawable
 * or Table.setBackground. SKIN_BUTTON_LIGHT and SKIN_BUTTON_DARK share one path and so resolve to
 * the same drawable. BUTTON_FACEBOOK is the only path without the skin/ prefix.
 */
package com.evtador.client.sprites;

public enum SkinResource
{
	SKIN_ICO_LOSE("skin/ico_lose"), SKIN_ICO_WIN("skin/ico_win"), SKIN_ICO_CHALLENGE("skin/ico_challange"), SKIN_ICO_OPPONENTTURN("skin/ico_opponentTurn"), SKIN_ICO_YOURTURN("skin/ico_yourTurn"), SKIN_ICO_BACK(
			"skin/ico_back"), SKIN_ICO_BACK_BLUE("skin/ico_back_blue"), SKIN_ICO_FORWARD_BLUE("skin/ico_forward_blue"), SKIN_FLOATINGWINDOW("skin/menuPanel"), SKIN_BUTTON_LIGHT(
			"skin/button"), SKIN_BUTTON_DARK("skin/button"), SKIN_ICON_MENU("skin/icon_menu"), SKIN_ICON_CLEAR("skin/icon_clear"), SKIN_ICON_ACCEPT("skin/icon_accept"), SKIN_BACGROUND(
			"skin/background"), SKIN_LOGIN_BG("skin/login_bg"), SKIN_BG_TOPBAR("skin/navBar_bg"), SKIN_BG_LISTITEM("skin/bg_listitem"), SKIN_BG_POPUP("skin/popup"), BUTTON_FACEBOOK(
			"fconnect"), MESSAGE_NOTIFICATION("skin/chat_notification");

	public final String path;

	SkinResource(String path)
	{
		this.path = path;
	}

}
