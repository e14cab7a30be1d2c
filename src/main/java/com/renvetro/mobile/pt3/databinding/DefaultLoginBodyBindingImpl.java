/*
 * Fills the login body's texts from the view model's content map, which maps section names to maps
 * of text keys. It also routes the open-account link's click to onOpenBankAccountClick. The outer
 * map and the Signon_200 and Signon_230 sections are each observed; a change to one sets its own
 * dirty bit, so executeBindings re-reads only the texts from that section. Bit 0x8 marks a new
 * view model and 0x10 a full invalidation. An included multi-user login body binding receives the
 * same view model, lifecycle owner, invalidation and execution.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

import ui.listeners.IndexedClickListener;

public class DefaultLoginBodyBindingImpl extends DefaultLoginBodyBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback27;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final LayoutMultiuserLoginBodyBinding mboundView5;

    static {
        // Twelve slots; the included layout_multiuser_login_body sits inside the view at slot 5,
        // and its binding is stored in slot 7.
        final IncludedLayouts includedLayouts = sIncludes = new IncludedLayouts(12);
        includedLayouts.setIncludes(5, new String[] { "layout_multiuser_login_body" }, new int[] { 7 }, new int[] { R.layout.layout_multiuser_login_body });
        (sViewsWithIds = new SparseIntArray()).put(2131362478, 8);
        DefaultLoginBodyBindingImpl.sViewsWithIds.put(R.id.greeting, 9);
        DefaultLoginBodyBindingImpl.sViewsWithIds.put(R.id.learnmoreLink, 10);
        DefaultLoginBodyBindingImpl.sViewsWithIds.put(R.id.labelUserid, 11);
    }

    public DefaultLoginBodyBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Slots: 0 root, 1 user id field, 2 password field, 3 trouble link, 4 fingerprint link, 5
        // create-user container, 6 open-account link, 7 included binding, 8 to 11 the views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, DefaultLoginBodyBindingImpl.sIncludes, DefaultLoginBodyBindingImpl.sViewsWithIds));
    }

    private DefaultLoginBodyBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Three tracked observables, matching the registration ids 0, 1 and 2 used in
        // executeBindings.
        super(bindingComponent, root, 3, (LinearLayout)bindings[8], (TextView)bindings[4], (TextView)bindings[9], (CitiEditTextLogin)bindings[2], (CitiEditTextLogin)bindings[1], (TextView)bindings[11], (TextView)bindings[10], (LinearLayout)bindings[5], (TextView)bindings[6], (TextView)bindings[3]);
        this.mDirtyFlags = -1L;
        this.fingerprintLoginLink.setTag(null);
        this.inPassword.setTag(null);
        this.inUserid.setTag(null);
        this.llCreateUserAndDifferentUser.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LayoutMultiuserLoginBodyBinding)bindings[7];
        // Links the included binding to this one as its container.
        this.setContainedBinding(this.mboundView5);
        this.openABankAccountLink.setTag(null);
        this.troubleLoginLink.setTag(null);
        this.setRootTag(root);
        // Only the open-account link uses this listener, so the callback never reads sourceId.
        this.mCallback27 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeViewmodelContent(final ObservableMap<String, ObservableMap<String, String>> observableMap, final int fieldId) {
        // Only fieldId 0 marks the map dirty; any other property id is reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeViewmodelContentSignon200(final ObservableMap<String, String> observableMap, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onChangeViewmodelContentSignon230(final ObservableMap<String, String> observableMap, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        final LoginFragmentViewModel mViewmodel = this.mViewmodel;
        if (mViewmodel != null) {
            mViewmodel.onOpenBankAccountClick();
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LoginFragmentViewModel mViewmodel = this.mViewmodel;
        String fingerprintText = null;
        String openAccountText = null;
        String userIdHint = null;
        String forgotText = null;
        String passwordHint = null;
        String troubleText = null;
        // 0x1F covers every bit, so any change re-fetches content and refreshes its registration;
        // a null view model yields null content, and every text stays null.
        if ((mDirtyFlags & 0x1FL) != 0L) {
            ObservableMap<String, ObservableMap<String, String>> content;
            if (mViewmodel != null) {
                content = mViewmodel.content;
            }
            else {
                content = null;
            }
            this.updateRegistration(0, content);
            // 0x1B is bits 0x10, 0x8, 0x2 and 0x1, so Signon_200 texts are re-read on a full
            // invalidation, a new view model, a new content map or a change inside Signon_200, but
            // not on a Signon_230-only change.
            if ((mDirtyFlags & 0x1BL) != 0x0L) {
                ObservableMap<String, String> signon200;
                if (content != null) {
                    signon200 = content.get("Signon_200");
                }
                else {
                    signon200 = null;
                }
                // Re-registering moves observation to the current Signon_200 map, so a section
                // replaced inside content is tracked too.
                this.updateRegistration(1, signon200);
                if (signon200 != null) {
                    // A missing key gives null for that text.
                    fingerprintText = signon200.get("Txt_Signon_200_biometriclogin_android_fp");
                    openAccountText = signon200.get("Link_Signon_200_OpenBankAccount");
                }
            }
            // 0x1D swaps 0x2 for 0x4. Example: a Signon_230 entry changes, so the flags become
            // 0x4; 0x4 & 0x1B is 0, leaving the fingerprint and open-account texts untouched,
            // while 0x4 & 0x1D is 4, so both hints, the forgot text and the trouble text are
            // reset.
            if ((mDirtyFlags & 0x1DL) != 0x0L) {
                ObservableMap<String, String> signon230;
                if (content != null) {
                    signon230 = content.get("Signon_230");
                }
                else {
                    signon230 = null;
                }
                this.updateRegistration(2, signon230);
                if (signon230 != null) {
                    userIdHint = signon230.get("Txt_Signon_UserID");
                    forgotText = signon230.get("Txt_Signon_Forgot");
                    passwordHint = signon230.get("Txt_Signon_Password");
                    troubleText = signon230.get("Txt_HavingTrouble_Title");
                }
            }
        }
        if ((mDirtyFlags & 0x1BL) != 0x0L) {
            TextViewBindingAdapter.setText(this.fingerprintLoginLink, fingerprintText);
            TextViewBindingAdapter.setText(this.openABankAccountLink, openAccountText);
        }
        if ((mDirtyFlags & 0x1DL) != 0x0L) {
            this.inPassword.setEndTextLogin(forgotText);
            this.inPassword.setHintTextLogin(passwordHint);
            this.inUserid.setHintTextLogin(userIdHint);
            TextViewBindingAdapter.setText(this.troubleLoginLink, troubleText);
        }
        // 0x18 means the included binding gets the view model only when a new one is set or on a
        // full invalidation.
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            this.mboundView5.setViewmodel(mViewmodel);
        }
        // The listener reads the view model at click time, so it is attached only on a full
        // invalidation.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            this.openABankAccountLink.setOnClickListener(this.mCallback27);
        }
        // Runs the included binding's pending work in the same pass, after its view model is
        // updated above.
        ViewDataBinding.executeBindingsOn(this.mboundView5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        return this.mboundView5.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // Both bindings are invalidated, so both refresh on the next pass.
        this.mboundView5.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeViewmodelContent((ObservableMap<String, ObservableMap<String, String>>)object, fieldId);
        }
        if (localFieldId == 1) {
            return this.onChangeViewmodelContentSignon200((ObservableMap<String, String>)object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return this.onChangeViewmodelContentSignon230((ObservableMap<String, String>)object, fieldId);
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // 27 is the view model's variable id; any other id is rejected.
        if (27 == variableId) {
            this.setViewmodel((LoginFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(final LoginFragmentViewModel mViewmodel) {
        this.mViewmodel = mViewmodel;
        synchronized (this) {
            // Bit 0x8 falls in every text mask, so a new view model re-reads content and both
            // sections.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }
}
