/*
 * Binds the dialog_exit_app layout: a ConstraintLayout root holding the tvExit and tvKeepLearning
 * TextViews, exposed as final fields. inflate creates the view tree and hands it to bind, which
 * fills both fields or throws.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

/**
 * Holds the views of the dialog_exit_app layout.
 */
public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvKeepLearning;

  private DialogExitAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvExit, @NonNull TextView tvKeepLearning) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvKeepLearning = tvKeepLearning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached; the caller adds it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    int id;
    // If tvExit is missing, the block is left before tvKeepLearning is searched, so only one
    // missing ID is ever reported.
    missingId: {
      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvKeepLearning;
      TextView tvKeepLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepLearning == null) {
        break missingId;
      }

      return new DialogExitAppBinding((ConstraintLayout) rootView, tvExit, tvKeepLearning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, for example one
    // ending in tvKeepLearning when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
