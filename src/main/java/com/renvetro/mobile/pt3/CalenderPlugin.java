/*
 * Handles three calendar actions for the web layer. "setCalenderAlarm" opens the system calendar's
 * insert screen with an intent. "insertCalendarEvent" and "deleteCalendarEvent" post a request on
 * the app EventBus with code 2020, then listen for a reply with code 2021 that completes the saved
 * callback. When calendar permissions are missing, it requests them first, sometimes after a
 * description popup, and onRequestPermissionResult re-runs the stored action. Because execute
 * stores the callback, activity and action in fields, the bus replies and the permission callback
 * always act on the most recent execute call.
 */
package com.renvetro.mobile.pt3;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalenderPlugin extends CordovaPlugin {

    /**
     * Replaced on every execute call; bus replies and resumed permission flows report to whichever
     * callback was stored last.
     */
    private CallbackContext callbackContext;
    private Context activityContext;
    /**
     * Parsed from the first argument. It becomes null when that argument is not a JSON object
     * string; for example, the timestamp "90" passed to setCalenderAlarm fails to parse and leaves
     * this null.
     */
    private JSONObject calendarDetails = null;
    /**
     * Kept so onRequestPermissionResult knows which operation to resume once the permission dialog
     * closes.
     */
    private String action;

    /**
     * Listens for the reply before posting the request, so a reply sent just after the post still
     * reaches the listener. If calendarDetails is null or has no appointmentId, nothing is posted
     * and the callback gets no result from this path.
     */
    private void deleteCalendarEvent() {
        try {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            EventBus eventBus = EventBus.getInstance();
            // The filter matches any bus event with code 2021, the same test the insert path uses,
            // so the first 2021 event of either kind completes this request.
            compositeDisposable.add(eventBus.listen(BusEvent.class).filter(busEvent -> isDeleteResultEvent(busEvent)).subscribeOn(SchedulerProvider.subscribeScheduler()).observeOn(SchedulerProvider.observeScheduler()).subscribe(busEvent -> onDeleteResult(compositeDisposable, busEvent)));
            if (calendarDetails != null && calendarDetails.has("appointmentId")) {
                Map<String, Object> data = new HashMap<>();
                data.put("calendar_operation", "calendar_delete");
                data.put("appointmentId", calendarDetails.getString("appointmentId"));
                // Request event: tag "calendar_event_handling", code 2020, and a map holding the
                // operation name and appointmentId for the bus listener that performs the delete.
                eventBus.post(new BusEvent("calendar_event_handling", 2020, data));
            }
        } catch (JSONException ignore) {
        }
    }

    /**
     * Unlike delete, this posts calendarDetails unchecked, so the map can carry a null value when
     * the first argument was not a JSON object.
     */
    private void insertCalendarEvent() {
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        EventBus eventBus = EventBus.getInstance();
        compositeDisposable.add(eventBus.listen(BusEvent.class).filter(busEvent -> isInsertResultEvent(busEvent)).subscribeOn(SchedulerProvider.subscribeScheduler()).observeOn(SchedulerProvider.observeScheduler()).subscribe(busEvent -> onInsertResult(compositeDisposable, busEvent)));
        Map<String, Object> data = new HashMap<>();
        data.put("calendar_operation", "calendar_insert");
        data.put("calendar_event_details", calendarDetails);
        eventBus.post(new BusEvent("calendar_event_handling", 2020, data));
    }

    /**
     * Same test as isInsertResultEvent; only the code is compared, not the operation in the data
     * map.
     */
    private static boolean isDeleteResultEvent(BusEvent event) throws Throwable {
        return event.getCode() == 2021;
    }

    /**
     * A "calendar_result" of true sends "Success" and false sends an error message. With no data
     * or no such key, no result is sent. The subscription is disposed in every case, so only the
     * first matching event is handled.
     */
    private void onDeleteResult(CompositeDisposable compositeDisposable, BusEvent event) throws Throwable {
        if (event.getData() != null) {
            Map<String, Object> map = event.getData();
            if (map.containsKey("calendar_result")) {
                // The value is cast to Boolean and unboxed, so it must be a non-null Boolean.
                boolean result = (Boolean) map.get("calendar_result");
                if (result) {
                    callbackContext.success("Success");
                } else {
                    callbackContext.error("Error occurred when deleting event");
                }
            }
        }
        // Disposing here removes the one-shot listener from the bus; each insert or delete call
        // creates its own CompositeDisposable.
        compositeDisposable.dispose();
    }

    private static boolean isInsertResultEvent(BusEvent event) throws Throwable {
        return event.getCode() == 2021;
    }

    private void onInsertResult(CompositeDisposable compositeDisposable, BusEvent event) throws Throwable {
        if (event.getData() != null) {
            Map<String, Object> map = event.getData();
            if (map.containsKey("calendar_result")) {
                boolean result = (Boolean) map.get("calendar_result");
                if (result) {
                    callbackContext.success("Success");
                } else {
                    callbackContext.error("Error occurred when inserting event");
                }
            }
        }
        compositeDisposable.dispose();
    }

    /**
     * Request code 204 must match the value checked in onRequestPermissionResult, or the stored
     * action will not be resumed.
     */
    private void requestPermissions(final String[] permissions) {
        int PERMISSIONS_REQUEST_CODE = 204;
        cordova.requestPermissions(this, PERMISSIONS_REQUEST_CODE, permissions);
    }

    private void requestPermissionsWithDescription(final String[] permissions, final JSONObject data) {
        // Passes a callback that performs the actual permission request after the description step
        // handled by GMPAppUtils.
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), data, permissions, () -> requestPermissions(permissions));
    }

    /**
     * Only acts when the hosting activity is a DashboardTabbarActivity; otherwise no permission
     * request is made and the callback receives nothing.
     */
    private void requestCalendarPermissions() {
        String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
        if (activityContext instanceof DashboardTabbarActivity) {
            DashboardTabbarActivity dashboardActivity = (DashboardTabbarActivity) activityContext;
            // Registers this plugin with the dashboard activity before any permission request is
            // started.
            dashboardActivity.setActivityResultCallback(this);
            // When the activity is a BaseActivity and permission descriptions are enabled, the
            // popup content is fetched first and the request waits for it. Otherwise the system
            // request is made directly with code 204.
            if (cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) cordova.getActivity()).getViewModel(), ((BaseActivity) cordova.getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(), ((BaseActivity) cordova.getActivity()).getViewModel(),
                        data -> requestPermissionsWithDescription(permissions, data));
            } else {
                int PERMISSIONS_REQUEST_CODE = 204;
                cordova.requestPermissions(this, PERMISSIONS_REQUEST_CODE, permissions);
            }
        }
    }

    /**
     * Returns true for every action, including unrecognised ones, which then receive no callback
     * result.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        this.activityContext = cordova.getActivity();
        this.action = action;
        try {
            // args.get(0) also throws JSONException when args is empty; that case ends up as null
            // here as well.
            calendarDetails = new JSONObject(args.get(0).toString());
        } catch (JSONException e) {
            calendarDetails = null;
        }
        try {
            // Expects at least eight string arguments. Start and end are epoch seconds, scaled to
            // milliseconds; for example, "90" becomes 90000 ms.
            if (action.equalsIgnoreCase("setCalenderAlarm")) {
                final String start = args.getString(0);
                final String end = args.getString(1);
                final String title = args.getString(2);
                final String description1 = args.getString(3);
                final String description2 = args.getString(4);
                final String location = args.getString(5);
                final String accuracy = args.getString(6);
                final String status = args.getString(7);
                Calendar calendarStartTime = Calendar.getInstance();
                calendarStartTime.setTimeInMillis(Long.parseLong(start) * 1000);
                Calendar calendarEndTime = Calendar.getInstance();
                calendarEndTime.setTimeInMillis(Long.parseLong(end) * 1000);
                // FLAG_ACTIVITY_NEW_TASK starts the calendar app in its own task. The two
                // description parts are joined with a single space.
                final Intent createEventIntent = new Intent(Intent.ACTION_INSERT).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarStartTime.getTimeInMillis())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarEndTime.getTimeInMillis())
                        .putExtra(CalendarContract.Events.TITLE, title)
                        .putExtra(CalendarContract.Events.DESCRIPTION, description1 + " " + description2);
                cordova.getActivity().startActivity(createEventIntent);
                // Returns once the calendar screen is launched, without sending any callback
                // result.
                return true;
            } else if (action.equalsIgnoreCase("insertCalendarEvent")) {
                // Both read and write calendar permission must be granted; if either is missing,
                // the permission flow is started and the action resumes from
                // onRequestPermissionResult.
                if (cordova.hasPermission(Manifest.permission.WRITE_CALENDAR) && cordova.hasPermission(Manifest.permission.READ_CALENDAR)) {
                    insertCalendarEvent();
                } else {
                    requestCalendarPermissions();
                }
            } else if (action.equalsIgnoreCase("deleteCalendarEvent")) {
                if (cordova.hasPermission(Manifest.permission.READ_CALENDAR) && cordova.hasPermission(Manifest.permission.WRITE_CALENDAR)) {
                    deleteCalendarEvent();
                } else {
                    requestCalendarPermissions();
                }
            }
        } catch (Exception e) {
            // Reached for any exception in the branches above, for example NumberFormatException
            // from a non-numeric start time or a missing argument index.
            this.callbackContext.error("Error occured");
        }
        return true;
    }

    /**
     * Resumes the stored insert or delete for request code 204, whatever grantResults contains,
     * then passes the result to the base implementation.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        // Check the requestCode to identify the result
        int PERMISSIONS_REQUEST_CODE = 204;
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (action.equalsIgnoreCase("insertCalendarEvent")) {
                insertCalendarEvent();
            } else if (action.equalsIgnoreCase("deleteCalendarEvent")) {
                deleteCalendarEvent();
            }
        }
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
