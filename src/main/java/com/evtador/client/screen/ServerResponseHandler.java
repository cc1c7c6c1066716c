/*
 * Turns a completed network request into UI outcomes for the screen that sent it. A busy popup may
 * be shown from the moment the handler is constructed; onComplete removes it, then routes the
 * reply: a transport failure calls resetState and shows a network error, a reply with an error
 * field goes to handleCode, and any other JSON goes to the subclass's onData. Parse problems and
 * exceptions thrown while handling, including from onData, end in an error dialog on the parent
 * table instead of propagating.
 */
package com.evtador.client.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;
import com.evtador.client.network.NetworkRequest;
import com.evtador.client.network.RequestListener;
import com.evtador.client.ui.Log;
import com.evtador.client.ui.UiFactory;

/**
 * Process the server reply in the context of certain screen
 *
 */
public abstract class ServerResponseHandler implements RequestListener {
    private Navigator navigator;
    private Table messageTable;
    private Table parent;
    private Skin skin;

    public abstract void resetState();

    /**
     * @param parent               - table to add dialog to
     * @param skin                 - ui skin
     * @param navigator            - application object
     * @param network_message_text - text to display when receiving data from server
     */
    public ServerResponseHandler(Table parent, Skin skin, Navigator navigator, String network_message_text) {
        // The popup is added to the parent now, at construction, and stays until onComplete runs.
        this(parent, skin, navigator, UiFactory.addPopup(parent, network_message_text, skin));
    }

    /**
     * @param parent       - table to add dialog to
     * @param skin         - ui skin
     * @param navigator    - application object
     * @param network_icon - icon to display when receiving data from server
     */
    public ServerResponseHandler(Table parent, Skin skin, Navigator navigator, Table network_icon) {
        init(parent, skin, navigator, network_icon);
    }


    /**
     * @param parent            - table to add dialog to
     * @param skin              - ui skin
     * @param navigator         - application object
     */
    public ServerResponseHandler(Table parent, Skin skin, Navigator navigator) {
        // The cast selects the Table overload, so no popup is shown.
        this(parent, skin, navigator, (Table) null);
    }


    public void init(Table parent, Skin skin, Navigator navigator, Table network_icon) {
        this.navigator = navigator;
        this.parent = parent;
        this.skin = skin;
        this.messageTable = network_icon;
    }

    @Override
    public void onComplete(NetworkRequest response) {
        // Clearing the reference makes the removal happen at most once.
        if (messageTable != null) {
            messageTable.remove();
            messageTable = null;
        }

        if (response.isSuccess()) {
            try {
                JsonReader parser = new JsonReader();
                JsonValue data = parser.parse(response.getOutputText());

                if (data == null) {
                    // A null parse result is routed to the same unexpected-data dialog as
                    // malformed JSON.
                    throw new SerializationException("parser returned null");
                }

                String err = data.getString("error", null);
                if (err != null) {
                    String code = data.getString("error-code", null);
                    // The generic error dialog appears only when handleCode does not claim the
                    // code; resetState is not called for server-reported errors.
                    if (!handleCode(code, err)) {
                        UiFactory.addDialog(parent, "Error: " + err, "Close", skin);
                    }
                } else {
                    onData(response, data);
                }
            } catch (SerializationException e) {
                UiFactory.addDialog(parent, "Error: Unexpected data from server.", "Close", skin);
            } catch (Exception e) {
                UiFactory.addDialog(parent, "Unfortunately, application experienced problem: "
                        + e.getLocalizedMessage(), "Close", skin);
                StackTraceElement[] stackTraceElements = e.getStackTrace();
                for (StackTraceElement elem : stackTraceElements) {
                    Log.lastSegment(elem.toString());
                }
            }
        } else {
            resetState();

            UiFactory.addDialog(parent, "Error: Network error", "Close", skin);
        }
    }

    public abstract void onData(NetworkRequest response, JsonValue data);

    public boolean handleCode(String code, String reason) {
        // Code "0" clears the session and returns to ScreenId.NONE, but only when a navigator was
        // given; otherwise it falls through to false and the caller shows the error text.
        if ("0".equals(code)) {
            if (navigator != null) {
                navigator.getSession().clear();
                navigator.navigate(ScreenId.NONE);

                return true;
            }
        } else if ("up1".equals(code)) {
            navigator.navigate(ScreenId.UPDATE_GAME, reason);

            return true;
        }

        return false;
    }
}
