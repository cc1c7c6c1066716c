/*
 * Stand-in for Google's GoogleCloudMessaging push client. No push service is rebuilt: the
 * registration id is made from the sender id and the device's id, so one device always gets the
 * same id.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;

public class GoogleCloudMessaging {
  private final Context context;

  private GoogleCloudMessaging(final Context context) {
    this.context = context;
  }

  public static GoogleCloudMessaging getInstance(final Context context) {
    return new GoogleCloudMessaging(context);
  }

  public String register(final String... senderIds) throws IOException {
    // Only the first sender id is used, while Google's register registers all of them.
    return senderIds[0] + ":" + Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ANDROID_ID);
  }
}
