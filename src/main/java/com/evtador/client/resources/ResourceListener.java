/*
 * Notified by ResourceManager.update each time its queued assets become fully loaded.
 */
package com.evtador.client.resources;

public interface ResourceListener {
	public void onLoaded();
}
