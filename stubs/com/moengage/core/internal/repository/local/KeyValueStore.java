// Stand-in for the MoEngage SDK's KeyValueStore (no registry serves the SDK): the key-value table of an
// SDK instance, held by the app's storage holder; the app calls none of its members.
package com.moengage.core.internal.repository.local;

public class KeyValueStore {
}
