/*
 * Binds a welcome message row whose one bound view is the message text, under a LinearLayout root.
 * Bind needs just one lookup, so it checks the id directly instead of using a labeled block.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

/**
 * A view binding class for the layout <code>ResourceIds.layout.citi_chat_welcome_message_row</code>.
 */
@SuppressWarnings("unused")
public final class CitiChatWelcomeMessageRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TypefaceTextView message;

    private CitiChatWelcomeMessageRowBinding(LinearLayout rootView, TypefaceTextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, and the caller attaches the returned root.
     */
    @androidx.annotation.NonNull
    public static CitiChatWelcomeMessageRowBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
        return CitiChatWelcomeMessageRowBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CitiChatWelcomeMessageRowBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
        // Here parent only supplies layout params. If attachToParent is true, parent must be
        // non-null for addView.
        final View root = inflater.inflate(ResourceIds.layout.citi_chat_welcome_message_row , parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return CitiChatWelcomeMessageRowBinding.bind(root);
    }

    @androidx.annotation.NonNull
    public static CitiChatWelcomeMessageRowBinding bind(@androidx.annotation.NonNull final View root) {
        // With a single view, id never changes, so it is final and the error always names the
        // message id.
        final int id = ResourceIds.ViewIds.message;
        final TypefaceTextView message = ViewBindings.findChildViewById(root, id);
        if(message == null) {
            final String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast requires root to be a LinearLayout; a different root type throws
        // ClassCastException.
        return new CitiChatWelcomeMessageRowBinding((LinearLayout) root, message);
    }
}
