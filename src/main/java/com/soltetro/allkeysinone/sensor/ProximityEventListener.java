/*
 * Reacts to proximity readings for a ProximityWakeManager by briefly waking the screen. It reads
 * and clears the flags that the manager sets when it starts listening.
 */
package com.soltetro.allkeysinone.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.PowerManager;

class ProximityEventListener implements SensorEventListener {

    final ProximityWakeManager owner;

    ProximityEventListener(ProximityWakeManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // the first event after registering only reports the current state
        if (owner.skipFirstEvent) {
            owner.skipFirstEvent = false;
            return;
        }

        // suppressWake stays true for about 200 ms after registering, until ProximityResetTask
        // clears it.
        if (!owner.suppressWake) {
            // Proximity readings are distances, so this fires on any reading above zero.
            if (event.values[0] > 0) {
                PowerManager.WakeLock screenLock = owner.powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "myapp:unlockscreen");
                // Acquiring the lock with ACQUIRE_CAUSES_WAKEUP turns the screen on; the 100 ms
                // timeout bounds the hold, and the release right after ends it at once.
                screenLock.acquire(100);
                screenLock.release();
            }
        }
    }
}
