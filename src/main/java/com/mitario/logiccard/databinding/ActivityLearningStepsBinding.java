/*
 * Binds the activity_learning_steps layout, which has five required views and three optional ones.
 * inflate builds the tree and calls bind, which looks up each view by id. A missing required view
 * ends in a NullPointerException naming it, while a missing optional view is simply stored as
 * null. Only ivLearnFinger, ivPracticeFinger and ivTestFinger are marked nullable, and callers
 * must check them before use.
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

public final class ActivityLearningStepsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLearn;

    /**
     * Null when the inflated tree has no view with this id; check before calling anything on it.
     */
    @Nullable
    public final ImageView ivLearnFinger;

    @NonNull
    public final ImageView ivPractice;

    /**
     * Null when the tree lacks this id, as with the other finger views.
     */
    @Nullable
    public final ImageView ivPracticeFinger;

    @NonNull
    public final ImageView ivTest;

    @Nullable
    public final ImageView ivTestFinger;

    @NonNull
    public final TextView tvTitle;

    /**
     * Accepts null only for the three finger views; every other argument has already been checked
     * by bind.
     */
    private ActivityLearningStepsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivLearn, @Nullable ImageView ivLearnFinger, @NonNull ImageView ivPractice,
            @Nullable ImageView ivPracticeFinger, @NonNull ImageView ivTest, @Nullable ImageView ivTestFinger,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLearn = ivLearn;
        this.ivLearnFinger = ivLearnFinger;
        this.ivPractice = ivPractice;
        this.ivPracticeFinger = ivPracticeFinger;
        this.ivTest = ivTest;
        this.ivTestFinger = ivTestFinger;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLearningStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLearningStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root rather than parent;
        // attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_learning_steps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLearningStepsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing; the finger views are optional.
        int id;
        missingId: {
            // Required views store their id in id before the lookup so a failure can be reported
            // after the block.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivLearn;
            ImageView ivLearn = ViewBindings.findChildViewById(rootView, id);
            if (ivLearn == null) {
                break missingId;
            }

            // The id is passed straight in rather than through id, so a missing finger view
            // neither breaks out nor changes which id a later failure reports.
            ImageView ivLearnFinger = ViewBindings.findChildViewById(rootView, R.id.ivLearnFinger);

            id = R.id.ivPractice;
            ImageView ivPractice = ViewBindings.findChildViewById(rootView, id);
            if (ivPractice == null) {
                break missingId;
            }

            // A null result is kept as is, and the walk goes on to ivTest.
            ImageView ivPracticeFinger = ViewBindings.findChildViewById(rootView, R.id.ivPracticeFinger);

            id = R.id.ivTest;
            ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
            if (ivTest == null) {
                break missingId;
            }

            // Whether this one is found or not, the walk continues to tvTitle.
            ImageView ivTestFinger = ViewBindings.findChildViewById(rootView, R.id.ivTestFinger);

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached when all five required views exist, whatever the three finger lookups
            // returned; the root must be a ConstraintLayout for the cast.
            return new ActivityLearningStepsBinding((ConstraintLayout) rootView, ivBack, ivLearn, ivLearnFinger,
                    ivPractice, ivPracticeFinger, ivTest, ivTestFinger, tvTitle);
        }
        // id only ever holds a required view's id, so the message never names a finger view; for a
        // missing ivPractice it names R.id.ivPractice in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
