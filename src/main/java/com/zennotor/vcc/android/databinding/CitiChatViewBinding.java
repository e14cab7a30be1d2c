/*
 * Binds the main chat screen to typed fields. The bound views are the message list, the input area
 * with its text box, send, files and parent-interaction buttons, a notification bar and its
 * layout, a disclaimer panel, rmBar, and scroll and last-read buttons. Inflate creates the view
 * tree and passes the root to bind. Bind resolves all fourteen views one after another before the
 * private constructor stores them. Because bind rejects the layout at the first missing id, every
 * field of a constructed binding is non-null.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.widget.ParentInteractionButton;

/**
 * A view binding class for the layout <code>ResourceIds.layout.citi_chat_view</code>.
 */
@SuppressWarnings("unused")
public final class CitiChatViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. Bind casts the view passed in to this type.
     */
    private final ConstraintLayout rootView;

    public final ImageView btnFiles;
    public final ParentInteractionButton btnParentInteraction;
    public final ImageView btnSend;
    public final com.zennotor.vcc.android.view.TypefaceTextView chatNotificationBar;
    public final LinearLayout chatNotificationBarLayout;
    public final androidx.recyclerview.widget.RecyclerView citiChatRecyclerView;
    public final ConstraintLayout citiInputLayout;
    public final com.zennotor.vcc.android.view.TypefaceTextView disclaimerButton;
    public final LinearLayout disclaimerLayout;
    public final com.zennotor.vcc.android.view.TypefaceTextView disclaimerText;
    public final com.zennotor.vcc.android.view.TypefaceEditText messageEditText;
    public final com.zennotor.vcc.android.widget.CitiRmBarView rmBar;
    public final com.zennotor.vcc.android.widget.LivebankRoundButton scrollButton;
    public final com.zennotor.vcc.android.view.TypefaceButton showLastReadMessageButton;

    /**
     * Private and reached only from bind, after each of the fourteen views has been found
     * non-null. The arguments follow field order.
     */
    private CitiChatViewBinding(ConstraintLayout rootView, ImageView btnFiles, ParentInteractionButton btnParentInteraction, ImageView btnSend, com.zennotor.vcc.android.view.TypefaceTextView chatNotificationBar, LinearLayout chatNotificationBarLayout, androidx.recyclerview.widget.RecyclerView citiChatRecyclerView, ConstraintLayout citiInputLayout, com.zennotor.vcc.android.view.TypefaceTextView disclaimerButton, LinearLayout disclaimerLayout, com.zennotor.vcc.android.view.TypefaceTextView disclaimerText, com.zennotor.vcc.android.view.TypefaceEditText messageEditText, com.zennotor.vcc.android.widget.CitiRmBarView rmBar, com.zennotor.vcc.android.widget.LivebankRoundButton scrollButton, com.zennotor.vcc.android.view.TypefaceButton showLastReadMessageButton) {
        this.rootView = rootView;
        this.btnFiles = btnFiles;
        this.btnParentInteraction = btnParentInteraction;
        this.btnSend = btnSend;
        this.chatNotificationBar = chatNotificationBar;
        this.chatNotificationBarLayout = chatNotificationBarLayout;
        this.citiChatRecyclerView = citiChatRecyclerView;
        this.citiInputLayout = citiInputLayout;
        this.disclaimerButton = disclaimerButton;
        this.disclaimerLayout = disclaimerLayout;
        this.disclaimerText = disclaimerText;
        this.messageEditText = messageEditText;
        this.rmBar = rmBar;
        this.scrollButton = scrollButton;
        this.showLastReadMessageButton = showLastReadMessageButton;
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
    public static CitiChatViewBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater) {
        return CitiChatViewBinding.inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CitiChatViewBinding inflate(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent is used only to build layout params for the root. Attaching happens in the next
        // step and needs a non-null parent when attachToParent is true.
        final View root = inflater.inflate(ResourceIds.layout.citi_chat_view , parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return CitiChatViewBinding.bind(root);
    }

    @androidx.annotation.NonNull
    public static CitiChatViewBinding bind(@androidx.annotation.NonNull final View root) {
        // id of the view being looked up, reported if it is missing
        int id;
        // Views are searched in field order, and id is set before each search. A break therefore
        // leaves id at the first missing view, and every view after it goes unsearched. For
        // example, with messageEditText absent, the first ten lookups pass and id becomes the
        // message edit text id. The break then skips rmBar, scrollButton and
        // showLastReadMessageButton, and the error names the message edit text resource.
        missingId: {
            id = ResourceIds.ViewIds.btn_files;
            final ImageView btnFiles = ViewBindings.findChildViewById(root, id);
            if(btnFiles == null)
                break missingId;
            id = ResourceIds.ViewIds.btn_parent_interaction;
            // findChildViewById is generic, and its return type is inferred from this declaration.
            // A view of another class under this id would therefore fail with ClassCastException,
            // not the missing-view error.
            final ParentInteractionButton btnParentInteraction = ViewBindings.findChildViewById(root, id);
            if(btnParentInteraction == null)
                break missingId;
            id = ResourceIds.ViewIds.btn_send;
            final ImageView btnSend = ViewBindings.findChildViewById(root, id);
            if(btnSend == null)
                break missingId;
            id = ResourceIds.ViewIds.chat_notification_bar;
            final com.zennotor.vcc.android.view.TypefaceTextView chatNotificationBar = ViewBindings.findChildViewById(root, id);
            if(chatNotificationBar == null)
                break missingId;
            id = ResourceIds.ViewIds.chat_notification_bar_layout;
            final LinearLayout chatNotificationBarLayout = ViewBindings.findChildViewById(root, id);
            if(chatNotificationBarLayout == null)
                break missingId;
            id = ResourceIds.ViewIds.citi_chat_recycler_view;
            final androidx.recyclerview.widget.RecyclerView citiChatRecyclerView = ViewBindings.findChildViewById(root, id);
            if(citiChatRecyclerView == null)
                break missingId;
            id = ResourceIds.ViewIds.citi_input_layout;
            final ConstraintLayout citiInputLayout = ViewBindings.findChildViewById(root, id);
            if(citiInputLayout == null)
                break missingId;
            id = ResourceIds.ViewIds.disclaimer_button;
            final com.zennotor.vcc.android.view.TypefaceTextView disclaimerButton = ViewBindings.findChildViewById(root, id);
            if(disclaimerButton == null)
                break missingId;
            id = ResourceIds.ViewIds.disclaimer_layout;
            final LinearLayout disclaimerLayout = ViewBindings.findChildViewById(root, id);
            if(disclaimerLayout == null)
                break missingId;
            id = ResourceIds.ViewIds.disclaimer_text;
            final com.zennotor.vcc.android.view.TypefaceTextView disclaimerText = ViewBindings.findChildViewById(root, id);
            if(disclaimerText == null)
                break missingId;
            id = ResourceIds.ViewIds.message_edit_text;
            final com.zennotor.vcc.android.view.TypefaceEditText messageEditText = ViewBindings.findChildViewById(root, id);
            if(messageEditText == null)
                break missingId;
            id = ResourceIds.ViewIds.rm_bar;
            final com.zennotor.vcc.android.widget.CitiRmBarView rmBar = ViewBindings.findChildViewById(root, id);
            if(rmBar == null)
                break missingId;
            id = ResourceIds.ViewIds.scroll_button;
            final com.zennotor.vcc.android.widget.LivebankRoundButton scrollButton = ViewBindings.findChildViewById(root, id);
            if(scrollButton == null)
                break missingId;
            id = ResourceIds.ViewIds.show_last_read_message_button;
            final com.zennotor.vcc.android.view.TypefaceButton showLastReadMessageButton = ViewBindings.findChildViewById(root, id);
            if(showLastReadMessageButton == null)
                break missingId;

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CitiChatViewBinding((ConstraintLayout) root, btnFiles, btnParentInteraction, btnSend, chatNotificationBar, chatNotificationBarLayout, citiChatRecyclerView, citiInputLayout, disclaimerButton, disclaimerLayout, disclaimerText, messageEditText, rmBar, scrollButton, showLastReadMessageButton);
        }
        // Reached only through a break. getResourceName gives a readable name for the id that was
        // not found, and it goes into the thrown NullPointerException's message.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
