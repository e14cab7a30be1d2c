package com.telletro.card.utils;

/**
 * Told by LanguageTTSHelper whether the text-to-speech engine could start and speak the chosen language.
 */
public interface TtsInitCallback {
    void onTtsInitSuccess();

    void onTtsInitFailed();
}
