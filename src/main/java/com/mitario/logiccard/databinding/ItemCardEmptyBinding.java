/*
 * Binds the item_card_empty layout, a ConstraintLayout root holding a single ivCardEmpty
 * ImageView. inflate creates the tree and hands the root to bind, which returns a binding only if
 * that ImageView is present.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

/**
 * Holds the views of the item_card_empty layout.
 */
public final class ItemCardEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCardEmpty;

  private ItemCardEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCardEmpty) {
    this.rootView = rootView;
    // Fields are final, so the view references are fixed for the life of the binding.
    this.ivCardEmpty = ivCardEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_empty, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the root becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only ID that can be reported missing is ivCardEmpty.
      id = R.id.ivCardEmpty;
      ImageView ivCardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivCardEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemCardEmptyBinding((ConstraintLayout) rootView, ivCardEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
