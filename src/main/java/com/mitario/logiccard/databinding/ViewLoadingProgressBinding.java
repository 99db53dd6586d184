/*
 * Binds the loading progress layout's single ProgressBar, and getRoot returns the LinearLayout
 * root. inflate builds the layout and hands its root to bind, which throws, naming load_pb, if
 * that child is absent.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ViewLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadPb;

  private ViewLoadingProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadPb) {
    this.rootView = rootView;
    this.loadPb = loadPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, so bind receives the inflated root even when it is
    // attached below.
    View root = inflater.inflate(R.layout.view_loading_progress, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_pb;
      ProgressBar loadPb = ViewBindings.findChildViewById(rootView, id);
      if (loadPb == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the ProgressBar is found, so a missing child
      // is reported first.
      return new ViewLoadingProgressBinding((LinearLayout) rootView, loadPb);
    }
    // The only way here is a missing load_pb, so id always holds R.id.load_pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
