/*
 * Requests one runtime permission, then launches PreviewActivity for a result, passing along
 * optional language and int extras plus a string extra with a fallback. onCreate either starts the
 * preview at once or waits for onRequestPermissionsResult, and both paths end in startPreview,
 * which uses request code 100. onActivityResult maps the preview's result code onto this
 * activity's result and finishes, except for code 10, which shows a full-screen dialog and keeps
 * the activity open, and unrecognised codes, which are ignored. Touch events go to
 * AppLifecycleHooks first and reach normal dispatch only when the hook does not consume them.
 */
package com.telletro.card.scan.passport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.telletro.card.Resources2;
import com.telletro.utils.Logger;
import com.telletro.utils.LocaleUtils;

import app.passport.scan.PassportDialogClickListener;
import guard.lifecycle.AppLifecycleHooks;
import kdkj.strings.StringIndexer;

/**
 * The type Generic passport activity.
 */
public class GenericPassportActivity extends AppCompatActivity {

    /**
     * The constant resultNone.
     */
    public static final int resultNone = 0;
    /**
     * Only this request code is handled in onRequestPermissionsResult; callbacks with any other
     * code are ignored there.
     */
    public final int permissionRequestCode = 1101;
    /**
     * Stays null when the launching intent lacks the extra; startPreview then forwards a fallback
     * string instead.
     */
    public String extraValue;
    /**
     * Used only when the launching intent carries no language extra; otherwise startPreview
     * replaces it.
     */
    public String language = StringIndexer._getString("9027");
    public final String logTag = StringIndexer._getString("9028");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook is called ahead of super.onCreate, the same order used in onResume and onPause.
        AppLifecycleHooks.onPreCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        try {
            // SplitCompat failures are logged and swallowed, so the permission check below still
            // runs even if installation throws.
            SplitCompat.install(this);
        } catch (NoClassDefFoundError noClassDefFoundError) {
            Logger.debug(logTag, StringIndexer._getString("9034"));
        } catch (Exception e) {
            Logger.debug(logTag, StringIndexer._getString("9035"));
        }
        if (getIntent().hasExtra(StringIndexer._getString("9036"))) {
            extraValue = getIntent().getStringExtra(StringIndexer._getString("9036"));
        }
        String permission = StringIndexer._getString("9037");
        // If the permission is already held, the preview starts immediately; otherwise
        // startPreview waits for the grant callback.
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{permission}, permissionRequestCode);
        } else {
            startPreview();
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // An empty grantResults array leaves this true, so the preview still starts.
            boolean allowPreview = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allowPreview = false;
                    // Result code 4 is returned to the caller when any grant entry is denied.
                    setResult(4, null);
                    finish();
                }
            }
            if (allowPreview) {
                startPreview();
            }
        }
    }

    public final void startPreview() {
        Intent intent = new Intent(this, PreviewActivity.class);
        if (getIntent().hasExtra(StringIndexer._getString("9038"))) {
            // The language extra also relocalizes this activity's own resources before it is
            // forwarded to the preview.
            language = getIntent().getStringExtra(StringIndexer._getString("9038"));
            LocaleUtils.updateLocale(this, language);
            LocaleUtils.updateResources(this, language);
            intent.putExtra(StringIndexer._getString("9038"), language);
        }
        // A null or empty extraValue both fall back to the default string, so the preview always
        // receives this extra.
        intent.putExtra(StringIndexer._getString("9039"), TextUtils.isEmpty(extraValue) ? StringIndexer._getString("9040") : extraValue);
        if (getIntent().hasExtra(StringIndexer._getString("9041"))) {
            // The -1 default applies only if the extra is present but not stored as an int,
            // because hasExtra was already checked.
            intent.putExtra(StringIndexer._getString("9041"), getIntent().getIntExtra(StringIndexer._getString("9041"), -1));
        }
        startActivityForResult(intent, 100);
    }

    // Maps the preview's result codes onto this activity's own result codes.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String msg = new StringBuilder(StringIndexer._getString("9029")).append(requestCode).append(StringIndexer._getString("9030")).append(resultCode).toString();
        Log.d(StringIndexer._getString("9031"), msg);
        // RESULT_OK becomes 1, RESULT_CANCELED becomes resultNone, and codes 2, 3 and 9 pass
        // through unchanged; each of these sets the result and then finishes.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(1, intent);
        } else if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            setResult(resultNone, intent);
        } else if (requestCode == 100 && resultCode == 2) {
            setResult(2, intent);
        } else if (requestCode == 100 && resultCode == 10) {
            // Code 10 keeps this activity open: a non-cancelable dialog lets the user retry
            // through PassportDialogClickListener, and the early return skips finish.
            final Dialog dlg = new Dialog(GenericPassportActivity.this, android.R.style.Theme_Black_NoTitleBar);
            dlg.setContentView(Resources2.layout.tlk_invalid_card);
            dlg.setCancelable(false);
            TextView invalidInstructions = dlg.findViewById(Resources2.ViewIds.tlk_invalid_instr);
            if (invalidInstructions != null) {
                invalidInstructions.setText(StringIndexer._getString("9032"));
            }
            Button recaptureCard = dlg.findViewById(Resources2.ViewIds.tlk_recapture_card);
            recaptureCard.setText(StringIndexer._getString("9033"));
            recaptureCard.setOnClickListener(new PassportDialogClickListener(this, dlg));
            dlg.show();
            return;
        } else if (requestCode == 100 && resultCode == 3) {
            setResult(3, intent);
            finish();
            return;
        } else {
            // Any other combination of request and result code returns without setting a result or
            // finishing.
            if (requestCode != 100 || resultCode != 9) {
                return;
            }
            setResult(9, intent);
        }
        finish();
    }

    @Override
    public void onResume() {

        AppLifecycleHooks.onResuming(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        AppLifecycleHooks.onPausing(this);
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean returnValue = false;
        // When the hook consumes the event, true is returned and the view hierarchy never sees it.
        boolean isDispatched = AppLifecycleHooks.consumeDispatchTouch(ev);
        if (!isDispatched)
            returnValue = super.dispatchTouchEvent(ev);
        else
            returnValue = isDispatched;
        return returnValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        // Follows the same consume-or-delegate pattern as dispatchTouchEvent, for touches that no
        // view handled.
        boolean isDispatched = AppLifecycleHooks.consumeTouch(event);
        if (!isDispatched)
            returnValue = super.onTouchEvent(event);
        else
            returnValue = isDispatched;
        return returnValue;
    }

}
