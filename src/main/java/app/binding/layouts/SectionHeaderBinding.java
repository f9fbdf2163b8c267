package app.binding.layouts;

import android.view.View;
import android.widget.TextView;

import app.R;

/**
 * Binding of form_section_header, a page's header row: its title.
 */
public abstract class SectionHeaderBinding extends StaticBinding {
  public final TextView titleText;

  public SectionHeaderBinding(View root) {
    super(root);
    // Looked up once; null when the layout lacks section_header_title.
    this.titleText = root.findViewById(R.id.section_header_title);
  }
}
