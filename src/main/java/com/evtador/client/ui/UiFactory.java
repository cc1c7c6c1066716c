/*
 * Every builder adds to a Table the caller owns and returns what it made, so the caller can add
 * listeners, read the field or remove the overlay. The window helpers all lead into
 * addFloatingWindowFull: messageContent builds a table with a wrapping label, a FadingWindow wraps
 * the content, and a fill-parent overlay added with addActor places the window over whatever the
 * parent already lays out. Fixed sizes come from LayoutSize through getScaledValue.
 */
package com.evtador.client.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.widgets.ProfileRow;

/**
 * Builds the common pieces of the screens. Dialogs, popups and floating windows are a window
 * centred in a fill-parent table laid over parent; that table is returned, and removing it closes
 * them. The window is modal, so the screen below takes no touches while it shows.
 */
public class UiFactory {

    /**
     * A full-width button on a new row. listener may be null.
     */
    public static TextButton addButton(Table table, String text, Skin skin, String style, ClickListener listener) {
        TextButton button = new TextButton(text, skin, style);
        if (listener != null) button.addListener(listener);
        // row first, so the button never shares a row with what the table held before.
        table.row();
        // The button's own min width keeps a window sized to its content from laying out at width 0.
        table.add(button).width(Value.percentWidth(1f, table)).minWidth(Value.minWidth);
        return button;
    }

    public static ImageButton createImageButton(Table table, Skin skin, String drawable) {
        // The drawable is looked up by name in the skin, so the name must exist there; the button
        // joins the table's current row, without a new row.
        ImageButton button = new ImageButton(skin.getDrawable(drawable));
        table.add(button);
        return button;
    }

    /**
     * A message with one button that closes it.
     */
    public static Table addDialog(Table parent, String text, String buttonText, Skin skin) {
        Table content = messageContent(text, skin);
        // The overlay is made before the button because the button's CloseListener is handed the
        // overlay.
        Table overlay = addFloatingWindowFull(parent, content, skin, null, null, null, 0);
        // The button goes below the message, inside the content table the window already holds.
        content.row();
        addButton(content, buttonText, skin, "default", new CloseListener(overlay));
        return overlay;
    }

    /**
     * A question with two buttons. The listeners close it themselves.
     */
    public static Table addTwoButtonDialog(Table parent, String text, String okText, String cancelText,
                                           ClickListener okListener, ClickListener cancelListener, Skin skin) {
        Table content = messageContent(text, skin);
        Table buttons = new Table();
        TextButton ok = new TextButton(okText, skin);
        ok.addListener(okListener);
        TextButton cancel = new TextButton(cancelText, skin);
        cancel.addListener(cancelListener);
        // Both buttons get the same fixed width, side by side in one row under the message.
        buttons.add(ok).width(LayoutSize.DIALOG_BUTTON_WIDTH.getScaledValue());
        buttons.add(cancel).width(LayoutSize.DIALOG_BUTTON_WIDTH.getScaledValue());
        content.row();
        content.add(buttons);
        // The overlay is returned so a caller's listener can remove it.
        return addFloatingWindowFull(parent, content, skin, null, null, null, 0);
    }

    /**
     * A message without buttons, removed by whoever added it.
     */
    public static Table addPopup(Table parent, String text, Skin skin) {
        // A fadeAfter of 0 means the popup never fades, so it stays until removed.
        return addFadingPopup(parent, text, skin, 0);
    }

    /**
     * As addPopup; a positive fadeAfter hides it after that many seconds, e.g. 5.
     */
    public static Table addFadingPopup(Table parent, String text, Skin skin, float fadeAfter) {
        return addFloatingWindowFull(parent, messageContent(text, skin), skin, null, null, null, fadeAfter);
    }

    public static Table addFloatingWindow(Table parent, Table content, Skin skin) {
        return addFloatingWindowFull(parent, content, skin, null, null, null, 0);
    }

