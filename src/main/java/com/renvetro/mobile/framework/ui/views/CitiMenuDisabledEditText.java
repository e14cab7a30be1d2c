/*
 * Keeps a Material text field's selection and insertion menus and its clipboard actions off unless
 * copyPasteOptionAllowed is true. One ActionMode callback gates both menus on that flag,
 * long-click follows it, and onTextContextMenuItem refuses cut, copy and paste ids as a second
 * barrier.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text field of the design system whose cut/copy/paste menu is off unless a screen allows it
 * with setCopyPasteOptionAllowed(true).
 */
public class CitiMenuDisabledEditText extends TextInputEditText {

    private boolean copyPasteOptionAllowed = false;

    public CitiMenuDisabledEditText(Context context) {
        super(context);
        init();
    }

    public CitiMenuDisabledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CitiMenuDisabledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ActionMode.Callback blocker = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no menu appears while copying is not
                // allowed.
                return copyPasteOptionAllowed;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(blocker);
        setCustomInsertionActionModeCallback(blocker);
        // The flag is still false here, so each new field starts not long-clickable.
        setLongClickable(copyPasteOptionAllowed);
    }

    public void setCopyPasteOptionAllowed(boolean allowed) {
        copyPasteOptionAllowed = allowed;
        setLongClickable(allowed);
        setTextIsSelectable(false);
    }

    public boolean isCopyPasteOptionAllowed() {
        return copyPasteOptionAllowed;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Menu taps and keyboard shortcuts both arrive here, so refusing these ids blocks
        // clipboard use even if a menu is opened another way.
        if (!copyPasteOptionAllowed && (id == android.R.id.paste || id == android.R.id.copy
                || id == android.R.id.cut || id == android.R.id.pasteAsPlainText)) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
