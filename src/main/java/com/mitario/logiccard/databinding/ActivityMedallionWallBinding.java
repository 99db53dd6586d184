/*
 * Gives typed access to the four required views of the activity_medallion_wall layout. The inflate
 * overloads inflate the layout, optionally add it to a parent, and hand the root to bind. bind
 * finds each child by id in order and throws naming the first one that is missing.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;
import com.mitario.logiccard.ui.view.DrawableTextView;

public final class ActivityMedallionWallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlSpine;

    /**
     * Uses the app's own DrawableTextView type, so the view with this id must be that class or the
     * cast in bind fails.
     */
    @NonNull
    public final DrawableTextView tvGoldNumber;

    private ActivityMedallionWallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSpine,
            @NonNull DrawableTextView tvGoldNumber) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.rlSpine = rlSpine;
        this.tvGoldNumber = tvGoldNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedallionWallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedallionWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false, using parent only for layout params. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_medallion_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedallionWallBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // A break from any lookup skips the return below and falls through to the throw, with id
        // set to the failed lookup.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlSpine;
            RelativeLayout rlSpine = ViewBindings.findChildViewById(rootView, id);
            if (rlSpine == null) {
                break missingId;
            }

            // The resource name tv_gold_number differs from the field name, and an error message
            // shows the resource name.
            id = R.id.tv_gold_number;
            DrawableTextView tvGoldNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldNumber == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here, after all four lookups succeed.
            return new ActivityMedallionWallBinding((ConstraintLayout) rootView, ivBack, recyclerView, rlSpine,
                    tvGoldNumber);
        }
        // Example: if recyclerView is absent, the message ends with
        // com.mitario.logiccard:id/recyclerView, and later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
