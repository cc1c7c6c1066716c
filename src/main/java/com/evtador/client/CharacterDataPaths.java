package com.evtador.client;

/**
 * Paths to all character data files.
 *
 *
 */
public class CharacterDataPaths {
  
  /** All defined character data files. */
  public static final String[] paths =
    {"data/characters/base.txt", "data/characters/dk.txt"};
}
