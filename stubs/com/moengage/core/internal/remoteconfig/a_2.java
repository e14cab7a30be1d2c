// Stand-in for the MoEngage SDK's module status (renamed remoteconfig.a_2 in the app; no registry
// serves the SDK): held by the app's module status config; the app calls none of its members.
package com.moengage.core.internal.remoteconfig;

public class a_2 {
}