    /**
     * width and height may be null for the content's own size, background null for the skin's
     * floating window panel. A positive fadeAfter fades the window out after that many seconds;
     * zero or less keeps it.
     */
    public static Table addFloatingWindowFull(Table parent, Table content, Skin skin, Value width, Value height,
                                              Drawable background, float fadeAfter) {
        FadingWindow window = new FadingWindow("", skin, fadeAfter);
        // A modal window takes the touches meant for actors below; setMovable(false) keeps it at
        // the overlay's centre.
        window.setModal(true);
        window.setMovable(false);
        window.setBackground(background != null ? background : skin.getDrawable(SkinResource.SKIN_FLOATINGWINDOW.path));
        window.pad(LayoutSize.FLOATING_WINDOW_PADDING_INNER.getScaledValue());
        // expand and fill give the content all of the window's space inside the padding.
        window.add(content).expand().fill();

        Table overlay = new Table();
        overlay.setFillParent(true);
        // The window is the overlay's only cell, which Table centres by default; Value.prefWidth
        // and prefHeight are the window's own preferred size.
        overlay.add(window).width(width != null ? width : Value.prefWidth).height(height != null ? height : Value.prefHeight);
        // addActor, not add, keeps the overlay out of parent's cell layout; with setFillParent it
        // then covers the whole parent.
        parent.addActor(overlay);
        return overlay;
    }

    public static TextField addTextField(Table table, String labelText, String hint, Skin skin, String labelStyle,
                                         String fieldStyle) {
        return addTextFieldFull(table, labelText, hint, skin, labelStyle, fieldStyle, false);
    }

    /**
     * The label above, the field filling the width below. password masks what is typed.
     */
    public static TextField addTextFieldFull(Table table, String labelText, String hint, Skin skin, String labelStyle,
                                             String fieldStyle, boolean password) {
        // The label sits left-aligned in its own row above the field.
        table.add(new Label(labelText, skin, labelStyle)).left();
        table.row();
        TextField field = new TextField("", skin, fieldStyle);
        field.setMessageText(hint);
        // The mask character is always '*'; only password switches masking on.
        field.setPasswordCharacter('*');
        field.setPasswordMode(password);
        // No row follows, so the caller's next add goes on the field's row.
        table.add(field).expandX().fillX();
        return field;
    }

    /**
     * A touchable profile row taking the table's width; selected picks the highlighted label style.
     */
    public static ProfileRow addCheckBox(Table table, Skin skin, ClickListener listener, boolean selected) {
        ProfileRow row = new ProfileRow(skin, selected);
        row.addListener(listener);
        // No row is started here; the caller decides where rows break.
        table.add(row).width(Value.percentWidth(1f, table));
        return row;
    }

    /**
     * Adds a scroll pane on a new row of table, filling the rest of it, and returns the table it
     * scrolls; that table's parent is the ScrollPane.
     */
    public static Table createScrollable(Table table) {
        Table scrolled = new Table();
        // top keeps a short list at the top of the pane instead of centred in it.
        scrolled.top();
        ScrollPane scrollPane = new ScrollPane(scrolled);
        // Horizontal scrolling off, vertical on, so the scrolled table is given the pane's width
        // and only scrolls up and down.
        scrollPane.setScrollingDisabled(true, false);
        table.row();
        table.add(scrollPane).expand().fill();
        return scrolled;
    }

    /**
     * A centred, wrapping label as the first row of a new table.
     */
    static Table messageContent(String text, Skin skin) {
        Table content = new Table();
        Label label = new Label(text, skin);
        label.setWrap(true);
                label.setAlignment(Align.center);
        // Wrapping needs a fixed cell width: 0.7 of the scaled screen width, e.g. 336 when that
        // width is 480.
        content.add(label).width(LayoutSize.SCREEN_WIDTH.getScaledValue() * 0.7f);
        return content;
    }

}
