/*
 * Lets a pre-login user pick a photo, reads a QR code from it and starts QR authentication with
 * the result. A tap on the label set up in initView checks storage permissions and either opens
 * the picker or requests them; once a grant reaches onStoragePermissionGranted, the picker opens.
 * On Android 13 and later the picked image comes through galleryLauncher to onImagePicked. The
 * decoded bitmap then goes through onGalleryImageLoaded, which shrinks it, recycles the original
 * and passes the decoded text to handleDecodedQr.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.analytics2.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

import app.login3.LoginNavigationControllerImpl;

import app.logging2.Logger2;

import app.payment.qr.PaymentUtils;

import com.renvetro.mobile.pt3.PermissionUtils;
import com.renvetro.mobile.pt3.R;

import java.io.FileNotFoundException;

import javax.inject.Inject;

public class ScanQRFragmentForPrelogin extends QRScanAuthenticateFragment {

    @Inject
    LoginNavigationControllerImpl navigationController;

    @Inject
    AnalyticsTracker analyticsTracker;

    private ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;

    public boolean loading;

    public ScanQRFragmentForPrelogin(){
        super();
        // The launcher is registered in the constructor because the activity-result API accepts
        // registration only before the fragment is created; the other constructor does the same.
        galleryLauncher = registerForActivityResult(
                new PickVisualMedia(),
                this::onImagePicked
        );
    }

    public ScanQRFragmentForPrelogin(LoginFragment loginFragment) {
        super(loginFragment);
        galleryLauncher = registerForActivityResult(
                new PickVisualMedia(),
                this::onImagePicked
        );
    }

    /**
     * Opens the picker at once when PermissionUtils reports the storage permissions as held;
     * otherwise it asks for them first.
     */
    private void onScanFromAlbumClicked(View view) {
        Context context = getActivity();
        String[] storagePermissions = PermissionUtils.getStoragePermissions();
        if (PermissionUtils.hasPermissions(context, storagePermissions)) {
            openAlbum();
        } else {
            requestStoragePermission();
        }

    }

    private void onImagePicked(Uri uri) {
        // A cancelled pick (null uri) or a detached fragment ends here with nothing done.
        if (getActivity() == null || uri == null) return;

        try {
            Bitmap bitmap = BitmapFactory.decodeStream(
                    getActivity().getContentResolver().openInputStream(uri)
            );
            onGalleryImageLoaded(bitmap);
        } catch (FileNotFoundException e) {
            // Decoding errors are logged and swallowed; a null bitmap from decodeStream ends in
            // the NullPointerException logged below.
            Logger2.error("FileNotFoundException", e.getMessage());
        } catch (NullPointerException e) {
            Logger2.error("NullPointerException", e.getMessage());
        } catch (IllegalStateException e) {
            Logger2.error("IllegalStateException", e.getMessage());
        }
    }

    private void openAlbum() {
        analyticsTracker.trackScreen("prelogin_scan_from_album_click");
        // Below Android 13 a generic image GET_CONTENT intent is used instead, so its result
        // arrives through onActivityResult with request code 1, not through onImagePicked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            galleryLauncher.launch(
                    new PickVisualMediaRequest.Builder()
                            .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                            .build()
            );
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        }

    }

    private void requestStoragePermission() {
        String[] storagePermission = PermissionUtils.getStoragePermissions();
        // Request code 203 identifies this request in the permission result callback.
        requestPermissions(storagePermission, 203);
    }

    private void updateScanFromAlbumLabel() {
        // If the QRLogin_100 page is absent, the previous scanFromAlbumText is kept; if only the
        // label key is missing, the label becomes empty.
        if (viewModel.contentMap.get("QRLogin_100") != null) {
            scanFromAlbumText = viewModel.contentMap.get("QRLogin_100").get("Txt_QRLogin_100_ScanFromAlbum") == null
                    ? ""
                    : viewModel.contentMap.get("QRLogin_100").get("Txt_QRLogin_100_ScanFromAlbum");
        }

        binding.textWhat.setText(scanFromAlbumText);
    }

    /*
     * Scales the bitmap relative to the screen width; returns null on failure.
     */
    private Bitmap resizeBitmap(Bitmap bitmap) {
        if (getActivity() != null) {
            try {
                DisplayMetrics dm = new DisplayMetrics();

                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                int screenWidth = dm.widthPixels;
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();

                Matrix m = new Matrix();
                // The target width is the screen width divided by 2.1, and one scale factor, the
                // mean of target/width and target/height, is applied to both axes to keep the
                // aspect ratio. Example: a 1080 screen gives w = 514, and a 1000x2000 bitmap gives
                // (0.514 + 0.257) / 2 = 0.3855, about 386 by 771.
                int w = (int) (screenWidth / 2.1F);
                float wd = ((float) w / bitmapWidth + (float) w / bitmapHeight) / 2F;
                m.postScale(wd, wd);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, m, true);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return null;
    }

    protected void handleDecodedQr(String decodeString) {
        // A null decode or a disabled transmit-QR setting ends silently. Otherwise the code is
        // authenticated only when the feature is available and isValidQrCode accepts it; every
        // other case shows the dialog built from errorTitle, errorMessage and errorButtonText.
        if (decodeString != null) {
            if (viewModel.isTransmitQrEnabled()) {
                if (viewModel.isQrFeatureAvailable() && isValidQrCode(decodeString)) {
                    authenticateWithQrCode(decodeString);
                } else {
                    showErrorDialog(errorTitle, errorMessage, "", errorButtonText, true);

                }
            }
        }

    }

    @Override
    protected void onStoragePermissionGranted() {
        super.onStoragePermissionGranted();
        // Runs the superclass handling first, then opens the picker that the grant was requested
        // for.
        openAlbum();
    }

    @Override
    protected void onGalleryImageLoaded(Bitmap bitmap) {
        super.onGalleryImageLoaded(bitmap);
        Bitmap bitMap = resizeBitmap(bitmap);
        // The original is recycled right after resizing, so only the scaled copy, which may be
        // null, is decoded.
        bitmap.recycle();
        String qrCodeString = PaymentUtils.decodeQrFromBitmap(bitMap);
        handleDecodedQr(qrCodeString);
    }


    @Override
    protected void initView() {
        super.initView();

        analyticsTracker.trackLinkWithData("prelogin_scanqr_load", null);

        // Hides the scan header and turns textWhat into the album button: a left icon, the click
        // handler and a label from the content map.
        binding.scanLoginHeader.setVisibility(View.GONE);
        binding.textWhat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_scan_from_album, 0, 0, 0);
        binding.textWhat.setOnClickListener(this::onScanFromAlbumClicked);
        updateScanFromAlbumLabel();

    }
}
