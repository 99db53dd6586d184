/*
 * Holds typed references to the test-result layout's root and 17 child views: image views, two
 * RecyclerViews, several text views and three plain Views. Callers get an instance from inflate,
 * which inflates the layout and forwards the tree to bind, or from bind on an existing view. bind
 * finds each child in the order the fields are declared, and the private constructor stores them
 * in final fields. If any id is missing, bind throws a NullPointerException naming the first
 * missing id, and no instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ActivityTestResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLearn;

  @NonNull
  public final ImageView resultBg;

  /**
   * rv and rvBottom are both RecyclerViews, so code that sets an adapter or layout manager must
   * pick the right field; the compiler cannot tell them apart.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBottom;

  @NonNull
  public final TextView tvTitleResult;

  @NonNull
  public final TextView tvTitleResultLeft;

  /**
   * view1, view2 and view6 are typed only as View, so any view class with these ids passes bind;
   * callers get only the View API without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view6;

  /**
   * Eleven parameters in a row are TextViews and three are plain Views, so reordering them here
   * without matching bind's call would bind fields to the wrong views with no compile error.
   */
  private ActivityTestResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLearn, @NonNull ImageView resultBg, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvBottom, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBottom, @NonNull TextView tvTag, @NonNull TextView tvTagBottom,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleBottom, @NonNull TextView tvTitleResult,
      @NonNull TextView tvTitleResultLeft, @NonNull View view1, @NonNull View view2,
      @NonNull View view6) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLearn = ivLearn;
    this.resultBg = resultBg;
    this.rv = rv;
    this.rvBottom = rvBottom;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBottom = tvBottom;
    this.tvTag = tvTag;
    this.tvTagBottom = tvTagBottom;
    this.tvTitle = tvTitle;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTitleResult = tvTitleResult;
    this.tvTitleResultLeft = tvTitleResultLeft;
    this.view1 = view1;
    this.view2 = view2;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction; attaching it to a window is left to the caller.
    return rootView;
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the root keeps the layout params the inflater
    // gives it without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done by hand below, which
    // throws if the parent is null.
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind applies the same required-view checks to an inflated tree as to a view passed in from
    // outside.
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Leaving this block through a break means a child was missing, and id says which one; a full
    // run returns before the block ends.
    missingId: {
      // The lookup order fixes which id is reported. For example, if tv2 and view6 are both
      // absent, the loop stops at tv2, skips the remaining lookups and reports tv2.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLearn;
      ImageView ivLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivLearn == null) {
        break missingId;
      }

      id = R.id.resultBg;
      ImageView resultBg = ViewBindings.findChildViewById(rootView, id);
      if (resultBg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvBottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTagBottom;
      TextView tvTagBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBottom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBottom;
      TextView tvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.tvTitleResult;
      TextView tvTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResult == null) {
        break missingId;
      }

      id = R.id.tvTitleResultLeft;
      TextView tvTitleResultLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResultLeft == null) {
        break missingId;
      }

      id = R.id.view1;
      // The lookup is typed as View, so it fails only when no view with this id exists, never
      // because of the view's type.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached after all 17 lookups succeed; the root must be a ConstraintLayout, or the cast
      // throws a ClassCastException.
      return new ActivityTestResultBinding((ConstraintLayout) rootView, ivBack, ivLearn, resultBg,
          rv, rvBottom, tv1, tv2, tvBottom, tvTag, tvTagBottom, tvTitle, tvTitleBottom,
          tvTitleResult, tvTitleResultLeft, view1, view2, view6);
    }
    // Turns the int held in id into its full resource name, so the error names the view, such as
    // tvTagBottom, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled object, so every field of a built instance
    // refers to a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
