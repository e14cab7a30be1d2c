/*
 * Holds no members, and its private constructor means it cannot be instantiated.
 */
package com.zennotor.vcc.lib_vcc_native;

public final class ResourceIds {
  
  private ResourceIds() {}
  
}
