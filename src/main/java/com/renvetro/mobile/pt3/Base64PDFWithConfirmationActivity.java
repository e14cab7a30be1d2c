/*
 * Shows a PDF that arrives as a base64 string in a static field of PDFDownloaderPlugin, and lets
 * the user save or share it or confirm it. onCreate injects dependencies and inflates the layout.
 * initFromIntent then reads the intent extras, wires up the views and, when confirmation is
 * requested, builds the checkbox panel. After that, loadPdf decodes and renders the document.
 * Saving writes the decoded bytes to a file named from the document title, asking for storage
 * permission below API 33, then offers that file through a chooser; onDestroy deletes it. Both
 * exit paths report to the plugin's callback context, when one is set, before finishing.
 */
package com.renvetro.mobile.pt3;

import Jg.h_2;

import app.billing.TncScreenContext;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.P;

import app.analytics2.AnalyticsTracker;
import app.inject.ComponentInjector;
import accessibility.AccessibilityManager2;
import shield.bootstrap.RuntimeGuard;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.CitiWindowInsetInfo;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.WindowInsetsUtilsKt;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.common.utils.GMExtensions;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.renvetro.mobile.pt3.util.BASE64Decoder;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;

import kdkj.strings.StringIndexer;

import kotlin.Unit;

import org.json.JSONObject;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Serves as the click listener for the save, close and confirm buttons, and also receives the
 * page-change and error callbacks handled in onPageChanged and onError.
 */
