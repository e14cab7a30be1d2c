/*
 * Binds a survey message row that holds a survey button and a cancel button, and exposes the root
 * twice: as the value of getRoot and as chatSurveyMessageRoot. Bind finds both buttons by id and
 * then builds the binding. Both inflate overloads end in bind.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;

/**
 * A view binding class for the layout <code>ResourceIds.layout.citi_chat_survey_message_row</code>.
 */
@SuppressWarnings("unused")
public final class CitiChatSurveyMessageRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final com.zennotor.vcc.android.view.TypefaceButton cancelButton;
    /**
     * Same object as rootView, because bind casts root instead of searching for it.
     */
    public final ConstraintLayout chatSurveyMessageRoot;
    public final com.zennotor.vcc.android.view.TypefaceButton surveyButton;

    private CitiChatSurveyMessageRowBinding(ConstraintLayout rootView, com.zennotor.vcc.android.view.TypefaceButton cancelButton, ConstraintLayout chatSurveyMessageRoot, com.zennotor.vcc.android.view.TypefaceButton surveyButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.chatSurveyMessageRoot = chatSurveyMessageRoot;
        this.surveyButton = surveyButton;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and leaves attaching the returned root to the caller.
     */
    @androidx.annotation.NonNull
    public static CitiChatSurveyMessageRowBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
        return CitiChatSurveyMessageRowBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CitiChatSurveyMessageRowBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
        // Here parent only supplies layout params. Attaching happens below and needs a non-null
        // parent when attachToParent is true.
        final View root = inflater.inflate(ResourceIds.layout.citi_chat_survey_message_row , parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return CitiChatSurveyMessageRowBinding.bind(root);
    }

    @androidx.annotation.NonNull
    public static CitiChatSurveyMessageRowBinding bind(@androidx.annotation.NonNull final View root) {
        // id of the view being looked up, reported if it is missing
        int id;
        // The cancel button is looked up before the survey button. So id holds the cancel id if
        // that button is missing, and the survey id otherwise.
        missingId: {
            id = ResourceIds.ViewIds.cancel_button;
            final com.zennotor.vcc.android.view.TypefaceButton cancelButton = ViewBindings.findChildViewById(root, id);
            if(cancelButton == null)
                break missingId;
            // The root field gets no lookup or null check, because the root is the view passed in.
            // The cast throws ClassCastException if root is not a ConstraintLayout.
            final ConstraintLayout chatSurveyMessageRoot = (ConstraintLayout) root;
            id = ResourceIds.ViewIds.survey_button;
            final com.zennotor.vcc.android.view.TypefaceButton surveyButton = ViewBindings.findChildViewById(root, id);
            if(surveyButton == null)
                break missingId;

            return new CitiChatSurveyMessageRowBinding((ConstraintLayout) root, cancelButton, chatSurveyMessageRoot, surveyButton);
        }
        // Reached only by a break; it converts the remembered id to its resource name for the
        // message.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
