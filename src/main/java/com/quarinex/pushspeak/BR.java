/*
 * Integer ids for binding variables, numbered from _all as 0.
 */
package com.quarinex.pushspeak;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int mainVm = 2;

  public static final int name = 3;

  public static final int vm = 4;
}
