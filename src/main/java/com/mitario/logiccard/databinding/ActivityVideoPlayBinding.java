/*
 * Inflates or wraps activity_video_play: a ConstraintLayout root holding the ImageView ivBack, the
 * TextView skip and an ExoControlPlayer, all required. bind looks them up in that order and passes
 * them with the cast root to the private constructor, so an instance always has all three.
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
import com.telvoro.base.player.ExoControlPlayer;

/**
 * Holds the views of the activity_video_play layout.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ExoControlPlayer videoPlayer;

  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView skip, @NonNull ExoControlPlayer videoPlayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.skip = skip;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent is still given so the root receives
    // LayoutParams built for that parent, and the next step attaches it only on request.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup so the code after the block knows which one failed;
      // for example, if only skip is absent, the error names R.id.skip.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      ExoControlPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, ivBack, skip, videoPlayer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // exception type is NullPointerException although the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
