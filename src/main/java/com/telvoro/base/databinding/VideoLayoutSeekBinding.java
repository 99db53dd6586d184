/*
 * Binds the video_layout_seek layout to typed view fields. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by id and fills the fields. If a child is
 * absent, bind throws and names the first missing id. The root ConstraintLayout is kept privately
 * for getRoot and is also exposed as clController. Fields are final and set once in the private
 * constructor, so a binding can only come from inflate or bind.
 */
package com.telvoro.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvoro.base.R;

/**
 * Holds one reference per required view; none can be null because bind throws before construction
 * if any lookup fails.
 */
public final class VideoLayoutSeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clController;

  @NonNull
  public final ConstraintLayout clSeekLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFullsceen;

  @NonNull
  public final ImageView ivStartPause;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvTotalProgress;

  @NonNull
  public final TextView tvVideoName;

  private VideoLayoutSeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clController, @NonNull ConstraintLayout clSeekLayout,
      @NonNull ImageView ivCover, @NonNull ImageView ivFullsceen, @NonNull ImageView ivStartPause,
      @NonNull ProgressBar pbLoading, @NonNull SeekBar seekbarProgress,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvTotalProgress,
      @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.clController = clController;
    this.clSeekLayout = clSeekLayout;
    this.ivCover = ivCover;
    this.ivFullsceen = ivFullsceen;
    this.ivStartPause = ivStartPause;
    this.pbLoading = pbLoading;
    this.seekbarProgress = seekbarProgress;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvTotalProgress = tvTotalProgress;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutSeekBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent to resolve its layout params against and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so parent only supplies layout params; attaching happens separately
    // below, and bind then receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.video_layout_seek, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutSeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks past the return to the throw below, with id still
    // holding the failed id; e.g. if ivCover is missing, id is R.id.ivCover even though
    // clSeekLayout was found.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.clSeekLayout;
      // findChildViewById searches rootView's descendants; lookups run in a fixed order, so only
      // the first missing id is reported.
      ConstraintLayout clSeekLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSeekLayout == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_fullsceen;
      ImageView ivFullsceen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullsceen == null) {
        break missingId;
      }

      id = R.id.iv_start_pause;
      ImageView ivStartPause = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPause == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      TextView tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clController.
      return new VideoLayoutSeekBinding((ConstraintLayout) rootView, root, clSeekLayout, ivCover,
          ivFullsceen, ivStartPause, pbLoading, seekbarProgress, tvCurrentProgress,
          tvTotalProgress, tvVideoName);
    }
    // Turns the numeric id into its resource name so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException matches the @NonNull contract of the field that could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
