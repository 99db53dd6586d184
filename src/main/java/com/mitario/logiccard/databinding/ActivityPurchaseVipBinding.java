/*
 * Binds the activity_purchase_vip layout to typed fields for its eight required children. Either
 * inflate overload builds the view tree and defers to bind. bind resolves the ids in a fixed
 * order, returns an instance only when all are present, and otherwise throws a
 * NullPointerException carrying the first missing resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ActivityPurchaseVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by id among the root's descendants, separate from the root
     * held in rootView.
     */
    @NonNull
    public final ConstraintLayout clHead;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvPrice;

    @NonNull
    public final TextView tvSTNumber;

    /**
     * Typed as ImageView, so the view with this id must be an image view, and callers get image
     * methods rather than text ones.
     */
    @NonNull
    public final ImageView tvTitle;

    @NonNull
    public final TextView tvVipDate;

    private ActivityPurchaseVipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHead,
            @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView rvPrice, @NonNull TextView tvSTNumber, @NonNull ImageView tvTitle,
            @NonNull TextView tvVipDate) {
        this.rootView = rootView;
        this.clHead = clHead;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.recyclerView = recyclerView;
        this.rvPrice = rvPrice;
        this.tvSTNumber = tvSTNumber;
        this.tvTitle = tvTitle;
        this.tvVipDate = tvVipDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurchaseVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchaseVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached, with parent used only for layout params, then adds the root to parent
        // only when attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.activity_purchase_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPurchaseVipBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Lookups stop at the first null. A break leaves this block with id naming that view, and
        // control goes to the throw instead of the return.
        missingId: {
            id = R.id.clHead;
            ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
            if (clHead == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivHead;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvPrice;
            RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
            if (rvPrice == null) {
                break missingId;
            }

            id = R.id.tvSTNumber;
            TextView tvSTNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvSTNumber == null) {
                break missingId;
            }

            // Declared as ImageView, so a view with this id of another class causes
            // ClassCastException here rather than the missing-view error.
            id = R.id.tvTitle;
            ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVipDate;
            TextView tvVipDate = ViewBindings.findChildViewById(rootView, id);
            if (tvVipDate == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only at this point, so a root of another type
            // fails after all eight lookups pass.
            return new ActivityPurchaseVipBinding((ConstraintLayout) rootView, clHead, ivBack, ivHead, recyclerView,
                    rvPrice, tvSTNumber, tvTitle, tvVipDate);
        }
        // Example: if rvPrice is missing, id holds R.id.rvPrice, and the message ends with
        // com.mitario.logiccard:id/rvPrice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
