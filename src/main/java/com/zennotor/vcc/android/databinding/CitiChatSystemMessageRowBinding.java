/*
 * Binds a system message row with a title and message text, whose root is a LinearLayout rather
 * than a ConstraintLayout. Bind looks up both text views, reports the first one that is missing,
 * and only then constructs the binding.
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
 * A view binding class for the layout <code>ResourceIds.layout.citi_chat_system_message_row</code>.
 */
@SuppressWarnings("unused")
public final class CitiChatSystemMessageRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TypefaceTextView message;
    public final TypefaceTextView title;

    private CitiChatSystemMessageRowBinding(LinearLayout rootView, TypefaceTextView message, TypefaceTextView title) {
        this.rootView = rootView;
        this.message = message;
        this.title = title;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The single-argument form inflates with no parent and leaves attaching to the caller.
     */
    @androidx.annotation.NonNull
    public static CitiChatSystemMessageRowBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
        return CitiChatSystemMessageRowBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CitiChatSystemMessageRowBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
        // When given, parent only shapes the root's layout params. If attachToParent is true,
        // parent must be non-null, because addView is called on it.
        final View root = inflater.inflate(ResourceIds.layout.citi_chat_system_message_row , parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return CitiChatSystemMessageRowBinding.bind(root);
    }

    @androidx.annotation.NonNull
    public static CitiChatSystemMessageRowBinding bind(@androidx.annotation.NonNull final View root) {
        // id of the view being looked up, reported if it is missing
        int id;
        // message is searched before title. If message is absent, title is never searched and the
        // error names message.
        missingId: {
            id = ResourceIds.ViewIds.message;
            final TypefaceTextView message = ViewBindings.findChildViewById(root, id);
            if(message == null)
                break missingId;
            id = ResourceIds.ViewIds.title;
            final TypefaceTextView title = ViewBindings.findChildViewById(root, id);
            if(title == null)
                break missingId;

            // Root must be a LinearLayout, or this cast throws ClassCastException.
            return new CitiChatSystemMessageRowBinding((LinearLayout) root, message, title);
        }
        // Turns the id left by the break into its resource name for the thrown message.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
