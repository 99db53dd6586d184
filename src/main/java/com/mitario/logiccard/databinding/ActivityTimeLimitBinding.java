/*
 * Inflates or wraps the activity_time_limit layout, exposing its ConstraintLayout root and two
 * required children, the ImageView ivContinue and the TextView time. Both inflate overloads end in
 * bind, the only caller of the private constructor, so every instance holds views found under one
 * root.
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
 * Holds the views of the activity_time_limit layout.
 */
public final class ActivityTimeLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final TextView time;

  private ActivityTimeLimitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivContinue, @NonNull TextView time) {
    this.rootView = rootView;
    this.ivContinue = ivContinue;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from the root's layout attributes while
    // false keeps it detached; the one-argument overload passes null, so those attributes are
    // dropped.
    View root = inflater.inflate(R.layout.activity_time_limit, parent, false);
    // With a null parent this throws a NullPointerException, since nothing checks the @Nullable
    // parent before addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLimitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing; lookups
    // run in field order and stop at the first gap.
    missingId: {
      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ActivityTimeLimitBinding((ConstraintLayout) rootView, ivContinue, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
