/*
 * Click handler for a dialog's OK button that opens the system screen for granting device admin.
 * The component to enable comes from the owning listener's activity.
 */
package com.soltetro.allkeysinone.activity;

import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * OK asks the system to make FloatingAdminReceiver a device admin, which the lock action needs
 * below Android P.
 */
class AdminDialogPositiveListener implements DialogInterface.OnClickListener {
    /**
     * Holds the activity that starts the request and supplies adminComponent.
     */
    final AdminAccessClickListener owner;

    AdminDialogPositiveListener(AdminAccessClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, owner.activity.adminComponent));
    }
}
