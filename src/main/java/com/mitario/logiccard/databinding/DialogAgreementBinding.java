/*
 * Inflates or wraps dialog_agreement: a ConstraintLayout root with six required TextViews, agree,
 * disagree, tvChildAgreement, tvPrivacyAgreement, tvTitle and tvUseAgreement. bind resolves them
 * in that order against the root and only then calls the private constructor, so a binding exists
 * only when all six were found; the first absent one is named in a NullPointerException.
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

/**
 * Holds the views of the dialog_agreement layout.
 */
public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView tvChildAgreement;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseAgreement;

  private DialogAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agree, @NonNull TextView disagree, @NonNull TextView tvChildAgreement, @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvTitle, @NonNull TextView tvUseAgreement) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.tvChildAgreement = tvChildAgreement;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvTitle = tvTitle;
    this.tvUseAgreement = tvUseAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate with true would return parent rather than the layout's
    // root, and bind needs the root; parent is still passed to shape the LayoutParams.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails on this call with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for six nested ifs: each null result breaks straight to the error
    // path, and id keeps the id of the view that was not found.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.tvChildAgreement;
      TextView tvChildAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAgreement == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseAgreement;
      TextView tvUseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAgreement == null) {
        break missingId;
      }

      return new DialogAgreementBinding((ConstraintLayout) rootView, agree, disagree, tvChildAgreement, tvPrivacyAgreement, tvTitle, tvUseAgreement);
    }
    // If tvTitle is the first missing view, the message reads "Missing required view with ID: "
    // followed by its full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
