package com.renvetro.mobile.pt3.starter.dashboard.view;

import static kdkj.strings.StringIndexer._getString;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.renvetro.mobile.framework.ui.views.CitiBottomNavigationView;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.CalendarHelper;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CalendarEvents;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import contract.DashboardContract;
import events.BusEvent;
import events.EventBus;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;
import app.logging2.Logger2;
import navigation.DashboardNavigator;
import app.ocr.OcrEngineDataManager;
import protection.touch.TouchInterceptor;
import rules.RulesManager;
import validation.DobValidator;
import viewmodels.DashboardViewModel;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel>
        implements DashboardContract, DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardListener, CordovaInterface, DobValidator {

    @Inject
    DashboardNavigator presenter;
    public CitiBottomNavigationView bottomNavigationView;
    @Inject
    EventBus eventBus;
    @Inject
    RulesManager preferenceStore;
    private boolean isRefreshing;
    private boolean fromCache;
    private JSONObject cordovaParams;
    private String pendingAction;
    private String calendarOwnerName;
    private String alertsTag;
    private String accountNumber;
    private RelativeLayout rootLayout;
    protected boolean isSessionActive;
    protected CordovaPlugin cordovaPlugin;
    protected boolean awaitingPluginResult;
    private String controlFlowId;
    private String accountNumber2;
    private String countrySpecificLocaleId;
    @Inject
    OcrEngineDataManager appNavigator;

    public void restoreBundleParams(Bundle bundle) {
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(_getString("5452")))) {
            String authCd = bundle.getString(_getString("5452"));
            // A stored value that is not a JSONObject, or one without this code, leaves authCdDesc
            // empty and takes the logging branch.
            String authCdDesc = preferenceStore.getValue(_getString("5453"), _getString("5454")) instanceof JSONObject ? ((JSONObject) preferenceStore.getValue(_getString("5453"), _getString("5454"))).optString(authCd) : null;
            if (TextUtils.isEmpty(authCdDesc)) {
                Logger2.error(_getString("5455") + authCd);
            } else {
                // The code entry is swapped for its description, so fetchOffers gets the
                // description in the bundle and the raw code as its own argument.
                bundle.remove(_getString("5452"));
                bundle.remove(_getString("5456"));
                bundle.putString(_getString("5456"), authCdDesc);
                viewModel.fetchOffers(bundle, authCd);
            }
        } else {
            Logger2.error(_getString("5457"));
        }
    }
    
    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        // The stored plugin is the one that should receive the next activity result; a later call
        // replaces it.
        cordovaPlugin = plugin;
    }

    @Override
    public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode) {
        this.cordovaPlugin = plugin;
        // isSessionActive takes the value awaitingPluginResult held before this call, so it must
        // be read before the flag is cleared below.
        this.isSessionActive = this.awaitingPluginResult;

        if (plugin != null) {
            this.awaitingPluginResult = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void processLaunchState(Bundle bundle) {
        // A launch restored from cache is ignored unless the chat bot toggle is on.
        if ((!FeatureToggles.isDvpChatBotEnabled()) && fromCache) {
            return;
        }

        boolean rmStatusEnabled = viewModel.isRmStatusLinkDisplayed() && viewModel.isLiveBankInDeepLink();
        boolean pushContext = viewModel.isDvpPushApplicable(bundle);

        // With a null bundle, the fields keep the values they already hold.
        if (bundle != null) {
            pendingAction = bundle.getString(_getString("5458"), Constants.DefaultValues.DEFAULT_VALUE);
            accountNumber = bundle.getString(_getString("5459"), Constants.DefaultValues.DEFAULT_VALUE);
            // A missing key counts as refreshing.
            isRefreshing = bundle.getBoolean(_getString("5460"), true);
        }

        if (rmStatusEnabled || pushContext || viewModel.isLiveBankInDeepLink()) {
            if (viewModel.isAppointmentExpired()) {
                if (viewModel.isRmStatusV2Enabled()) {
                    viewModel.fetchRmStatusByCode(_getString("5463"), _getString("5464"), true);
                } else {
                    viewModel.fetchRmStatusFlow();
                }
            } else {
                showInfoSheet(_getString("5465"), _getString("5466"));
            }
        } else {
            showInfoSheet(_getString("5461"), _getString("5462"));
        }

    }

    @Override
    public void showBottomNavigationView(){
        // Failures while changing visibility are logged, not thrown.
        try {
            // The bar is hidden while the chat bot toggle is on.
            if (FeatureToggles.isDvpChatBotEnabled()) {
                bottomNavigationView.setVisibility(View.GONE);
            } else {
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger2.error(_getString("5467"));
        }
    }
    

    public void observeCalendarResult() {
        viewModel.getAmbushLive().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> data_map) {
                boolean result = false;

                // A result is posted on every change, and it stays false when the map is null, has
                // no key, or its handler fails.
                if (data_map != null && data_map.containsKey(_getString("6058"))) {
                    String cacheKey = (String) data_map.get(_getString("6058"));
                    if (TextUtils.equals(cacheKey, _getString("6059"))) {
                        if (data_map.containsKey(_getString("6060"))) {
                            result = addCalendarEvent(data_map.get(_getString("6060")));
                        }
                    } else if (data_map.containsKey(_getString("6061"))) {
                        result = handleCalendarRequest((String) data_map.get(_getString("6061")));
                    }
                }

                Map<String, Object> map = new HashMap<>();
                map.put(_getString("6062"), result);
                BusEvent busEvent = new BusEvent(_getString("6063"), 2021, map);
                eventBus.post(busEvent);
            }
        });
    }

    public boolean addCalendarEvent(Object json) {
        final String DATE_TIME_FORMAT = _getString("5468");
        // Any argument that is not a JSONObject is treated as absent and yields false.
        if (!(json instanceof JSONObject))
            json = null;
        if (json != null) {
            try {
                // These four keys are required; a missing one throws JSONException, which the
                // catch below turns into false. Location is optional and has a default.
                String apptID = ((JSONObject) json).getString(_getString("5469"));
                String startDateTime = ((JSONObject) json).getString(_getString("5470"));
                String endDateTime = ((JSONObject) json).getString(_getString("5471"));
                String description = ((JSONObject) json).getString(_getString("5472"));
                String location = ((JSONObject) json).optString(_getString("5473"), _getString("5474"));
                String timeZone = preferenceStore.getString(_getString("5475"));
                SimpleDateFormat sdf =  new SimpleDateFormat(DATE_TIME_FORMAT);
                // An empty stored time zone leaves the formatter on the device default. Start and
                // end are parsed with the same pattern and zone.
                if(!TextUtils.isEmpty(timeZone))
                    sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
                Date startDate = sdf.parse(startDateTime);
                sdf =  new SimpleDateFormat(DATE_TIME_FORMAT);
                if(!TextUtils.isEmpty(timeZone))
                    sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
                Date endDate = sdf.parse(endDateTime);

                CalendarHelper calenderAdd = new CalendarHelper(getActivity());
                CalendarEvents.EventDetails eventDetails = new CalendarEvents.EventDetails(description, startDate.getTime(), endDate.getTime(), location);
                String calendarName = viewModel.getCalendarName();
                // -1 is the "not created" marker for both calendar and event ids.
                long eventId = -1;
                // A known calendar name is only looked up. Without one, a calendar is created,
                // which needs both alertsTag and calendarOwnerName.
                if(!TextUtils.isEmpty(calendarName)){
                    long calId = calenderAdd.getCalendarId(calendarName);
                    if (calId != -1) {
                        eventId = calenderAdd.addEvent(alertsTag, eventDetails);
                    }
                }else if(!TextUtils.isEmpty(alertsTag) && !TextUtils.isEmpty(calendarOwnerName)) {
                    long calId = calenderAdd.createCalendar(alertsTag, calendarOwnerName);
                    if (calId != -1) {
                        eventId = calenderAdd.addEvent(alertsTag, eventDetails);
                    }
                }
                // Ids are attached and the event is stored only when it was added; the view
                // model's answer becomes the result.
                if (eventId != -1) {
                    eventDetails.setEventID(eventId);
                    eventDetails.setApptID(apptID);
                    return viewModel.addCalendarEvent(eventDetails, alertsTag, calendarOwnerName);
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public void requestCalendarPermission(){
        String writeCalendarPermission = _getString("5476");
        // If the permission is already held, the presenter continues at once. Otherwise the
        // description popup may be shown before the system request.
        if (ContextCompat.checkSelfPermission(this, writeCalendarPermission) != PackageManager.PERMISSION_GRANTED) {
            if (GMPAppUtils.isPermissionDescriptionEnabled(getViewModel(), preferenceStore)) {
                GMPAppUtils.getPermissionPopupContent(getFeatureFlags(), getViewModel(), content -> {
                    handlePermissionDescription(content);
                });
            } else {
                // 6700 is the request code that comes back with the permission result.
                ActivityCompat.requestPermissions(this, new String[]{writeCalendarPermission}, 6700);
            }
        } else {
            presenter.onCalendarPermissionGranted(accountNumber2, countrySpecificLocaleId, controlFlowId);
        }
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int i, String[] strings) {

    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int i, String s) {
    }

    public void putNestedJson(JSONObject destination, String key, String sourceKey) {
        // A null destination does nothing.
        if (destination != null) {
            try {
                // optJSONObject yields null for a missing or non-object value. Putting null
                // removes any mapping for key from cordovaParams.
                JSONObject source = destination.optJSONObject(sourceKey);
                cordovaParams.put(key, source);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
    }

    // The touch interceptor gets the event first; it is passed on only when not consumed.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = TouchInterceptor.handleDispatchTouchEvent(ev);
        return ret ? ret : super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same rule as dispatchTouchEvent applies to touches that no child view handles.
        boolean ret = TouchInterceptor.handleTouchEvent(event);
        return ret ? ret : super.onTouchEvent(event);
    }

}
