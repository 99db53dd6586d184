/*
 * Binds the personal achievements layout's avatar, info containers and text views to typed fields,
 * so callers can reach them directly. inflate builds the layout and passes its root to bind, and
 * bind can also take a root the caller already has. Required children are looked up in a fixed
 * order, and the first one missing stops binding with an exception naming its ID. The root
 * LinearLayout is stored both as rootView and as llContent.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;
import com.mitario.logiccard.ui.view.DrawableTextView;

public final class LayoutPersonalAchievementsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  /**
   * This is the same object as rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final DrawableTextView tvIntegral;

  @NonNull
  public final DrawableTextView tvMedal;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvStudyDays;

  private LayoutPersonalAchievementsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llAvatar, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llInfo, @NonNull DrawableTextView tvIntegral,
      @NonNull DrawableTextView tvMedal, @NonNull TextView tvNickname,
      @NonNull TextView tvStudyDays) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAvatar = llAvatar;
    this.llContent = llContent;
    this.llInfo = llInfo;
    this.tvIntegral = tvIntegral;
    this.tvMedal = tvMedal;
    this.tvNickname = tvNickname;
    this.tvStudyDays = tvStudyDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalAchievementsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalAchievementsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_personal_achievements_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalAchievementsViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the failure path can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, before any later
      // lookup runs.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      DrawableTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      DrawableTextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_study_days;
      TextView tvStudyDays = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyDays == null) {
        break missingId;
      }

      return new LayoutPersonalAchievementsViewBinding((LinearLayout) rootView, ivAvatar, llAvatar,
          llContent, llInfo, tvIntegral, tvMedal, tvNickname, tvStudyDays);
    }
    // For example, with ll_avatar absent, id still equals R.id.ll_avatar after the break, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
