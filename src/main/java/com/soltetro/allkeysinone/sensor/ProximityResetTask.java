/*
 * Clears the manager's suppressWake flag; startListening posts it to run 200 ms after registering.
 */
package com.soltetro.allkeysinone.sensor;

class ProximityResetTask implements Runnable {

    final ProximityWakeManager owner;

    ProximityResetTask(ProximityWakeManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.suppressWake = false;
    }
}
