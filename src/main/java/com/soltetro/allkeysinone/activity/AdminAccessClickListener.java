/*
 * Toggles device-admin access from a button. If the app's admin component is active, it is removed
 * at once and the button text changes. Otherwise a confirmation dialog is built and stored on the
 * activity, with OK and Cancel handlers that receive this listener as their owner.
 */
package com.soltetro.allkeysinone.activity;

import android.app.AlertDialog;
import android.view.View;

import com.soltetro.allkeysinone.R;

class AdminAccessClickListener implements View.OnClickListener {
    final GestureConfigActivity activity;

    AdminAccessClickListener(GestureConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Removing access needs no confirmation. Only granting access goes through the dialog.
        if (this.activity.devicePolicyManager.isAdminActive(this.activity.adminComponent)) {
            this.activity.devicePolicyManager.removeActiveAdmin(this.activity.adminComponent);
            this.activity.lockScreenButton.setText(R.string.admin_disabled);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.admin_access_alert_title));
        builder.setMessage(this.activity.getString(R.string.admin_access_alert_message));
        builder.setPositiveButton(this.activity.getString(R.string.button_ok), new AdminDialogPositiveListener(this));
        builder.setNegativeButton(this.activity.getString(R.string.button_cancel), new AdminDialogNegativeListener(this));
        this.activity.dialog = builder.create();
        // Because the dialog is not cancelable, it closes only through its OK or Cancel button.
        this.activity.dialog.setCancelable(false);
        this.activity.dialog.show();
    }
}
