package com.soltetro.allkeysinone.listeners;

/**
 * onCheckedChanged carries the new check state, and onValueChanged carries an int progress.
 */
public interface OverviewCallback {
    public void onItemClick();
    public void onSecondaryClick();
    public void onCheckedChanged(boolean isChecked);
    public void onValueChanged(int progress);
}
