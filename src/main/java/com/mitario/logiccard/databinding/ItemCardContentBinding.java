/*
 * Binds the item_card_content layout: ivCard, ivShade and ivState ImageViews and a tvContent
 * TextView under a ConstraintLayout root. Both inflate overloads lead to bind, which resolves the
 * four children in order. bind returns a fully populated binding or throws, naming the first child
 * not found.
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

/**
 * Holds the views of the item_card_content layout.
 */
public final class ItemCardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivShade;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvContent;

  /**
   * Parameters are in the same order as the lookups in bind.
   */
  private ItemCardContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard, @NonNull ImageView ivShade, @NonNull ImageView ivState, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivShade = ivShade;
    this.ivState = ivState;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are left for whoever adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachment is the separate addView
    // step below.
    View root = inflater.inflate(R.layout.item_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardContentBinding bind(@NonNull View rootView) {
    int id;
    // The three ImageViews are checked before tvContent, so a layout missing ivShade and tvContent
    // reports ivShade.
    missingId: {
      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivShade;
      ImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null.
      return new ItemCardContentBinding((ConstraintLayout) rootView, ivCard, ivShade, ivState, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned when a child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
