/*
 * Registers the device for push messages on a background thread, creating the messaging client on
 * the activity if absent, and saves the returned registration ID; onPostExecute does nothing with
 * the result string.
 */
package com.evtador.client;

import android.os.AsyncTask;

import java.io.IOException;

class RegisterGcmTask extends AsyncTask<Void, Void, String> {
  final MainActivity activity;

  RegisterGcmTask(final MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Registers the device with GCM and stores the registration ID.
   */
  @Override
  protected String doInBackground(final Void... params) {
    String msg = "";
    try {
      if (activity.gcm == null) {
        activity.gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity);
      }
      activity.registrationId =
          activity.gcm.register(activity.getString(R.string.gcm_app_id));
      msg = "Device registered, registration ID=" + activity.registrationId;

      activity.storeRegistrationId(activity, activity.registrationId);
    } catch (final IOException ex) {
      msg = "Error :" + ex.getMessage();
    }
    return msg;
  }

  @Override
  protected void onPostExecute(final String msg) {
  }
}
