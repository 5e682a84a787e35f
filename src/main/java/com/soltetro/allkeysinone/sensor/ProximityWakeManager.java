/*
 * Listens to the default proximity sensor and lets ProximityEventListener wake the screen on
 * readings. startListening arms both flags, registers, and schedules ProximityResetTask to lift
 * suppressWake after 200 ms. stopListening unregisters and drops any pending reset. The listener
 * exists only when the device has a proximity sensor, so without one both calls do nothing.
 */
package com.soltetro.allkeysinone.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.PowerManager;

public class ProximityWakeManager {
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private SensorEventListener sensorListener;
    private Handler handler;
    /**
     * These package-private fields are shared with the listener and the reset task.
     */
    boolean skipFirstEvent;
    boolean suppressWake;
    PowerManager powerManager;

    public ProximityWakeManager(SensorManager sensorManager, PowerManager powerManager) {
        this.sensorManager = sensorManager;
        this.proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        this.powerManager = powerManager;
        setup();
    }

    private void setup() {
        // Handler() binds to the calling thread's Looper, so the constructor must run on a thread
        // that has one.
        handler = new Handler();
        if (proximitySensor != null) {
            sensorListener = new ProximityEventListener(this);
        }
    }

    public void startListening() {
        if (sensorListener != null) {
            skipFirstEvent = true;
            suppressWake = true;
            sensorManager.registerListener(sensorListener,
                    proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            handler.postDelayed(new ProximityResetTask(this), 200);
        }
    }

    public void stopListening() {
        if (sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
            // Removing all callbacks keeps a pending reset from firing after listening has
            // stopped.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
