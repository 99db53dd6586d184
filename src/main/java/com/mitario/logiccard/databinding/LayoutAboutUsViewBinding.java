/*
 * Binds the layout_about_us_view layout to typed references for its title, content, version,
 * agreement and contact text views. The root is kept as a plain View and also exposed as
 * rlAboutUs, so no cast on the root is needed. bind fills every required text view or throws
 * naming the first missing id. tvRecordNumber is the one view allowed to be missing and is then
 * left null.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class LayoutAboutUsViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rlAboutUs;

  @NonNull
  public final TextView tvCancelAccount;

  @NonNull
  public final TextView tvChildAgreement;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvPrivacyAgreement;

  /**
   * Null whenever the bound layout has no view with this id; callers must check before use.
   */
  @Nullable
  public final TextView tvRecordNumber;

  @NonNull
  public final TextView tvReportCenter;

  @NonNull
  public final TextView tvServiceAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersionCode;

  /**
   * Private so that only bind creates instances, after all required lookups have succeeded.
   */
  private LayoutAboutUsViewBinding(@NonNull View rootView, @NonNull View rlAboutUs,
      @NonNull TextView tvCancelAccount, @NonNull TextView tvChildAgreement,
      @NonNull TextView tvContent, @NonNull TextView tvCustomer,
      @NonNull TextView tvPrivacyAgreement, @Nullable TextView tvRecordNumber,
      @NonNull TextView tvReportCenter, @NonNull TextView tvServiceAgreement,
      @NonNull TextView tvTitle, @NonNull TextView tvVersionCode) {
    this.rootView = rootView;
    this.rlAboutUs = rlAboutUs;
    this.tvCancelAccount = tvCancelAccount;
    this.tvChildAgreement = tvChildAgreement;
    this.tvContent = tvContent;
    this.tvCustomer = tvCustomer;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvRecordNumber = tvRecordNumber;
    this.tvReportCenter = tvReportCenter;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvTitle = tvTitle;
    this.tvVersionCode = tvVersionCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutUsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAboutUsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added manually if asked; a null parent with attachToParent true
    // throws from addView.
    View root = inflater.inflate(R.layout.layout_about_us_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutUsViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is taken as it is rather than looked up, since findChildViewById searches the
      // root's children and would not match the root itself.
      View rlAboutUs = rootView;

      // Lookups run in this fixed order, which decides the reported id when several views are
      // missing. For example, with tvCancelAccount and tv_title both absent, the message names
      // tvCancelAccount.
      id = R.id.tvCancelAccount;
      TextView tvCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_child_agreement;
      TextView tvChildAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAgreement == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, R.id.tvRecordNumber);

      // id was not set for the tvRecordNumber lookup, so before this line it still holds
      // tv_privacy_agreement; a missing record-number view can never be the one named in the
      // exception.
      id = R.id.tvReportCenter;
      TextView tvReportCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCenter == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      return new LayoutAboutUsViewBinding(rootView, rlAboutUs, tvCancelAccount, tvChildAgreement,
          tvContent, tvCustomer, tvPrivacyAgreement, tvRecordNumber, tvReportCenter,
          tvServiceAgreement, tvTitle, tvVersionCode);
    }
    // Reached only through a break, with id naming the lookup that returned null; getResourceName
    // gives the package-qualified id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
