/*
 * Binds the study report layout's level labels, TvRecyclerView and study text views to fields, so
 * callers can reach them directly. inflate builds the layout from its resource and passes the root
 * to bind, which also accepts an existing root. bind first casts the root, then looks up each
 * required child in order, stopping at the first one not found and throwing with its resource
 * name. The root is stored as both rootView and layoutReport.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;
import com.mitario.logiccard.ui.view.DrawableTextView;
import com.mitario.logiccard.ui.view.TvRecyclerView;

public final class LayoutStudyReportViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same ConstraintLayout instance as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutReport;

  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final TextView level3;

  @NonNull
  public final TextView level4;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final DrawableTextView studyDay;

  @NonNull
  public final DrawableTextView studyPlan;

  @NonNull
  public final TextView studyTime;

  @NonNull
  public final TextView title;

  private LayoutStudyReportViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutReport, @NonNull TextView level1, @NonNull TextView level2,
      @NonNull TextView level3, @NonNull TextView level4, @NonNull TvRecyclerView recyclerView,
      @NonNull DrawableTextView studyDay, @NonNull DrawableTextView studyPlan,
      @NonNull TextView studyTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.layoutReport = layoutReport;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.recyclerView = recyclerView;
    this.studyDay = studyDay;
    this.studyPlan = studyPlan;
    this.studyTime = studyTime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudyReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudyReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done separately, so bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_study_report_view, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudyReportViewBinding bind(@NonNull View rootView) {
    // id is always assigned before any break, so the failure path below reads the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout layoutReport = (ConstraintLayout) rootView;

      // level1 through level4 are checked in order, so when several are absent the lowest-numbered
      // one is reported.
      id = R.id.level1;
      TextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level2;
      TextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level3;
      TextView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.level4;
      TextView level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is assigned straight to TvRecyclerView, so a view with this ID of another type
      // would fail on that cast.
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.studyDay;
      DrawableTextView studyDay = ViewBindings.findChildViewById(rootView, id);
      if (studyDay == null) {
        break missingId;
      }

      id = R.id.studyPlan;
      DrawableTextView studyPlan = ViewBindings.findChildViewById(rootView, id);
      if (studyPlan == null) {
        break missingId;
      }

      id = R.id.studyTime;
      TextView studyTime = ViewBindings.findChildViewById(rootView, id);
      if (studyTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutStudyReportViewBinding((ConstraintLayout) rootView, layoutReport, level1,
          level2, level3, level4, recyclerView, studyDay, studyPlan, studyTime, title);
    }
    // For example, if only studyPlan is missing, the break leaves id at R.id.studyPlan, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
