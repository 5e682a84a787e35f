/*
 * Cancel handler for the admin-access dialog. It keeps its owning listener but does nothing when
 * pressed, so the button only closes the dialog.
 */
package com.soltetro.allkeysinone.activity;

import android.content.DialogInterface;

class AdminDialogNegativeListener implements DialogInterface.OnClickListener {
    final AdminAccessClickListener owner;

    AdminDialogNegativeListener(AdminAccessClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
