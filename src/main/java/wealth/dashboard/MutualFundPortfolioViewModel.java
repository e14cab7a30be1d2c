/*
 * Loads the localized content for the mutual fund portfolio screen as soon as the object is built,
 * then serves translated text, recycler item lists and linkout parameters from it. The constructor
 * starts fetchMutualFundPortfolio. Its observer merges the parsed "MutualFundPortfolio" section
 * into the content map and posts true or false on loadState. Every text getter and both list
 * builders read through getTranslation, which looks only in the "eMFP_trade_200" section, so their
 * output depends on whether loading has finished.
 */
package wealth.dashboard;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import common.LiveEvent;

import features.FeatureFlags;

import app.content.ContentApi;

import rules.RulesManager;

import io.reactivex.rxjava3.observers.DisposableObserver;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MutualFundPortfolioViewModel extends WealthDashboardViewModel2 {
    /**
     * Section name mapped to a key-to-text map; putAll merges, so a later delivery overwrites keys
     * with the same names.
     */
    private ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    /**
     * Read only by buildLinkoutParams, for its two flag values.
     */
    private FeatureFlags odysseyState;
    public LiveEvent<Boolean> getLoadState() {
        return loadState;
    }

    /**
     * Posted true once the section parses, and false on a parse failure or a stream error;
     * postValue allows posting from a background thread.
     */
    private LiveEvent<Boolean> loadState =   new LiveEvent<>();

    public MutualFundPortfolioViewModel(StorageSession storageSession, ContentApi contentAdapter, RulesManager rulesManager, Gson gson, FeatureFlags odyssey) {
        super(storageSession, contentAdapter, rulesManager, gson);
        odysseyState = odyssey;
        // The request starts during construction, so content may arrive before or after the screen
        // subscribes to getLoadState.
        fetchMutualFundPortfolio();
    }

    /**
     * Subscribes a DisposableObserver to the superclass's contentRepository and keeps no reference
     * to it; each callback disposes it itself, ending the subscription after the first item. The
     * outer catch covers failures while building the subscription, and in that case nothing is
     * posted on loadState.
     */
    private void fetchMutualFundPortfolio() {
        try {
            DisposableObserver<JSONObject> observer = new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject mfContent) {
                    try {
                        // A missing "content" or "MutualFundPortfolio" key throws JSONException,
                        // which the catch turns into a false load state.
                        JSONObject localized = mfContent.getJSONObject("content")
                                .getJSONObject("MutualFundPortfolio");
                        // The converted section is merged into content, where getTranslation later
                        // looks keys up by section name.
                        content.putAll(CommonBaseViewModel.toNestedMap(localized));
                        loadState.postValue(true);
                    } catch (Exception e) {
                        loadState.postValue(false);
                        Logger2.error("Error in get content: " + e.getMessage());
                    }
                    dispose();
                }

                @Override
                public void onError(Throwable throwable) {
                    Logger2.error("Error in fetching content: " + throwable.getMessage());
                    dispose();
                    loadState.postValue(false);

                }

                @Override
                public void onComplete() {
                    dispose();
                }
            };
            contentRepository
                    .getContent("mutualfundportfolio", "mutualfundportfolio")
                    .subscribe(observer);
        } catch (Exception e) {
            Logger2.error("Error in fetching content: " + e.getMessage());
        }
    }

    /**
     * Builds a new object on every call with the splash off, a zero status bar height, a fixed
     * deep link key and two flags from the feature flags. If a put fails, the failure is logged at
     * debug level and the partly filled object is still returned.
     */
    public JSONObject buildLinkoutParams() {
        JSONObject linkoutExtras = new JSONObject();
        try {
            linkoutExtras.put("showSplash", false);
            linkoutExtras.put("isOdyssey", odysseyState.isOdyssey());
            linkoutExtras.put("isDVP", odysseyState.isDvp());
            linkoutExtras.put("deepLinkKey", "ODYSSEY_MUTUAL_FUND_PORTFOLIO_BEFORE_START");
            linkoutExtras.put("statusBarHeight", 0);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        return linkoutExtras;
    }

    /**
     * A missing section makes mfPortfolioSection null; the get then throws and the catch handles
     * it. A missing key or an empty value returns the same constant. Example: getTitle called
     * before the content arrives returns Constants.UiStringConstants.missingContent.
     */
    public String getTranslation(String key) {
        try {
            Map<String, String> mfPortfolioSection = content.get("eMFP_trade_200");
            String localizedValue = mfPortfolioSection.get(key);
            if (TextUtils.isEmpty(localizedValue)) {
                return Constants.UiStringConstants.missingContent;
            }
            return localizedValue;
        } catch (Exception e) {
            return Constants.UiStringConstants.missingContent;
        }
    }

    public String getTitle() {
        return getTranslation("Txt_mfPortfolio_Title");
    }

    /**
     * Creates two new items on each call, each with a headline text, a body text and the integer
     * arguments passed through unchanged. Texts are read at call time, so building the list before
     * loadState reports true gives placeholder text.
     */
    public List<CitiRecyclerItem> buildDiyCards() {
        List<CitiRecyclerItem> cards = new ArrayList<>();
        cards.add(
                new CitiRecyclerDataItem(
                        56,
                        getTranslation("Txt_mfPortfolio_LookingforDIY"),
                        getTranslation("Txt_mfPortfolio_DiscoverDIY"),
                        2131232202,
                        2131231841,
                        2131231140
                )
        );
        cards.add(
                new CitiRecyclerDataItem(
                        56,
                        getTranslation("Txt_mfPortfolio_Notsurewheretostart"),
                        getTranslation("Txt_mfPortfolio_Exploreportfolio"),
                        2131232215,
                        2131231841,
                        2131231138
                )
        );
        return cards;
    }

    public String getEtiHeader() {
        return getTranslation("Hdr_mfPortfolio_Header_ETI");
    }

    /**
     * Three items that share the leading integer and pass -1 as the fourth argument. They differ
     * only in their text pairs and in the last integer.
     */
    public List<CitiRecyclerItem> buildExplanationItems() {
        List<CitiRecyclerItem> items = new ArrayList<>();
        items.add(
                new CitiRecyclerDataItem(
                        56,
                        getTranslation("Txt_mfPortfolio_eMUexplaination_Text1"),
                        getTranslation("Txt_mfPortfolio_eMUexplaination_Text2"),
                        2131231155, -1,
                        2131231140
                )
        );
        items.add(
                new CitiRecyclerDataItem(
                        56,
                        getTranslation("Txt_mfPortfolio_eMUexplaination_Text3"),
                        getTranslation("Txt_mfPortfolio_eMUexplaination_Text4"),
                        2131231155, -1,
                        2131231139
                )
        );
        items.add(
                new CitiRecyclerDataItem(
                        56,
                        getTranslation("Txt_mfPortfolio_eMUexplaination_Text5"),
                        getTranslation("Txt_mfPortfolio_eMUexplaination_Text6"),
                        2131231155, -1,
                        2131231138
                )
        );
        return items;
    }

    public String getProceedDiyText() {
        return getTranslation("Txt_mfPortfolio_ProceedDIY");
    }

    public String getProceedEmuText() {
        return getTranslation("Txt_mfPortfolio_ProceedeMU");
    }

    public String getWhyPortfolioText(){
        return getTranslation("Txt_mfPortfolio_Whyportfolio");
    }

    public String getNtiHeader() {
        return getTranslation("Hdr_mfPortfolio_Header_NTI");
    }
}
