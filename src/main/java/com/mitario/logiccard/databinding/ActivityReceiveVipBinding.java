/*
 * Binds the activity_receive_vip layout, whose two required children are both TextViews. inflate
 * builds the tree and bind finds each id in order, throwing with the name of the first one
 * missing.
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

public final class ActivityReceiveVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView enterMain;

    @NonNull
    public final TextView receive;

    /**
     * Private; bind is the only path to an instance, so both text fields are always non-null.
     */
    private ActivityReceiveVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView enterMain,
            @NonNull TextView receive) {
        this.rootView = rootView;
        this.enterMain = enterMain;
        this.receive = receive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReceiveVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReceiveVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached; a true attachToParent then calls addView on parent, which must
        // not be null.
        View root = inflater.inflate(R.layout.activity_receive_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReceiveVipBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // A missing view breaks out here, skipping the return, with id set to that view's id.
        missingId: {
            id = R.id.enterMain;
            TextView enterMain = ViewBindings.findChildViewById(rootView, id);
            if (enterMain == null) {
                break missingId;
            }

            id = R.id.receive;
            TextView receive = ViewBindings.findChildViewById(rootView, id);
            if (receive == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // both lookups succeed.
            return new ActivityReceiveVipBinding((ConstraintLayout) rootView, enterMain, receive);
        }
        // Example: if receive is missing, the message ends with com.mitario.logiccard:id/receive.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
