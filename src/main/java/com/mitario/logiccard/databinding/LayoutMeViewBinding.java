/*
 * Binds the layout_me_view layout, a ConstraintLayout root, to typed references for its images,
 * checkbox, nested layouts and many text views. Both inflate overloads inflate the layout and end
 * in bind. bind resolves each required child in a fixed order and passes them all to the private
 * constructor. The root is exposed twice, through getRoot and as clMe. Every field is required, so
 * a single missing child makes bind throw a NullPointerException naming that child's id instead of
 * returning a partly filled holder.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class LayoutMeViewBinding implements ViewBinding {
  /**
   * Same object as clMe; getRoot returns this one for the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Not a child lookup: bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout clMe;

  /**
   * Like every typed child field here, filled by a lookup whose result is cast to the declared
   * class. A view of another class under this id makes bind fail with ClassCastException rather
   * than with the missing-view message.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLoginQr;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ConstraintLayout layoutHwLogin;

  /**
   * Declared as the AppCompat LinearLayoutCompat, unlike llHead and llMembershipDuration, which
   * are platform LinearLayouts; the declared class must match the layout's element.
   */
  @NonNull
  public final LinearLayoutCompat llAgreement;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llMembershipDuration;

  @NonNull
  public final TextView login;

  @NonNull
  public final ConstraintLayout rlLogin;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChildAgreement;

  @NonNull
  public final TextView tvMembershipDuration;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOrderNow;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvRights1;

  @NonNull
  public final TextView tvRights2;

  @NonNull
  public final TextView tvRights3;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseAgreement;

  @NonNull
  public final TextView tvUserId;

  private LayoutMeViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout clMe, @NonNull ImageView ivHead, @NonNull ImageView ivLoginQr,
      @NonNull ImageView ivSave, @NonNull ConstraintLayout layoutHwLogin,
      @NonNull LinearLayoutCompat llAgreement, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llMembershipDuration, @NonNull TextView login,
      @NonNull ConstraintLayout rlLogin, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView tvAgree, @NonNull TextView tvBirthday, @NonNull TextView tvChildAgreement,
      @NonNull TextView tvMembershipDuration, @NonNull TextView tvNickname,
      @NonNull TextView tvOrderNow, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvRenew, @NonNull TextView tvRights1, @NonNull TextView tvRights2,
      @NonNull TextView tvRights3, @NonNull TextView tvSignOut, @NonNull TextView tvTitle,
      @NonNull TextView tvUseAgreement, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clMe = clMe;
    this.ivHead = ivHead;
    this.ivLoginQr = ivLoginQr;
    this.ivSave = ivSave;
    this.layoutHwLogin = layoutHwLogin;
    this.llAgreement = llAgreement;
    this.llHead = llHead;
    this.llMembershipDuration = llMembershipDuration;
    this.login = login;
    this.rlLogin = rlLogin;
    this.rlUserInfo = rlUserInfo;
    this.tvAgree = tvAgree;
    this.tvBirthday = tvBirthday;
    this.tvChildAgreement = tvChildAgreement;
    this.tvMembershipDuration = tvMembershipDuration;
    this.tvNickname = tvNickname;
    this.tvOrderNow = tvOrderNow;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvRenew = tvRenew;
    this.tvRights1 = tvRights1;
    this.tvRights2 = tvRights2;
    this.tvRights3 = tvRights3;
    this.tvSignOut = tvSignOut;
    this.tvTitle = tvTitle;
    this.tvUseAgreement = tvUseAgreement;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no parent layout params to the root and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_me_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several children are missing the exception names the
      // earliest, for example checkBox before tv_user_id.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root cast happens after the checkBox lookup, so a layout lacking checkBox reports that
      // id even when its root is also the wrong class.
      ConstraintLayout clMe = (ConstraintLayout) rootView;

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_login_qr;
      ImageView ivLoginQr = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginQr == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.layoutHwLogin;
      ConstraintLayout layoutHwLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutHwLogin == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayoutCompat llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, while field names are camelCase. R.id.ll_head fills
      // llHead, but R.id.llAgreement fills llAgreement, so search for the id spelling when
      // renaming views in the layout.
      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_membership_duration;
      LinearLayout llMembershipDuration = ViewBindings.findChildViewById(rootView, id);
      if (llMembershipDuration == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.rl_login;
      ConstraintLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      // This layout uses the camelCase id tvChildAgreement, whereas the about-us binding looks up
      // tv_child_agreement; they are different resource ids despite the same field name.
      id = R.id.tvChildAgreement;
      TextView tvChildAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAgreement == null) {
        break missingId;
      }

      id = R.id.tv_membership_duration;
      TextView tvMembershipDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipDuration == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_order_now;
      TextView tvOrderNow = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNow == null) {
        break missingId;
      }

      // Same split as above: tvPrivacyAgreement here, tv_privacy_agreement in the about-us
      // binding.
      id = R.id.tvPrivacyAgreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      // Three separate required ids, each bound to its own field; dropping any one of them from
      // the layout makes bind throw.
      id = R.id.tv_rights_1;
      TextView tvRights1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRights1 == null) {
        break missingId;
      }

      id = R.id.tv_rights_2;
      TextView tvRights2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRights2 == null) {
        break missingId;
      }

      id = R.id.tv_rights_3;
      TextView tvRights3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRights3 == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      // R.id.tv_title is also looked up by the about-us binding; each search stays under its own
      // root, so the shared id name does not mix the two layouts.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseAgreement;
      TextView tvUseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many parameters share the
      // TextView type, so a swap would still compile and bind the wrong views.
      return new LayoutMeViewBinding((ConstraintLayout) rootView, checkBox, clMe, ivHead, ivLoginQr,
          ivSave, layoutHwLogin, llAgreement, llHead, llMembershipDuration, login, rlLogin,
          rlUserInfo, tvAgree, tvBirthday, tvChildAgreement, tvMembershipDuration, tvNickname,
          tvOrderNow, tvPrivacyAgreement, tvRenew, tvRights1, tvRights2, tvRights3, tvSignOut,
          tvTitle, tvUseAgreement, tvUserId);
    }
    // Only reached by a break, with id holding the last assigned lookup, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
