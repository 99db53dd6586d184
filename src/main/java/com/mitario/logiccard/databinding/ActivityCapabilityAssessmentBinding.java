/*
 * Gives typed access to the views of the activity_capability_assessment layout: four ImageViews, a
 * RelativeLayout, a RecyclerView and two TextViews under a ConstraintLayout root. Both inflate
 * methods end in bind, which checks each id in turn. bind throws a NullPointerException naming the
 * first absent view, and otherwise builds the binding through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ActivityCapabilityAssessmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout rlSpine;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind with views already checked, so every field of a returned binding is
   * non-null.
   */
  private ActivityCapabilityAssessmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivExit, @NonNull ImageView ivPlay,
      @NonNull ImageView ivTitle, @NonNull RelativeLayout rlSpine, @NonNull RecyclerView rv,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivExit = ivExit;
    this.ivPlay = ivPlay;
    this.ivTitle = ivTitle;
    this.rlSpine = rlSpine;
    this.rv = rv;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCapabilityAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root gets no layout parameters from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCapabilityAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the manual addView below does the attaching
    // after inflation.
    View root = inflater.inflate(R.layout.activity_capability_assessment, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCapabilityAssessmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every local stays scoped to this block, which is why the code after it can only read id.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivExit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rlSpine;
      RelativeLayout rlSpine = ViewBindings.findChildViewById(rootView, id);
      if (rlSpine == null) {
        break missingId;
      }

      // A RecyclerView lookup like the others: if the id exists but names another view type, the
      // assignment throws ClassCastException instead of reporting a missing view.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the root itself is never looked up by
      // id.
      return new ActivityCapabilityAssessmentBinding((ConstraintLayout) rootView, ivBg, ivExit,
          ivPlay, ivTitle, rlSpine, rv, tvSkip, tvTitle);
    }
    // If tvSkip is absent, for example, id was set to R.id.tvSkip just before the break, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
