/*
 * Exposes the five id-carrying views of fragment_help_support_question as final fields: two
 * privacy texts, a question list, a header text and a back image. It also holds two layout
 * variables, a help group item and a help-support view model. A subclass maps the views, passes
 * them into the constructor in parameter order and implements both setters, while the getters
 * return whatever was last stored. Callers create an instance with inflate, which builds a new
 * tree, or bind, which wraps an existing root. The overloads without a component use
 * DataBindingUtil's default component.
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

import com.renvetro.mobile.pt3.R;

/**
 * Binding for R.layout.fragment_help_support_question: the views its screen reads, and its layout variables.
 */
public abstract class FragmentHelpSupportQuestionBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView HelpPrivacy;

    @NonNull
    public final android.widget.TextView HelpPrivacy1;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView HelpRCQuestions;

    @NonNull
    public final android.widget.TextView headerTextView;

    @NonNull
    public final android.widget.ImageView helpFaqBackQuestion;

    @Bindable
    protected com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem mObject;

    /**
     * Bound under BR.viewmodel; it is kept separately from the item, so either variable can be set
     * without the other.
     */
    @Bindable
    protected app.help.HelpSupportViewModel mViewmodel;

    /**
     * Views are stored in exactly this order; a subclass that reorders its mapped slots must still
     * pass them in this sequence.
     */
    protected FragmentHelpSupportQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView HelpPrivacy, android.widget.TextView HelpPrivacy1, androidx.recyclerview.widget.RecyclerView HelpRCQuestions, android.widget.TextView headerTextView, android.widget.ImageView helpFaqBackQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.HelpPrivacy = HelpPrivacy;
        this.HelpPrivacy1 = HelpPrivacy1;
        this.HelpRCQuestions = HelpRCQuestions;
        this.headerTextView = headerTextView;
        this.helpFaqBackQuestion = helpFaqBackQuestion;
    }

    /**
     * Abstract, so the subclass decides whether a new item triggers a rebind.
     */
    public abstract void setObject(@Nullable com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem object);

    @Nullable
    public com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem getObject() {
        return mObject;
    }

    /**
     * Like setObject, this is left for the subclass, which may store the model without rebinding.
     */
    public abstract void setViewmodel(@Nullable app.help.HelpSupportViewModel viewmodel);

    @Nullable
    public app.help.HelpSupportViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentHelpSupportQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHelpSupportQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root; with attachToRoot false, the caller must attach the returned root
        // view.
        return ViewDataBinding.<FragmentHelpSupportQuestionBinding>inflateInternal(inflater, R.layout.fragment_help_support_question, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHelpSupportQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHelpSupportQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the new root is detached and has no container layout parameters.
        return ViewDataBinding.<FragmentHelpSupportQuestionBinding>inflateInternal(inflater, R.layout.fragment_help_support_question, null, false, component);
    }

    public static FragmentHelpSupportQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHelpSupportQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_help_support_question for the cast to
        // succeed.
        return (FragmentHelpSupportQuestionBinding) bind(component, view, R.layout.fragment_help_support_question);
    }
}
