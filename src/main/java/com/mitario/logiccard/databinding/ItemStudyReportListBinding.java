/*
 * Binds the item_study_report_list layout to a holder of three image views and two text views
 * inside a ConstraintLayout root. inflate builds the tree and passes the root to bind. bind checks
 * the five children in field order (img, ivShade, name, state, tvAverageScore) and throws a
 * NullPointerException naming the first one absent; later ones are then never looked up.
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

public final class ItemStudyReportListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivShade;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvAverageScore;

  private ItemStudyReportListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivShade, @NonNull TextView name, @NonNull ImageView state,
      @NonNull TextView tvAverageScore) {
    this.rootView = rootView;
    this.img = img;
    this.ivShade = ivShade;
    this.name = name;
    this.state = state;
    this.tvAverageScore = tvAverageScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_study_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyReportListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // Each lookup searches only below the root, and the generic result is cast on assignment. A
      // view with the right id but the wrong class therefore fails with ClassCastException rather
      // than the missing-view error.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivShade;
      ImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tvAverageScore;
      TextView tvAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageScore == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemStudyReportListBinding((ConstraintLayout) rootView, img, ivShade, name, state,
          tvAverageScore);
    }
    // For a missing state view, id is R.id.state and the message ends with its full name, resolved
    // through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
