/*
 * Reports soft-keyboard changes to JavaScript and controls the keyboard and the window input mode.
 * The "init" action keeps its callback open and, on a pool thread, installs a global-layout
 * listener on a KeyboardHeightProvider's popup view. That listener sends "S" plus the height in dp
 * when a keyboard appears, and "H" when it goes away. The other actions hide or toggle the
 * keyboard, or switch the input mode between resize and no-adjust, each replying on its own
 * callback. onDestroy closes the provider, removes the listener and resets the flag, so a later
 * init can install it again.
 */
package com.renvetro.mobile.pt3;

import navigation.DashboardNavigator;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import app.logging2.Logger2;

import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

public class M63KeyboardPlugin extends CordovaPlugin {
    private View rootView;
    /**
     * The "init" callback, kept open with keepCallback so that every keyboard event reaches the
     * same JavaScript listener; the other actions reply on their own callback parameter instead.
     */
    private CallbackContext callbackContext;
    private KeyboardHeightProvider heightProvider;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private View popupView;
    /**
     * Stops a second listener being installed when init is called again; it is reset only in
     * onDestroy.
     */
    private boolean keyboardListenerAdded = false;

    /**
     * Synchronized and checked against the flag, so concurrent init calls on pool threads install
     * at most one listener.
     */
    private synchronized void addKeyboardListener() {
        Logger2.debug("M63KeyboardPlugin== addKeyboardListner start"+ keyboardListenerAdded);
        try{
            if (!keyboardListenerAdded) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                cordova.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                final float density = displayMetrics.density;
                rootView = cordova.getActivity().getWindow().getDecorView().findViewById(android.R.id.content)
                    .getRootView();
                heightProvider = new KeyboardHeightProvider(cordova.getActivity());
                // The provider is started on the UI thread because this method runs on a pool
                // thread.
                cordova.getActivity().runOnUiThread(() -> {
                    startHeightProvider();
                });
                popupView = heightProvider.getPopupView();
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Each listener keeps its own previous height in dp, so only changes are
                    // reported; it starts at 0, as if no keyboard were shown.
                    int lastHeight = 0;
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //r will be populated with the coordinates of your view that area still visible.
                        popupView.getWindowVisibleDisplayFrame(r);

                        int heightDiff = rootView.getRootView().getHeight() - r.bottom;


                        Display display = cordova.getActivity().getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        // The height below the visible frame, converted to dp. For example, a 2400
                        // px display with the visible bottom at 1500 and density 3 gives (2400 -
                        // 1500) / 3 = 300, which is sent as "S300".
                        int availableHeigth = size.y - r.bottom;
                        availableHeigth  = (int)(availableHeigth / density);

                        // The shown case needs more than 100 dp and a change from last time. The
                        // send is skipped while isTabbarKeyboardSuppressed holds, but lastHeight
                        // is still updated.
                        if (availableHeigth > 100 && availableHeigth != lastHeight) { //if more than 100 pixels, its probably a keyboard..
                            String strVal = "S" + Integer.toString(availableHeigth);
                            PluginResult result = new PluginResult(PluginResult.Status.OK, strVal);
                            result.setKeepCallback(true);
                            if(!isTabbarKeyboardSuppressed()) {
                                callbackContext.sendPluginResult(result);
                            }
                        }else if(availableHeigth != lastHeight && (lastHeight-availableHeigth) > 100) { //if more than 100 pixels, its probably a keyboard..
                            PluginResult result = new PluginResult(PluginResult.Status.OK, "H");
                            result.setKeepCallback(true);
                            callbackContext.sendPluginResult(result);
                        }
                        lastHeight = availableHeigth;

                    }
                };

