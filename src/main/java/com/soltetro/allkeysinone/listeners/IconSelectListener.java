/*
 * Callback that receives an int icon type through onIconSelected.
 */
package com.soltetro.allkeysinone.listeners;

public interface IconSelectListener {
    void onIconSelected(int iconType);
}
