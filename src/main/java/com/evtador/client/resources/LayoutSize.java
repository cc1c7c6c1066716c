package com.evtador.client.resources;

import com.evtador.client.ui.Log;

/**
 * Provides scaled values for layout GUI elements.
 *
 * Values used to design the board to a target resolution (width, not height).
 * Subsequent calls to setScale() will scale the values to any other target width, so
 * all values will be consistent on any device screen.
 */
public enum LayoutSize {
    /**
     * Design width. setScale divides by it, so it must stay nonzero; it scales to exactly the
     * display width.
     */
    SCREEN_WIDTH(480),
    FONT_SMALL(20),
    FONT_DEFAULT(28),

    PAD_DEFAULT(5),
    PAD_DOUBLE(10),
    PAD_TINY(2),
    PAD_GAME_SCREEN(10),
	PAD_GAME_LIST(25),
    PAD_ALTERNATE_LOGIN(30),

    FIELD_MIN_WIDTH(300),
    SCROLLABLE_MIN_WIDTH(400),

    MENU_CONTENT_TABLE_PADDING_TOP(80),
    GAME_LIST_ITEM_WIDTH(400),
    ICON_SIZE(50),
    GAME_SCREEN_TOP_MARGIN(90),
    DIALOG_BUTTON_WIDTH(150),
    FLOATING_WINDOW_PADDING_INNER(10),
	GAME_ACTION_BUTTON_WIDTH(120),

    MENU_BUTTON_WIDTH(100),

    GAME_INPUT_HEIGT(36),
	
	GAME_LIST_PROFILE_IMAGE(70),

    FRIEND_LIST_PROFILE_IMAGE(60),

    TOPBAR_HEIGHT(80),
    TOPBAR_IMAGE(45),

    GAME_LIST_DELETE_BUTTON_POSITION_X(440),
    GAME_LIST_DELETE_BUTTON_POSITION_Y(90);

    // Ratio of the display width to the design width
    private static float scale = 1;

    private final float baseValue;

    LayoutSize(float baseValue) {
        this.baseValue = baseValue;
    }

    /**
     * For example, a 720-pixel display gives scale 1.5, so PAD_DOUBLE becomes 15. Values read
     * before this call use scale 1.
     */
    public static void setScale(float width){
        Log.log("Display width", width);
        Log.log("Scale factor", width/SCREEN_WIDTH.baseValue);
        scale = width/SCREEN_WIDTH.baseValue;
    }

    /**
     * Applies the same factor to arbitrary design values such as font sizes.
     */
    public static final float scaled(float number) {
        return scale * number;
    }

    public float getScaledValue() {
        return scale * baseValue;
    }

    /**
     * Rounded to the nearest pixel, e.g. PAD_TINY at scale 1.3 is 2.6, giving 3.
     */
    public int getScaledPixels() {
        return Math.round(getScaledValue());
    }
}