                try {
                    // The flag is set before registration, so if addOnGlobalLayoutListener throws,
                    // only a debug log records it and later init calls will not try again.
                    keyboardListenerAdded = true;
                    Logger2.debug("M63KeyboardPlugin== addKeyboardListner");
                    popupView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

                }catch(Exception e) {
                    Logger2.debug("M63KeyboardPlugin== addKeyboardListner Exception");

                }
                // An empty OK with keepCallback tells JavaScript that init finished, while leaving
                // the callback open for the "S" and "H" events.
                PluginResult result = new PluginResult(PluginResult.Status.OK);
                result.setKeepCallback(true);
                callbackContext.sendPluginResult(result);
            }
        }catch(Exception e) {
            callbackContext.error("Error occured");
        }

    }

    /**
     * True only when the host is the dashboard tab bar activity, its navigation controller is a
     * DashboardNavigator with a microsite on top, and the activity's feature check passes. It
     * suppresses only "S" events, not "H".
     */
    private boolean isTabbarKeyboardSuppressed(){
        boolean flag = false;
        if(cordova != null &&
        cordova.getActivity() != null &&
                cordova.getActivity() instanceof  DashboardTabbarActivity){
            BaseNavigationControllerImpl navigationController = ((DashboardTabbarActivity) cordova.getActivity())
                    .getNavigationController();
            if(navigationController instanceof  DashboardNavigator &&
            ((DashboardNavigator) navigationController).isMicrositeOnTop() &&
                    ((DashboardTabbarActivity) cordova.getActivity()).isFeatureEnabled()){
                flag = true;
            }

        }
        return flag;

    }
    private void startHeightProvider(){
        heightProvider.start();
    }
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // Hides the keyboard using the focused view's window token; with no focused view it
        // replies "No current focus".
        if ("close".equals(action)) {
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) cordova.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        View f = cordova.getActivity().getCurrentFocus();
                        if (null != f) {
                            imm.hideSoftInputFromWindow(f.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            callbackContext.success();

                        } else {
                            callbackContext.error("No current focus");
                        }
                    } catch(Exception e) {
                        callbackContext.error("Error occured");
                    }
                }
            });
            return true;

        }else if ("show".equals(action)) {
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    try {
                        InputMethodManager imm = (InputMethodManager) cordova.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                        // toggleSoftInput flips the keyboard's visibility, so calling show while
                        // the keyboard is already up may hide it.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        callbackContext.success();
                    } catch(Exception e) {
                        callbackContext.error("Error occured");
                    }
                }
            });
            return true;

        } else if ("setSoftInputModeAdjustResize".equals(action)) {
            // Window input-mode changes run on the UI thread. RESIZE shrinks the window for the
            // keyboard, and NOTHING leaves the layout as it is.
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        cordova.getActivity().getWindow()
                            .setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE);
                        callbackContext.success();
                    } catch(Exception e) {
                        callbackContext.error("Error occured");
                    }
                }
            });
            return true;
        } else if ("setSoftInputModeAdjustNothing".equals(action)) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        cordova.getActivity().getWindow()
                            .setSoftInputMode(SOFT_INPUT_ADJUST_NOTHING);
                        callbackContext.success();
                    } catch(Exception e) {
                        callbackContext.error("Error occured");
                    }
                }
            });
            return true;
        } else if ("init".equals(action)) {
            // The parameter shadows the field, so this line is the only place the open event
            // callback is bound.
            this.callbackContext = callbackContext;
            cordova.getThreadPool().execute(new Runnable() {
                public void run() {
                    addKeyboardListener();
                }
            });
            return true;
        }
        return super.execute(action, args, callbackContext);
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    /**
     * Clears the flag first so that a new init can install the listener again. Removal is wrapped
     * so that a failure is only logged.
     */
    public void onDestroy() {
        keyboardListenerAdded = false;
        if (heightProvider != null ) {
            heightProvider.close();
        }
        try {
            if (layoutListener != null && popupView != null) {
                Logger2.debug("M63KeyboardPlugin== onDestroy()");
                popupView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }catch(Exception e) {
            Logger2.debug("M63KeyboardPlugin== onDestroy() Exception");
        }

    }

}
