package com.daldenia.printer;

/**
 * A utility class that is used to associate the data in data objects that are used with data
 * binding with a field in the BR class.
 */
public class BR {
  /**
   * Each constant is the index data binding uses to name a bindable property; 0 stands for every
   * property at once.
   */
  public static final int _all = 0;

  public static final int click = 1;

  public static final int mainVm = 2;

  public static final int name = 3;

  public static final int vm = 4;
}
