/*
 * JavaScript bridge for a WebView shown by the given fragment; web content calls its
 * @JavascriptInterface methods to switch to a dashboard section, post a risk-profile event on the
 * app event bus, or open a PDF in a native viewer. WebView invokes these methods on a background
 * thread, so each one moves its work to the UI thread with runOnUiThread. Each does nothing when
 * the fragment has no activity at call time.
 */
package app.webview;

import navigation.DashboardNavigator;

import events.BusEvent;
import events.EventBus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.pt3.GlobalPhoneActivity;
import com.renvetro.mobile.pt3.M63PDFUrlViewActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import java.util.HashMap;
import java.util.Map;

public class WebBridge {

    private Fragment fragment;

    public WebBridge(Fragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void citiSessionExtend() {
    }

    @JavascriptInterface
    public void m63Close(boolean isSuccess, boolean isForUnlinkAccount) {
        if (fragment.getActivity() != null) {
            // getActivity is read again inside the lambda; the instanceof checks in showSelneToTab
            // return false on null, so a detached fragment is then a no-op.
            fragment.getActivity().runOnUiThread(() -> showSelneToTab(isSuccess));
        }
    }

    @JavascriptInterface
    public void openNativeScreenWithId(String screenId, String payload) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> sendRiskProfileEvent(screenId, payload));
        }
    }

    @JavascriptInterface
    public void openPDFInNative(String pdfURL, String pdfName) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> openPdfViewer(pdfURL, pdfName));
        }
    }

    /**
     * Acts only on success when the host is a DashboardTabbarActivity with a DashboardNavigator;
     * navigation is disabled before switching to SelneTo.
     */
    private void showSelneToTab(boolean isSuccess) {
        if (fragment.getActivity() instanceof DashboardTabbarActivity &&
                isSuccess && ((DashboardTabbarActivity) fragment.getActivity()).getNavigationController() instanceof DashboardNavigator) {
            DashboardNavigator navigationController = (DashboardNavigator) ((DashboardTabbarActivity) fragment.getActivity()).getNavigationController();
            navigationController.disableNavigation();
            navigationController.navigateToSection("SelneTo");
        }
    }

    /**
     * Only the screen id "RISKPROFILEKNE" posts anything; null, empty or any other id is ignored.
     * Subscribers must match the event name "lmfevent", code 4321 and the map keys lmfscreenid and
     * lmfpayload. The payload goes in unchanged and may be null, which HashMap accepts.
     */
    private static void sendRiskProfileEvent(String screenId, String payload) {
        if (!TextUtils.isEmpty(screenId) && screenId.equals("RISKPROFILEKNE")) {
            EventBus eventBus = EventBus.getInstance();
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("lmfscreenid", screenId);
            eventData.put("lmfpayload", payload);

            BusEvent busEvent = new BusEvent("lmfevent", 4321, eventData);
            eventBus.post(busEvent);
        }
    }

    /**
     * Needs a non-empty URL and name; the name becomes the viewer's header extra. Uri.parse does
     * not validate the URL.
     */
    private void openPdfViewer(String pdfUrl, String pdfName) {

        if (!TextUtils.isEmpty(pdfUrl) && !TextUtils.isEmpty(pdfName)) {
            Bundle bundle = new Bundle();
            bundle.putString("header", pdfName);
            bundle.putBoolean("forM63", false);
            bundle.putString("isMRC", "no");
            Intent intent = new Intent(this.fragment.getActivity().getApplicationContext(), M63PDFUrlViewActivity.class);
            intent.setData(Uri.parse(pdfUrl));
            intent.putExtras(bundle);
            // Set before startActivity so it already holds true when the viewer launches.
            GlobalPhoneActivity.isOtherActivity = true;
            this.fragment.getActivity().startActivity(intent);
        }
    }
}
