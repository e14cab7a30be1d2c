/*
 * Turns the four ImageCropPicker outcomes for one getTwaProfileImage call into replies: results
 * and errors go to the stored CallbackContext, while cancel and dismiss both close the page's
 * session popup and then either extend or cancel the session.
 */
package org.apache.cordova.plugin;

import com.renvetro.mobile.pt3.crop.ImageCropPicker;

import org.apache.cordova.CallbackContext;
import org.json.JSONObject;

/*
 * Session Timeout callback from Image Cropping
 */
class SessionTimeoutCallback implements ImageCropPicker.PickerCallback {

    /**
     * The page callback of the getTwaProfileImage call that created this object.
     */
    final CallbackContext callbackContext;
    /**
     * Kept to reach the plugin's web view for the session scripts.
     */
    final AppUtilsPlugin plugin;

   SessionTimeoutCallback(AppUtilsPlugin appUtilsPlugin, CallbackContext context) {
        this.plugin = appUtilsPlugin;
        this.callbackContext = context;
    }

    @Override
    public void onResult(JSONObject obj) {
        this.callbackContext.success(obj);
    }

    @Override
    public void onCancel() {
        try{
            // The popup is closed before the extend call runs; failures are only printed.
            this.plugin.webView.loadUrl("javascript:{GM.sessionTimeout.sessionPopupClose();}");
            this.plugin.webView.loadUrl("javascript:{GM.sessionTimeout.nativeSessionExtend();}");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        try{
            // Same as onCancel, except that the session is cancelled instead of extended.
            this.plugin.webView.loadUrl("javascript:{GM.sessionTimeout.sessionPopupClose();}");
            this.plugin.webView.loadUrl("javascript:{GM.sessionTimeout.nativeSessionCancel();}");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        this.callbackContext.error(msg);
    }
}
