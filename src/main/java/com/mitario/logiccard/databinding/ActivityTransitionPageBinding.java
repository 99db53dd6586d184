/*
 * Inflates activity_transition_page and wraps its root, which bind uses directly as the
 * RelativeLayout rlSpine without any child lookup; so no missing-view error can arise here, only a
 * cast failure.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitario.logiccard.R;

/**
 * Binding for a layout whose only view is its root RelativeLayout, so rlSpine and getRoot() are the
 * same object.
 */
public final class ActivityTransitionPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSpine;

  private ActivityTransitionPageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlSpine) {
    this.rootView = rootView;
    this.rlSpine = rlSpine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from its layout
    // attributes; the view is added by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transition_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitionPageBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException carrying the message rootView when bind gets null, before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    RelativeLayout rlSpine = (RelativeLayout) rootView;

    return new ActivityTransitionPageBinding((RelativeLayout) rootView, rlSpine);
  }
}
