/*
 * Click handler that ends the owning GIF player activity by calling finish() on it; the clicked
 * view is ignored.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class GifCloseClickListener implements android.view.View.OnClickListener {
    final GifPlayerActivity activity;

    GifCloseClickListener(GifPlayerActivity gifPlayerActivity) {
        this.activity = gifPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
