package app.binding.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import forms.ListModel;

/**
 * Base for list bindings: an item list with an action button and extra text.
 */
public abstract class ListBindingBase extends r_2 {
  public static final int bindingVersion = 0;

  /**
   * The field type is ListModel, while ListItemBinding reads it into an ItemState.
   */
  public ListModel model;

  public final MaterialButton actionButton;

  public final TextView extraText;

  public final ConstraintLayout content;

  public final AppCompatTextView captionView;

  public final View backgroundView;

  public final RecyclerView itemList;

  public final View spaceView;

  public final TextView titleText;

  public final TextView noteText;

  public ListBindingBase(View root, MaterialButton actionButton, TextView extraText,
      ConstraintLayout content, AppCompatTextView captionView, View backgroundView,
      RecyclerView itemList, View spaceView, TextView titleText, TextView noteText) {
    // No observable local fields.
    super(0, root, null);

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
