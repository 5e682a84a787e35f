/*
 * Supplies a title string for a given position; AppConfig carries one as its provider.
 */
package com.soltetro.allkeysinone.apps;

public interface TitleProvider {
  public String getTitleAt(int position);
  }
