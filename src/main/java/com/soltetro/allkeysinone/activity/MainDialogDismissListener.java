/*
 * Dialog button handler bound to MainActivity; its onClick body is empty, so pressing the button
 * changes no state.
 */
package com.soltetro.allkeysinone.activity;

import android.content.DialogInterface;

class MainDialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
