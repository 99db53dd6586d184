/*
 * Binds the music control layout's child views to typed fields, so callers can reach them without
 * repeated lookups. A caller gets an instance from inflate, which builds the layout and hands its
 * root to bind, or by calling bind on a root it already has. bind checks each required child in a
 * fixed order and throws at the first one it cannot find, naming that resource. The root fills
 * both rootView and clMusicControl, and line is the only view that may be null.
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

public final class LayoutMusicControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View answerSoundView;

  @NonNull
  public final View bgmView;

  /**
   * This is the same object as rootView, because bind casts the root and passes it for both.
   */
  @NonNull
  public final ConstraintLayout clMusicControl;

  @NonNull
  public final ImageView ivAnswerSoundSwitch;

  @NonNull
  public final ImageView ivMusicControlSwitch;

  @NonNull
  public final ImageView ivSoundControlSwitch;

  /**
   * This is null when the inflated layout has no view with the line ID, so check it before use.
   */
  @Nullable
  public final View line;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final View soundView;

  @NonNull
  public final TextView studyTime;

  @NonNull
  public final View studyTimeView;

  @NonNull
  public final TextView title;

  private LayoutMusicControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View answerSoundView, @NonNull View bgmView,
      @NonNull ConstraintLayout clMusicControl, @NonNull ImageView ivAnswerSoundSwitch,
      @NonNull ImageView ivMusicControlSwitch, @NonNull ImageView ivSoundControlSwitch,
      @Nullable View line, @NonNull TextView musicTitle, @NonNull View soundView,
      @NonNull TextView studyTime, @NonNull View studyTimeView, @NonNull TextView title) {
    this.rootView = rootView;
    this.answerSoundView = answerSoundView;
    this.bgmView = bgmView;
    this.clMusicControl = clMusicControl;
    this.ivAnswerSoundSwitch = ivAnswerSoundSwitch;
    this.ivMusicControlSwitch = ivMusicControlSwitch;
    this.ivSoundControlSwitch = ivSoundControlSwitch;
    this.line = line;
    this.musicTitle = musicTitle;
    this.soundView = soundView;
    this.studyTime = studyTime;
    this.studyTimeView = studyTimeView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from that
    // container. Attaching separately below means bind always receives the inflated root, because
    // an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.layout_music_control_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicControlViewBinding bind(@NonNull View rootView) {
    // id is set before each required lookup, so after a break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.answerSoundView;
      // Only the root's descendants are searched, so the root itself cannot satisfy a child ID.
      View answerSoundView = ViewBindings.findChildViewById(rootView, id);
      if (answerSoundView == null) {
        break missingId;
      }

      id = R.id.bgmView;
      View bgmView = ViewBindings.findChildViewById(rootView, id);
      if (bgmView == null) {
        break missingId;
      }

      // The root serves as this view, and the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout clMusicControl = (ConstraintLayout) rootView;

      id = R.id.iv_answer_sound_switch;
      ImageView ivAnswerSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerSoundSwitch == null) {
        break missingId;
      }

      id = R.id.iv_music_control_switch;
      ImageView ivMusicControlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicControlSwitch == null) {
        break missingId;
      }

      id = R.id.iv_sound_control_switch;
      ImageView ivSoundControlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundControlSwitch == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      View line = ViewBindings.findChildViewById(rootView, R.id.line);

      // The optional line lookup above never breaks, so id is not updated for it, and the next
      // reportable miss is musicTitle.
      id = R.id.musicTitle;
      TextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.soundView;
      View soundView = ViewBindings.findChildViewById(rootView, id);
      if (soundView == null) {
        break missingId;
      }

      id = R.id.studyTime;
      TextView studyTime = ViewBindings.findChildViewById(rootView, id);
      if (studyTime == null) {
        break missingId;
      }

      id = R.id.studyTimeView;
      View studyTimeView = ViewBindings.findChildViewById(rootView, id);
      if (studyTimeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutMusicControlViewBinding((ConstraintLayout) rootView, answerSoundView,
          bgmView, clMusicControl, ivAnswerSoundSwitch, ivMusicControlSwitch, ivSoundControlSwitch,
          line, musicTitle, soundView, studyTime, studyTimeView, title);
    }
    // This is reached only through a break. For example, if studyTime and title are both absent,
    // studyTime is checked first, so the message names studyTime's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
