/*
 * Holds the views of a dropdown-style field, plus the SectionItem model, for DropdownBinding to
 * fill in. The views are an autocomplete input inside a text-input layout, a RecyclerView, and
 * title and note texts. Only the constructor sets the views; DropdownBinding reads model when
 * binding.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import models.SectionItem;

public abstract class DropdownBindingBase extends ViewDataBinding {
  public static final int bindingVersion = 0;

  /**
   * Not observed: after assigning it, call invalidateAll so DropdownBinding rewrites the title and
   * note.
   */
  public SectionItem model;

  public final LinearLayout content;

  public final AutoCompleteTextView dropdownInput;

  public final TextInputLayout dropdownLayout;

  public final RecyclerView itemList;

  public final AppCompatTextView captionView;

  public final View backgroundView;

  public final View spaceView;

  public final TextView titleText;

  public final TextView noteText;

  public DropdownBindingBase(View root, LinearLayout content, AutoCompleteTextView dropdownInput,
      TextInputLayout dropdownLayout, RecyclerView itemList, AppCompatTextView captionView,
      View backgroundView, View spaceView, TextView titleText, TextView noteText) {
    // Passes no binding component and zero observed local fields, so no model change reaches
    // onFieldChange.
    super(null, root, 0);

    this.content = content;
    this.dropdownInput = dropdownInput;
    this.dropdownLayout = dropdownLayout;
    this.itemList = itemList;
    this.captionView = captionView;
    this.backgroundView = backgroundView;
    this.spaceView = spaceView;
    this.titleText = titleText;
    this.noteText = noteText;
  }
}
