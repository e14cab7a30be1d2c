/*
 * Exposes @JavascriptInterface methods that let web page script act through a fragment: show a
 * toast, close with an optional deep link and dashboard refresh, open a URL in another app, pick a
 * gallery image or take a photo. Because JavaScript interface calls arrive on a background thread,
 * each method moves its work onto the UI thread with runOnUiThread. The gallery and camera calls
 * first check the matching permission and then either show a description popup or request the
 * permission directly. Their results return to the fragment under request code 200 for the gallery
 * and 100 for the camera.
 */
package app.webbridge;

import events.BusEvent;
import events.EventBus;

import navigation.DashboardNavigator;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.logging2.Logger2;

import com.renvetro.mobile.pt3.PermissionUtils;
import com.renvetro.mobile.pt3.starter.applink_aia.view.AIASiteFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class WebAppBridge {

    /**
     * Supplies the activity, context, startActivity and requestPermissions for every bridge
     * method. Only m63Alert checks it for null, so the other methods expect an attached fragment.
     */
    private Fragment fragment;
    public WebAppBridge(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Must run on the UI thread, which is why m63Alert posts it through runOnUiThread.
     */
    private void showToast(String toast) {
        Toast.makeText(fragment.getContext(), toast, Toast.LENGTH_SHORT).show();
    }


    @JavascriptInterface
    public boolean isM63() {
        return true;
    }

    @JavascriptInterface
    public void m63Alert(String message) {
        // Does nothing when the fragment is null, detached or its activity is finishing, so a late
        // call from the page never touches a closing screen.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(() -> showToast(message));
        }
    }

    @JavascriptInterface
    public void m63Close(boolean isOpenAppLink, boolean isRefreshDashboard) {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The deep link opens only when the host is a DashboardTabbarActivity whose
                // navigation controller is a DashboardNavigator. In any other host isOpenAppLink
                // has no effect, and only the refresh flag still applies.
                if (fragment.getActivity() instanceof DashboardTabbarActivity) {
                    if (isOpenAppLink && ((DashboardTabbarActivity) fragment.getActivity()).getNavigationController() instanceof DashboardNavigator) {
                        DashboardNavigator navController = (DashboardNavigator) ((DashboardTabbarActivity) fragment.getActivity()).getNavigationController();
                        navController.disableNavigation();
                        navController.openDeepLink("appLink");
                    }
                }

                if (isRefreshDashboard) {
                    // Posts two distinct events, the cards dashboard one first, each with its own
                    // name and code. The strings are the values sent on the bus, including the
                    // spelling referesh_dashboard.
                    EventBus.getInstance().post(new BusEvent("refresh_cards_dashboard", 137));
                    EventBus.getInstance().post(new BusEvent("referesh_dashboard", 130));
                }

            }
        });

    }

    @JavascriptInterface
    public void m63NavigateExternal(String url) {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the target to ordinary intent
                // resolution on the action, the data and the browsable category.
                i.setComponent(null);
                i.setSelector(null);
                try {
                    fragment.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Logger2.error("No activity available to handle action" + e.getMessage());
                }
            }
        });

    }

    @JavascriptInterface
    public void m63OpenGallery() {
        fragment.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                /* Ask for storage permission if it isn't granted yet */
                if (!PermissionUtils.hasPermissions(fragment.getActivity(), PermissionUtils.getStoragePermissions())) {
                    // The description popup applies only when the host is a BaseActivity and the
                    // description check passes. Any other host goes straight to the system
                    // permission request.
                    if (fragment.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) fragment.getActivity()).getViewModel(), ((BaseActivity) fragment.getActivity()).getNetworkHelper())) {
                        GMPAppUtils.getPermissionPopupContent(((BaseActivity) fragment.getActivity()).getFeatureFlags(), ((BaseActivity) fragment.getActivity()).getViewModel(), this::showPermissionDescription);
                    } else {
                        requestGalleryPermission();
                    }
                } else try {
                    // The picked image comes back in the fragment's onActivityResult with code
                    // 200. The permission request also uses 200 but is delivered to
                    // onRequestPermissionsResult instead.
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    /* Open the gallery to choose image */
                    fragment.startActivityForResult(i, 200);
                } catch (ActivityNotFoundException e) {
                    Logger2.error("No activity available to handle action" + e.getMessage());
                }
            }

            // Declared on the anonymous Runnable so it can be passed as a method reference to the
            // description helper.
            private void requestGalleryPermission() {
                /* request android storage permission */
                fragment.requestPermissions(PermissionUtils.getStoragePermissions(), 200);
            }

            private void showPermissionDescription(JSONObject permissionFeatureFlag) {
                GMPAppUtils.handlePermissionDescription(fragment.getActivity(), permissionFeatureFlag, PermissionUtils.getStoragePermissions(), this::requestGalleryPermission);
            }
        });
    }

    @JavascriptInterface
    public void m63TakePhoto() {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /* Ask for camera permission if it isn't granted yet, otherwise open the camera to take photo */
                if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (fragment.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) fragment.getActivity()).getViewModel(), ((BaseActivity) fragment.getActivity()).getNetworkHelper())) {
                        GMPAppUtils.getPermissionPopupContent(((BaseActivity) fragment.getActivity()).getFeatureFlags(), ((BaseActivity) fragment.getActivity()).getViewModel(), this::showCameraPermissionDescription);
                    } else {
                       requestCameraPermission();
                    }
                } else {
                    // The capture intent is sent only if resolveActivity finds a camera app;
                    // otherwise the call ends without showing or logging anything.
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                        // Create the File where the photo should go

                        File photoFile = null;
                        try {
                            // This path requires the bridge to be built with an AIASiteFragment,
                            // because the fragment is cast to that type to create the photo file.
                            photoFile = ((AIASiteFragment) fragment).createImageFile();
                            //provide 100 request for camera selection
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                Uri photoURI = FileProvider.getUriForFile(fragment.getActivity().getApplicationContext(), "com.ralvirio.mobile.hk.uri.provider", photoFile);
                                // EXTRA_OUTPUT makes the camera app write the full image into this
                                // URI, and the result arrives with request code 100.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                fragment.startActivityForResult(takePictureIntent, 100);
                            }
                        } catch (IOException | NullPointerException ex) {
                            Logger2.errorWithCause(ex, "Error: unable to create ImageFile");
                        }
                    }
                }
            }

            // Requests only CAMERA, under code 100, the same number the capture intent uses.
            private void requestCameraPermission() {
                /* request camera permission */
                fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
            }

            private void showCameraPermissionDescription(JSONObject permissionFeatureFlag) {
                GMPAppUtils.handlePermissionDescription(fragment.getActivity(), permissionFeatureFlag, new String[]{Manifest.permission.CAMERA}, this::requestCameraPermission);
            }
        });
    }

}
