// Stand-in for the MoEngage SDK's shared-preference store (renamed storage.preference.a_2 in the app;
// no registry serves the SDK): held by the app's storage holder; the app calls none of its members.
package com.moengage.core.internal.storage.preference;

public class a_2 {
}
