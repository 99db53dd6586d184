/*
 * Binds the item_medallion_wall layout to a holder of its background image, medal image and
 * redemption price text, with clItem standing for the root itself. inflate builds the tree and
 * passes its root to bind, which checks the three children in order and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.mitario.logiccard.ui.view.DrawableTextView;

public final class ItemMedallionWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final DrawableTextView tvRedemptionPrice;

  private ItemMedallionWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivBg, @NonNull ImageView ivMedal,
      @NonNull DrawableTextView tvRedemptionPrice) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivBg = ivBg;
    this.ivMedal = ivMedal;
    this.tvRedemptionPrice = tvRedemptionPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedallionWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedallionWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets it supply layout parameters. A true
    // attachToParent then adds the view by hand, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_medallion_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedallionWallBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // clItem is the root cast to ConstraintLayout, not a found child, so a root of another type
      // throws ClassCastException before any id is checked.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_redemption_price;
      // The lookup is generic, so the found view is cast on assignment to DrawableTextView. A view
      // with this id of another class fails here with ClassCastException, not the missing-view
      // error.
      DrawableTextView tvRedemptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionPrice == null) {
        break missingId;
      }

      return new ItemMedallionWallBinding((ConstraintLayout) rootView, clItem, ivBg, ivMedal,
          tvRedemptionPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
