/*
 * Binds the item_table layout to a holder of an image, a status image and a number text, with
 * layout_2 standing for the root itself. inflate builds the tree and passes its root to bind. bind
 * checks img, then casts the root, then checks selStatus and tv_num, throwing a
 * NullPointerException that names the first child it cannot find.
 */
package com.mitario.logiccard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitario.logiccard.R;

public final class ItemTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ImageView selStatus;

  @NonNull
  public final AppCompatTextView tvNum;

  private ItemTableBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView img,
      @NonNull ConstraintLayout layout_2, @NonNull ImageView selStatus,
      @NonNull AppCompatTextView tvNum) {
    this.rootView = rootView;
    this.img = img;
    this.layout_2 = layout_2;
    this.selStatus = selStatus;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Unlike the children, the root is taken by cast, since the lookups search only below it.
      // This happens after img, so a missing img is reported before a wrong root type can throw
      // ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.selStatus;
      ImageView selStatus = ViewBindings.findChildViewById(rootView, id);
      if (selStatus == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // layout and the cast rootView are one object, so layout_2 and getRoot() return the same
      // view.
      return new ItemTableBinding((ConstraintLayout) rootView, img, layout, selStatus, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
