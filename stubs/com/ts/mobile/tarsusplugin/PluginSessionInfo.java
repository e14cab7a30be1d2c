// Stand-in for the Transmit Security mobile SDK's PluginSessionInfo (com.ts.mobile.tarsusplugin; no registry serves the SDK).
// Passed to SessionMessageFilteringExtensionPoint.filterMessage; no member is called here.
package com.ts.mobile.tarsusplugin;

public abstract class PluginSessionInfo {
}
