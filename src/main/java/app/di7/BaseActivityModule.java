package app.di7;

import accessibility.AccessibilityHelper;
import accessibility.AccessibilityManager2;

import app.face.verification.SdkBridge;
import app.flags.ToggleFlag;
import app.rallenor.OblavoCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.a_2;

import events.EventListener;

import share.NoOpShareHandler;

/**
 * App-wide bindings the activities' fields need: the tree's implementations of the Oblavo callback,
 * the face-verification bridge and the accessibility switch, the process-wide toggle flag, and the
 * crash reporter in the form the activities call it.
 */
public class BaseActivityModule {

    OblavoCallback provideOblavoCallback() {
        return new EventListener();
    }

    SdkBridge provideSdkBridge() {
        return new NoOpShareHandler();
    }

    AccessibilityHelper provideAccessibilityHelper(AccessibilityManager2 accessibilityManager) {
        return accessibilityManager;
    }

    ToggleFlag provideToggleFlag() {
        return ToggleFlag.getInstance();
    }

    a_2 provideCrashReporter(FirebaseCrashlytics crashlytics) {
        return new a_2(crashlytics);
    }
}
