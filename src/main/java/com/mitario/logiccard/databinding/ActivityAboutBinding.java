/*
 * Binds the views of the activity_about layout to typed fields. inflate builds the view tree and
 * hands it to bind. bind looks up each required view by id, wraps the four included sublayouts in
 * their own binding classes and passes everything to the private constructor. If a required view
 * is absent, bind stops at that view and throws, so a returned binding has every field set.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed only through getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final VerticalGridView gvLeftItems;

  /**
   * Sub-binding for an included layout, built by that class's own bind from the view found under
   * the include id.
   */
  @NonNull
  public final LayoutAboutUsViewBinding includeAboutUsView;

  @NonNull
  public final LayoutMeViewBinding includeMeView;

  @NonNull
  public final LayoutMusicControlViewBinding includeMusicControlView;

  @NonNull
  public final LayoutStudyReportViewBinding includeStudyReportView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEvaluate;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull VerticalGridView gvLeftItems, @NonNull LayoutAboutUsViewBinding includeAboutUsView,
      @NonNull LayoutMeViewBinding includeMeView,
      @NonNull LayoutMusicControlViewBinding includeMusicControlView,
      @NonNull LayoutStudyReportViewBinding includeStudyReportView, @NonNull ImageView ivBack,
      @NonNull ImageView ivEvaluate) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.gvLeftItems = gvLeftItems;
    this.includeAboutUsView = includeAboutUsView;
    this.includeMeView = includeMeView;
    this.includeMusicControlView = includeMusicControlView;
    this.includeStudyReportView = includeStudyReportView;
    this.ivBack = ivBack;
    this.ivEvaluate = ivEvaluate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent's layout parameters
    // apply to the root, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup because the code after the block reads it to build the error
      // message.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.gv_left_items;
      VerticalGridView gvLeftItems = ViewBindings.findChildViewById(rootView, id);
      if (gvLeftItems == null) {
        break missingId;
      }

      id = R.id.include_about_us_view;
      View includeAboutUsView = ViewBindings.findChildViewById(rootView, id);
      if (includeAboutUsView == null) {
        break missingId;
      }
      // The included root is handed to its own binding class right after its null check, before
      // the next lookup runs.
      LayoutAboutUsViewBinding binding_includeAboutUsView = LayoutAboutUsViewBinding.bind(includeAboutUsView);

      id = R.id.include_me_view;
      View includeMeView = ViewBindings.findChildViewById(rootView, id);
      if (includeMeView == null) {
        break missingId;
      }
      LayoutMeViewBinding binding_includeMeView = LayoutMeViewBinding.bind(includeMeView);

      id = R.id.include_music_control_view;
      View includeMusicControlView = ViewBindings.findChildViewById(rootView, id);
      if (includeMusicControlView == null) {
        break missingId;
      }
      LayoutMusicControlViewBinding binding_includeMusicControlView = LayoutMusicControlViewBinding.bind(includeMusicControlView);

      id = R.id.include_study_report_view;
      View includeStudyReportView = ViewBindings.findChildViewById(rootView, id);
      if (includeStudyReportView == null) {
        break missingId;
      }
      LayoutStudyReportViewBinding binding_includeStudyReportView = LayoutStudyReportViewBinding.bind(includeStudyReportView);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEvaluate;
      ImageView ivEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivEvaluate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes it
      // throw ClassCastException.
      return new ActivityAboutBinding((ConstraintLayout) rootView, clContent, gvLeftItems,
          binding_includeAboutUsView, binding_includeMeView, binding_includeMusicControlView,
          binding_includeStudyReportView, ivBack, ivEvaluate);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example a name ending in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
