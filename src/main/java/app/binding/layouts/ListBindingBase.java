/*
 * Holds the views of a list section, plus a SectionItem model, for ListItemBinding to fill in and
 * bind. The views are an action button, an extra text, a RecyclerView, and title and note texts.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import models.SectionItem;

public abstract class ListBindingBase extends ViewDataBinding {
  public static final int bindingVersion = 0;

  /**
   * Not observed: after assigning it, invalidateAll makes ListItemBinding rewrite the title and
   * note.
   */
  public SectionItem model;

  public final MaterialButton actionButton;

  public final TextView extraText;

  public final ConstraintLayout content;

  public final AppCompatTextView captionView;

  public final View backgroundView;

  /**
   * Only located and stored here; neither this class nor ListItemBinding sets its adapter.
   */
  public final RecyclerView itemList;

  public final View spaceView;

  public final TextView titleText;

  public final TextView noteText;

  public ListBindingBase(View root, MaterialButton actionButton, TextView extraText,
      ConstraintLayout content, AppCompatTextView captionView, View backgroundView,
      RecyclerView itemList, View spaceView, TextView titleText, TextView noteText) {
    // Passes no binding component and zero observed local fields.
    super(null, root, 0);

    this.actionButton = actionButton;
    this.extraText = extraText;
    this.content = content;
    this.captionView = captionView;
    this.backgroundView = backgroundView;
    this.itemList = itemList;
    this.spaceView = spaceView;
    this.titleText = titleText;
    this.noteText = noteText;
  }
}
