/*
 * Enum accepted by ColorPickerDialogBuilder.wheelType; its value does not change what is drawn.
 */
package com.soltetro.allkeysinone.colorpicker.view;

/**
 * Shape of the colour wheel. CIRCLE, rings of hue and saturation dots, is the only one.
 */
public enum WheelType {
    CIRCLE
}
