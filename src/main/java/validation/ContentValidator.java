package validation;

import android.text.TextUtils;

import com.renvetro.mobile.pt3.starter.common.Constants;

import java.util.Map;

/** Checks on texts taken from the content service: present and not the missing-content marker. */
public final class ContentValidator {

    public static final ContentValidator INSTANCE = new ContentValidator();

    private ContentValidator() {
    }

    public boolean isValidContent(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.equals(text, Constants.UiStringConstants.missingContent);
    }

    /** The same check on a text looked up by screen and key in a content map. */
    public static final class FieldRules {

        private FieldRules() {
        }

        public static boolean hasValue(Map<String, ? extends Map<String, String>> content, String screen, String key) {
            Map<String, String> texts = content == null ? null : content.get(screen);
            return texts != null && INSTANCE.isValidContent(texts.get(key));
        }
    }
}
