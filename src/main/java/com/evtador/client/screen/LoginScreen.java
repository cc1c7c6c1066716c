/*
 * Builds the login screen into the target table. It adds a full-size background and a header
 * titled "Login" holding a status label, username and password fields, register and login buttons,
 * and an optional Facebook button. A single LoginResponseHandler serves both the password and the
 * Facebook login. The fields `dialog`, `facebookToken`, `facebookName` and `exitDialog` are state
 * that those listeners and ExitDialogToggleRunnable read and write.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.evtador.client.PlatformHolder;
import com.evtador.client.resources.LayoutSize;
import com.evtador.client.sprites.SkinResource;
import com.evtador.client.ui.UiFactory;

public class LoginScreen extends DialogContent {
    /**
     * The link-account question shown by LoginResponseHandler, or null when none is open;
     * ExitDialogToggleRunnable closes it before offering to exit.
     */
    Table dialog;
    /**
     * Set by FacebookAuthCallback on success; while it is not null, LoginResponseHandler links it
     * to the account after the next login.
     */
    String facebookToken = null;
    String facebookName = null;
    /**
     * the exit confirmation popup
     */
    Table exitDialog = null;

    /**
     * Makes one row of the form: left-aligned, with the list item background and double scaled
     * padding.
     */
    Table createListItem(Skin skin) {
        Table item = new Table();
        item.left();
        item.setBackground(skin.getDrawable(SkinResource.SKIN_BG_LISTITEM.path));
        item.pad(LayoutSize.PAD_DOUBLE.getScaledValue());
        return item;
    }

    @Override
    public void reset() {
        facebookToken = null;
        facebookName = null;
        dialog = null;
    }

    @Override
    public void build(Table target, Navigator navigator, Object... data) {
        PlatformHolder.platform.prepareLogin();
        Skin skin = navigator.getSkin();
        // Clears whatever the previous screen left in `target` before this screen is added.
        target.clear();
        Table table = new Table(skin);
        table.setBackground(SkinResource.SKIN_LOGIN_BG.path);
        table.setFillParent(true);
        target.addActor(table);
        Table loginForm = navigator.createHeader("Login", 192).getContent();
        loginForm.top();
        Label statusLabel = new Label("", skin, "default_blue");
        // The status label spans the form width and wraps, so long messages such as the link
        // instruction stay inside it.
        loginForm.add(statusLabel).width(Value.percentWidth(1, loginForm));
        statusLabel.setWrap(true);
        loginForm.row();
        Table usernameCell = createListItem(skin);
        loginForm.add(usernameCell).width(Value.percentWidth(1, loginForm));
        loginForm.row();
        Table passwordCell = createListItem(skin);
        loginForm.add(passwordCell).width(Value.percentWidth(1, loginForm));
        TextField usernameField = UiFactory.addTextField(usernameCell, "Username", "Enter username", skin, "login_large_text", "blue");
        TextField passwordField = UiFactory.addTextFieldFull(passwordCell, "Password", "Enter password", skin, "login_large_text", "blue", true);
        loginForm.row();
        TextButton login = new TextButton("login", skin, "button_large_login");
        TextButton register = new TextButton("register", skin, "button_large_login");
        loginForm.row();
        Table buttonTable = new Table();
        // Register and login each take half the width of their row.
        buttonTable.add(register).width(Value.percentWidth(0.5F, buttonTable));
        buttonTable.add(login).width(Value.percentWidth(0.5F, buttonTable));
        loginForm.add(buttonTable).width(Value.percentWidth(1, loginForm));
        // Created after the form and the status label, which it needs; the same instance goes to
        // the login button and to the Facebook button.
        ServerResponseHandler loginHandler = new LoginResponseHandler(this, target, skin, navigator, loginForm, statusLabel);
        login.addListener(new LoginFieldsChangeListener(this,usernameField,passwordField,navigator,loginHandler));
        loginForm.row();
        Table alternateLogin = new Table();
        loginForm.add(alternateLogin).width(Value.percentWidth(1, loginForm)).padTop(LayoutSize.PAD_ALTERNATE_LOGIN.getScaledValue());
        // The Facebook button is added only where the platform reports it as available, so
        // `alternateLogin` may stay empty.
        if (PlatformHolder.platform.isFacebookAvailable()) {
            UiFactory.createImageButton(alternateLogin, skin, SkinResource.BUTTON_FACEBOOK.path).addListener(new FacebookLoginClickListener(this,target,skin,navigator,loginHandler));
        }
        register.addListener(new RegisterClickListener(this,navigator));
    }

    @Override
    public boolean shouldBuild(Table target, Navigator navigator) {
        // Hands an ExitDialogToggleRunnable to `Gdx.app.postRunnable` and always returns true, so the screen is
        // always built.
        Gdx.app.postRunnable(new ExitDialogToggleRunnable(this,target,navigator));
        return true;
    }
}
