package app.binding.layouts;

import android.view.View;

import models.HeaderEntry;

/**
 * The header row's binding: the header's title shows as soon as it is set.
 */
public final class SectionHeaderItemBinding extends SectionHeaderBinding {
  private HeaderEntry headerEntity;

  public SectionHeaderItemBinding(View root) {
    super(root);
  }

  public HeaderEntry getHeaderEntity() {
    return headerEntity;
  }

  public void setHeaderEntity(HeaderEntry headerEntity) {
    this.headerEntity = headerEntity;
    // A null header clears the title instead of leaving the previous header's text showing.
    titleText.setText(headerEntity == null ? null : headerEntity.title);
  }
}
