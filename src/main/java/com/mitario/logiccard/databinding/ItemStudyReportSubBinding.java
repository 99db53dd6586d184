/*
 * Binds the item_study_report_sub layout to a holder of six plain views, line1 to line6, plus
 * seven text views for a content name and for learn, practice and test labels with their states.
 * inflate builds the tree and gives its root to bind, which looks up all thirteen children in a
 * fixed order before building the holder. The first missing child ends the search and is reported
 * by resource name in a NullPointerException; any views after it are never checked.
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

public final class ItemStudyReportSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvLearnState;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvPracticeState;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTestState;

  /**
   * The constructor is private, so instances come only from bind, which makes sure every argument
   * was found.
   */
  private ItemStudyReportSubBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull TextView tvContentName, @NonNull TextView tvLearn,
      @NonNull TextView tvLearnState, @NonNull TextView tvPractice,
      @NonNull TextView tvPracticeState, @NonNull TextView tvTest, @NonNull TextView tvTestState) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.tvContentName = tvContentName;
    this.tvLearn = tvLearn;
    this.tvLearnState = tvLearnState;
    this.tvPractice = tvPractice;
    this.tvPracticeState = tvPracticeState;
    this.tvTest = tvTest;
    this.tvTestState = tvTestState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyReportSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyReportSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only. With attachToParent true the root is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_report_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyReportSubBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // line1 to line6 are taken as plain View, so a view of any class with these ids passes. Only
      // the text fields require a TextView.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      // From here each found view is cast to TextView on assignment. A non-text view with one of
      // these ids throws ClassCastException instead of reaching the null check.
      id = R.id.tvContentName;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tvLearn;
      TextView tvLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvLearn == null) {
        break missingId;
      }

      id = R.id.tvLearnState;
      TextView tvLearnState = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnState == null) {
        break missingId;
      }

      id = R.id.tvPractice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tvPracticeState;
      TextView tvPracticeState = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeState == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // Example: if every view is present except tvTestState, twelve lookups succeed, id ends as
      // R.id.tvTestState, and the break sends control to the throw that names it.
      id = R.id.tvTestState;
      TextView tvTestState = ViewBindings.findChildViewById(rootView, id);
      if (tvTestState == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemStudyReportSubBinding((ConstraintLayout) rootView, line1, line2, line3, line4,
          line5, line6, tvContentName, tvLearn, tvLearnState, tvPractice, tvPracticeState, tvTest,
          tvTestState);
    }
    // getResourceName resolves the stored id to its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
