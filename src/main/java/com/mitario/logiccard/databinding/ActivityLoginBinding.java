/*
 * Binds the activity_login layout, giving typed fields for thirteen required views, three of them
 * DrawableTextView instances and one a ConstraintLayout Group. inflate builds the tree and hands
 * its root to bind. bind looks each view up by id in field order and passes them, with the root,
 * to the private constructor. If any lookup returns null, bind throws a NullPointerException
 * naming that view's resource instead of building a binding, so every binding handed out has all
 * of its fields set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;
import com.mitario.logiccard.ui.view.DrawableTextView;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView agreement;

    @NonNull
    public final TextView child;

    /**
     * A ConstraintLayout Group is a helper that references other views by id and applies its
     * visibility to them; it draws nothing itself.
     */
    @NonNull
    public final Group groupQr;

    @NonNull
    public final ImageView headImg;

    /**
     * Typed as DrawableTextView rather than ImageView, as is imgScanLogin, so TextView methods
     * apply to it.
     */
    @NonNull
    public final DrawableTextView imgLogin;

    @NonNull
    public final ImageView imgQrCode;

    @NonNull
    public final DrawableTextView imgScanLogin;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView qrCodeDesc;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final DrawableTextView tvAgree;

    @NonNull
    public final TextView userAgreement;

    /**
     * A plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewBg;

    /**
     * Private; bind is its only caller and has already rejected nulls, so the views are stored
     * without checks.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreement,
            @NonNull TextView child, @NonNull Group groupQr, @NonNull ImageView headImg,
            @NonNull DrawableTextView imgLogin, @NonNull ImageView imgQrCode, @NonNull DrawableTextView imgScanLogin,
            @NonNull ImageView ivBack, @NonNull TextView qrCodeDesc, @NonNull TextView textView2,
            @NonNull DrawableTextView tvAgree, @NonNull TextView userAgreement, @NonNull View viewBg) {
        this.rootView = rootView;
        this.agreement = agreement;
        this.child = child;
        this.groupQr = groupQr;
        this.headImg = headImg;
        this.imgLogin = imgLogin;
        this.imgQrCode = imgQrCode;
        this.imgScanLogin = imgScanLogin;
        this.ivBack = ivBack;
        this.qrCodeDesc = qrCodeDesc;
        this.textView2 = textView2;
        this.tvAgree = tvAgree;
        this.userAgreement = userAgreement;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_width and layout_height are not applied as layout
        // params at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach so it returns the inflated root rather than parent;
        // parent still supplies layout params, and attaching is done by hand next.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If agreement, child and groupQr are found but headImg is missing, the block is left with
        // id equal to R.id.headImg, and the nine lookups after it never run.
        missingId: {
            id = R.id.agreement;
            TextView agreement = ViewBindings.findChildViewById(rootView, id);
            if (agreement == null) {
                break missingId;
            }

            id = R.id.child;
            TextView child = ViewBindings.findChildViewById(rootView, id);
            if (child == null) {
                break missingId;
            }

            id = R.id.groupQr;
            // A Group is a View in the hierarchy, so the same lookup finds it like any other
            // child.
            Group groupQr = ViewBindings.findChildViewById(rootView, id);
            if (groupQr == null) {
                break missingId;
            }

            id = R.id.headImg;
            ImageView headImg = ViewBindings.findChildViewById(rootView, id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.imgLogin;
            DrawableTextView imgLogin = ViewBindings.findChildViewById(rootView, id);
            if (imgLogin == null) {
                break missingId;
            }

            id = R.id.imgQrCode;
            ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imgQrCode == null) {
                break missingId;
            }

            id = R.id.imgScanLogin;
            DrawableTextView imgScanLogin = ViewBindings.findChildViewById(rootView, id);
            if (imgScanLogin == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.qrCodeDesc;
            TextView qrCodeDesc = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeDesc == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.tvAgree;
            DrawableTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.userAgreement;
            TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }

            // The last check; the order of the lookups only matters for which id is reported when
            // several views are missing.
            id = R.id.viewBg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ActivityLoginBinding((ConstraintLayout) rootView, agreement, child, groupQr, headImg, imgLogin,
                    imgQrCode, imgScanLogin, ivBack, qrCodeDesc, textView2, tvAgree, userAgreement, viewBg);
        }
        // getResourceName yields the id's package:type/entry name, so for a missing headImg the
        // message ends with id/headImg rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
