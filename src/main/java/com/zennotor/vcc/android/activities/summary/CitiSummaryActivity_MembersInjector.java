/*
 * Each static method writes one dependency into a field of the given CitiSummaryActivity, with no
 * null checks; the activity's fields stay unset until these calls run.
 */
package com.zennotor.vcc.android.activities.summary;

import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.widget.CitiThemeManager;

/** Writes the injected fields that CitiSummaryActivity declares; the LiveBank UI component calls these. */
public final class CitiSummaryActivity_MembersInjector {
    /**
     * Private constructor: only the static methods are used.
     */
    private CitiSummaryActivity_MembersInjector() {
    }

    /**
     * The activity reference is not checked; a null instance throws NullPointerException.
     */
    public static void injectCitiThemeManager(CitiSummaryActivity instance, CitiThemeManager value) {
        instance.citiThemeManager = value;
    }

    public static void injectSessionProvider(CitiSummaryActivity instance, SessionProvider value) {
        instance.sessionProvider = value;
    }

    public static void injectChatComponent(CitiSummaryActivity instance, ChatComponent value) {
        instance.chatComponent = value;
    }
}
