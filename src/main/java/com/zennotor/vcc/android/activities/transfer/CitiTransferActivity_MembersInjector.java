package com.zennotor.vcc.android.activities.transfer;

import com.zennotor.vcc.android.widget.CitiThemeManager;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;

/** Writes the injected fields that CitiTransferActivity declares; the LiveBank UI component calls these. */
public final class CitiTransferActivity_MembersInjector {
    private CitiTransferActivity_MembersInjector() {
    }

    public static void injectCitiThemeManager(CitiTransferActivity instance, CitiThemeManager value) {
        instance.citiThemeManager = value;
    }

    public static void injectAvatarProvider(CitiTransferActivity instance, AvatarProvider value) {
        instance.avatarProvider = value;
    }
}
