/*
 * Keeps the temporary-password screen's texts in step with the view model's content maps.
 * Observable slots 0 to 2 watch viewmodel.content and its TemporaryPassword_200 and
 * TemporaryPasswordHelp_210 maps; onFieldChange turns a change in any of them into a dirty bit,
 * and setViewmodel and invalidateAll set bits of their own. executeBindings then takes and clears
 * the bits, re-reads only the entries those bits depend on, picks the V2 or plain strings by
 * migrationRequired and writes them to the button, the two password fields and four text views.
 * Apart from its field initializer, mDirtyFlags is only touched under the object's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentTempPasswordBindingImpl extends FragmentTempPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views found by id alone, with no bound expression, take slots 8 to 11 of the bindings array;
    // slots 0 to 7 are found through the layout's binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.CloseLink, 8);
    sViewsWithIds.put(R.id.tempPwdHelpLinkDesc, 9);
    sViewsWithIds.put(R.id.scrollview, 10);
    sViewsWithIds.put(R.id.scrollViewRl, 11);
  }

  public FragmentTempPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and returns an array of 12 views, indexed as in the casts
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentTempPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable slots and matches cases 0 to 2 in onFieldChange. Index 0 is
    // the root layout, 1 to 7 are the views with bound texts, and 8 to 11 are the id-only views
    // from sViewsWithIds.
    super(bindingComponent, root, 3
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[8]
        , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[7]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[5]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.ScrollView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the binding tags that mapBindings used to find these views; the id-only views at 8 to
    // 11 carry no such tag.
    this.ConfirmButton.setTag(null);
    this.inRegconfpassword.setTag(null);
    this.inRegpassword.setTag(null);
    this.rootLayout.setTag(null);
    this.tempPwdHelpDesc.setTag(null);
    this.tempPwdHelpLink.setTag(null);
    this.txtDesc.setTag(null);
    this.txtTitle.setTag(null);
    // Links the root view to this binding so the binding can be looked up from it.
    setRootTag(root);
    // Schedules the first full binding pass, so the texts are filled without any setter being
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-refresh bit and lies inside both masks that executeBindings tests, 0x1d
        // and 0x1b, so every bound text is recomputed. Assigning instead of OR-ing loses nothing,
        // because this bit already reaches every path that bits 0 to 3 reach.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the all-ones starting value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the generated id of the "viewmodel" variable
    if (27 == variableId) {
      setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is stored before bit 3 (0x8) is set and the rebind is requested, so the next pass
   * reads the new view model. Bit 3 is in both masks, so the texts of all seven bound views are
   * recomputed, and notifyPropertyChanged(27) tells this binding's observers that viewmodel
   * changed.
   */
  public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used in updateRegistration: 0 for viewmodel.content, 1 for
    // TemporaryPasswordHelp_210 and 2 for TemporaryPassword_200. A true result means a dirty bit
    // was set; unknown slots return false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        case 1 :
            return onChangeViewmodelContentTemporaryPasswordHelp210((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        case 2 :
            return onChangeViewmodelContentTemporaryPassword200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
    }
    return false;
  }
  // field id 0 means "all properties changed"
  private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
    // Bit 0 lies in both masks, so both inner maps are looked up again and every text is
    // recomputed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
      }
    return false;
  }
  private boolean onChangeViewmodelContentTemporaryPasswordHelp210(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentTemporaryPasswordHelp210, int fieldId) {
    // Bit 1 appears only in mask 0x1b, so a change inside the help map rewrites tempPwdHelpDesc
    // alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
      }
    return false;
  }
  private boolean onChangeViewmodelContentTemporaryPassword200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentTemporaryPassword200, int fieldId) {
    // Bit 2 appears only in mask 0x1d, so the button, both password fields, the help link, txtDesc
    // and txtTitle are rewritten, but tempPwdHelpDesc is not.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
      }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are copied and cleared together under the lock, so a change that arrives during
        // this pass sets fresh bits for a later pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel viewmodel = mViewmodel;
    // Every lookup starts as null, so a null view model, a missing map or a missing key leaves the
    // matching text null when it is written.
    androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
    androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentTemporaryPassword200 = null;
    androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentTemporaryPasswordHelp210 = null;
    boolean viewmodelMigrationRequired = false;
    java.lang.String viewmodelContentTemporaryPasswordLblTempPwdPassword = null;
    java.lang.String viewmodelContentTemporaryPasswordBtnTempPwdConfirm = null;
    java.lang.String viewmodelContentTemporaryPasswordLblTempPwdConfirmPwd = null;
    java.lang.String viewmodelContentTemporaryPasswordHelp210TxtTempPwdHelpContent1V2 = null;
    java.lang.String viewmodelContentTemporaryPasswordHelp210TxtTempPwdHelpContent1 = null;
    java.lang.String viewmodelContentTemporaryPasswordTxtTempPwdPwdRequirementsV2 = null;
    java.lang.String viewmodelContentTemporaryPasswordTxtTempPwdPwdRequirements = null;
    java.lang.String viewmodelContentTemporaryPasswordHdrTempPwdCreatePwd = null;
    java.lang.String viewmodelContentTemporaryPasswordLinkTempPwdWhyIneedNewPwd = null;
    java.lang.String viewmodelContentTemporaryPasswordHdrTempPwdCreatePwdV2 = null;
    java.lang.String viewmodelContentTemporaryPasswordLinkTempPwdWhyIneedNewPwdV2 = null;
    java.lang.String viewmodelMigrationRequiredLinkTempPwdWhyIneedNewPwdV2LinkTempPwdWhyIneedNewPwd = null;
    java.lang.String viewmodelMigrationRequiredTxtTempPwdPwdRequirementsV2TxtTempPwdPwdRequirements = null;
    java.lang.String viewmodelMigrationRequiredHdrTempPwdCreatePwdV2HdrTempPwdCreatePwd = null;
    java.lang.String viewmodelMigrationRequiredTxtTempPwdHelpContent1V2TxtTempPwdHelpContent1 = null;

    // Bits 0 to 4 are set from outside this method; bits 5 to 12 are set only on the local copy
    // below, to choose which keys are read.
    if ((dirtyFlags & 0x1fL) != 0) {
        // Mask 0x1d covers bits 0, 2, 3 and 4: content, TemporaryPassword_200, viewmodel and full
        // refresh.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (viewmodel != null) {
                // read viewmodel.content
                viewmodelContent = viewmodel.content;
            }
            // Points slot 0 at the current content map so that later changes to it reach
            // onFieldChange; with a null map, the slot has nothing to watch.
            updateRegistration(0, viewmodelContent);

            if (viewmodelContent != null) {
                // read viewmodel.content.TemporaryPassword_200
                viewmodelContentTemporaryPassword200 = viewmodelContent.get("TemporaryPassword_200");
            }
            // Slot 2 is pointed at the inner map read in this pass, so edits inside that map set
            // bit 2.
            updateRegistration(2, viewmodelContentTemporaryPassword200);

            if (viewmodelContentTemporaryPassword200 != null) {
                viewmodelContentTemporaryPasswordLblTempPwdPassword = viewmodelContentTemporaryPassword200.get("Lbl_tempPwd_password");
                viewmodelContentTemporaryPasswordBtnTempPwdConfirm = viewmodelContentTemporaryPassword200.get("Btn_tempPwd_confirm");
                viewmodelContentTemporaryPasswordLblTempPwdConfirmPwd = viewmodelContentTemporaryPassword200.get("Lbl_tempPwd_confirmPwd");
            }
        }

        // migrationRequired is a plain field with no observer slot, so a new value is picked up
        // only by a pass that some other bit starts.
        if (viewmodel != null) {
            // read viewmodel.migrationRequired
            viewmodelMigrationRequired = viewmodel.migrationRequired;
        }
        // Sets one bit of each plain/V2 pair, so only one of the two keys is read below. Example:
        // setViewmodel with migrationRequired true gives 0x8; 0x8 & 0x1d is non-zero, so 0x40,
        // 0x100 and 0x1000 are added and the V2 link, requirements and header keys are fetched.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (viewmodelMigrationRequired) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
        }
        // Mask 0x1b covers bits 0, 1, 3 and 4 and chooses between the plain help text (0x200) and
        // its V2 form (0x400).
        if ((dirtyFlags & 0x1bL) != 0) {
            if (viewmodelMigrationRequired) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
    }
    // content is read again because the first block may have been skipped. Example: a change
    // inside the help map gives only 0x2; 0x2 & 0x1d is zero, so content was not read above, but
    // 0x1b matches, 0x200 or 0x400 is set, and this block fetches TemporaryPasswordHelp_210.
    if ((dirtyFlags & 0x600L) != 0) {
        if (viewmodel != null) {
            // read viewmodel.content
            viewmodelContent = viewmodel.content;
        }
        // Slot 0 is pointed at content here as well, since this path can run when the earlier
        // registration did not.
        updateRegistration(0, viewmodelContent);

        if (viewmodelContent != null) {
            // read viewmodel.content.TemporaryPasswordHelp_210
            viewmodelContentTemporaryPasswordHelp210 = viewmodelContent.get("TemporaryPasswordHelp_210");
        }
        // Slot 1 watches the help map, so edits inside it set bit 1.
        updateRegistration(1, viewmodelContentTemporaryPasswordHelp210);

        // Only the key chosen by migrationRequired is read; the other help string stays null.
        if ((dirtyFlags & 0x400L) != 0 && viewmodelContentTemporaryPasswordHelp210 != null) {
            viewmodelContentTemporaryPasswordHelp210TxtTempPwdHelpContent1V2 = viewmodelContentTemporaryPasswordHelp210.get("Txt_tempPwdHelp_content1_V2");
        }
        if ((dirtyFlags & 0x200L) != 0 && viewmodelContentTemporaryPasswordHelp210 != null) {
            viewmodelContentTemporaryPasswordHelp210TxtTempPwdHelpContent1 = viewmodelContentTemporaryPasswordHelp210.get("Txt_tempPwdHelp_content1");
        }
    }

    // These bits are set only in the 0x1d block, which is also where
    // viewmodelContentTemporaryPassword200 is fetched, so each lookup uses the map read in this
    // pass.
    if ((dirtyFlags & 0x100L) != 0 && viewmodelContentTemporaryPassword200 != null) {
        viewmodelContentTemporaryPasswordTxtTempPwdPwdRequirementsV2 = viewmodelContentTemporaryPassword200.get("Txt_tempPwd_pwdRequirements_V2");
    }
    if ((dirtyFlags & 0x80L) != 0 && viewmodelContentTemporaryPassword200 != null) {
        viewmodelContentTemporaryPasswordTxtTempPwdPwdRequirements = viewmodelContentTemporaryPassword200.get("Txt_tempPwd_pwdRequirements");
    }
    if ((dirtyFlags & 0x800L) != 0 && viewmodelContentTemporaryPassword200 != null) {
        viewmodelContentTemporaryPasswordHdrTempPwdCreatePwd = viewmodelContentTemporaryPassword200.get("Hdr_tempPwd_createPwd");
    }
    if ((dirtyFlags & 0x20L) != 0 && viewmodelContentTemporaryPassword200 != null) {
        viewmodelContentTemporaryPasswordLinkTempPwdWhyIneedNewPwd = viewmodelContentTemporaryPassword200.get("Link_tempPwd_whyIneedNewPwd");
    }
    if ((dirtyFlags & 0x1000L) != 0 && viewmodelContentTemporaryPassword200 != null) {
        viewmodelContentTemporaryPasswordHdrTempPwdCreatePwdV2 = viewmodelContentTemporaryPassword200.get("Hdr_tempPwd_createPwd_V2");
    }
    if ((dirtyFlags & 0x40L) != 0 && viewmodelContentTemporaryPassword200 != null) {
        viewmodelContentTemporaryPasswordLinkTempPwdWhyIneedNewPwdV2 = viewmodelContentTemporaryPassword200.get("Link_tempPwd_whyIneedNewPwd_V2");
    }

    // Picks the V2 string when migrationRequired is true; the key that was not chosen was never
    // read and stays null.
    if ((dirtyFlags & 0x1dL) != 0) {
        viewmodelMigrationRequiredLinkTempPwdWhyIneedNewPwdV2LinkTempPwdWhyIneedNewPwd = ((viewmodelMigrationRequired) ? (viewmodelContentTemporaryPasswordLinkTempPwdWhyIneedNewPwdV2) : (viewmodelContentTemporaryPasswordLinkTempPwdWhyIneedNewPwd));
        viewmodelMigrationRequiredTxtTempPwdPwdRequirementsV2TxtTempPwdPwdRequirements = ((viewmodelMigrationRequired) ? (viewmodelContentTemporaryPasswordTxtTempPwdPwdRequirementsV2) : (viewmodelContentTemporaryPasswordTxtTempPwdPwdRequirements));
        viewmodelMigrationRequiredHdrTempPwdCreatePwdV2HdrTempPwdCreatePwd = ((viewmodelMigrationRequired) ? (viewmodelContentTemporaryPasswordHdrTempPwdCreatePwdV2) : (viewmodelContentTemporaryPasswordHdrTempPwdCreatePwd));
    }
    if ((dirtyFlags & 0x1bL) != 0) {
        viewmodelMigrationRequiredTxtTempPwdHelpContent1V2TxtTempPwdHelpContent1 = ((viewmodelMigrationRequired) ? (viewmodelContentTemporaryPasswordHelp210TxtTempPwdHelpContent1V2) : (viewmodelContentTemporaryPasswordHelp210TxtTempPwdHelpContent1));
    }

    // Each password field gets the same string as both its hint and its floating label, and a null
    // text is handed to the setters as is.
    if ((dirtyFlags & 0x1dL) != 0) {
        this.ConfirmButton.setButtonText(viewmodelContentTemporaryPasswordBtnTempPwdConfirm);
        this.inRegconfpassword.setHintText(viewmodelContentTemporaryPasswordLblTempPwdConfirmPwd);
        this.inRegconfpassword.setFloatingLabelText(viewmodelContentTemporaryPasswordLblTempPwdConfirmPwd);
        this.inRegpassword.setHintText(viewmodelContentTemporaryPasswordLblTempPwdPassword);
        this.inRegpassword.setFloatingLabelText(viewmodelContentTemporaryPasswordLblTempPwdPassword);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempPwdHelpLink, viewmodelMigrationRequiredLinkTempPwdWhyIneedNewPwdV2LinkTempPwdWhyIneedNewPwd);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDesc, viewmodelMigrationRequiredTxtTempPwdPwdRequirementsV2TxtTempPwdPwdRequirements);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, viewmodelMigrationRequiredHdrTempPwdCreatePwdV2HdrTempPwdCreatePwd);
    }
    // tempPwdHelpDesc is the only view that depends on the help map, so it is written under mask
    // 0x1b alone.
    if ((dirtyFlags & 0x1bL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempPwdHelpDesc, viewmodelMigrationRequiredTxtTempPwdHelpContent1V2TxtTempPwdHelpContent1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel.content
      flag 1 (0x2L): viewmodel.content.TemporaryPasswordHelp_210
      flag 2 (0x4L): viewmodel.content.TemporaryPassword_200
      flag 3 (0x8L): viewmodel
      flag 4 (0x10L): null
      flag 5 (0x20L): !viewmodel.migrationRequired: Link_tempPwd_whyIneedNewPwd
      flag 6 (0x40L): viewmodel.migrationRequired: Link_tempPwd_whyIneedNewPwd_V2
      flag 7 (0x80L): !viewmodel.migrationRequired: Txt_tempPwd_pwdRequirements
      flag 8 (0x100L): viewmodel.migrationRequired: Txt_tempPwd_pwdRequirements_V2
      flag 9 (0x200L): !viewmodel.migrationRequired: Txt_tempPwdHelp_content1
      flag 10 (0x400L): viewmodel.migrationRequired: Txt_tempPwdHelp_content1_V2
      flag 11 (0x800L): !viewmodel.migrationRequired: Hdr_tempPwd_createPwd
      flag 12 (0x1000L): viewmodel.migrationRequired: Hdr_tempPwd_createPwd_V2
    flag mapping end*/
}
