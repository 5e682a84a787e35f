package com.soltetro.allkeysinone.listeners;

/**
 * onToggle carries a show flag, and onProgress carries an int progress.
 */
public interface OverviewCallback {
    public void onStart();
    public void onStop();
    public void onToggle(boolean show);
    public void onProgress(int progress);
}
