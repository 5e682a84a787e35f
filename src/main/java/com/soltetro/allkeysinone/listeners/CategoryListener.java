/*
 * Callback that receives one int value through onValueChanged.
 */
package com.soltetro.allkeysinone.listeners;

public interface CategoryListener {
    void onValueChanged(int value);
}
