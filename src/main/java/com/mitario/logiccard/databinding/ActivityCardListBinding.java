/*
 * Gives typed access to the views of the activity_card_list layout: a TvRecyclerView, a
 * LinearLayout, a ProgressBar, ImageViews and a RelativeLayout. Unlike the other lookups,
 * clContent is not found by id; bind takes the root itself as clContent, so that field and getRoot
 * return the same object. inflate feeds the new tree to bind, which throws naming the first
 * missing id or otherwise calls the private constructor.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;
import com.mitario.logiccard.ui.view.TvRecyclerView;

public final class ActivityCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVideoLearn;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressBar loadPb;

  /**
   * Typed as the project's TvRecyclerView, so the view under this id in the XML must be that
   * class.
   */
  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSpine;

  private ActivityCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivBack, @NonNull ImageView ivTitle,
      @NonNull ImageView ivVideoLearn, @NonNull LinearLayout llLoading,
      @NonNull ProgressBar loadPb, @NonNull TvRecyclerView recyclerView,
      @NonNull RelativeLayout rlSpine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivTitle = ivTitle;
    this.ivVideoLearn = ivVideoLearn;
    this.llLoading = llLoading;
    this.loadPb = loadPb;
    this.recyclerView = recyclerView;
    this.rlSpine = rlSpine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the attach flag given to the inflater is always
    // false.
    View root = inflater.inflate(R.layout.activity_card_list, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as clContent; if the root is not a ConstraintLayout, this cast throws
      // ClassCastException before any id is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Because clContent needs no lookup, ivBack is the first id checked and the first that can
      // be reported missing.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ivVideoLearn;
      ImageView ivVideoLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLearn == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      // The XML id is load_pb with an underscore, unlike the field name, so the error message
      // would end in id/load_pb.
      id = R.id.load_pb;
      ProgressBar loadPb = ViewBindings.findChildViewById(rootView, id);
      if (loadPb == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlSpine;
      RelativeLayout rlSpine = ViewBindings.findChildViewById(rootView, id);
      if (rlSpine == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the private root and once as clContent.
      return new ActivityCardListBinding((ConstraintLayout) rootView, clContent, ivBack, ivTitle,
          ivVideoLearn, llLoading, loadPb, recyclerView, rlSpine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
