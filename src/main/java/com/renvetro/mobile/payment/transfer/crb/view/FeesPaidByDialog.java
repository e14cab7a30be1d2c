/*
 * Shows a non-cancelable dialog that lists a set of PaymentsRuleConfig.Values as rows. Through a
 * listener it reports either the value tapped or that the header's close text was pressed. show
 * stores its arguments in the shared instance, builds the header and list from them, then opens
 * the dialog. A row tap and the close handler both dismiss the dialog and clear the per-show
 * state.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import app.payment.qr.PaymentUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentFeesPaidByBinding;

import crb.viewmodel.CrbAdhocViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance. Every show call overwrites its binding, listener, values, header title and
 * account, and closing the dialog releases the binding, dialog, listener and account.
 */
public class FeesPaidByDialog {

    /**
     * At most one of these fires per showing, because either path clears the dialog reference that
     * the other path checks first.
     */
    public interface FeesPaidByListener{
        void onValueSelected(PaymentsRuleConfig.Values values);
        void onDismiss();
    }
    /**
     * The one list that every buildItems call clears and refills, so each adapter receives this
     * same list object.
     */
    private List<CitiRecyclerItem> items = new ArrayList();
    private FeesPaidByListener listener;
    private CitiDialogFragment dialogFragment;
    private FragmentFeesPaidByBinding binding;
    /**
     * Row order in buildItems follows this list, which is how a tapped position is mapped back to
     * a value.
     */
    private List<PaymentsRuleConfig.Values> values;
    private String headerTitle;
    private FeesPaidByDialog(){}
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final FeesPaidByDialog INSTANCE = new FeesPaidByDialog();
    /**
     * May be null, in which case buildItems shows each value's own text.
     */
    private CrbAdhocViewModel account;
    /**
     * Must run after values and account are set, since buildItems reads both fields at this point.
     */
    private CitiRecyclerAdaptor createAdapter(Context context) {

        return new CitiRecyclerAdaptor(context,
                buildItems(values), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder citiViewHolder, View view, int pos, CitiRecyclerDataItem item) {
                // Ignores a tap once the state has been released, such as a second tap after the
                // first one dismissed the dialog.
                if (dialogFragment == null) return;
                citiViewHolder.showTickeIcon();
                // Position pos indexes values directly because buildItems added exactly one row
                // per value, in order; for example, tapping the third row reports values.get(2).
                listener.onValueSelected(values.get(pos));
                dialogFragment.dismiss();
                // Release comes last because it nulls listener and dialogFragment, which the two
                // calls above still need.
                releaseDialogState();
            }
        });
    }

    /**
     * values, headerTitle and items are left in place, and the next show overwrites them.
     */
    private void releaseDialogState() {
        dialogFragment = null;
        binding = null;
        listener = null;
        account = null;
    }

    private List<CitiRecyclerItem> buildItems(List<PaymentsRuleConfig.Values> list) {
        items.clear();
        for(int i=0; i<list.size(); i++) {
            String label = list.get(i).getValue();
            if (null != account) {
                // Look up the displayed label in the content map, falling back to the default label
                String updatedLabe = PaymentUtils.getMapValueOrDefault("CRB_WorldlinkFields_250",list.get(i).getCode(),account.contentMap,label);
                items.add(new CitiRecyclerDataItem(5, updatedLabe, " ", " ", " ", " ", -1, -1, false, false));
            }
            else {
                items.add(new CitiRecyclerDataItem(5, label, " ", " ", " ", " ", -1, -1, false, false));
            }
        }
        return  items;
    }

    public static FeesPaidByDialog getInstance(){
        return INSTANCE;
    }

    /**
     * Only a FragmentActivity exposes the support fragment manager this needs; for any other
     * activity nothing is shown.
     */
    private void showDialog(Activity activity){
        if (!(activity instanceof FragmentActivity))
            return;
     dialogFragment = new CitiDialogFragment();
        // binding must already be inflated, which show does before calling here.
        dialogFragment.setContentView(((FragmentActivity) activity).getSupportFragmentManager(), binding.getRoot());
        dialogFragment.setWindowStyleAnimation(R.style.AnimationShowUPCloseDOWN);
        dialogFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
        // Marked not cancelable; in this class the dismiss calls sit only in the row tap and close
        // handlers.
        dialogFragment.setCancelable(false);
        dialogFragment.show();
    }

    private void setupRecyclerView(Context context){
        // The left header icon is hidden, leaving the right-hand text wired below as the close
        // control.
        binding.feesPaidByHeader.getHeaderLeftActionIcon().setVisibility(View.GONE);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        // Declares that the list's size does not depend on adapter contents, which lets
        // RecyclerView skip a relayout when items change.
        binding.feesPaidByRecyclerView.setHasFixedSize(true);
        binding.feesPaidByRecyclerView.setLayoutManager(layout);
        RecyclerView.ItemAnimator itemAnimator = binding.feesPaidByRecyclerView.getItemAnimator();
        if (itemAnimator instanceof g_2) {
            ((g_2) itemAnimator).S(false);
        }
        binding.feesPaidByHeader.setRightTextOnClickListener(this::onCloseClicked);
        binding.feesPaidByHeader.setHeaderTitleText(headerTitle);
        // Set last, after the header, so the adapter is built from the values and account that
        // show has already stored.
        binding.feesPaidByRecyclerView.setAdapter(createAdapter(context));
    }

    private void onCloseClicked(View view) {
        // Same guard as a row tap: does nothing once a tap or an earlier close has released the
        // state.
        if (dialogFragment == null) return;
        // Tells the caller that no value was chosen, before releaseDialogState drops the listener.
        listener.onDismiss();
        dialogFragment.dismiss();
        releaseDialogState();
    }

    public void show(Activity activity, FeesPaidByListener listener, List<PaymentsRuleConfig.Values> values, String headerTitle,CrbAdhocViewModel account) {
        // Inflated without a parent; the view is attached when showDialog hands it to the dialog.
        binding = FragmentFeesPaidByBinding.inflate(activity.getLayoutInflater(), null);
        this.listener = listener;
        this.values = values;
        this.headerTitle = headerTitle;
        this.account = account;
        // Order matters: setupRecyclerView reads the fields just assigned, and showDialog needs
        // the bound views that setupRecyclerView configured.
        setupRecyclerView(activity);
        showDialog(activity);
    }
}
