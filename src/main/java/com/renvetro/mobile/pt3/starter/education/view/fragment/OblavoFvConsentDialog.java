/*
 * Shows a face verification consent bottom sheet built from the OblavoFVConsent_100 strings, with
 * a terms link inside its text. setContentView joins two descriptions, puts the link text where
 * the {Link_TNC} marker was and makes that span open the link address. Confirm dismisses the sheet
 * and forwards the click to the caller's confirm listener. The close icon, or a cancel by back
 * press or outside tap, instead opens an OblavoFvWarningDialog built with the same content map and
 * listeners.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment;

import com.renvetro.mobile.pt3.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import analytics.perf.TransmitErrorUtils;

public class OblavoFvConsentDialog extends BottomSheetDialog {

    /**
     * Apart from onConfirmListener, which confirm calls directly, these are kept only to hand on
     * to the warning dialog.
     */
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onSecondaryListener;
    private DialogInterface.OnCancelListener onCancelListener;
    private ObservableMap<String, ObservableMap<String, String>> contentMap;
    private Context appContext;

    public OblavoFvConsentDialog(Context context, ObservableMap<String, ObservableMap<String, String>> map,
                                   View.OnClickListener confirmListener, View.OnClickListener secondaryListener,
                                   DialogInterface.OnCancelListener componentListener) {
        super(context, R.style.BottomSheetDialog);
        appContext = context;
        this.contentMap = map;
        this.onConfirmListener = confirmListener;
        this.onSecondaryListener = secondaryListener;
        this.onCancelListener = componentListener;
        setContentView(getLayoutInflater().inflate(R.layout.dialog_oblavo_fv_view, null, false));
    }

    /**
     * Creates a new warning dialog on each call and shows it as this sheet closes.
     */
    private void showEduDialog() {
        OblavoFvWarningDialog fvConsentDeclinedDialog = new OblavoFvWarningDialog(
                this.appContext,
                this.contentMap,
                this.onConfirmListener,
                this.onSecondaryListener,
                this.onCancelListener
        );

        fvConsentDeclinedDialog.show();
    }

    /**
     * Returns the text without a span when appContext is null. The span colours its range with the
     * link colour and no underline, and a tap opens the address only if some app can handle the
     * view intent, so with none it does nothing.
     */
    private SpannableString makeClickableLink(String str ,int textStart, int textEnd, String address){
        final SpannableString s = new SpannableString(str);
        if ((BaseActivity) this.appContext != null) {
            final int lightModeTextColor = ContextCompat.getColor((BaseActivity) this.appContext, R.color.citi_link_enabled_color);
            ClickableSpan clickableline;
            clickableline = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(address));
                    if (browserIntent.resolveActivity(appContext.getPackageManager()) != null) {
                        appContext.startActivity(browserIntent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(lightModeTextColor);
                    ds.setUnderlineText(false);
                }
            };
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges.
            s.setSpan(clickableline, textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    private void onDialogCancelled(DialogInterface dialog) {
        showEduDialog();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        dismiss();
    }

    /**
     * dismiss() does not fire the cancel listener, so on this path the warning dialog opens once,
     * from here.
     */
    private void onSkipClicked(View view) {
        if (appContext instanceof BaseActivity)
            ((BaseActivity) appContext).transmitLoginEnroll("EDU", "CANCEL", "skip","");
        dismiss();

        showEduDialog();

    }

    /**
     * The sheet closes before the caller's listener receives the click.
     */
    private void onConfirmClicked(View view) {
        dismiss();
        onConfirmListener.onClick(view);
    }

    /**
     * A cancel by back press or outside tap opens the warning dialog; setContentView calls this,
     * so it is in place from construction.
     */
    public void setupListeners() {
        setOnCancelListener(this::onDialogCancelled);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        CUCiruclarProgressButton actionButton = contentView.findViewById(R.id.ctaFvConsent);
        ImageView closeIcon = contentView.findViewById(R.id.dialogFvClose);

        ObservableMap<String, String> stringContentMap = this.contentMap.get("OblavoFVConsent_100");
        String description1Text = TransmitErrorUtils.getStringOrDefault("Txt_OblavoFVConsent_Desc1", stringContentMap);
        String description2Text = TransmitErrorUtils.getStringOrDefault("Txt_OblavoFVConsent_Desc2", stringContentMap);

        // Both descriptions are joined by a blank line before the link marker is searched.
        String description1Ad = description1Text + "\n\n" + description2Text;

        String headerAd = TransmitErrorUtils.getStringOrDefault("Hdr_OblavoFVConsent", stringContentMap);

        String description3Link = TransmitErrorUtils.getStringOrDefault("Txt_Link_TNC", stringContentMap);
        String description3LinkAd = TransmitErrorUtils.getStringOrDefault("Address_Link_TNC", stringContentMap);

        ((TextView) contentView.findViewById(R.id.ctaFvConsentTitle)).setText(headerAd);

        final String ad = description1Ad.replace("{Link_TNC}", description3Link);
        // The marker is found in the text before replacement; the text ahead of it is unchanged,
        // so the index is also where the link text starts in ad. For example, "See {Link_TNC} now"
        // with link text "Terms" gives linkStart 4 and linkEnd 9, covering "Terms"; with no marker
        // indexOf gives -1 and plain text is used. replace substitutes every marker, but only the
        // first is linked.
        final int linkStart = description1Ad.indexOf("{Link_TNC}");
        final int linkEnd = linkStart + description3Link.length();

        SpannableString linkDescription1Ad = linkStart < 0
                ? new SpannableString(ad)
                : makeClickableLink(ad, linkStart, linkEnd, description3LinkAd);
        TextView disclosureText = contentView.findViewById(R.id.ctaFvConsentSummary);
        disclosureText.setText(linkDescription1Ad);
        // LinkMovementMethod lets the clickable span receive taps.
        disclosureText.setMovementMethod(LinkMovementMethod.getInstance());

        actionButton.setBackground(appContext.getDrawable(R.drawable.background_cidts_rounded));

        setOnDismissListener(this::onDialogDismissed);
        closeIcon.setOnClickListener(this::onSkipClicked);
        actionButton.setOnClickListener(this::onConfirmClicked);

        setupListeners();
    }
}
