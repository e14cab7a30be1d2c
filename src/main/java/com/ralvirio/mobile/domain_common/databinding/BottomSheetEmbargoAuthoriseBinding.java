/*
 * Gives the embargo-authorise bottom sheet's views as typed fields, and offers two ways to get a
 * binding: inflating the layout, or binding a view that is already inflated. Both calls pass the
 * same layout id to DataBindingUtil, which resolves to BottomSheetEmbargoAuthoriseBindingImpl.
 * That subclass's constructor fills these fields from its bindings array.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirio.mobile.domain_common.AppResources;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Binds the four id'd views of bottom_sheet_embargo_authorise: the header, the description and the
 * authorise and skip buttons. It has no variables.
 */
public abstract class BottomSheetEmbargoAuthoriseBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final after that; each field holds the view that the
     * subclass found for the matching id.
     */
    public final CUCiruclarProgressButton btnAuthorise;
    public final CUCiruclarProgressButton btnSkip;
    public final TextView tvDesc1;
    public final TextView tvHeader;

    protected BottomSheetEmbargoAuthoriseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 CUCiruclarProgressButton btnAuthorise, CUCiruclarProgressButton btnSkip,
                                                 TextView tvDesc1, TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAuthorise = btnAuthorise;
        this.btnSkip = btnSkip;
        this.tvDesc1 = tvDesc1;
        this.tvHeader = tvHeader;
    }

    /**
     * attachToRoot has its LayoutInflater meaning: when false, root only supplies layout
     * parameters and the sheet is not added to it.
     */
    public static BottomSheetEmbargoAuthoriseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, AppResources.layout.bottom_sheet_embargo_authorise, root, attachToRoot);
    }

    /**
     * Uses the default binding component, so no custom DataBindingComponent takes part in this
     * binding.
     */
    public static BottomSheetEmbargoAuthoriseBinding bind(View view) {
        return (BottomSheetEmbargoAuthoriseBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                AppResources.layout.bottom_sheet_embargo_authorise);
    }
}
