package com.evvevo;

/**
 * Binding ids of the app; no layout declares a variable, so only the catch-all id exists.
 */
public class BR {
  /**
   * Id 0 stands for every property at once; the mapper's id lookup names it "_all".
   */
  public static final int _all = 0;
}
