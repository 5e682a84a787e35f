package com.soltetro.allkeysinone.apps;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

/**
 * Mutable settings bundle. Enabled, locked, ready, padding, height, provider and config have no
 * setters and keep their constructor values.
 */
public class AppConfig {

  private int width, height, padding, offset, radius;
  private String text, title, subtitle, details;
  private boolean enabled, locked, selected, checked, ready, initialized ;
  private TitleProvider provider;
  private OverviewCallback config ;

  /**
   * The parameter order differs from the field order. Same-typed arguments such as width and
   * height, or offset, padding and radius, can be swapped without a compile error.
   */
  public AppConfig(boolean enabled, String title, String subtitle, String details, boolean locked, boolean selected, boolean checked, int width, int height, String text, TitleProvider provider, int offset, boolean ready, int padding, int radius, OverviewCallback config) {
    this.enabled = enabled ;
    this.title = title ;
    this.subtitle = subtitle ;
    this.details = details ;
    this.locked = locked ;
    this.selected = selected ;
    this.checked = checked ;
    this.width = width ;
    this.height = height ;
    this.text = text;
    this.provider = provider ;
    this.offset = offset ;
    this.ready = ready ;
    this.padding = padding ;
    this.radius = radius ;
    this.config = config ;
    // Every constructed instance has this set, so isInitialized always returns true.
    this.initialized = true ;
  }

  public int getHeight() {
    return height;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public int getWidth() {
    return width;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getText() {
    return text;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getOffset() {
    return offset;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  public int getRadius() {
    return radius;
  }

  public int getPadding() {
    return padding;
  }

  public TitleProvider getProvider() {
    return provider;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getTitle() {
    return title;
  }

  public String getDetails() {
    return details;
  }

  public OverviewCallback getConfig() {
    return config ;
  }

  public boolean isChecked() {
    return checked;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isLocked() {
    return locked;
  }

  /**
   * A value of 0 counts as unset; hasWidth and hasOffset follow the same rule.
   */
  public boolean hasHeight() {
    return height != 0;
  }

  public boolean hasWidth() {
    return width != 0;
  }

  /**
   * An empty string counts as no text. text must not be null here, or equals throws
   * NullPointerException.
   */
  public boolean hasText() {
    return !text.equals("") ;
  }

  public boolean hasOffset() {
    return offset != 0;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isReady() {
    return ready;
  }

  public boolean hasSubtitle() {
    return !subtitle.equals("") ;
  }

  public boolean hasTitle() {
    return !title.equals("") ;
  }

  public boolean hasDetails() {
    return !details.equals("") ;
  }

  /**
   * True if any of title, subtitle or details is non-empty. All three must be non-null.
   */
  public boolean hasAnyText() {
    return !title.equals("") || !subtitle.equals("") || !details.equals("") ;
  }

  public boolean isInitialized() {
    return initialized ;
  }
}
