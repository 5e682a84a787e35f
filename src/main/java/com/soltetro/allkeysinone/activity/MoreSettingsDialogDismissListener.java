/*
 * Dialog button handler bound to MoreSettingsActivity; its onClick body is empty, so the dismiss
 * click changes no settings or state.
 */
package com.soltetro.allkeysinone.activity;

import android.content.DialogInterface;

class MoreSettingsDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final MoreSettingsActivity activity;

    MoreSettingsDialogDismissListener(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
