/*
 * Holds typed references to the splash layout's root, a cover image, a media player view and a
 * text view. inflate inflates the layout and passes the result to bind. bind looks up the three
 * children in order and throws, naming the first absent id, if one is missing.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvSTNumber;

  /**
   * Private, so instances come only from bind and always hold a non-null player view and the other
   * two children.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull PlayerView playerView, @NonNull TextView tvSTNumber) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.playerView = playerView;
    this.tvSTNumber = tvSTNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; attaching
    // happens below, and it throws if attachToParent is true while the parent is null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The lookup's result is assigned to PlayerView, so a view with this id of another type
      // throws a ClassCastException here instead of breaking out of the block.
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvSTNumber;
      TextView tvSTNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSTNumber == null) {
        break missingId;
      }

      // Reached only if all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivCover, playerView,
          tvSTNumber);
    }
    // id still holds the lookup that failed, so the message names that view; if both ivCover and
    // playerView were absent, only ivCover is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
