package com.quadabex.drift;

/**
 * Binding-resource ids of this module. No layout declares a variable, so only _all exists, the id
 * that com.quadabex.drift.DataBinderMapperImpl names in convertBrIdToString.
 */
public class BR {
  public static int _all = 0;
}
