/*
 * Inflates or wraps dialog_beginner: a ConstraintLayout root with the TextViews tvCancel,
 * tvEvaluation and tvUsageGuide. inflate creates the root and passes it to bind, which is also the
 * entry point for a view inflated elsewhere; it returns a binding only when all three are found.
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
 * Holds the views of the dialog_beginner layout.
 */
public final class DialogBeginnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEvaluation;

  @NonNull
  public final TextView tvUsageGuide;

  private DialogBeginnerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvEvaluation, @NonNull TextView tvUsageGuide) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvEvaluation = tvEvaluation;
    this.tvUsageGuide = tvUsageGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeginnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeginnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_beginner, parent, false);
    // Attaching is left to this step rather than the inflater, so the returned root, not parent,
    // is what bind receives; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeginnerBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view, and the code after the block
    // converts it to a resource name for the exception.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEvaluation;
      TextView tvEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluation == null) {
        break missingId;
      }

      id = R.id.tvUsageGuide;
      TextView tvUsageGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageGuide == null) {
        break missingId;
      }

      return new DialogBeginnerBinding((ConstraintLayout) rootView, tvCancel, tvEvaluation, tvUsageGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
