// Stand-in for the Transmit Security mobile SDK's TarsusPluginHost (com.ts.mobile.tarsusplugin; no registry serves the SDK).
// Handed to TarsusPlugin.initialize; no member is called here.
package com.ts.mobile.tarsusplugin;

public interface TarsusPluginHost {
}
