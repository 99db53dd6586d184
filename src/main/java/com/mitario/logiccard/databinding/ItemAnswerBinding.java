/*
 * Binds the item_answer layout, exposing an iv ImageView, a tv TextView and a layout_2 field under
 * a ConstraintLayout root. bind resolves iv and tv by ID and fills layout_2 from the root itself,
 * so only iv and tv can cause a missing-view error.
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
 * Holds the views of the item_answer layout.
 */
public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * bind assigns this the same object as the root, not a separately looked-up child.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView tv;

  private ItemAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv, @NonNull ConstraintLayout layout_2, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.layout_2 = layout_2;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root returned is the layout's own ConstraintLayout, which bind
    // casts.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // No lookup happens for layout_2; the cast root is reused, so id is left unchanged and a
      // later failure still reports tv.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root appears twice: as rootView and as the layout argument.
      return new ItemAnswerBinding((ConstraintLayout) rootView, iv, layout, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
