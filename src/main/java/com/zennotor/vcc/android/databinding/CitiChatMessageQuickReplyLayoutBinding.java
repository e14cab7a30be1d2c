/*
 * Binds a quick reply row, made of a title and a recycler list, to typed fields, and fails at bind
 * time if either view is absent. Inflate builds the view tree and forwards its root to bind, which
 * checks both ids before the private constructor runs.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;

/**
 * A view binding class for the layout <code>ResourceIds.layout.citi_chat_message_quick_reply_layout</code>.
 */
@SuppressWarnings("unused")
public final class CitiChatMessageQuickReplyLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView quickRepliesRecycler;
    public final TextView quickRepliesTitle;

    private CitiChatMessageQuickReplyLayoutBinding(ConstraintLayout rootView, RecyclerView quickRepliesRecycler, TextView quickRepliesTitle) {
        this.rootView = rootView;
        this.quickRepliesRecycler = quickRepliesRecycler;
        this.quickRepliesTitle = quickRepliesTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root is inflated with no parent, so the caller must attach it, and it gets layout params
     * only from wherever it is added.
     */
    @androidx.annotation.NonNull
    public static CitiChatMessageQuickReplyLayoutBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
        return CitiChatMessageQuickReplyLayoutBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CitiChatMessageQuickReplyLayoutBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params based on parent.
        // If attachToParent is true, parent must be non-null for the addView below.
        final View root = inflater.inflate(ResourceIds.layout.citi_chat_message_quick_reply_layout , parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return CitiChatMessageQuickReplyLayoutBinding.bind(root);
    }

    @androidx.annotation.NonNull
    public static CitiChatMessageQuickReplyLayoutBinding bind(@androidx.annotation.NonNull final View root) {
        // id of the view being looked up, reported if it is missing
        int id;
        // The recycler is looked up first, so if both views are missing the error reports the
        // recycler id. If only the title is missing, id has already moved to the title id before
        // the break.
        missingId: {
            id = ResourceIds.ViewIds.quick_replies_recycler;
            final RecyclerView quickRepliesRecycler = ViewBindings.findChildViewById(root, id);
            if(quickRepliesRecycler == null)
                break missingId;
            id = ResourceIds.ViewIds.quick_replies_title;
            final TextView quickRepliesTitle = ViewBindings.findChildViewById(root, id);
            if(quickRepliesTitle == null)
                break missingId;

            // Root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CitiChatMessageQuickReplyLayoutBinding((ConstraintLayout) root, quickRepliesRecycler, quickRepliesTitle);
        }
        // getResourceName turns the id left by the break into a readable name for the thrown
        // message.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
