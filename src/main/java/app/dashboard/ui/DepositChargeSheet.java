/*
 * Bottom sheet that shows deposit-charge texts looked up by fixed keys. bind() reads the title,
 * two descriptions and two link texts from the observable map, stores the context and passes the
 * note to showWithNote. showWithNote inflates a new content view, fills it in bindViewData,
 * installs it and registers it with the injected tracker. The view fields stay null until that
 * first inflation, and each later showWithNote call inflates fresh views. Click listeners
 * therefore have to be set after binding, and again after every re-show.
 */
package app.dashboard.ui;

import com.renvetro.mobile.pt3.R;
import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.logging2.Logger2;

import glassbox.GlassboxManager;

import javax.inject.Inject;
import javax.inject.Named;

public class DepositChargeSheet extends BottomSheetDialog {

    private String description1;
    private String description2;
    private TextView description1View;
    private TextView description2View;
    private String helpdeskLinkText;
    private ImageView iconView;
    private String note;
    private TextView noteView;
    private String serviceLinkText;
    private String subtitle;
    private TextView subtitleView;
    private String title;
    private TextView titleView;
    private Context context;

    /**
     * Field-injected. If it is still null when the content view is set, the resulting
     * NullPointerException is caught and logged like any other tracker failure.
     */
    @Named("GcbGlassbox")
    @Inject
    protected GlassboxManager glassboxTracker;

    /**
     * Each text view is made visible and filled only when its string is non-empty. A null or empty
     * string leaves the view as the layout inflated it.
     */
    private void bindViewData(View view) {
        if (view != null) {
            this.titleView = view.findViewById(2131366874);
            this.subtitleView = view.findViewById(2131363315);
            this.noteView = view.findViewById(2131362663);
            this.description1View = view.findViewById(2131363319);
            this.description2View = view.findViewById(2131362331);
            this.iconView = view.findViewById(R.id.imageView);
            if (!TextUtils.isEmpty(this.title)) {
                this.titleView.setVisibility(View.VISIBLE);
                this.titleView.setText(this.title);
            }
            if (!TextUtils.isEmpty(this.subtitle)) {
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleView.setText(this.subtitle);
            }
            if (!TextUtils.isEmpty(this.note)) {
                this.noteView.setVisibility(View.VISIBLE);
                this.noteView.setText(this.note);
            }
            if (!TextUtils.isEmpty(this.description1)) {
                this.description1View.setVisibility(View.VISIBLE);
                this.description1View.setText(this.description1);
            }
            if (!TextUtils.isEmpty(this.description2)) {
                this.description2View.setVisibility(View.VISIBLE);
                // The "[service]" and "[helpdesk]" tokens are replaced in turn with the two link
                // texts. For example, "Call [service] or [helpdesk]" with "Service" and "Helpdesk"
                // becomes "Call Service or Helpdesk"; an absent token is skipped.
                Spannable spannable1 = new SpannableString(this.serviceLinkText);
                if (this.description2.contains("[service]")) {
                    spannable1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, 2131099827)), 0, this.serviceLinkText.length(), 17);
                    // The result is written back into description2, so calling showWithNote again
                    // without a new bind() finds no tokens left to replace.
                    this.description2 = this.description2.replace("[service]", spannable1);
                }
                Spannable spannable2 = new SpannableString(this.helpdeskLinkText);
                if (this.description2.contains("[helpdesk]")) {
                    spannable2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, 2131099827)), 0, this.helpdeskLinkText.length(), 17);
                    this.description2 = this.description2.replace("[helpdesk]", spannable2);
                }
                this.description2View.setText(this.description2);
            }
        }
    }

    /**
     * bindViewData runs before the view is installed, so the texts are already in place. A tracker
     * failure is only logged and does not stop the content from being set.
     */
    private void setContentView() {
        View inflate = getLayoutInflater().inflate(2131558779, null);
        bindViewData(inflate);
        setContentView(inflate);
        setCanceledOnTouchOutside(true);
        try {
            glassboxTracker.trackView(inflate, getClass().getSimpleName());
        } catch (Exception e) {
            Logger2.error("BaseBindingFragment", e.getMessage());
        }
    }

    public DepositChargeSheet(Context context) {
        super(context);
    }

    /**
     * Reaches only the view from the latest inflation. Before bind() or showWithNote the field is
     * null, and the listener is dropped.
     */
    public void setDescription2ClickListener(View.OnClickListener onClickListener) {
        TextView textView = this.description2View;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    /**
     * str and str2 are passed unchanged with each key to PaymentUtils.getMapValueOrDefault.
     */
    public void bind(String str, ObservableMap<String, ObservableMap<String, String>> observableMap, String str2, String note, Context context) {
        this.title = PaymentUtils.getMapValueOrDefault(str, "Lbl_DepositCharged", observableMap, str2);
        this.description1 = PaymentUtils.getMapValueOrDefault(str, "Txt_DepositCharge_Desc1", observableMap, str2);
        this.description2 = PaymentUtils.getMapValueOrDefault(str, "Txt_DepositCharge_Desc2", observableMap, str2);
        this.serviceLinkText = PaymentUtils.getMapValueOrDefault(str, "Link_DepositCharge_CitiBusinessService", observableMap, str2);
        this.helpdeskLinkText = PaymentUtils.getMapValueOrDefault(str, "Link_DepositCharge_Helpdesk", observableMap, str2);
        this.context = context;
        showWithNote(note);
    }

    public void setIconClickListener(View.OnClickListener onClickListener) {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void showWithNote(String note) {
        this.note = note;
        setContentView();
    }
}
