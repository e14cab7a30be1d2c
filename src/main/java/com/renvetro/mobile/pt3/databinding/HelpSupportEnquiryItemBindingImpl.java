/*
 * Binds a help enquiry row: the two number TextViews are mapped by id, and each variable owns one
 * dirty bit, 0x1 for the entry and 0x2 for the view model. invalidateAll uses 0x4 for a full pass.
 * Setters store the value, set their bit under the instance lock and request a rebind.
 * executeBindings takes and clears the bits, then writes the entry's dial number into the first
 * number view when the entry or full-pass bit is set.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.help_support.model.ContactEntry;
import app.help.HelpSupportViewModel3;

/**
 * Binding of layout help_support_enquiry_item: its views found by id; the item's text written to its view.
 */
public class HelpSupportEnquiryItemBindingImpl extends HelpSupportEnquiryItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.firstNumber, 1);
    sViewsWithIds.put(R.id.secondNumber, 2);
  }

  private long mDirtyFlags = -1L;

  public HelpSupportEnquiryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array length 3: root at slot 0, then the first and second number views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private HelpSupportEnquiryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets 0x4 so the first pass writes the number once an entry exists.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites pending bits with 0x4, which the 0x5 mask still treats as covering the entry.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Known BR ids go to their setters and return true; others return false.
    if (com.renvetro.mobile.pt3.BR.enquiryItem == variableId) {
      setEnquiryItem((ContactEntry) variable);
      return true;
    }
    if (com.renvetro.mobile.pt3.BR.viewmodel == variableId) {
      setViewmodel((HelpSupportViewModel3) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setEnquiryItem(@Nullable ContactEntry enquiryItem) {
    this.mEnquiryItem = enquiryItem;
    synchronized(this) {
      // Entry bit; it lies inside 0x5, so a new entry rewrites the first number.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setViewmodel(@Nullable HelpSupportViewModel3 viewmodel) {
    this.mViewmodel = viewmodel;
    synchronized(this) {
      // View model bit; outside 0x5, so it alone changes no text.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and zeroing under the lock keeps a concurrent setter's bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ContactEntry item = mEnquiryItem;
    // For example, flags 0x1 give 0x1 & 0x5 = 1, so the number is written; a null entry skips the
    // write and keeps the old text. secondNumber is never set here.
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
      this.firstNumber.setText(item.getDialNumber());
    }
  }
}
