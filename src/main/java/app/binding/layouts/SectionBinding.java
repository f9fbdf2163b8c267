/*
 * Binding for the start-time question. It looks up the title, error, slot and time views by id and
 * ties editStartTime to a MultiModeDelegate. setSection stores the question and writes its value
 * into editStartTime. The constructor attaches the delegate as the field's text-attribute
 * listener, so edits made in the field reach it. The watcher is attached once, before any section
 * is set, so edits can reach the delegate even while section is null.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.R;
import app.bridge.MultiModeDelegate;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import models.StartTimeQuestion;

/**
 * Binding of form_start_time, a start-time question: its title, the picked time (two-way into the
 * question's value) and the appointment slot views.
 */
public final class SectionBinding extends StaticBinding {
  public final TextView formTitle;
  public final View sectionIndicatorView;
  public final View sectionTitleLayout;
  public final ImageView iconError;
  public final TextInputLayout editValue;
  public final TextInputEditText editStartTime;
  public final View slotListLayout;
  public final TextInputLayout slotListLayoutLabel;
  public final View chooseTimeButton;
  public final TextView timeView;
  /** The appointment a picked slot time goes to. */
  public Object appointment;
  private StartTimeQuestion section;

  public final MultiModeDelegate mListener = new MultiModeDelegate(26, this);

  public SectionBinding(View root) {
    super(root);
    formTitle = root.findViewById(R.id.form_title);
    sectionIndicatorView = root.findViewById(R.id.section_indicator);
    sectionTitleLayout = root.findViewById(R.id.section_title_layout);
    iconError = root.findViewById(R.id.icon_error);
    editValue = root.findViewById(R.id.edit_value);
    editStartTime = root.findViewById(R.id.edit_start_time);
    slotListLayout = root.findViewById(R.id.slot_list_layout);
    slotListLayoutLabel = root.findViewById(R.id.slot_list_label);
    chooseTimeButton = root.findViewById(R.id.choose_time_button);
    timeView = root.findViewById(R.id.time_view);
    // Only the attribute-changed listener is given; the three null callbacks leave the before, on
    // and after text hooks unset.
    TextViewBindingAdapter.setTextWatcher(editStartTime, null, null, null, mListener);
  }

  public StartTimeQuestion getSection() {
    return section;
  }

  public void setSection(StartTimeQuestion section) {
    this.section = section;
    // A null section clears the field. TextViewBindingAdapter.setText skips the call when the text
    // is unchanged, so writing back the same value does not reset the field.
    TextViewBindingAdapter.setText(editStartTime, section == null ? null : section.value);
  }
}
