/*
 * Wraps the inflated report-answering-situation layout in one object that holds typed references
 * to its root and 25 named child views, so callers read fields instead of looking views up by id.
 * Callers either call inflate, which inflates the layout and hands the result to bind, or call
 * bind directly on a view they already have. bind looks up every child in a fixed order and builds
 * the object through the private constructor. If any child is missing, nothing is built and bind
 * throws with the resource name of the first id that failed.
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
 * Instances can only be built by bind, so every object holds all of its views; the fields are
 * final and set once, so the same view objects stay in place for the object's lifetime.
 */
public final class ActivityReportAnsweringSituationBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot, which returns it typed as ConstraintLayout; bind's
   * cast makes that type hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clObtain;

  @NonNull
  public final ConstraintLayout clPractice;

  @NonNull
  public final ConstraintLayout clTest;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView learn;

  @NonNull
  public final TextView practiceNum;

  @NonNull
  public final TextView testNum;

  @NonNull
  public final TextView tvAverageDuration;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvObtain;

  @NonNull
  public final TextView tvPractice;

  @NonNull
  public final TextView tvPracticeAccuracy;

  @NonNull
  public final TextView tvPracticeDuration;

  @NonNull
  public final TextView tvPracticeNum;

  @NonNull
  public final TextView tvPracticeRight;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTestAccuracy;

  @NonNull
  public final TextView tvTestDuration;

  @NonNull
  public final TextView tvTestNum;

  @NonNull
  public final TextView tvTestRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Many parameters share the type TextView, so swapping two of them here or in bind's call still
   * compiles but wires a field to the wrong view; the argument order in bind must match this list.
   */
  private ActivityReportAnsweringSituationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clObtain, @NonNull ConstraintLayout clPractice,
      @NonNull ConstraintLayout clTest, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layout, @NonNull TextView learn, @NonNull TextView practiceNum,
      @NonNull TextView testNum, @NonNull TextView tvAverageDuration,
      @NonNull TextView tvAverageScore, @NonNull TextView tvContent, @NonNull TextView tvEnter,
      @NonNull TextView tvGold, @NonNull TextView tvObtain, @NonNull TextView tvPractice,
      @NonNull TextView tvPracticeAccuracy, @NonNull TextView tvPracticeDuration,
      @NonNull TextView tvPracticeNum, @NonNull TextView tvPracticeRight, @NonNull TextView tvTest,
      @NonNull TextView tvTestAccuracy, @NonNull TextView tvTestDuration,
      @NonNull TextView tvTestNum, @NonNull TextView tvTestRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clObtain = clObtain;
    this.clPractice = clPractice;
    this.clTest = clTest;
    this.ivBack = ivBack;
    this.layout = layout;
    this.learn = learn;
    this.practiceNum = practiceNum;
    this.testNum = testNum;
    this.tvAverageDuration = tvAverageDuration;
    this.tvAverageScore = tvAverageScore;
    this.tvContent = tvContent;
    this.tvEnter = tvEnter;
    this.tvGold = tvGold;
    this.tvObtain = tvObtain;
    this.tvPractice = tvPractice;
    this.tvPracticeAccuracy = tvPracticeAccuracy;
    this.tvPracticeDuration = tvPracticeDuration;
    this.tvPracticeNum = tvPracticeNum;
    this.tvPracticeRight = tvPracticeRight;
    this.tvTest = tvTest;
    this.tvTestAccuracy = tvTestAccuracy;
    this.tvTestDuration = tvTestDuration;
    this.tvTestNum = tvTestNum;
    this.tvTestRight = tvTestRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call, so an activity can pass it to setContentView and
    // still use the child fields.
    return rootView;
  }

  @NonNull
  public static ActivityReportAnsweringSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent;
    // use the three-argument form when a container's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportAnsweringSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent is only used to build layout params
    // for the root; the attach is done separately below.
    View root = inflater.inflate(R.layout.activity_report_answering_situation, parent, false);
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated tree goes through the same checks as a caller-supplied view, so both entry
    // points fail the same way when a child is missing.
    return bind(root);
  }

  @NonNull
  public static ActivityReportAnsweringSituationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves this labeled block with id still set to the lookup that failed. A
    // successful run returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // id is assigned before each lookup so that a failure reports the right view. When several
      // views are missing, the lookup order decides which one is named; for example, if tvGold and
      // tvTitle are both absent, only tvGold is reported and the lookups after it are skipped.
      id = R.id.clObtain;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; the result is assigned straight to the declared type.
      ConstraintLayout clObtain = ViewBindings.findChildViewById(rootView, id);
      if (clObtain == null) {
        break missingId;
      }

      id = R.id.clPractice;
      ConstraintLayout clPractice = ViewBindings.findChildViewById(rootView, id);
      if (clPractice == null) {
        break missingId;
      }

      id = R.id.clTest;
      ConstraintLayout clTest = ViewBindings.findChildViewById(rootView, id);
      if (clTest == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.learn;
      TextView learn = ViewBindings.findChildViewById(rootView, id);
      if (learn == null) {
        break missingId;
      }

      id = R.id.practiceNum;
      TextView practiceNum = ViewBindings.findChildViewById(rootView, id);
      if (practiceNum == null) {
        break missingId;
      }

      id = R.id.testNum;
      TextView testNum = ViewBindings.findChildViewById(rootView, id);
      if (testNum == null) {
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

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvObtain;
      TextView tvObtain = ViewBindings.findChildViewById(rootView, id);
      if (tvObtain == null) {
        break missingId;
      }

      id = R.id.tvPractice;
      TextView tvPractice = ViewBindings.findChildViewById(rootView, id);
      if (tvPractice == null) {
        break missingId;
      }

      id = R.id.tvPracticeAccuracy;
      TextView tvPracticeAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeAccuracy == null) {
        break missingId;
      }

      id = R.id.tvPracticeDuration;
      TextView tvPracticeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeDuration == null) {
        break missingId;
      }

      id = R.id.tvPracticeNum;
      TextView tvPracticeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeNum == null) {
        break missingId;
      }

      id = R.id.tvPracticeRight;
      TextView tvPracticeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeRight == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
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

      id = R.id.tvTestRight;
      TextView tvTestRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTestRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view message.
      return new ActivityReportAnsweringSituationBinding((ConstraintLayout) rootView, clObtain,
          clPractice, clTest, ivBack, layout, learn, practiceNum, testNum, tvAverageDuration,
          tvAverageScore, tvContent, tvEnter, tvGold, tvObtain, tvPractice, tvPracticeAccuracy,
          tvPracticeDuration, tvPracticeNum, tvPracticeRight, tvTest, tvTestAccuracy,
          tvTestDuration, tvTestNum, tvTestRight, tvTitle);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, so a
    // missing tvGold is reported by the name tvGold rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a layout without a required view fails at bind time,
    // not at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
