/*
 * Binds the view_top_title layout's three required children to typed fields. inflate builds the
 * tree and passes its root to bind. bind finds each child by id in turn, then either constructs
 * the binding or throws naming the first missing id. The root is cast to ConstraintLayout only at
 * construction and is returned by getRoot.
 */
package com.telvoro.base.databinding;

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

import com.telvoro.base.R;

public final class ViewTopTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout; the iv_exit view must be one, or the assignment in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivExit;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final TextView tvTitle;

  private ViewTopTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ivExit, @NonNull ImageView ivFinish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.ivFinish = ivFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the view to it happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves this block with id set to the missing view's id; e.g. a missing
    // tv_title breaks out after iv_exit and iv_finish were found.
    missingId: {
      id = R.id.iv_exit;
      ConstraintLayout ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, so a missing child is
      // reported before a wrong root type.
      return new ViewTopTitleBinding((ConstraintLayout) rootView, ivExit, ivFinish, tvTitle);
    }
    // The message carries the resource name, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
