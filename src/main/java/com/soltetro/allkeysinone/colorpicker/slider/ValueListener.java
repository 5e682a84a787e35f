/*
 * Receives the slider's value, from 0 to 1, when a touch ends.
 */
package com.soltetro.allkeysinone.colorpicker.slider;

public interface ValueListener {
    void onValueChanged(float val);
}
