/*
 * Assigns fixed integer ids to bindable property names, starting with _all at zero.
 */
package com.torterex.kewuyou.fast;

public class BR {
  public static final int _all = 0;

  public static final int VM = 1;

  public static final int ViewK = 2;

  public static final int password = 3;

  public static final int vm = 4;
}
