/*
 * Builds JSON bodies for server endpoints and queues them as POST requests. Each public call
 * passes alternating key and value arguments to postJson. postJson appends a clientVersion pair,
 * serialises everything by hand through appendJsonValue, and hands the text to createRequest. That
 * puts a pooled NetworkRequest into the RequestQueue, where a later update sends it.
 */
package com.evtador.client.network;

import com.evtador.client.PlatformHolder;
import com.evtador.client.screen.ServerResponseHandler;
import com.evtador.client.ui.SaltedHasher;
import com.evtador.client.ui.SettingsReader;

import java.util.ArrayList;
import java.util.Iterator;

public class ApiRequests {

    private static String baseUrl = null;

    /**
     * obtain already adds the request to the queue, so the chained setters only fill it in before
     * the next update sends it, and the return value may be ignored.
     */
    public static NetworkRequest createRequest(RequestQueue queue, String url, RequestListener listener, String jsonData) {
        return queue.obtain().setJsonBody(jsonData).setUrl(url).setListener(listener);
    }

    /**
     * The first call joins the platform scheme, "://" and the server url setting, then recurses
     * once to return the cached value. Later calls never re-read settings, so a setting changed
     * afterwards is not picked up.
     */
    public static String getBaseUrl() {
        if (baseUrl != null) return baseUrl;
        else {
            baseUrl = PlatformHolder.platform.getScheme() + "://" + SettingsReader.getSetting("server", "url");
            return getBaseUrl();
        }
    }

    /**
     * The token pair goes after the caller's pairs and postJson then appends clientVersion, so the
     * body ends with "authToken" and then "clientVersion". An odd item count stays odd and is
     * rejected by postJson.
     */
    public static void postAuthenticated(RequestQueue queue, UserSession session, String url, RequestListener listener, Object... data){
        Object[] tempArray = new Object[data.length + 2];
        System.arraycopy(data, 0, tempArray, 0, data.length); //move params to temp
        tempArray[data.length+0] = "authToken";
        tempArray[data.length+1] = session.getToken();
        postJson(queue, url, listener, tempArray);
    }

    public static void loginWithFacebook(RequestQueue queue, ServerResponseHandler listener, String accessToken) {
        postJson(queue, "authUser", listener,
                "type", "loginFB",
                "FBAccessToken", accessToken);
    }

    public static void loginWithPassword(RequestQueue queue, ServerResponseHandler listener, String username, String password) {
        // The password is put in the body only after passing through SaltedHasher.hashWithSalt.
        // This shares the authUser endpoint with loginWithFacebook, told apart by the type field.
        postJson(queue, "authUser", listener,
                "username", username,
                "password", SaltedHasher.hashWithSalt(password),
                "type", "loginUP"
        );
    }

    /**
     * Example: postJson(queue, "authUser", l, "a", 1, "b", "x") posts
     * {"a":1,"b":"x","clientVersion":2} to getBaseUrl() + "authUser.php". Keys must be Strings or
     * the cast below throws ClassCastException, and an odd item count throws before anything is
     * queued.
     */
    public static void postJson(RequestQueue queue, String url, RequestListener listener, Object... data) {
        if (data.length % 2 != 0) throw new RuntimeException("ApiRequest data needs to be Key-Value pairs");
        Object[] tempArray = new Object[data.length + 2];
        System.arraycopy(data, 0, tempArray, 0, data.length); //move params to temp
        tempArray[data.length+0] = "clientVersion";
        tempArray[data.length+1] = 2;

        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < tempArray.length/2; i++) {
            if (i != 0) builder.append(",");
            String key = (String) tempArray[i * 2];
            key = key.replace("\\", "\\\\").replace("\"", "\\\""); // escape backslashes and quotes in variable name
            builder.append("\"").append(key).append("\":");
            Object value = tempArray[i * 2 + 1];
            appendJsonValue(builder, value);
        }
        builder.append("}");
        final String jsonData = builder.toString();
        final String fullUrl = getBaseUrl() + url + ".php";
        createRequest(queue, fullUrl, listener, jsonData);
    }

    /**
     * Chooses the JSON form by runtime type in this order: null, Number via toString, Boolean,
     * Iterable and arrays recursively as lists, and anything else as a quoted toString, so a
     * Character or enum becomes a string.
     */
    private static void appendJsonValue(StringBuilder builder, Object value) {
        if (value == null) builder.append("null");
        else if (value instanceof Number) builder.append(value);
        else if (value instanceof Boolean) builder.append(((Boolean) value) ? "true" : "false");
        else if (value instanceof Iterable) {
            Iterator iterator = ((Iterable) value).iterator();
            boolean first = true;
            builder.append("[");
            while (iterator.hasNext()) {
                if (!first) builder.append(",");
                appendJsonValue(builder, iterator.next());
                first = false;
            }
            builder.append("]");
        }
        else if (isArrayValue(value)) appendArrayValues(builder, value);
        else { //Treat anything else as string
            String quoted = value.toString();
            quoted = quoted.replace("\\", "\\\\").replace("\"", "\\\""); //Escape backslashes and quotes
            for (char c = 0; c < 0x20; c++) quoted = quoted.replace(String.valueOf(c), String.format("\\u%04x", (int) c)); //and control characters
            builder.append("\"").append(quoted).append("\"");
        }
    }

    private static boolean isArrayValue(Object value) {
        return value instanceof Object[] ||
                value instanceof boolean[] ||
                value instanceof byte[] ||
                value instanceof short[] ||
                value instanceof char[] ||
                value instanceof int[] ||
                value instanceof long[] ||
                value instanceof float[] ||
                value instanceof double[];
    }

    public static void registerUser(RequestQueue queue, ServerResponseHandler handler, String username, String password) {
        postJson(queue, "registerUser", handler,
                "username", username,
                "password", SaltedHasher.hashWithSalt(password),
                "type", "registerUP"
                );
    }

    /**
     * Copies the array into a list, boxing primitives, so one loop serialises any element type.
     * int[]{1,2} gives [1,2], while char[]{'a'} gives ["a"] because Character falls to the string
     * branch.
     */
    private static void appendArrayValues(StringBuilder builder, Object value) {
        ArrayList list = new ArrayList();
        if (value instanceof Object[]) {
            for (Object o : (Object[])value) list.add(o);
        }
        if (value instanceof boolean[]) {
            for (boolean o : (boolean[])value) list.add(o);
        }
        if (value instanceof byte[]) {
            for (byte o : (byte[])value) list.add(o);
        }
        if (value instanceof short[]) {
            for (short o : (short[])value) list.add(o);
        }
        if (value instanceof char[]) {
            for (char o : (char[])value) list.add(o);
        }
        if (value instanceof int[]) {
            for (int o : (int[])value) list.add(o);
        }
        if (value instanceof long[]) {
            for (long o : (long[])value) list.add(o);
        }
        if (value instanceof float[]) {
            for (float o : (float[])value) list.add(o);
        }
        if (value instanceof double[]) {
            for (double o : (double[])value) list.add(o);
        }
        builder.append("[");
        boolean first = true;
        for (Object o : list) {
            if (!first) builder.append(",");
            appendJsonValue(builder, o);
            first = false;
        }
        builder.append("]");
    }

    public static void registerWithFacebook(RequestQueue queue, ServerResponseHandler handler, String username, String accessToken) {
        // Posts to the same registerUser endpoint as registerUser, with type registerFB and the
        // access token in place of a hashed password.
        postJson(queue, "registerUser", handler,
                "username", username,
                "FBAccessToken", accessToken,
                "type", "registerFB"
        );
    }
}
