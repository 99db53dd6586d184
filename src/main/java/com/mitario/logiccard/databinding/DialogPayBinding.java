/*
 * Binds the dialog_pay layout: an ivCode ImageView, a plain View with ID pay, and tvAppName,
 * tvInfo and tvTitle TextViews under a ConstraintLayout root. Several IDs use underscores while
 * the fields are camel case, so bind maps iv_code, tv_app_name and tv_info onto ivCode, tvAppName
 * and tvInfo. inflate feeds its result to bind, which fills every field or throws.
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

/**
 * Holds the views of the dialog_pay layout.
 */
public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCode;

  /**
   * Typed as View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View pay;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private DialogPayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCode, @NonNull View pay, @NonNull TextView tvAppName, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.pay = pay;
    this.tvAppName = tvAppName;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with layout params from parent but is not attached by the inflater.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.pay;
      // Because the target type is View, this lookup fails only when no child has the pay ID.
      View pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // tvTitle keeps its camel-case ID, unlike iv_code, tv_app_name and tv_info.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPayBinding((ConstraintLayout) rootView, ivCode, pay, tvAppName, tvInfo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message uses the layout ID, such as tv_info, not the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
