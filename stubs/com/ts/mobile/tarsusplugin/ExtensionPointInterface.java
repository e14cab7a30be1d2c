// Stand-in for the Transmit Security mobile SDK's ExtensionPointInterface (com.ts.mobile.tarsusplugin; no registry serves the SDK).
// The common type of the plugin extension points; no member is called.
package com.ts.mobile.tarsusplugin;

public interface ExtensionPointInterface {
}
