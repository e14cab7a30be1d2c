/*
 * Wraps an Android TextToSpeech engine that speaks guidance during capture. The constructor
 * applies the mute setting, which also sets IntegrateHKIDApi.enableVoiceOver, and then asks for
 * the Google TTS engine package with an init listener built from this helper. setLanguage maps a
 * short language code to a speech Locale and to a voice-over language for LocalizedManager. speak
 * interrupts the queue only when nothing is playing. After shutdown the engine reference is null,
 * so speak, addToSpeakQueue and stop do nothing until a new helper is created. Failures are
 * reported through ttsInitCallback.
 */
package com.telletro.card.utils;

import tts.BaseAmountEntryUseCase;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.telletro.locale.LocalizedManager;
import com.telletro.utils.IntegrateHKIDApi;

import java.util.Locale;

public class LanguageTTSHelper {

    private boolean mMute;
    private Context mContext;
    private TextToSpeech mTts;
    public TtsInitCallback ttsInitCallback;
    /**
     * Inside the constructor mTts is still null, so setMute's stop is a no-op, and initTTS always
     * creates the engine. The callback field is assigned only after engine creation has started.
     */
    public LanguageTTSHelper(Context context,boolean isPlayVoice,TtsInitCallback ttsInitCallback){
        mContext = context;
        setMute(!isPlayVoice);

        if(!isTTSActivated()){
            initTTS();
        }
        this.ttsInitCallback = ttsInitCallback;
    }

    private void initTTS(){
        if (mTts == null) {
            // The third argument selects the engine package; the listener object receives this
            // helper.
            mTts = new TextToSpeech(mContext, new BaseAmountEntryUseCase(this),"com.google.android.tts");

        } else{
            if (ttsInitCallback != null) {
                ttsInitCallback.onTtsInitFailed();
            }
        }
    }


    /**
     * Appends the text instead of interrupting, using the text itself as the utterance id. It
     * returns true only when the text was queued; muted, engine-less or empty input returns false.
     */
    public boolean addToSpeakQueue(String text) {
        if (mMute || mTts == null) {
            return false;
        } else if (!TextUtils.isEmpty(text)){
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null,text);
            return true;
        }

        return false;
    }

    public boolean getMute() {
        return mMute;
    }


    public boolean isTTSActivated() {
        if (mTts == null) {
            return false;
        } else {
            return true;
        }
    }

    public void setLanguage(String language) {
        if (mTts != null) {
            Locale locale;
            // Input is upper-cased first, so "tc" behaves like "TC", and any unrecognised code
            // falls back to US English. A null language throws here, outside the try block.
            switch (language.toUpperCase()) {
                case "TC":
                    locale = new Locale("yue", "HK");
                    // The voice-over language is set before the engine's availability check, so it
                    // changes even when the engine later rejects the locale.
                    LocalizedManager.setVoLanguage("zh-Hant");
                    break;
                case "SC":
                    locale = new Locale("zh", "CN");
                    LocalizedManager.setVoLanguage("zh-Hans");
                    break;
                case "EN":
                    locale = new Locale("en", "US");
                    LocalizedManager.setVoLanguage("en");
                    break;
                default:
                    locale = new Locale("en", "US");
                    LocalizedManager.setVoLanguage("en");
                    break;
            }

            try {
                // Only an exact language-and-country match is applied, with rate 0.9 and pitch
                // 1.0. Every other result leaves the engine's language unchanged and reports
                // failure.
                if (mTts.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                    mTts.setLanguage(locale);
                    mTts.setSpeechRate(0.9f);
                    mTts.setPitch(1.0f);

                }else{
                    if (ttsInitCallback != null) {
                        ttsInitCallback.onTtsInitFailed();
                    }
                }

            } catch (NullPointerException e) {
                if (ttsInitCallback != null) {
                    ttsInitCallback.onTtsInitFailed();
                }
            }
        }
    }

    /**
     * Also updates the shared voice-over flag, and muting stops any current speech straight away.
     */
    public void setMute(boolean mute) {
        mMute = mute;
        IntegrateHKIDApi.enableVoiceOver = !mute;

        if (mute) stop();
    }

    public void setUtteranceCompletedListener(UtteranceProgressListener listener) {
        if (mTts != null) mTts.setOnUtteranceProgressListener(listener);
    }

    /**
     * Stops and releases the engine, then clears the reference so that isTTSActivated returns
     * false afterwards.
     */
    public void shutdown() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
            mTts = null;
        }
    }


    /**
     * If the engine is already speaking, the text is appended through addToSpeakQueue rather than
     * cutting off the current speech. Otherwise QUEUE_FLUSH discards anything still pending, and
     * no utterance id is passed.
     */
    public void speak(String text) {
        if (mMute || mTts == null) {
            return;
        } else if (!TextUtils.isEmpty(text)){
            if (mTts.isSpeaking()) {
                addToSpeakQueue(text);
                return;
            }

            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null,null);
        }
    }

    public void stop() {
        if (mTts != null) mTts.stop();

    }

}
