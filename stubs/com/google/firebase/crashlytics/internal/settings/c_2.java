// Stand-in for Firebase Crashlytics' internal settings holder (renamed c_2 in the app; the registry
// serves no Crashlytics build usable here). Only the type is named by the app; it holds nothing.
package com.google.firebase.crashlytics.internal.settings;

public class c_2 {
}
