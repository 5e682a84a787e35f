/*
 * Immutable record of one app: its package name, display label and icon, set once in the
 * constructor and read through getters, with no setters.
 */
package com.soltetro.allkeysinone.apps;

import android.graphics.drawable.Drawable;

public class AppInfo {

  private String package_name;
  private CharSequence label;
  private Drawable icon;

  public AppInfo(String package_name, CharSequence label, Drawable icon) {
    this.package_name = package_name;
    this.label = label;
    this.icon = icon;
  }

  public Drawable getIcon() {
    return icon;
  }

  public CharSequence getLabel() {
    return label;
  }

  public String getPackageName() {
    return package_name;
  }
}
