/*
 * Sets an ImageView background from the customer segment stored under
 * "CustomerSegmentOdysseySplash". One set of drawables is used when the pre-login offer rule is
 * on, the segment is eligible, the language is "zh" and a segment is stored. Otherwise, when
 * next-gen login is on, a second set is used, with the CPC drawable chosen through a name lookup.
 * A segment that matches no case leaves the background unchanged. Every store read blocks the
 * calling thread.
 */
package app.rules2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import app.analytics4.FeatureToggleChecker;
import app.imageloader.ImageLoader;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.UtilsKt;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.google.gson.Gson;

import rules.RulesManager;

import services.SegmentEligibility;

public class OfferBackgroundProvider implements ImageLoader {

    private Gson gson;
    private FeatureToggleChecker splashRule;
    private SegmentEligibility segmentEligibility;
    private RulesManager remoteConfig;
    private IKeyValueStore keyValueStore;

    public OfferBackgroundProvider(RulesManager remoteConfig, SegmentEligibility segmentEligibility, IKeyValueStore keyValueStore, Gson gson, FeatureToggleChecker splashRule) {
        this.remoteConfig = remoteConfig;
        this.segmentEligibility = segmentEligibility;
        this.keyValueStore = keyValueStore;
        this.gson = gson;
        this.splashRule = splashRule;
    }

    private boolean isPreLoginOfferEnabled() {
         // getRuleValue is called twice, once for the null check and once for the cast.
         // Eligibility is asked only when the rule is true, because && stops at the first false.
         return remoteConfig.getRuleValue("preLoginOffer", "isShowOfferProLogin") != null
                 && (Boolean) remoteConfig.getRuleValue("preLoginOffer", "isShowOfferProLogin")
                 && segmentEligibility.isEligible();
    }

    private boolean isChineseOfferShown() {
        // The language is compared ignoring case, so "ZH" also matches. An empty placeholder turns
        // the offer off here.
        return isPreLoginOfferEnabled()
                && ("zh").equalsIgnoreCase(getLanguage())
                && !TextUtils.isEmpty(getPlaceholderName());
    }

    @Override
    public void loadInto(ImageView imageView, Context context) {
        // Returns early, before any store read or rule check, when either argument is missing.
        if (imageView == null || context == null) return;

        // The switch below reads the placeholder again, which is a second blocking store read
        // after the one inside isChineseOfferShown.
        if (isChineseOfferShown()) {
            // Segment drawables for the Chinese language
            switch (getPlaceholderName()) {
                case "CITI_GOLD":
                    imageView.setBackground(context.getResources().getDrawable(2131232188));
                    break;
                case "CITI_PRIORITY":
                    imageView.setBackground(context.getResources().getDrawable(2131232189));
                    break;
                case "CITI_CPC":
                    imageView.setBackground(context.getResources().getDrawable(2131232190));
                    break;
            }
        } else if (splashRule.isNextGenLoginEnabled()) {
            // An empty placeholder matches no case, so the background stays as it was.
            switch (getPlaceholderName()) {
                case "CITI_GOLD":
                    imageView.setBackground(ResourcesCompat.getDrawable(context.getResources(), 2131231294, null));
                    break;
                case "CITI_PRIORITY":
                    imageView.setBackground(ResourcesCompat.getDrawable(context.getResources(), 2131231283, null));
                    break;
                case "CITI_CPC":
                    int cpcOdysseyDarkSplash = UtilsKt.getDrawableResourceId(context, "cpc_dark_splash_logo", 2131231369);
                    imageView.setBackground(ResourcesCompat.getDrawable(context.getResources(), cpcOdysseyDarkSplash, null));
                    break;
            }
        }
    }

    @Override
    public String getPlaceholderName() {
        // blockingGet makes this a synchronous read on the calling thread.
        return keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").blockingGet();
    }

    public String getLanguage() {
        try {
            String key = keyValueStore.retrieveString("islanguageSelected", "").blockingGet();

            // The stored value is JSON for LanguageSelection.SupportedLanguages, and its key is
            // returned. An empty value gives "en", and any exception, for example from malformed
            // JSON, also gives "en" through the catch.
            return !TextUtils.isEmpty(key) ? gson.fromJson(key, LanguageSelection.SupportedLanguages.class).getKey() : "en";

        } catch (Exception e) {
            return "en";
        }
    }
}
