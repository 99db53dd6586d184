/*
 * Wraps the activity_main layout so callers reach its views through typed final fields instead of
 * calling findViewById. Both inflate overloads inflate the layout and pass the resulting root to
 * bind. bind looks up each required child by id in a fixed order and builds the instance only when
 * every lookup succeeds. The first id that finds no view stops the search and raises a
 * NullPointerException naming that resource. Once built, the object only holds the references it
 * was given and never searches the hierarchy again.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the hierarchy passed to bind, which casts it to ConstraintLayout. It is the view
     * that getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fingerLevel1;

    @NonNull
    public final ImageView fingerLevel2;

    @NonNull
    public final ImageView fingerLevel3;

    @NonNull
    public final ImageView fingerLevel4;

    @NonNull
    public final AppCompatImageView ivEvaluate;

    /**
     * Typed as a plain View, so callers get only View methods here unless they cast.
     */
    @NonNull
    public final View ivLevel1;

    @NonNull
    public final View ivLevel2;

    @NonNull
    public final ImageView ivLevel3;

    @NonNull
    public final ImageView ivLevel4;

    @NonNull
    public final AppCompatImageView ivMedalWall;

    @NonNull
    public final AppCompatImageView ivMine;

    @NonNull
    public final AppCompatImageView ivNewtvLogo;

    @NonNull
    public final AppCompatImageView ivUsageGuide;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final AppCompatImageView lastRecord;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field and getRoot() refer to
     * the same object.
     */
    @NonNull
    public final ConstraintLayout layout_2;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ProgressBar loadPb;

    @NonNull
    public final RelativeLayout rlSpine;

    @NonNull
    public final TextView tvSTNumber;

    /**
     * Private, so instances come only from bind, and every field holds a view that bind's lookups
     * found.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fingerLevel1,
            @NonNull ImageView fingerLevel2, @NonNull ImageView fingerLevel3, @NonNull ImageView fingerLevel4,
            @NonNull AppCompatImageView ivEvaluate, @NonNull View ivLevel1, @NonNull View ivLevel2,
            @NonNull ImageView ivLevel3, @NonNull ImageView ivLevel4, @NonNull AppCompatImageView ivMedalWall,
            @NonNull AppCompatImageView ivMine, @NonNull AppCompatImageView ivNewtvLogo,
            @NonNull AppCompatImageView ivUsageGuide, @NonNull AppCompatImageView ivVip,
            @NonNull AppCompatImageView lastRecord, @NonNull ConstraintLayout layout_2,
            @NonNull LinearLayout llLoading, @NonNull ProgressBar loadPb, @NonNull RelativeLayout rlSpine,
            @NonNull TextView tvSTNumber) {
        this.rootView = rootView;
        this.fingerLevel1 = fingerLevel1;
        this.fingerLevel2 = fingerLevel2;
        this.fingerLevel3 = fingerLevel3;
        this.fingerLevel4 = fingerLevel4;
        this.ivEvaluate = ivEvaluate;
        this.ivLevel1 = ivLevel1;
        this.ivLevel2 = ivLevel2;
        this.ivLevel3 = ivLevel3;
        this.ivLevel4 = ivLevel4;
        this.ivMedalWall = ivMedalWall;
        this.ivMine = ivMine;
        this.ivNewtvLogo = ivNewtvLogo;
        this.ivUsageGuide = ivUsageGuide;
        this.ivVip = ivVip;
        this.lastRecord = lastRecord;
        this.layout_2 = layout_2;
        this.llLoading = llLoading;
        this.loadPb = loadPb;
        this.rlSpine = rlSpine;
        this.tvSTNumber = tvSTNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and stays
        // detached until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, so the inflater uses parent only to build
        // layout params; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the lookups search the same hierarchy either way.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block and skips the return, so control
        // reaches the throw with id still holding the id that failed.
        missingId: {
            // Lookups run in a fixed order, and only the first missing view is reported even when
            // several are absent.
            id = R.id.fingerLevel1;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // generic result is cast to the declared type, so a view with the right id but the
            // wrong class throws ClassCastException instead of being reported as missing.
            ImageView fingerLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (fingerLevel1 == null) {
                break missingId;
            }

            id = R.id.fingerLevel2;
            ImageView fingerLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (fingerLevel2 == null) {
                break missingId;
            }

            id = R.id.fingerLevel3;
            ImageView fingerLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (fingerLevel3 == null) {
                break missingId;
            }

            id = R.id.fingerLevel4;
            ImageView fingerLevel4 = ViewBindings.findChildViewById(rootView, id);
            if (fingerLevel4 == null) {
                break missingId;
            }

            id = R.id.ivEvaluate;
            AppCompatImageView ivEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (ivEvaluate == null) {
                break missingId;
            }

            id = R.id.ivLevel1;
            View ivLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel1 == null) {
                break missingId;
            }

            id = R.id.ivLevel2;
            View ivLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel2 == null) {
                break missingId;
            }

            id = R.id.ivLevel3;
            ImageView ivLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel3 == null) {
                break missingId;
            }

            id = R.id.ivLevel4;
            ImageView ivLevel4 = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel4 == null) {
                break missingId;
            }

            id = R.id.ivMedalWall;
            AppCompatImageView ivMedalWall = ViewBindings.findChildViewById(rootView, id);
            if (ivMedalWall == null) {
                break missingId;
            }

            id = R.id.ivMine;
            AppCompatImageView ivMine = ViewBindings.findChildViewById(rootView, id);
            if (ivMine == null) {
                break missingId;
            }

            // The resource id name differs from the field name, so an error for this view shows
            // iv_newtv_logo.
            id = R.id.iv_newtv_logo;
            AppCompatImageView ivNewtvLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivNewtvLogo == null) {
                break missingId;
            }

            id = R.id.ivUsageGuide;
            AppCompatImageView ivUsageGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivUsageGuide == null) {
                break missingId;
            }

            id = R.id.ivVip;
            AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.lastRecord;
            AppCompatImageView lastRecord = ViewBindings.findChildViewById(rootView, id);
            if (lastRecord == null) {
                break missingId;
            }

            // The root is cast here, partway through the lookups. If the root is not a
            // ConstraintLayout, ClassCastException is thrown at this point, after the first
            // fifteen lookups have succeeded.
            ConstraintLayout layout2 = (ConstraintLayout) rootView;

            id = R.id.llLoading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            // The resource name here is load_pb, which is what an error for this view shows.
            id = R.id.load_pb;
            ProgressBar loadPb = ViewBindings.findChildViewById(rootView, id);
            if (loadPb == null) {
                break missingId;
            }

            id = R.id.rlSpine;
            RelativeLayout rlSpine = ViewBindings.findChildViewById(rootView, id);
            if (rlSpine == null) {
                break missingId;
            }

            id = R.id.tvSTNumber;
            TextView tvSTNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSTNumber == null) {
                break missingId;
            }

            // rootView is cast again for the root field, and layout2 is that same object, so two
            // fields of the result hold one view.
            return new ActivityMainBinding((ConstraintLayout) rootView, fingerLevel1, fingerLevel2, fingerLevel3,
                    fingerLevel4, ivEvaluate, ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivMedalWall, ivMine,
                    ivNewtvLogo, ivUsageGuide, ivVip, lastRecord, layout2, llLoading, loadPb, rlSpine, tvSTNumber);
        }
        // Reached only through a break. getResourceName turns the int into package:type/entry
        // form, so a missing ivVip gives "Missing required view with ID:
        // com.mitario.logiccard:id/ivVip".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers declare nothing, and a layout lacking a
        // required view fails at bind time rather than at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
