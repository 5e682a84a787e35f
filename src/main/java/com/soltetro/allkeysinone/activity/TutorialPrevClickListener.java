/*
 * Moves the tutorial back one page and refreshes the controls and image; this button is hidden on
 * page 1.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class TutorialPrevClickListener implements View.OnClickListener {

    final TutorialsActivity activity;

    TutorialPrevClickListener(TutorialsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.currentPage--;

        activity.updateControls();

        activity.updateImage();
    }
}
