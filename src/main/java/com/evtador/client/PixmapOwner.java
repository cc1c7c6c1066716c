package com.evtador.client;

/**
 * A platform that fetches images and creates the callbacks that turn
 * their data into pixmaps.
 */
public interface PixmapOwner {
}
