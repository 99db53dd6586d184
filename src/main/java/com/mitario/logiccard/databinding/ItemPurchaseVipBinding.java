/*
 * Binds the item_purchase_vip layout, whose root is a CustomConstraintLayout, to a holder of its
 * price row, image and the current and original price texts. inflate builds the tree and passes
 * its root to bind. bind takes clContent as the root itself, then looks up the four children in a
 * fixed order and throws a NullPointerException naming the first absent one. getRoot and clContent
 * return the same view.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvoro.base.view.CustomConstraintLayout;
import com.mitario.logiccard.R;

public final class ItemPurchaseVipBinding implements ViewBinding {
  @NonNull
  private final CustomConstraintLayout rootView;

  @NonNull
  public final CustomConstraintLayout clContent;

  @NonNull
  public final LinearLayoutCompat clCurrentPrice;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  private ItemPurchaseVipBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull CustomConstraintLayout clContent,
      @NonNull LinearLayoutCompat clCurrentPrice, @NonNull ImageView img,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvOriginalPrice) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clCurrentPrice = clCurrentPrice;
    this.img = img;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvOriginalPrice = tvOriginalPrice;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters. Attaching happens below, which is why
    // attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseVipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // The root is taken by cast rather than lookup because the child search does not match the
      // root. A root of another type throws ClassCastException here.
      CustomConstraintLayout clContent = (CustomConstraintLayout) rootView;

      // The found view must be a LinearLayoutCompat. A view of another class with this id fails
      // the assignment with ClassCastException rather than reaching the null check.
      id = R.id.clCurrentPrice;
      LinearLayoutCompat clCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentPrice == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      return new ItemPurchaseVipBinding((CustomConstraintLayout) rootView, clContent,
          clCurrentPrice, img, tvCurrentPrice, tvOriginalPrice);
    }
    // getResourceName turns the int id back into its full resource name. For example, when only
    // the last view is missing, the message ends with the package name, the id type and the entry
    // tvOriginalPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
