package localization;

import com.telletro.locale.LocalizedManager;

/**
 * The capture screens' texts under the name some screens import; see
 * com.telletro.ekyc.i18n.LocalizedStrings.
 */
public class LocalizedStrings extends com.telletro.ekyc.i18n.LocalizedStrings {

    /** A liveness screen's text: the selfie SDK's keys are the card SDK's keys of the same name. */
    public static String getText(com.telletro.selfie.locale.StringKey key) {
        return LocalizedManager.getString(com.telletro.locale.StringKey.valueOf(key.name()));
    }

    /** A liveness screen's voice-over text, in the voice-over language. */
    public static String getVoiceText(com.telletro.selfie.locale.StringKey key) {
        return LocalizedManager.getVoString(com.telletro.locale.StringKey.valueOf(key.name()));
    }
}
