/*
 * Inflates or wraps dialog_answer_intercept, a ConstraintLayout root with three required
 * TextViews, tvBottom, tvCancel and tvJx. All instances come from bind, which resolves the
 * children in that order, throws a NullPointerException naming the first one not found, and
 * otherwise casts the root and calls the private constructor.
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
 * Holds the views of the dialog_answer_intercept layout.
 */
public final class DialogAnswerInterceptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvJx;

  private DialogAnswerInterceptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBottom, @NonNull TextView tvCancel, @NonNull TextView tvJx) {
    this.rootView = rootView;
    this.tvBottom = tvBottom;
    this.tvCancel = tvCancel;
    this.tvJx = tvJx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerInterceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerInterceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams but the inflater does not attach, so it returns the inflated
    // root; attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_answer_intercept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerInterceptBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tvCancel is absent, the second lookup breaks out with id set to
    // R.id.tvCancel and tvJx is never looked up.
    missingId: {
      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvJx;
      TextView tvJx = ViewBindings.findChildViewById(rootView, id);
      if (tvJx == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast of the root throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new DialogAnswerInterceptBinding((ConstraintLayout) rootView, tvBottom, tvCancel, tvJx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
