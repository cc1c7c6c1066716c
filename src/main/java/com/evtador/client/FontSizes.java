package com.evtador.client;

/**
 * Sizes of all allowable fonts.
 *
 */
public class FontSizes {
  /** All supported font sizes for the game. */
  public static final int[] sizes = {18, 24, 30, 36};
}
