/*
 * Wraps the log-files dialog layout in typed view references. inflate builds the views from the
 * layout resource and hands the root to bind, which looks up each required child once and stores
 * it in a final field. getRoot returns the root LinearLayout. During lookup, bind updates a single
 * id before each search, so the first child that comes back null leaves the labeled block and that
 * id is named in the error.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.TypefaceButton;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLogFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogLogFilesRoot;

  @NonNull
  public final ImageView fileCheckAll;

  @NonNull
  public final ListView logList;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TypefaceButton save;

  @NonNull
  public final TypefaceTextView view;

  @NonNull
  public final TypefaceTextView view2;

  private DialogLogFilesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogLogFilesRoot, @NonNull ImageView fileCheckAll,
      @NonNull ListView logList, @NonNull RelativeLayout relativeLayout,
      @NonNull TypefaceButton save, @NonNull TypefaceTextView view,
      @NonNull TypefaceTextView view2) {
    this.rootView = rootView;
    // dialogLogFilesRoot is the same object as rootView, because bind fills both from one cast of
    // the root.
    this.dialogLogFilesRoot = dialogLogFilesRoot;
    this.fileCheckAll = fileCheckAll;
    this.logList = logList;
    this.relativeLayout = relativeLayout;
    this.save = save;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent is used only to build
    // layout params; attaching, when requested, is done by addView on the next lines. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.dialog_log_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogFilesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout dialogLogFilesRoot = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first failure. For example, if log_list and
      // save are both absent, id holds log_list's id at the break, and only that name is reported.
      id = ResourceIds.ViewIds.fileCheckAll;
      ImageView fileCheckAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileCheckAll == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.log_list;
      ListView logList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.save;
      TypefaceButton save = (TypefaceButton) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view;
      TypefaceTextView view = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view2;
      TypefaceTextView view2 = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new DialogLogFilesBinding((LinearLayout) rootView, dialogLogFilesRoot, fileCheckAll,
          logList, relativeLayout, save, view, view2);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
