package com.evtador.client;

/**
 * Singleton holder for the platform object.
 */
public class PlatformHolder {

  /** Singleton platform instance. */
  public static Platform platform;
}
