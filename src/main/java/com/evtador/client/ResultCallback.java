package com.evtador.client;

/**
 * Callback passed along when a dialog is shown.
 */
public interface ResultCallback {
}
