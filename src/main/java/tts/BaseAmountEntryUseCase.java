package tts;

import android.speech.tts.TextToSpeech;

import com.telletro.card.utils.LanguageTTSHelper;

/**
 * The text-to-speech init listener of LanguageTTSHelper: passes the engine's start status on to the helper's callback.
 */
public class BaseAmountEntryUseCase implements TextToSpeech.OnInitListener {
    private final LanguageTTSHelper helper;

    public BaseAmountEntryUseCase(LanguageTTSHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onInit(int status) {
        if (helper.ttsInitCallback == null) {
            return;
        }
        if (status == TextToSpeech.SUCCESS) {
            helper.ttsInitCallback.onTtsInitSuccess();
        } else {
            helper.ttsInitCallback.onTtsInitFailed();
        }
    }
}
