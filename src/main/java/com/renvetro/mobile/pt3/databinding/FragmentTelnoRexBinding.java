/*
 * Typed handle on the fragment_locate_us layout, whose twenty-three child views become final
 * fields. Among them are six check boxes, a search view and button, error panels, a map area, a
 * list with its RecyclerView and a progress button. The subclass takes each view from a slot of
 * the library's bindings array and passes it to the constructor in declaration order, after which
 * the fields never change. A protected view model field is shared with the subclass, which writes
 * it through setViewModel and setVariable while getViewModel reads it. All the inflate and bind
 * overloads resolve to the library with the same layout id.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.zalrotec.ZalroTecViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentTelnoRexBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkAtm;

  @NonNull
  public final CheckBox chkBranch;

  @NonNull
  public final CheckBox chkCitigold;

  @NonNull
  public final CheckBox chkFinancialCentre;

  @NonNull
  public final CheckBox chkPartnerAtm;

  @NonNull
  public final CheckBox chkPayments;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final LinearLayout errorDescView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final CitiHeaderView headerViewBackbtn;

  @NonNull
  public final TextView lblImportantNotice;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final RelativeLayout telnoRexImportantNotice;

  @NonNull
  public final RelativeLayout mainMapView;

  @NonNull
  public final RelativeLayout mapRl;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final CitiSearchView searchLocation;

  @NonNull
  public final LinearLayout searchLocationView;

  @NonNull
  public final CUCiruclarProgressButton showListBtn;

  @NonNull
  public final HorizontalScrollView swipeView;

  /**
   * Null until the subclass stores a view model through setViewModel or setVariable.
   */
  @Bindable
  protected ZalroTecViewModel mViewModel;

  /**
   * Arguments arrive in field order, not slot order. For example, chkPartnerAtm comes fifth but is
   * read from slot 12, while chkPayments comes sixth from slot 11, so reordering either list
   * silently swaps two views of the same type.
   */
  protected FragmentTelnoRexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox chkAtm, CheckBox chkBranch, CheckBox chkCitigold, CheckBox chkFinancialCentre,
      CheckBox chkPartnerAtm, CheckBox chkPayments, TextView errorDesc,
      LinearLayout errorDescView, ImageView errorIcon, TextView errorTitle,
      RelativeLayout errorView, CitiHeaderView headerViewBackbtn, TextView lblImportantNotice,
      RecyclerView listRecyclerView, LinearLayout listView,
      RelativeLayout telnoRexImportantNotice, RelativeLayout mainMapView, RelativeLayout mapRl,
      Button searchBtn, CitiSearchView searchLocation, LinearLayout searchLocationView,
      CUCiruclarProgressButton showListBtn, HorizontalScrollView swipeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkAtm = chkAtm;
    this.chkBranch = chkBranch;
    this.chkCitigold = chkCitigold;
    this.chkFinancialCentre = chkFinancialCentre;
    this.chkPartnerAtm = chkPartnerAtm;
    this.chkPayments = chkPayments;
    this.errorDesc = errorDesc;
    this.errorDescView = errorDescView;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.errorView = errorView;
    this.headerViewBackbtn = headerViewBackbtn;
    this.lblImportantNotice = lblImportantNotice;
    this.listRecyclerView = listRecyclerView;
    this.listView = listView;
    this.telnoRexImportantNotice = telnoRexImportantNotice;
    this.mainMapView = mainMapView;
    this.mapRl = mapRl;
    this.searchBtn = searchBtn;
    this.searchLocation = searchLocation;
    this.searchLocationView = searchLocationView;
    this.showListBtn = showListBtn;
    this.swipeView = swipeView;
  }

  /**
   * The subclass implementation only stores the reference.
   */
  public abstract void setViewModel(@Nullable ZalroTecViewModel viewModel);

  @Nullable
  public ZalroTecViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTelnoRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form using the default binding component; the four-argument overload does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTelnoRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTelnoRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<FragmentTelnoRexBinding>inflateInternal(inflater, R.layout.fragment_locate_us, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTelnoRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTelnoRexBinding>inflateInternal(inflater, R.layout.fragment_locate_us, null, false, component);
  }

  public static FragmentTelnoRexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTelnoRexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding for this layout id.
    return (FragmentTelnoRexBinding)bind(component, view, R.layout.fragment_locate_us);
  }
}
