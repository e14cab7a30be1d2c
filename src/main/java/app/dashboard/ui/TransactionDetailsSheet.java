/*
 * Bottom sheet showing a title, an optional subtitle, a list driven by the supplied adapter and an
 * optional summary row for a single item. The constructor only stores these values. showSheet
 * inflates the layout, fills it in bindViewData, installs it and registers it with the injected
 * tracker, so everything must be passed in before showSheet is called. The close icon and a touch
 * outside both dismiss the sheet.
 */
package app.dashboard.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.logging2.Logger2;

import glassbox.GlassboxManager;

import javax.inject.Inject;
import javax.inject.Named;

public class TransactionDetailsSheet extends BottomSheetDialog {

    private CitiRecyclerAdaptor adapter;
    private Context context;
    private CitiRecyclerDataItem item;
    private String subtitle;
    private String title;

    @Named("GcbGlassbox")
    @Inject
    protected GlassboxManager glassboxTracker;

    private void bindViewData(View view) {
        if (view != null) {
            RecyclerView rvTxnList = view.findViewById(2131365801);
            ImageView ivClose = view.findViewById(2131362943);
            TextView tvTitle = view.findViewById(2131366876);
            TextView tvSubTitle = view.findViewById(2131364424);
            LinearLayout layoutLast = view.findViewById(2131366921);
            TextView tvHeadline = view.findViewById(2131364148);
            TextView tvSubLine = view.findViewById(2131366556);
            TextView tvAmount = view.findViewById(2131362263);
            TextView tvModifier = view.findViewById(2131365174);
            tvTitle.setText(this.title);
            // The title is set even when empty, but the subtitle view is removed from layout
            // entirely (GONE) when its text is null or empty.
            if (!TextUtils.isEmpty(this.subtitle)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(this.subtitle);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
            RecyclerView.ItemAnimator animator = rvTxnList.getItemAnimator();
            if (animator instanceof androidx.recyclerview.widget.g_2) {
                ((androidx.recyclerview.widget.g_2) animator).S(false);
            }
            // The adapter is used as passed; the sheet neither fills nor refreshes it, so its data
            // must already be loaded.
            rvTxnList.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
            rvTxnList.setAdapter(this.adapter);
            rvTxnList.invalidate();
            ivClose.setOnClickListener(clicked -> onCloseClick(clicked));
            // A null item hides the whole summary row. Otherwise the headline, first subline,
            // amount and modifier text are copied from the item.
            if (this.item != null) {
                layoutLast.setVisibility(View.VISIBLE);
                tvHeadline.setText(this.item.getHeadline());
                tvSubLine.setText(this.item.getSublineOne());
                if (this.item.getAmountInComming() != null) {
                    tvAmount.setText(this.item.getAmountInComming());
                    tvAmount.setTextColor(context.getResources().getColor(2131099933));
                }
                // The two amount checks are not exclusive. When an item has both incoming and
                // outgoing amounts, the outgoing text and color win because they are applied last.
                if (this.item.getAmountOutGoing() != null) {
                    tvAmount.setText(this.item.getAmountOutGoing());
                    tvAmount.setTextColor(context.getResources().getColor(2131099934));
                }
                tvModifier.setText(this.item.getModifierOneText());
                // An icon id of -1 means no icon. Any other id is drawn in the third (end)
                // compound-drawable slot of the modifier text.
                if (this.item.getModifierOneIconId() != -1) {
                    tvModifier.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.item.getModifierOneIconId(), 0);
                }
            } else {
                layoutLast.setVisibility(View.GONE);
            }
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Same steps as in DepositChargeSheet. A tracker failure is logged and does not stop the
     * content from being set.
     */
    private void setContentView() {
        View inflate = getLayoutInflater().inflate(2131559508, null);
        bindViewData(inflate);
        setContentView(inflate);
        setCanceledOnTouchOutside(true);
        try {
            glassboxTracker.trackView(inflate, getClass().getSimpleName());
        } catch (Exception e) {
            Logger2.error("BaseBindingFragment", e.getMessage());
        }
    }

    public TransactionDetailsSheet(Context context, String title, String subtitle, CitiRecyclerAdaptor adapter, CitiRecyclerDataItem item) {

        super(context);
        this.context = context;
        this.adapter = adapter;
        this.title = title;
        this.subtitle = subtitle;
        this.item = item;
    }


    public void showSheet() {
        setContentView();
    }
}
