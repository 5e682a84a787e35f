/*
 * Callback that receives one int index through onCheckClicked.
 */
package com.soltetro.allkeysinone.listeners;

public interface CategoryClickCallback {
    void onCheckClicked(final int index);
}
