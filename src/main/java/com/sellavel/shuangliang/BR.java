/*
 * Integer ids for data-binding variables, read by the generated binding classes.
 */
package com.sellavel.shuangliang;

public class BR {
  public static final int _all = 0;

  public static final int onClickListener = 1;
}
