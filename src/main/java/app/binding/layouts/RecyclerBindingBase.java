/*
 * Holds the views of a section built around a RecyclerView, plus a SectionItem model. The views
 * are a container, caption, background and spacer views, and title and note texts. The constructor
 * only stores the views passed in; binding the model to them is left to a subclass.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import models.SectionItem;

public abstract class RecyclerBindingBase extends ViewDataBinding {
  public static final int bindingVersion = 0;

  public SectionItem model;

  public final ConstraintLayout content;

  public final RecyclerView itemList;

  public final AppCompatTextView captionView;

  public final View backgroundView;

  public final View spaceView;

  public final TextView titleText;

  public final TextView noteText;

  public RecyclerBindingBase(View root, ConstraintLayout content, RecyclerView itemList,
      AppCompatTextView captionView, View backgroundView, View spaceView, TextView titleText,
      TextView noteText) {
    // Passes no binding component and zero observed local fields.
    super(null, root, 0);

    this.content = content;
    this.itemList = itemList;
    this.captionView = captionView;
    this.backgroundView = backgroundView;
    this.spaceView = spaceView;
    this.titleText = titleText;
    this.noteText = noteText;
  }
}
