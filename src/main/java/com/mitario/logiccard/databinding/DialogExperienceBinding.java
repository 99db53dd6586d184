/*
 * Collects the nine TextViews of the dialog_experience layout behind its ConstraintLayout root as
 * public final fields, so callers read views off the instance without further lookups. Instances
 * come only from bind, reached directly or through inflate. bind checks each child in turn and
 * produces a binding only when all nine exist; otherwise it throws, naming the first missing one.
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
 * Holds the views of the dialog_experience layout.
 */
public final class DialogExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvAverageDuration;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvTestAccuracy;

  @NonNull
  public final TextView tvTestDuration;

  @NonNull
  public final TextView tvTestNum;

  @NonNull
  public final TextView tvTestRight;

  /**
   * Takes the views in the same alphabetical order in which bind looks them up.
   */
  private DialogExperienceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAgain, @NonNull TextView tvAverageDuration, @NonNull TextView tvAverageScore, @NonNull TextView tvContent, @NonNull TextView tvMain, @NonNull TextView tvTestAccuracy, @NonNull TextView tvTestDuration, @NonNull TextView tvTestNum, @NonNull TextView tvTestRight) {
    this.rootView = rootView;
    this.tvAgain = tvAgain;
    this.tvAverageDuration = tvAverageDuration;
    this.tvAverageScore = tvAverageScore;
    this.tvContent = tvContent;
    this.tvMain = tvMain;
    this.tvTestAccuracy = tvTestAccuracy;
    this.tvTestDuration = tvTestDuration;
    this.tvTestNum = tvTestNum;
    this.tvTestRight = tvTestRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, now typed.
    return rootView;
  }

  @NonNull
  public static DialogExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so inflate returns the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.dialog_experience, parent, false);
    if (attachToParent) {
      // Only this branch attaches; with a null parent and attachToParent true it fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExperienceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, which lets the code after the block report the
    // right ID with a single variable.
    missingId: {
      // ViewBindings.findChildViewById searches below the root for the ID and returns null when
      // nothing matches.
      id = R.id.tvAgain;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tvAverageDuration;
      TextView tvAverageDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageDuration == null) {
        break missingId;
      }

      id = R.id.tvAverageScore;
      TextView tvAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageScore == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvTestAccuracy;
      TextView tvTestAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvTestAccuracy == null) {
        break missingId;
      }

      id = R.id.tvTestDuration;
      TextView tvTestDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDuration == null) {
        break missingId;
      }

      id = R.id.tvTestNum;
      TextView tvTestNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTestNum == null) {
        break missingId;
      }

      // Last check; if tvTestRight alone is absent, the eight earlier lookups succeed and the
      // error names tvTestRight.
      id = R.id.tvTestRight;
      TextView tvTestRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTestRight == null) {
        break missingId;
      }

      return new DialogExperienceBinding((ConstraintLayout) rootView, tvAgain, tvAverageDuration, tvAverageScore, tvContent, tvMain, tvTestAccuracy, tvTestDuration, tvTestNum, tvTestRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never need a null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
