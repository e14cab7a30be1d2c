/*
 * Wraps an inflated chat link message row and gives typed references to its views, so callers need
 * no id lookups of their own. Either inflate overload builds the view tree and passes its root to
 * bind, or a caller can pass an existing root to bind directly. Bind finds every view by id before
 * any instance is created, so a constructed binding never holds a missing view. The nested header
 * row gets its own binding class, which bind calls on the header view it found.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

/**
 * A view binding class for the layout <code>ResourceIds.layout.citi_chat_message_link_layout_new</code>.
 */
@SuppressWarnings("unused")
public final class CitiChatMessageLinkLayoutNewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TypefaceTextView citiChatMessageLinkLayoutNewHeader;
    public final ImageView citiChatMessageLinkLayoutNewIcon;
    public final TypefaceTextView citiChatMessageLinkLayoutNewLabelLower;
    public final TypefaceTextView citiChatMessageLinkLayoutNewLabelUpper;
    public final androidx.constraintlayout.widget.Guideline guideline2;
    public final ConstraintLayout messageContainer;
    /**
     * Binding for the included header row. It is built from the view found under the message
     * details header id and is not a plain view reference.
     */
    public final CitiChatMessageHeaderLayoutBinding messageDetailsHeader;

    private CitiChatMessageLinkLayoutNewBinding(ConstraintLayout rootView, TypefaceTextView citiChatMessageLinkLayoutNewHeader, ImageView citiChatMessageLinkLayoutNewIcon, TypefaceTextView citiChatMessageLinkLayoutNewLabelLower, TypefaceTextView citiChatMessageLinkLayoutNewLabelUpper, Guideline guideline2, ConstraintLayout messageContainer, CitiChatMessageHeaderLayoutBinding messageDetailsHeader) {
        this.rootView = rootView;
        this.citiChatMessageLinkLayoutNewHeader = citiChatMessageLinkLayoutNewHeader;
        this.citiChatMessageLinkLayoutNewIcon = citiChatMessageLinkLayoutNewIcon;
        this.citiChatMessageLinkLayoutNewLabelLower = citiChatMessageLinkLayoutNewLabelLower;
        this.citiChatMessageLinkLayoutNewLabelUpper = citiChatMessageLinkLayoutNewLabelUpper;
        this.guideline2 = guideline2;
        this.messageContainer = messageContainer;
        this.messageDetailsHeader = messageDetailsHeader;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container and the caller
     * must attach it.
     */
    @androidx.annotation.NonNull
    public static CitiChatMessageLinkLayoutNewBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
        return CitiChatMessageLinkLayoutNewBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CitiChatMessageLinkLayoutNewBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding the root to it. Adding happens in the next step, and only
        // when asked.
        final View root = inflater.inflate(ResourceIds.layout.citi_chat_message_link_layout_new , parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if(attachToParent) {
            parent.addView(root);
        }
        return CitiChatMessageLinkLayoutNewBinding.bind(root);
    }

    @androidx.annotation.NonNull
    public static CitiChatMessageLinkLayoutNewBinding bind(@androidx.annotation.NonNull final View root) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Each lookup sets id before it searches, so a break leaves id naming the first view that
        // was not found, and later views are never searched. For example, if the icon is missing,
        // the header text is found and id becomes the icon id. The break then skips the label,
        // guideline, container and header lookups, and the error names the icon's resource.
        missingId: {
            id = ResourceIds.ViewIds.citi_chat_message_link_layout_new_header;
            final TypefaceTextView citiChatMessageLinkLayoutNewHeader = ViewBindings.findChildViewById(root, id);
            if(citiChatMessageLinkLayoutNewHeader == null)
                break missingId;
            id = ResourceIds.ViewIds.citi_chat_message_link_layout_new_icon;
            final ImageView citiChatMessageLinkLayoutNewIcon = ViewBindings.findChildViewById(root, id);
            if(citiChatMessageLinkLayoutNewIcon == null)
                break missingId;
            id = ResourceIds.ViewIds.citi_chat_message_link_layout_new_label_lower;
            final TypefaceTextView citiChatMessageLinkLayoutNewLabelLower = ViewBindings.findChildViewById(root, id);
            if(citiChatMessageLinkLayoutNewLabelLower == null)
                break missingId;
            id = ResourceIds.ViewIds.citi_chat_message_link_layout_new_label_upper;
            final TypefaceTextView citiChatMessageLinkLayoutNewLabelUpper = ViewBindings.findChildViewById(root, id);
            if(citiChatMessageLinkLayoutNewLabelUpper == null)
                break missingId;
            id = ResourceIds.ViewIds.guideline2;
            final androidx.constraintlayout.widget.Guideline guideline2 = ViewBindings.findChildViewById(root, id);
            if(guideline2 == null)
                break missingId;
            id = ResourceIds.ViewIds.message_container;
            final ConstraintLayout messageContainer = ViewBindings.findChildViewById(root, id);
            if(messageContainer == null)
                break missingId;
            id = ResourceIds.ViewIds.message_details_header;
            final View viewMessageDetailsHeader = ViewBindings.findChildViewById(root, id);
            if(viewMessageDetailsHeader == null)
                break missingId;
            // The header is found here only as a View. Its children are resolved by the nested
            // binding's bind, which runs only after all six earlier lookups succeed.
            final CitiChatMessageHeaderLayoutBinding messageDetailsHeader = CitiChatMessageHeaderLayoutBinding.bind(viewMessageDetailsHeader);

            // The cast requires root to be a ConstraintLayout. Any other root type fails here with
            // a ClassCastException, not the missing-view error.
            return new CitiChatMessageLinkLayoutNewBinding((ConstraintLayout) root, citiChatMessageLinkLayoutNewHeader, citiChatMessageLinkLayoutNewIcon, citiChatMessageLinkLayoutNewLabelLower, citiChatMessageLinkLayoutNewLabelUpper, guideline2, messageContainer, messageDetailsHeader);
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // message identifies the missing view.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
