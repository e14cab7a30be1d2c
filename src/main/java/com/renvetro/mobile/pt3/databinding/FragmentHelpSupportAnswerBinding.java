/*
 * Holds typed references to twelve views of the help answer layout and two bindable slots, a
 * question item and a questions view model. Static factories either inflate the layout or bind an
 * already inflated view. The non-deprecated overloads add the default binding component and
 * forward to deprecated overloads, which pass the layout resource to the library and cast the
 * result to this type. Subclasses pass the views to the protected constructor and implement both
 * setters. The two getters only read the protected fields those setters write.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;

import app.help.HelpQuestionsViewModel;

public abstract class FragmentHelpSupportAnswerBinding extends ViewDataBinding {
    public final LinearLayout HelpLicensing;

    public final TextView HelpPrivacy;

    public final TextView HelpPrivacy1;

    public final TextView HelpPrivacy2;

    public final RecyclerView HelpRCAnswer;

    public final TextView answerItem;

    public final LinearLayout bottomLayout;

    public final RelativeLayout header;

    public final ImageView helpFaqBack;

    public final TextView relatedQuestHeader;

    public final TextView txtFAQHeader;

    public final TextView txtLabel;

    /**
     * Null until a subclass's setModelObject stores an item; getModelObject returns it as stored.
     */
    @Bindable
    protected HelpQuestionItem mModelObject;

    /**
     * Set independently of mModelObject, so either one may be null while the other is set.
     */
    @Bindable
    protected HelpQuestionsViewModel mViewmodel;

    protected FragmentHelpSupportAnswerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout HelpLicensing, TextView HelpPrivacy,
            TextView HelpPrivacy1, TextView HelpPrivacy2, RecyclerView HelpRCAnswer,
            TextView answerItem, LinearLayout bottomLayout, RelativeLayout header,
            ImageView helpFaqBack, TextView relatedQuestHeader, TextView txtFAQHeader,
            TextView txtLabel) {
        // The parameters follow a case-sensitive alphabetical order, upper-case names first, not
        // layout order. A subclass must therefore pair each argument with its own view slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.HelpLicensing = HelpLicensing;
        this.HelpPrivacy = HelpPrivacy;
        this.HelpPrivacy1 = HelpPrivacy1;
        this.HelpPrivacy2 = HelpPrivacy2;
        this.HelpRCAnswer = HelpRCAnswer;
        this.answerItem = answerItem;
        this.bottomLayout = bottomLayout;
        this.header = header;
        this.helpFaqBack = helpFaqBack;
        this.relatedQuestHeader = relatedQuestHeader;
        this.txtFAQHeader = txtFAQHeader;
        this.txtLabel = txtLabel;
    }

    public static FragmentHelpSupportAnswerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false the root is not added to root, which only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHelpSupportAnswerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout parameters until it is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public HelpQuestionItem getModelObject() {
        return mModelObject;
    }

    /**
     * Implemented by a subclass; whether storing the item also schedules a rebind is decided
     * there.
     */
    public abstract void setModelObject(HelpQuestionItem modelObject);

    public HelpQuestionsViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Implemented by a subclass; getViewmodel returns whatever that implementation stores in
     * mViewmodel.
     */
    public abstract void setViewmodel(HelpQuestionsViewModel viewmodel);

    @Deprecated
    public static FragmentHelpSupportAnswerBinding bind(View inflated,
            Object component) {
        return (FragmentHelpSupportAnswerBinding) ViewDataBinding.bind(component, inflated, R.layout.fragment_help_support_answer);
    }

    @Deprecated
    public static FragmentHelpSupportAnswerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentHelpSupportAnswerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_support_answer, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentHelpSupportAnswerBinding inflate(LayoutInflater inflater,
            Object component) {
        return (FragmentHelpSupportAnswerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_support_answer, null, false, component);
    }

    public static FragmentHelpSupportAnswerBinding bind(View view) {
        // Binds a view already inflated from this layout, using the current default binding
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
