// Stand-in for the Transmit SDK's LogLevel (no registry serves the SDK): how much the SDK and its
// host log, from nothing (Off) to everything (Debug).
package com.ts.mobile.sdk;

public enum LogLevel {
    Off,
    Error,
    Warning,
    Info,
    Debug
}
