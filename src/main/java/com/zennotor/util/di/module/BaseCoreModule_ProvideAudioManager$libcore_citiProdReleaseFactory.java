/*
 * Makes the AudioManager produced by BaseCoreModule.provideAudioManager$libcore_citiProdRelease
 * available through get(). It needs no other dependency and asks the module again on every call.
 */
package com.zennotor.util.di.module;

import android.media.AudioManager;

import app.di8.d_2;
import app.di8.Preconditions;

public final class BaseCoreModule_ProvideAudioManager$libcore_citiProdReleaseFactory implements d_2<AudioManager> {
    private final BaseCoreModule module;

    public BaseCoreModule_ProvideAudioManager$libcore_citiProdReleaseFactory(BaseCoreModule module) {
        this.module = module;
    }

    @Override
    public AudioManager get() {
        return provideAudioManager$libcore_citiProdRelease(module);
    }

    public static AudioManager provideAudioManager$libcore_citiProdRelease(BaseCoreModule instance) {
        // No arguments are needed; the module's result runs through Preconditions.ensureNotNull
        // and is returned as is.
        return Preconditions.ensureNotNull(instance.provideAudioManager$libcore_citiProdRelease());
    }

    public static BaseCoreModule_ProvideAudioManager$libcore_citiProdReleaseFactory create(BaseCoreModule module) {
        return new BaseCoreModule_ProvideAudioManager$libcore_citiProdReleaseFactory(module);
    }
}
