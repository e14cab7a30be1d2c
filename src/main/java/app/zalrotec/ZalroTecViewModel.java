package app.zalrotec;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.content.ContentApi;
import app.locator.AtmBranchLocatorApi;
import app.logging2.Logger2;

import auth.api.AuthService;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;

import common.LiveEvent;
import common.SchedulerProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rules.RulesManager;

/**
 * View model of the ATM and branch locator (TelnoRexFragment) and of one location's page
 * (LocationDetailsFragment): the locator's rules (which kinds of place the market shows, the
 * accessible header), the screen's content, and the search for places near a position or by
 * address through the locator service.
 */
public class ZalroTecViewModel extends BaseViewModel {

    /** The rules module and content key of the locator. */
    private static final String LOCATOR = "locator";

    /** List type of CitiRecyclerAdaptor that shows a place: icon, name, address and distance. */
    private static final int LOCATE_ATM_ITEM = 65;

    private final RulesManager rulesManager;
    private final Gson gson;
    private final AuthService authService;
    private final ContentApi contentApi;

    private final MutableLiveData<List<AtmBranchLocationResponse.ObjCitiLocation>> locations = new MutableLiveData<>();
    private final LiveEvent<Throwable> locationError = new LiveEvent<>();
    private final MutableLiveData<JSONObject> content = new MutableLiveData<>(new JSONObject());

    public ZalroTecViewModel(RulesManager rulesManager, Gson gson, AuthService authService, ContentApi contentApi) {
        this.rulesManager = rulesManager;
        this.gson = gson;
        this.authService = authService;
        this.contentApi = contentApi;
    }

    private boolean rule(String key) {
        return Boolean.TRUE.equals(rulesManager.getModuleBoolean(LOCATOR, key));
    }

    public boolean isAccessibilityHeaderEnabled() {
        return rule("isAccessibilityHeaderEnabled");
    }

    /** Payment locations are shown. */
    public boolean getPrimaryIconSetting() {
        return rule("showPaymentLocations");
    }

    /** Financial centres are shown. */
    public boolean getSecondaryIconSetting() {
        return rule("showFinancialCentre");
    }

    /** Citigold centres are shown. */
    public boolean getTertiaryIconSetting() {
        return rule("showCitiGold");
    }

    /** Partner ATMs are shown. */
    public boolean getExtraIconSetting() {
        return rule("showPartnerATM");
    }

    public MutableLiveData<List<AtmBranchLocationResponse.ObjCitiLocation>> getLocations() {
        return locations;
    }

    public LiveEvent<Throwable> getLocationError() {
        return locationError;
    }

    public MutableLiveData<JSONObject> getContent() {
        return content;
    }

    /** Loads the locator's labels; without them the screen keeps empty ones. */
    public void loadContent() {
        try {
            getCompositeDisposable().add(contentApi.fetchPair("prelogin", LOCATOR)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.ui())
                    .subscribe(json -> content.postValue(json), e -> Logger2.error("locator content: " + e.getMessage())));
        } catch (Exception e) {
            Logger2.error("locator content: " + e.getMessage());
        }
    }

    /** One place as a single row: its label above its address. */
    public List<CitiRecyclerItem> createSearchItem(String label, String address) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        CitiRecyclerDataItem item = new CitiRecyclerDataItem(LOCATE_ATM_ITEM, label, address);
        item.setRightbtnicon(-1);
        items.add(item);
        return items;
    }

    /** One row per place found, with the icon of its kind and its distance when known. */
    public List<CitiRecyclerItem> createLocationItems(List<AtmBranchLocationResponse.ObjCitiLocation> found) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        for (AtmBranchLocationResponse.ObjCitiLocation location : found) {
            CitiRecyclerDataItem item = new CitiRecyclerDataItem(LOCATE_ATM_ITEM, location.getTitle(), location.getAddress());
            item.setRightbtnicon(UIUtils.getImageForLocationType(location.getType(), true, getPrimaryIconSetting(),
                    getSecondaryIconSetting(), getTertiaryIconSetting(), getExtraIconSetting()));
            String distance = location.getPos() != null ? location.getPos().getDistance() : null;
            if (!TextUtils.isEmpty(distance)) {
                item.setRightbtntext(String.format("%.2f", Double.valueOf(distance)) + " KM");
            }
            items.add(item);
        }
        return items;
    }

    /**
     * The kinds of place to look for, as the service's comma list: ATMs and branches by choice,
     * the others by choice where the market's rules show them.
     */
    public String locationTypes(boolean atm, boolean branch, boolean payments, boolean financialCentre,
                                boolean citiGold, boolean partnerAtm) {
        List<String> types = new ArrayList<>();
        if (atm) types.add("ATM");
        if (branch) types.add("Branch");
        if (payments && getPrimaryIconSetting()) types.add("PaymentLocations");
        if (financialCentre && getSecondaryIconSetting()) types.add("FinancialCentre");
        if (citiGold && getTertiaryIconSetting()) types.add("Citigold");
        if (partnerAtm && getExtraIconSetting()) types.add("PartnerATM");
        return TextUtils.join(",", types);
    }

    /** Places of the given kinds around the given position. */
    public void findNearby(String locale, String types, double latitude, double longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("locale", locale);
        params.put("LocationType", types);
        params.put("CurrentLatitude", String.valueOf(latitude));
        params.put("CurrentLongitude", String.valueOf(longitude));
        find(AtmBranchLocatorApi.buildNearbyParams(params));
    }

    /** Places of the given kinds whose name, address or keywords hold the text. */
    public void findByAddress(String locale, String types, String address) {
        Map<String, String> params = new HashMap<>();
        params.put("locale", locale);
        params.put("LocationType", types);
        params.put("address", address);
        find(AtmBranchLocatorApi.buildSearchParams(params));
    }

    private void find(Map<String, String> params) {
        setIsLoading(true);
        getCompositeDisposable().add(authService.findAtmBranches(params)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    List<AtmBranchLocationResponse.ObjCitiLocation> found = response.getObjCitiLocation();
                    locations.postValue(found != null ? found : new ArrayList<>());
                }, e -> {
                    setIsLoading(false);
                    locationError.postValue(e);
                }));
    }
}
