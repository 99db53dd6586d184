/*
 * Binds the activity_image_long layout, whose views include a SubsamplingScaleImageView from a
 * third-party library, a ScrollView and a ProgressBar. inflate builds the tree and delegates to
 * bind. bind resolves five required views by id, in field order, and either builds the binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mitario.logiccard.R;

public final class ActivityImageLongBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the library's SubsamplingScaleImageView, so its own API is available without a
     * cast.
     */
    @NonNull
    public final SubsamplingScaleImageView imgLong;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivOperatingInstructions;

    /**
     * Bound from the resource id load_pb; the field name is the camel-cased form of that id, so
     * searching the layout for loadPb finds nothing.
     */
    @NonNull
    public final ProgressBar loadPb;

    @NonNull
    public final ScrollView scrollView;

    private ActivityImageLongBinding(@NonNull ConstraintLayout rootView, @NonNull SubsamplingScaleImageView imgLong,
            @NonNull ImageView ivBack, @NonNull ImageView ivOperatingInstructions, @NonNull ProgressBar loadPb,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.imgLong = imgLong;
        this.ivBack = ivBack;
        this.ivOperatingInstructions = ivOperatingInstructions;
        this.loadPb = loadPb;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageLongBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are not turned into layout params at
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageLongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching so the inflated root, not parent, is returned; a true
        // attachToParent needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.activity_image_long, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageLongBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // On a null lookup the break skips the constructor call and leaves id at the failed
        // lookup: with imgLong and ivBack present but ivOperatingInstructions absent, id ends as
        // R.id.ivOperatingInstructions and load_pb is never searched.
        missingId: {
            id = R.id.imgLong;
            SubsamplingScaleImageView imgLong = ViewBindings.findChildViewById(rootView, id);
            if (imgLong == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivOperatingInstructions;
            ImageView ivOperatingInstructions = ViewBindings.findChildViewById(rootView, id);
            if (ivOperatingInstructions == null) {
                break missingId;
            }

            id = R.id.load_pb;
            ProgressBar loadPb = ViewBindings.findChildViewById(rootView, id);
            if (loadPb == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Reached only when all five views were found; the cast requires the root itself to be
            // a ConstraintLayout.
            return new ActivityImageLongBinding((ConstraintLayout) rootView, imgLong, ivBack, ivOperatingInstructions,
                    loadPb, scrollView);
        }
        // getResourceName gives the id's full package:type/entry name, so the message names the
        // view that broke the lookup chain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
