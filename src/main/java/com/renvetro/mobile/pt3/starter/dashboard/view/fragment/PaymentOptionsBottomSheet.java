/*
 * Bottom sheet that lists payment options in a vertical RecyclerView through
 * PaymentOptionsAdapter, handing that adapter the ItemSelectedListener. getInstance puts the
 * options into the arguments and sets the listener on the instance. onCreateView inflates the
 * binding, and onActivityCreated, which the fragment lifecycle runs afterwards, builds the list
 * from the arguments.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.ui.recycler.ItemSelectedListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import app.offers.PaymentOptionsAdapter;

import com.renvetro.mobile.payment.databinding.PaymentOptionsDashboardBinding;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PaymentOptionsModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class PaymentOptionsBottomSheet extends BottomSheetDialogFragment {
    PaymentOptionsDashboardBinding mBinding;

    ItemSelectedListener listener;

    public static  BottomSheetDialogFragment getInstance(ArrayList<PaymentOptionsModel> data, ItemSelectedListener listener){
        Bundle args = new Bundle();
        args.putParcelableArrayList("data",data);
        BottomSheetDialogFragment fragment = new PaymentOptionsBottomSheet();
        fragment.setArguments(args);
        ((PaymentOptionsBottomSheet)fragment).setSelectionListener(listener);
        return fragment;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getInstance always sets the arguments, and the list is read back under the same "data"
        // key.
        ArrayList<PaymentOptionsModel> list = getArguments().getParcelableArrayList("data");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator = mBinding.optionsRecyclerView.getItemAnimator();
        if (itemAnimator instanceof g_2) {
            ((g_2) itemAnimator).S(false);
        }
        mBinding.optionsRecyclerView.setLayoutManager(mLayoutManager);

        PaymentOptionsAdapter adapter = new PaymentOptionsAdapter(list);
        adapter.setListener(listener);
        mBinding.optionsRecyclerView.setAdapter(adapter);
    }

    public PaymentOptionsBottomSheet(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = PaymentOptionsDashboardBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }
    /**
     * Replaces any earlier listener. The listener reaches the adapter only if it is set before
     * onActivityCreated builds the adapter.
     */
    public void setSelectionListener(ItemSelectedListener listener){
        this.listener = listener;
    }
}
