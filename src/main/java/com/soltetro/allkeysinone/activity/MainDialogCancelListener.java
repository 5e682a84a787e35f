/*
 * Dialog button handler bound to MainActivity; its onClick body is empty, so the click changes no
 * state.
 */
package com.soltetro.allkeysinone.activity;

import android.content.DialogInterface;

class MainDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
