/*
 * Gives typed access to the views of the activity_answering_situation layout: four
 * ConstraintLayouts, a back ImageView, a RelativeLayout and a set of TextViews under a
 * ConstraintLayout root. Both inflate methods end in bind, which can also be called directly on an
 * existing tree. bind finds every view by id in a fixed order and only then calls the private
 * constructor. A missing view aborts with a NullPointerException naming it, so a partly filled
 * binding is never returned.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

/**
 * Instances are immutable: every field is final and set once by the constructor.
 */
public final class ActivityAnsweringSituationBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind requires it to be a ConstraintLayout.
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

  /**
   * Holds the view found under R.id.layout; the field name does not match that id, so search the
   * XML for layout, not layout_2.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView learn;

  @NonNull
  public final TextView practiceNum;

  @NonNull
  public final RelativeLayout rlSpine;

  @NonNull
  public final TextView testNum;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAverageDuration;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvNext;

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
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTestAccuracy;

  @NonNull
  public final TextView tvTestAgain;

  @NonNull
  public final TextView tvTestDuration;

  @NonNull
  public final TextView tvTestNum;

  @NonNull
  public final TextView tvTestRight;

  /**
   * Parameter order must match the call at the end of bind, since most arguments share the type
   * TextView and a swap would still compile.
   */
  private ActivityAnsweringSituationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clObtain, @NonNull ConstraintLayout clPractice,
      @NonNull ConstraintLayout clTest, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layout2, @NonNull TextView learn, @NonNull TextView practiceNum,
      @NonNull RelativeLayout rlSpine, @NonNull TextView testNum, @NonNull TextView title,
      @NonNull TextView tvAverageDuration, @NonNull TextView tvAverageScore,
      @NonNull TextView tvContent, @NonNull TextView tvGold, @NonNull TextView tvNext,
      @NonNull TextView tvObtain, @NonNull TextView tvPractice,
      @NonNull TextView tvPracticeAccuracy, @NonNull TextView tvPracticeDuration,
      @NonNull TextView tvPracticeNum, @NonNull TextView tvPracticeRight, @NonNull TextView tvScore,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTest,
      @NonNull TextView tvTestAccuracy, @NonNull TextView tvTestAgain,
      @NonNull TextView tvTestDuration, @NonNull TextView tvTestNum,
      @NonNull TextView tvTestRight) {
    // Assignments only; no view is touched or configured here, so all view setup is left to the
    // code holding the binding.
    this.rootView = rootView;
    this.clObtain = clObtain;
    this.clPractice = clPractice;
    this.clTest = clTest;
    this.ivBack = ivBack;
    this.layout_2 = layout2;
    this.learn = learn;
    this.practiceNum = practiceNum;
    this.rlSpine = rlSpine;
    this.testNum = testNum;
    this.title = title;
    this.tvAverageDuration = tvAverageDuration;
    this.tvAverageScore = tvAverageScore;
    this.tvContent = tvContent;
    this.tvGold = tvGold;
    this.tvNext = tvNext;
    this.tvObtain = tvObtain;
    this.tvPractice = tvPractice;
    this.tvPracticeAccuracy = tvPracticeAccuracy;
    this.tvPracticeDuration = tvPracticeDuration;
    this.tvPracticeNum = tvPracticeNum;
    this.tvPracticeRight = tvPracticeRight;
    this.tvScore = tvScore;
    this.tvSubtitle = tvSubtitle;
    this.tvTest = tvTest;
    this.tvTestAccuracy = tvTestAccuracy;
    this.tvTestAgain = tvTestAgain;
    this.tvTestDuration = tvTestDuration;
    this.tvTestNum = tvTestNum;
    this.tvTestRight = tvTestRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnsweringSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnsweringSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately on the next
    // lines, never by the inflater.
    View root = inflater.inflate(R.layout.activity_answering_situation, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, but it must contain every id below or the first absent one
   * throws.
   */
  @NonNull
  public static ActivityAnsweringSituationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below instead of
    // nesting one if per view.
    missingId: {
      // Lookups run in field order, so when several views are missing the message names only the
      // first, here clObtain if it is absent.
      id = R.id.clObtain;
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

      // If this view is missing, the error message ends in id/layout, not layout_2.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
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

      id = R.id.rlSpine;
      // The RelativeLayout type comes from the declared local; if the XML gives this id to another
      // view class, the generic lookup throws ClassCastException at this assignment.
      RelativeLayout rlSpine = ViewBindings.findChildViewById(rootView, id);
      if (rlSpine == null) {
        break missingId;
      }

      id = R.id.testNum;
      TextView testNum = ViewBindings.findChildViewById(rootView, id);
      if (testNum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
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

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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

      id = R.id.tvTestAgain;
      TextView tvTestAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTestAgain == null) {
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

      // The last lookup; once it succeeds, control reaches the constructor call instead of leaving
      // the block.
      id = R.id.tvTestRight;
      TextView tvTestRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTestRight == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast of rootView throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityAnsweringSituationBinding((ConstraintLayout) rootView, clObtain,
          clPractice, clTest, ivBack, layout2, learn, practiceNum, rlSpine, testNum, title,
          tvAverageDuration, tvAverageScore, tvContent, tvGold, tvNext, tvObtain, tvPractice,
          tvPracticeAccuracy, tvPracticeDuration, tvPracticeNum, tvPracticeRight, tvScore,
          tvSubtitle, tvTest, tvTestAccuracy, tvTestAgain, tvTestDuration, tvTestNum, tvTestRight);
    }
    // Here id still holds the value set just before the failed lookup, for example R.id.tvGold if
    // tvGold was the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, which would end in
    // id/tvGold in that example.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
