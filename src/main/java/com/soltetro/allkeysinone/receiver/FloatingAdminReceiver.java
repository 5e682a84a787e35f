package com.soltetro.allkeysinone.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that lets the app lock the screen below Android P (res/xml/device_admin.xml).
 */
public class FloatingAdminReceiver extends DeviceAdminReceiver {
}
