/*
 * Binds the learn step layout's background image and its three step text views to fields. inflate
 * builds the layout and passes its root to bind. bind looks up the four children in order and
 * throws at the first one missing, naming that ID. The root ConstraintLayout is kept for getRoot.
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

public final class ViewLearnStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgStep;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvPractise;

  @NonNull
  public final TextView tvTest;

  private ViewLearnStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBgStep,
      @NonNull TextView tvLearn, @NonNull TextView tvPractise, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.ivBgStep = ivBgStep;
    this.tvLearn = tvLearn;
    this.tvPractise = tvPractise;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLearnStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLearnStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attachment follows separately, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.view_learn_step, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLearnStepBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.ivBgStep;
      ImageView ivBgStep = ViewBindings.findChildViewById(rootView, id);
      if (ivBgStep == null) {
        break missingId;
      }

      id = R.id.tvLearn;
      TextView tvLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvLearn == null) {
        break missingId;
      }

      id = R.id.tvPractise;
      TextView tvPractise = ViewBindings.findChildViewById(rootView, id);
      if (tvPractise == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // The root is cast here only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would surface.
      return new ViewLearnStepBinding((ConstraintLayout) rootView, ivBgStep, tvLearn, tvPractise,
          tvTest);
    }
    // For example, if tvPractise is absent, id is R.id.tvPractise, and tvTest is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
