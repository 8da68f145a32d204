/*
 * Holds the picker library's styleable attribute array for MirrorGridLayoutRes, with seven
 * entries.
 */
package com.selberen.library_picker;

public final class R$styleable {
  public static final int[] MirrorGridLayoutRes = new int[] { 
      2130904274, 2130904275, 2130904276, 2130904277, 2130904278, 2130904279, 2130904280
   };
}