public class Base64PDFWithConfirmationActivity extends AppCompatActivity
        implements Jg.f_2, View.OnClickListener, Jg.c_2 {
    private ImageView saveButton, closeButton;
    private PDFView pdfView;
    /**
     * Replaced in initFromIntent by a path that FileUtils builds from the document title.
     * writePdfToFile, openFileChooser and deletePdfFile all use this same path.
     */
    private String filePath = StringIndexer._getString("3499");
    /**
     * It is final with a constant initializer, so it is a constant and can serve as a case label
     * in onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 101;
    /**
     * documentTitle and buttonText take intent extras when present. The four popup strings are
     * replaced only by non-empty extras in readBundleStrings.
     */
    private String documentTitle = StringIndexer._getString("3500"),
            popupTitle = StringIndexer._getString("3501"),
            popupMessage = StringIndexer._getString("3502"),
            cancelText = StringIndexer._getString("3503"),
            confirmText = StringIndexer._getString("3504"),
            buttonText = StringIndexer._getString("3505");

    private ResourcesUtils resourcesUtils = new ResourcesUtils();
    private TextView titleView;
    private TextView messageView;
    private CitiButton confirmButton;
    /**
     * Filled once by loadPdf and reused by every save path. It stays null if decoding threw.
     */
    private byte[] pdfBytes;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout containerLayout;
    /**
     * Read from the intent and false by default. It selects the bottom layout, turns on the
     * checkbox panel and turns off the scroll-to-end rule for the confirm button.
     */
    private boolean withConfirmation;
    /**
     * Stays 0 until the load-complete callback runs. Until then the scroll check compares against
     * page -1, which no page index matches.
     */
    private int pageCount;
    /**
     * Set by the linked-document result. Once true, ticking a checkbox no longer reopens that
     * document.
     */
    private boolean pdfConfirmed = false;
    private TncScreenContext tncScreenContext;
    /**
     * getPermissionState returns these values, and they are constants so they work as switch
     * labels. rationaleState has no case in onRequestPermissionsResult, so that outcome does
     * nothing.
     */
    private final int grantedState = 0;
    private final int rationaleState = 1;
    private final int deniedState = 2;
    /**
     * These three fields are set by ComponentInjector.injectActivity at the start of onCreate and
     * are only read after that call.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Writes straight away when the permission is already held, or on API 33 and later. Otherwise
     * it either shows a permission description first or requests the permission directly, and the
     * result arrives in onRequestPermissionsResult.
     */
    private void checkPermissionAndSave() {
        String permission = StringIndexer._getString("3506");
        boolean canWriteFiles = androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        // From API 33 on the file is written without asking for the permission
        if (canWriteFiles || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            writePdfToFile(pdfBytes);
        } else {
            // The description content is fetched through a callback. Only after it is shown does
            // its continue action call requestPermission.
            if (tncScreenContext != null
                    && GMPAppUtils.isPermissionDescriptionEnabled(tncScreenContext, tncScreenContext.getSecondaryDependency())) {
                GMPAppUtils.getPermissionPopupContent(tncScreenContext.getPrimaryDependency(), tncScreenContext, permissionDescription -> {
                    showPermissionDescription(permissionDescription);
                });
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{permission}, permissionRequestCode);
            }
        }
    }

    /**
     * The close path. It reports one result string to the plugin callback, if a callback is set,
     * and then finishes. completeAndFinish reports a different string.
     */
    private void finishWithCallback() {
        if (PDFDownloaderPlugin.mCallbackContext != null)
            PDFDownloaderPlugin.mCallbackContext.success(StringIndexer._getString("3507"));
        finish();
    }

    /**
     * Deletes only a regular file. A missing path or a directory is left alone, and the result of
     * delete is ignored.
     */
    private void deletePdfFile(String filePath) {
        File file = new File(filePath);

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Any exception, including a decoding failure, is only printed. In that case the viewer is
     * left empty and pdfBytes may stay null, so a later save reaches writePdfToFile's catch.
     */
    private void loadPdf() {
        String base64EncodedFile = PDFDownloaderPlugin.base64;

        try {
            pdfBytes = new BASE64Decoder().decodeBuffer(base64EncodedFile);

            // Chains the viewer configuration on the decoded bytes. The two anonymous callbacks
            // below drive the confirm button in plain mode.
            pdfView.u(
                            pdfBytes
                    )
                    .a(0)
                    .f(this)
                    .b(true)
                    .i(withConfirmation ? 15 : 0)
                    .h(new DefaultScrollHandle(this))
                    .d(this)
                    .g(new h_2() {
                        @Override
                        public void a(int i, float positionOffset) {
                            // In plain mode the button unlocks near the end of the last page. With
                            // 5 pages, index 4 at offset 0.95 enables it, while index 4 at offset
                            // 0.5 does not. Nothing here disables it again.
                            if (!withConfirmation && i == pageCount - 1 && positionOffset > 0.9) {
                                confirmButton.setEnabled(true);
                            }
                        }
                    })
                    .e(new Jg.d_2() {
                        @Override
                        public void loadComplete(int pageTotal) {
                            // Records the total so the scroll callback can recognise the last
                            // page.
                            pageCount = pageTotal;
                            // A single page cannot be scrolled to a later page, so the button
                            // unlocks as soon as loading finishes.
                            if (!withConfirmation && pageCount == 1) {
                                confirmButton.setEnabled(true);
                            }

                        }
                    })

                    .c();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each popup string used by showPermissionDialog is replaced only when its extra is non-null
     * and non-empty, so a missing or empty extra keeps the default.
     */
    private void readBundleStrings(Bundle extras) {
        String tempPopUpTitle = extras.getString(StringIndexer._getString("3508"), StringIndexer._getString("3509"));
        String tempPopUpMsg = extras.getString(StringIndexer._getString("3510"), StringIndexer._getString("3509"));
        String tempCradleCancenText = extras.getString(StringIndexer._getString("3511"), StringIndexer._getString("3509"));
        String tempCradleConfirmText = extras.getString(StringIndexer._getString("3512"), StringIndexer._getString("3509"));
        if (tempPopUpTitle != null && !tempPopUpTitle.isEmpty() && tempPopUpTitle.length() != 0) {
            popupTitle = tempPopUpTitle;
        }
        if (tempPopUpMsg != null && !tempPopUpMsg.isEmpty() && tempPopUpMsg.length() != 0) {
            popupMessage = tempPopUpMsg;
        }
        if (tempCradleCancenText != null && !tempCradleCancenText.isEmpty() && tempCradleCancenText.length() != 0) {
            cancelText = tempCradleCancenText;
        }
        if (tempCradleConfirmText != null && !tempCradleConfirmText.isEmpty() && tempCradleConfirmText.length() != 0) {
            confirmText = tempCradleConfirmText;
        }
    }

    /**
     * Returns grantedState when the permission is held. When it is not held, returns deniedState
     * if no rationale should be shown (the code treats this as permanent) and rationaleState if
     * one should.
     */
    private int getPermissionState(Activity activity, String permission) {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(activity, permission);
        if (result != PackageManager.PERMISSION_GRANTED) {
            boolean isPermanentlyDenied = !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            return isPermanentlyDenied ? deniedState : rationaleState;
        }
        return grantedState;
    }

    /**
     * Calls getString on the extras bundle without a null check, so the activity must be started
     * with extras. It also has to run after onCreate has looked up confirmButton and messageView,
     * because it configures both.
     */
    private void initFromIntent() {
        final Bundle bundle = getIntent().getExtras();

        documentTitle = bundle.getString(StringIndexer._getString("3513"), documentTitle);
        buttonText = bundle.getString(StringIndexer._getString("3514"), buttonText);
        infoText = bundle.getString(StringIndexer._getString("3515"), StringIndexer._getString("3516"));
        withConfirmation = bundle.getBoolean(StringIndexer._getString("3517"), false);

        // The info text appears only in plain mode. setupConfirmation hides messageView in
        // confirmation mode.
        if (!withConfirmation && !TextUtils.isEmpty(infoText)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(infoText);
        }

        readBundleStrings(bundle);

        // Depends on documentTitle, so it must follow the title extra. Two documents with the same
        // title share one file.
        filePath = FileUtils.getFileObject(getApplicationContext(), documentTitle + StringIndexer._getString("3518")).getPath();

        titleView = (TextView) findViewById(R.id.document_title);
        pdfView = (PDFView) findViewById(R.id.pdfView);

        saveButton = findViewById(R.id.save_button);
        closeButton = findViewById(R.id.close_page);

        closeButton.setColorFilter(android.graphics.Color.parseColor(StringIndexer._getString("3519")));
        saveButton.setColorFilter(android.graphics.Color.parseColor(StringIndexer._getString("3519")));
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        titleView.setText(documentTitle);
        confirmButton.setText(buttonText);

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        containerLayout = (RelativeLayout) findViewById(R.id.ll_main);
        // The bottom layout is chosen by mode before applyInsetsListener runs, because the insets
        // callback pads both contentLayout and bottomLayout.
        bottomLayout = (LinearLayout) findViewById(withConfirmation ? R.id.nested_scroll_view_additional_layout : R.id.ll_bottom_layout);
        applyInsetsListener();

        // Runs last because it restyles and rebinds views found above: the save and close icons,
        // bottomLayout, containerLayout and pdfView.
        if (withConfirmation) {
            setupConfirmation(bundle);
        }
    }

    /**
     * Set in initFromIntent from an extra and read only there.
     */
    private String infoText;

    /**
     * Hides the plain-mode button and info text. The local confirmButton, found by a numeric id,
     * shadows the field for the rest of this method, so the checkbox flow and its listeners enable
     * and disable that view rather than the field.
     */
    private void setupConfirmation(final Bundle bundle) {
        confirmButton.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);

        RelativeLayout layoutTitle = findViewById(R.id.data_layout);
        RelativeLayout layoutMessage = findViewById(R.id.data_layout_message);
        CheckBox checkBoxTitle = findViewById(R.id.heading_checkbox);
        CheckBox checkBoxMessage = findViewById(R.id.message_checkbox);
        TextView titleTextView = findViewById(R.id.title);
        TextView messageTextView = findViewById(R.id.message);
        CitiButton confirmButton = findViewById(2131362573);
        View linkLayout = findViewById(R.id.links_layout);

        String titleText = bundle.getString(StringIndexer._getString("3520"), StringIndexer._getString("3521"));
        final String messageText = bundle.getString(StringIndexer._getString("3522"), StringIndexer._getString("3521"));
        final String saveButtonText = bundle.getString(StringIndexer._getString("3523"), StringIndexer._getString("3521"));
        final String cancelButtonText = bundle.getString(StringIndexer._getString("3524"), StringIndexer._getString("3521"));
        final String iconURLText = bundle.getString(StringIndexer._getString("3525"), StringIndexer._getString("3521"));
        final String iconLabelText = bundle.getString(StringIndexer._getString("3526"), StringIndexer._getString("3521"));
        final String iconTypeText = bundle.getString(StringIndexer._getString("3527"), StringIndexer._getString("3521"));

        bottomLayout.setVisibility(View.VISIBLE);
        // Read synchronously from the key-value store. Two specific values select sgmBgColor and
        // any other value selects sgmCostaBgColor. The same value is also passed to the analytics
        // events.
        final String grid = readStoredString();

        int bgColor = grid.equalsIgnoreCase(StringIndexer._getString("3528")) ||
                grid.equalsIgnoreCase(StringIndexer._getString("3529")) ?
                R.color.sgmBgColor : R.color.sgmCostaBgColor;

        containerLayout.setBackgroundColor(getColor(bgColor));
        bottomLayout.setBackgroundColor(getColor(bgColor));
        pdfView.setBackgroundColor(getColor(bgColor));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
        // 15dp converted to pixels and truncated. At a density of 2.0 that gives 30px on the left
        // and right of the PDF.
        int dpToPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, getResources().getDisplayMetrics());
        params.setMargins(dpToPx, 0, dpToPx, 0);

        Typeface boldTypeFace = Typeface.createFromAsset(getAssets(), StringIndexer._getString("3530"));
        this.titleView.setTypeface(boldTypeFace);

        // Stays disabled until the checkbox rules in onFirstCheckChanged and onSecondCheckChanged
        // allow it.
        confirmButton.setEnabled(false);

        if (!TextUtils.isEmpty(titleText)) {
            layoutTitle.setVisibility(View.VISIBLE);
            titleTextView.setText(titleText);
        } else {
            layoutTitle.setVisibility(View.GONE);
        }

        // The message row is hidden when the text is empty or equals a fixed value, which leaves
        // the panel with a single checkbox.
        if (!TextUtils.isEmpty(messageText) &&
                !messageText.equalsIgnoreCase(StringIndexer._getString("3531"))) {
            layoutMessage.setVisibility(View.VISIBLE);
            messageTextView.setText(messageText);
        } else {
            layoutMessage.setVisibility(View.GONE);
        }

        // The action string picks both the icon and the click handler. bindIconAction replaces the
        // listener that initFromIntent set. An empty action hides the icon but keeps its space.
        if (!TextUtils.isEmpty(saveButtonText)) {
            setIconForAction(saveButton, saveButtonText);
            bindIconAction(saveButton, saveButtonText);
        } else {
            saveButton.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(cancelButtonText) &&
                !cancelButtonText.equalsIgnoreCase(StringIndexer._getString("3531"))) {
            setIconForAction(closeButton, cancelButtonText);
            bindIconAction(closeButton, cancelButtonText);
        } else {
            closeButton.setVisibility(View.INVISIBLE);
        }

        // The link row appears only for a usable URL. An icon type names a drawable resource, with
        // a default drawable otherwise, and the label falls back to a default string.
        if (!TextUtils.isEmpty(iconURLText) && !iconURLText.equalsIgnoreCase(StringIndexer._getString("3531"))) {
            linkLayout.setVisibility(View.VISIBLE);

            ImageView icon = findViewById(R.id.link_text_image);
            int iconResId;
            if (!TextUtils.isEmpty(iconTypeText) && !iconTypeText.equalsIgnoreCase(StringIndexer._getString("3531"))) {
                iconResId = resourcesUtils.getDrawableId(this, iconTypeText);
            } else {
                iconResId = R.drawable.filled_document_text;
            }
            icon.setImageResource(iconResId);

            TextView linkTextView = findViewById(R.id.link_text_view);

            String text = StringIndexer._getString("3532");
            if (!TextUtils.isEmpty(iconLabelText) && !iconLabelText.equalsIgnoreCase(StringIndexer._getString("3531"))) {
                text = iconLabelText;
            }
            linkTextView.setText(text);
        }

        // Opens PDFViewActivity with the same extras and the link URL as data. The launcher is
        // registered as a field initializer while onCreate is running, which is early enough for
        // registerForActivityResult.
        View.OnClickListener pdfLinkListener = new View.OnClickListener() {
            private ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // On RESULT_OK, pdfConfirmed is set before any setChecked call, so the
                            // change listeners fired by setChecked do not reopen the document.
                            // With a message, the message box is ticked and confirm unlocks only
                            // if the title box is already ticked. Otherwise the title box is
                            // ticked and confirm unlocks.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                pdfConfirmed = true;

                                if (!messageText.isEmpty() && !messageText.equalsIgnoreCase(StringIndexer._getString("3311"))) {
                                    checkBoxMessage.setChecked(true); // Last one terms check box check
                                    if (checkBoxTitle.isChecked())
                                        confirmButton.setEnabled(true);
                                } else {
                                    checkBoxTitle.setChecked(true);
                                    confirmButton.setEnabled(true);
                                }
                            }

                        }
                    }
            );

            @Override
            public void onClick(View view) {
                Intent i = new Intent(Base64PDFWithConfirmationActivity.this, PDFViewActivity.class);
                i.putExtras(bundle);
                i.setData(Uri.parse(iconURLText));
                launcher.launch(i);
                // Tracked after launching, using a bundle value with a default, the stored value
                // and the link label.
                analyticsTracker.trackStateWithData(null, QuaviTroHelper.getInstance().getEnhancedPDFtermsEvent(bundle.getString(StringIndexer._getString("3224"), StringIndexer._getString("3225")), grid, iconLabelText));
            }
        };

        // Both checkboxes share pdfLinkListener, so ticking either one can open the linked
        // document.
        checkBoxTitle.setOnCheckedChangeListener((buttonView, isChecked) ->
                onFirstCheckChanged(messageText, confirmButton, checkBoxMessage, pdfLinkListener, buttonView, isChecked));

        checkBoxMessage.setOnCheckedChangeListener((buttonView, isChecked) ->
                onSecondCheckChanged(pdfLinkListener, confirmButton, checkBoxTitle, buttonView, isChecked));


        // Replaces the listener set in initFromIntent, so in this mode confirm goes straight to
        // completeAndFinish.
        confirmButton.setOnClickListener((view) -> onConfirmClicked(view));

        linkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfLinkListener.onClick(view);
            }
        });
        // Tracked once, when the panel is set up.
        analyticsTracker.trackLinkWithData(null, QuaviTroHelper.getInstance().getEnhancedPDFState(bundle.getString(StringIndexer._getString("3533"), StringIndexer._getString("3521")), grid));
    }

    /**
     * Reached from the continue action of the permission description. It uses the same request
     * code, so the answer is handled in onRequestPermissionsResult.
     */
    private void requestPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{StringIndexer._getString("3534")}, permissionRequestCode);
    }

    private void showPermissionDescription(JSONObject permissionDescription) {
        GMPAppUtils.handlePermissionDescription(this, permissionDescription, new String[]{StringIndexer._getString("3535")},
                () -> {
                    requestPermission();
                });
    }

    /**
     * With no message (a single box), ticking opens the linked document if it is not yet confirmed
     * and unlocks confirm at once. With a message, confirm unlocks only when the message box is
     * also ticked. Unticking locks it in both cases.
     */
    private void onFirstCheckChanged(String message, CitiButton confirmButton, CheckBox messageCheckBox,
                                     View.OnClickListener pdfLinkListener, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (message.isEmpty() || message.equalsIgnoreCase(StringIndexer._getString("3536"))) {
                if (!pdfConfirmed)
                    pdfLinkListener.onClick(buttonView);

                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(messageCheckBox.isChecked());
            }
        } else {
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Ticking opens the linked document if it is not yet confirmed, then sets confirm to match the
     * title box. Ticked plus ticked unlocks, and unticking locks.
     */
    private void onSecondCheckChanged(View.OnClickListener pdfLinkListener, CitiButton confirmButton,
                                      CheckBox titleCheckBox, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!pdfConfirmed)
                pdfLinkListener.onClick(buttonView);

            confirmButton.setEnabled(titleCheckBox.isChecked());
        } else {
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Confirm in confirmation mode. It ends the same way as the plain-mode confirm in onClick.
     */
    private void onConfirmClicked(View view) {
        completeAndFinish();
    }

    /**
     * Maps an action string to behaviour. Two values close with the callback, one saves after the
     * permission check, and one writes without checking. Any other value does nothing.
     */
    private void onActionClicked(String action, View view) {
        if (action.equals(StringIndexer._getString("3540")) || action.equals(StringIndexer._getString("3539"))) {
            finishWithCallback();
        } else if (action.equals(StringIndexer._getString("3538"))) {
            checkPermissionAndSave();
        } else if (action.equals(StringIndexer._getString("3537"))) {
            writePdfToFile(pdfBytes);
        }
    }

    /**
     * If the top inset is 24px and defaultPadding is 16px, contentLayout gets 40px on top and 16px
     * below. bottomLayout gets the bottom inset as its bottom padding. Unit is returned so the
     * method can serve as the Kotlin listener lambda.
     */
    private Unit applyWindowInsets(int defaultPadding, CitiWindowInsetInfo windowInsetInfo) {
        contentLayout.setPadding(0, windowInsetInfo.getTopInset() + defaultPadding, 0, defaultPadding);
        if (bottomLayout != null) {
            bottomLayout.setPadding(0, 0, 0, windowInsetInfo.getBottomInset());
        }

        return Unit.INSTANCE;
    }

    /**
     * The confirm path. It reports a different result string from finishWithCallback, records
     * analytics and then finishes.
     */
    private void completeAndFinish() {
        if (PDFDownloaderPlugin.mCallbackContext != null)
            PDFDownloaderPlugin.mCallbackContext.success(StringIndexer._getString("3541"));

        if (getIntent() != null && getIntent().hasExtra(StringIndexer._getString("3542"))) {
            // Calls the helper up to twice, and copies the returned map into a new HashMap when it
            // is not already one.
            analyticsTracker.trackStateWithData(null, QuaviTroHelper.getInstance().getParentalControlTermsConditionsConfirmBtnClick(buttonText) instanceof HashMap ? (HashMap) QuaviTroHelper.getInstance().getParentalControlTermsConditionsConfirmBtnClick(buttonText) : new HashMap(QuaviTroHelper.getInstance().getParentalControlTermsConditionsConfirmBtnClick(buttonText)));
        }

        // Reads the extras and the stored value again so the continue event carries the same
        // context as the setup event.
        if (withConfirmation) {
            Bundle bundle = getIntent().getExtras();
            analyticsTracker.trackStateWithData(null, QuaviTroHelper.getInstance().getEnhancedPDFContinue(bundle.getString(StringIndexer._getString("3543"), StringIndexer._getString("3544")), readStoredString(), buttonText));
        }

        finish();
    }

    /**
     * Replaces any existing file, writes every byte and opens the chooser. Any failure, including
     * null bytes, is printed and stops before the chooser opens.
     */
    private void writePdfToFile(byte[] pdfBytes) {
        File file = new File(filePath);

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        try {
            if (file.exists() == true)
                file.delete();

            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);

            bos.write(pdfBytes);
            bos.flush();

            // Runs after flush, so the file is complete even though the streams are still open at
            // this point.
            openFileChooser(this, new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The lambda captures the action string, so each icon dispatches its own action through
     * onActionClicked.
     */
    private void bindIconAction(ImageView imageView, String action) {
        imageView.setOnClickListener(v -> onActionClicked(action, v));
    }

    /**
     * Sizes the icon to 20dp and tints it. An action that matches none of the four values keeps
     * the current drawable.
     */
    private void setIconForAction(ImageView imageView, String action) {
        setIconSize(imageView, 20, StringIndexer._getString("3545"));

        if (action.equals(StringIndexer._getString("3549"))) {
            imageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.iv_close, null));
        } else if (action.equals(StringIndexer._getString("3548"))) {
            imageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.iv_download_icon, null));
        } else if (action.equals(StringIndexer._getString("3547"))) {
            imageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.iv_check, null));
        } else if (action.equals(StringIndexer._getString("3546"))) {
            imageView.setImageDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(getApplicationContext().getResources(), R.drawable.iv_whole_file, null));
        }
    }

    /**
     * Applies the same pixel value to height and width, so the icon stays square. It needs the
     * view to already have layout params.
     */
    private void setIconSize(ImageView imageView, int dpWidth, String colorCode) {
        float widthInPx = DisplayUtils.dpToPx(this, dpWidth);
        imageView.getLayoutParams().height = (int) widthInPx;
        imageView.getLayoutParams().width = (int) widthInPx;
        imageView.setColorFilter(Color.parseColor(colorCode));
    }

    /**
     * Does nothing when the file is null or missing. Otherwise it shares the file as a
     * FileProvider content URI, with the document title as the chooser title.
     */
    private void openFileChooser(Context context, File targetFile) {
        File file;
        if (targetFile == null)
            file = null;
        else
            file = targetFile;

        if (file != null && file.exists()) {

            Intent target = new Intent(StringIndexer._getString("3550"));
            Uri fileUri = FileProvider.getUriForFile(this, StringIndexer._getString("3551"), file);
            target.putExtra(StringIndexer._getString("3552"), fileUri);
            target.setDataAndType(fileUri, StringIndexer._getString("3553"));

            target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Instantiate the Chooser
            Intent chooser = Intent.createChooser(target, documentTitle);
            context.startActivity(chooser);
        }
    }

    /**
     * Shown when the permission is refused and no rationale should be shown. The positive button
     * opens an activity whose data URI ends with this app's package name. The negative button only
     * dismisses the dialog.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(popupTitle)
                .setMessage(popupMessage)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(StringIndexer._getString("3591"));
                        intent.addCategory(StringIndexer._getString("3592"));
                        intent.setData(Uri.parse(StringIndexer._getString("3593") + getApplicationContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(cancelText, null)
                .create()
                .show();


    }

    /**
     * Registers the callback on containerLayout with a default padding of 8dp. The layouts it pads
     * must already be assigned, which initFromIntent does before calling this.
     */
    private void applyInsetsListener() {
        final int defaultPadding = DisplayUtils.dpToPx(this, 8.0F);

        WindowInsetsUtilsKt.onWindowInsetsAppliedListener(
                containerLayout,
                info -> applyWindowInsets(defaultPadding, info),
                true,
                false
        );
    }

    /**
     * blockingGet holds the calling thread until the store answers. It is called from
     * setupConfirmation and completeAndFinish.
     */
    public String readStoredString() {
        String grid = (String) keyValueStore.retrieveString(StringIndexer._getString("3554"), StringIndexer._getString("3555")).blockingGet();
        return grid;
    }

    /**
     * Handles the buttons that initFromIntent wired up. In confirmation mode the save, close and
     * confirm views get other listeners, so those clicks do not arrive here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmButton:
                completeAndFinish();
                break;

            case R.id.save_button:
                checkPermissionAndSave();
                break;

            case R.id.close_page:
                finishWithCallback();
                break;
        }
    }

    /**
     * Injection runs before super.onCreate so the injected fields are ready. confirmButton and
     * messageView are looked up before initFromIntent uses them, and loadPdf runs after it because
     * it needs pdfView and withConfirmation.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        RuntimeGuard.onActivityCreated(this, savedInstanceState);
        ComponentInjector.injectActivity(this);
        GMExtensions.applyEdgeToEdgeChanges(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base64_pdf);
        tncScreenContext = P.b(this, viewModelFactory).get(TncScreenContext.class);

        this.confirmButton = (CitiButton) findViewById(R.id.confirmButton);
        messageView = (TextView) findViewById(R.id.messageTextView);
        this.confirmButton.setEnabled(false);

        initFromIntent();
        loadPdf();

        if (getIntent() != null && getIntent().hasExtra(StringIndexer._getString("3556"))) {
            analyticsTracker.trackLinkWithData(StringIndexer._getString("3557"), null);
        }
        // Content descriptions come from optional extras, and only when the rule source is present
        // and enabled and the screen context allows it.
        AccessibilityManager2 tncAccessibilityRule = tncScreenContext.getRuleSource();
        if (tncAccessibilityRule != null && tncAccessibilityRule.isEnabled() && tncScreenContext.isTncAccessibilityEnabled()) {
            if (getIntent().hasExtra(StringIndexer._getString("3558")))
                saveButton.setContentDescription(getIntent().getStringExtra(StringIndexer._getString("3558")));
            if (getIntent().hasExtra(StringIndexer._getString("3559")))
                titleView.setContentDescription(documentTitle + "," + getIntent().getStringExtra(StringIndexer._getString("3559")));
            if (getIntent().hasExtra(StringIndexer._getString("3560")))
                closeButton.setContentDescription(getIntent().getStringExtra(StringIndexer._getString("3560")));
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the saved copy when the activity goes away, so the exported file exists only for
        // the activity's lifetime.
        deletePdfFile(filePath);
        super.onDestroy();
    }

    @Override
    public void onError(final Throwable t) {
        // A viewer error only disables the save button. The close and confirm paths are left as
        // they are.
        t.printStackTrace();
        saveButton.setEnabled(false);
    }

    @Override
    public void onPageChanged(final int page, final int pageCount) {
        // page is zero-based. Page index 2 of 5 is passed as 3 and 5 to the format string,
        // alongside the title.
        titleView.setText(
                String.format(
                        StringIndexer._getString("3561"),
                        documentTitle, (page + 1), pageCount
                )
        );
    }

    @Override
    protected void onPause() {
        RuntimeGuard.onActivityPaused(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // Queries the current state again rather than reading grantResults. Granted writes
                // the file, permanently denied shows the settings dialog, and rationale does
                // nothing.
                int permissionState = getPermissionState(this, StringIndexer._getString("3562"));
                switch (permissionState) {
                    case grantedState:
                        writePdfToFile(pdfBytes);
                        break;
                    case deniedState:
                        showPermissionDialog();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        RuntimeGuard.onActivityResumed(this);
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        // When the guard returns true, the event counts as handled and is not passed to the normal
        // dispatch.
        boolean result = RuntimeGuard.onDispatchTouchEvent(event);
        return !result ? super.dispatchTouchEvent(event) : result;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Same pattern as dispatchTouchEvent: a true result from the guard stops the default touch
        // handling.
        boolean result = RuntimeGuard.onTouchEvent(event);
        return !result ? super.onTouchEvent(event) : result;
    }
}
