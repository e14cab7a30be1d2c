/*
 * Exposes typed references to the views of the fragment_pay_cards_adhoc_bank_list layout, plus
 * static factories that build the binding by inflating that layout or by attaching to a root that
 * is already inflated. The constructor only stores the view references that a concrete subclass
 * hands in. The factories route every call into one of two library entry points, bind or
 * inflateInternal, with the layout id fixed here. No binding variables are declared, so the class
 * acts as a holder for the list, its header and the empty-state views.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

/**
 * Binding class for fragment_pay_cards_adhoc_bank_list
 */
public abstract class  FragmentDradeLinAdhocBankListBinding extends ViewDataBinding {
    //region PUBLIC VARIABLES

    public final RecyclerView bankRecylerView;

    public final CitiHeaderView headerAdhocBanklist;

    public final ImageView imgNoPayees;

    public final LinearLayout rlEmptyList;

    public final TextView txtNoPayeeAvailable;

    public final TextView txtNoPayeeAvailableSubheader;

    //endregion PUBLIC VARIABLES

    //region LIFE_CYCLE

    protected FragmentDradeLinAdhocBankListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bankRecylerView, CitiHeaderView headerAdhocBanklist, ImageView imgNoPayees, LinearLayout rlEmptyList, TextView txtNoPayeeAvailable, TextView txtNoPayeeAvailableSubheader) {
        // The local field count is the number of observables the subclass may register; the bank
        // list subclass passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.bankRecylerView = bankRecylerView;
        this.headerAdhocBanklist = headerAdhocBanklist;
        this.imgNoPayees = imgNoPayees;
        this.rlEmptyList = rlEmptyList;
        this.txtNoPayeeAvailable = txtNoPayeeAvailable;
        this.txtNoPayeeAvailableSubheader = txtNoPayeeAvailableSubheader;
    }

    //endregion LIFE_CYCLE

    //region PUBLIC_METHODS

    public static FragmentDradeLinAdhocBankListBinding bind(View _root) {
        // Delegates to the deprecated overload with the default component, so both paths bind
        // against the same layout id.
        return bind(_root, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDradeLinAdhocBankListBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean attachToRoot) {
        return inflate(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDradeLinAdhocBankListBinding bind(View _root, Object _bindingComponent) {
        return (FragmentDradeLinAdhocBankListBinding) bind(_bindingComponent, _root,
                AppResources.layout.fragment_pay_cards_adhoc_bank_list);
    }

    @Deprecated
    public static FragmentDradeLinAdhocBankListBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean attachToRoot, Object _bindingComponent) {
        // attachToRoot decides whether the inflated view is added to _root; when it is false,
        // _root can still supply layout parameters.
        return (FragmentDradeLinAdhocBankListBinding) inflateInternal(_inflater, AppResources.layout.fragment_pay_cards_adhoc_bank_list, _root, attachToRoot, _bindingComponent);
    }

    public static FragmentDradeLinAdhocBankListBinding inflate(LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDradeLinAdhocBankListBinding inflate(LayoutInflater _inflater, Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (FragmentDradeLinAdhocBankListBinding) inflateInternal(_inflater,
                AppResources.layout.fragment_pay_cards_adhoc_bank_list, null, false, _bindingComponent);
    }

    //endregion PUBLIC_METHODS
}
