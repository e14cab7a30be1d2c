// Stand-in for the MoEngage SDK's module hook interface (renamed internal.a_2 in the app; no registry
// serves the SDK): the app's module handlers extend it; the SDK declares no members the app calls.
package com.moengage.core.internal;

public interface a_2 {
}
