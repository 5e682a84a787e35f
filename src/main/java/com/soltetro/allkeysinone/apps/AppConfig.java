/*
 * Holds the display settings for one configurable item: title texts, images, colour, checkbox and
 * seek-bar state, plus a TitleProvider and an OverviewCallback. A caller fills every value through
 * the long constructor, then reads them through getters and changes only the settable subset. The
 * has* methods tell whether an optional value is set, so callers can skip empty parts instead of
 * checking raw values themselves.
 */
package com.soltetro.allkeysinone.apps;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

/**
 * Mutable settings bundle. Header, locked, seekBarShown, seekBarMax, secondaryImageRes, provider and
 * callback have no setters and keep their constructor values.
 */
public class AppConfig {

  /**
   * For imageRes, secondaryImageRes and color, 0 means unset. progress is stored as given, with no
   * clamping to seekBarMax.
   */
  private int imageRes, secondaryImageRes, seekBarMax, color, progress;
  private String text, title, subtitle, details;
  /**
   * initialized is assigned only in the constructor, so isInitialized returns true for every
   * instance built through it.
   */
  private boolean header, locked, checkBoxShown, checked, seekBarShown, initialized ;
  private TitleProvider provider;
  private OverviewCallback callback ;

  /**
   * The parameter order differs from the field order. Same-typed arguments such as imageRes and
   * secondaryImageRes, or color, seekBarMax and progress, can be swapped without a compile error.
   */
  public AppConfig(boolean header, String title, String subtitle, String details, boolean locked, boolean checkBoxShown, boolean checked, int imageRes, int secondaryImageRes, String text, TitleProvider provider, int color, boolean seekBarShown, int seekBarMax, int progress, OverviewCallback callback) {
    this.header = header ;
    this.title = title ;
    this.subtitle = subtitle ;
    this.details = details ;
    this.locked = locked ;
    this.checkBoxShown = checkBoxShown ;
    this.checked = checked ;
    this.imageRes = imageRes ;
    this.secondaryImageRes = secondaryImageRes ;
    this.text = text;
    this.provider = provider ;
    this.color = color ;
    this.seekBarShown = seekBarShown ;
    this.seekBarMax = seekBarMax ;
    this.progress = progress ;
    this.callback = callback ;
    this.initialized = true ;
  }

  public int getSecondaryImageRes() {
    return secondaryImageRes;
  }

  public void setImageRes(int imageRes) {
    this.imageRes = imageRes;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public int getImageRes() {
    return imageRes;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setCheckBoxShown(boolean checkBoxShown) {
    this.checkBoxShown = checkBoxShown;
  }

  public String getText() {
    return text;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getColor() {
    return color;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  public int getProgress() {
    return progress;
  }

  public int getSeekBarMax() {
    return seekBarMax;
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

  public OverviewCallback getCallback() {
    return callback ;
  }

  public boolean isChecked() {
    return checked;
  }

  public boolean isHeader() {
    return header;
  }

  public boolean isLocked() {
    return locked;
  }

  /**
   * A value of 0 counts as unset; hasImageRes and hasColor follow the same rule.
   */
  public boolean hasSecondaryImageRes() {
    return secondaryImageRes != 0;
  }

  public boolean hasImageRes() {
    return imageRes != 0;
  }

  /**
   * Each has* text check calls equals on its field, so that field must not be null; only an empty
   * string counts as absent.
   */
  public boolean hasText() {
    return !text.equals("") ;
  }

  public boolean hasColor() {
    return color != 0;
  }

  public boolean isCheckBoxShown() {
    return checkBoxShown;
  }

  public boolean isSeekBarShown() {
    return seekBarShown;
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

  public boolean hasAnyText() {
    // Looks only at title, subtitle and details. For example, title "", subtitle "Sub" and details
    // "" give true, while a config with only text set gives false.
    return !title.equals("") || !subtitle.equals("") || !details.equals("") ;
  }

  public boolean isInitialized() {
    return initialized ;
  }
}
