/*
 * Advances the tutorial one page. Stepping past the last page closes the activity, so with 3 pages
 * a click on page 3 finishes it.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class TutorialNextClickListener implements View.OnClickListener {

    final TutorialsActivity activity;

    TutorialNextClickListener(TutorialsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.currentPage++;

        if (activity.currentPage > activity.totalPages) {

            activity.finish();
        }
        else {
            activity.updateControls();

            activity.updateImage();
        }
    }
}
