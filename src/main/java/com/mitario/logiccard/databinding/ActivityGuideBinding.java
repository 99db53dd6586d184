/*
 * Binds the activity_guide layout: inflate builds the tree and passes its root to bind. bind looks
 * up four required views by id and hands them, with the root, to the private constructor. A
 * missing view ends in a NullPointerException naming its resource, so any binding that is returned
 * has every field set.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final RelativeLayout rlSpine;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final TextView tvSkip;

    /**
     * Only bind calls this, and only after each argument has been checked for null.
     */
    private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuide,
            @NonNull RelativeLayout rlSpine, @NonNull TextView tvNextStep, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.ivGuide = ivGuide;
        this.rlSpine = rlSpine;
        this.tvNextStep = tvNextStep;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false so it returns the inflated root rather than parent;
     * attaching, which needs a non-null parent, happens by hand afterwards.
     */
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If ivGuide and rlSpine are found but tvNextStep is not, the block exits with id equal to
        // R.id.tvNextStep and tvSkip is never looked up.
        missingId: {
            id = R.id.ivGuide;
            ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.rlSpine;
            RelativeLayout rlSpine = ViewBindings.findChildViewById(rootView, id);
            if (rlSpine == null) {
                break missingId;
            }

            id = R.id.tvNextStep;
            TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout; any other root type fails here
            // with ClassCastException even when all four views exist.
            return new ActivityGuideBinding((ConstraintLayout) rootView, ivGuide, rlSpine, tvNextStep, tvSkip);
        }
        // Converts the numeric id into its resource name so the exception message says which view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
