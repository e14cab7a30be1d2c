/*
 * Gives typed access to the RecyclerView of the fragment_more layout, plus one bindable String
 * item. The static inflate and bind overloads supply DataBindingUtil's default component when none
 * is given. They hand this layout's id to ViewDataBinding, which creates the concrete binding.
 * setItem is left to that subclass, and getItem reads the stored field.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.R;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tableviewMore;

  @Bindable
  protected String mItem;

  /**
   * Stores the list view found by the subclass; the count is the number of observed local fields.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tableviewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tableviewMore = tableviewMore;
  }

  /**
   * Abstract, so how the value is stored is left to the concrete binding.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is declared NonNull here, although the target overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the new root to root and only taking root's layout
    // params.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_more instead of inflating a new one.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
