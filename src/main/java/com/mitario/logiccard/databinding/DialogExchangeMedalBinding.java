/*
 * Gives typed access to the medal ImageView and three TextViews of the dialog_exchange_medal
 * layout, rooted in a ConstraintLayout. Callers get an instance from inflate, which inflates and
 * then binds, or from bind on a root they already hold. bind fails fast with a
 * NullPointerException naming the first absent child.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

/**
 * Holds the views of the dialog_exchange_medal layout.
 */
public final class DialogExchangeMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGold;

  /**
   * All arguments arrive non-null from bind, and the fields are final, so the binding never
   * changes after construction.
   */
  private DialogExchangeMedalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMedal, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // attachment, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.dialog_exchange_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeMedalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivMedal, tvCancel, tvConfirm, tvGold; the first one that returns
    // null decides which ID is reported.
    missingId: {
      id = R.id.ivMedal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new DialogExchangeMedalBinding((ConstraintLayout) rootView, ivMedal, tvCancel, tvConfirm, tvGold);
    }
    // id here is the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
