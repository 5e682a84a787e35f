package com.soltetro.allkeysinone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A BroadcastReceiver that receives changes in preferences, screen status and date changes
 * and applies them to the AssistiveService.
 *
 * @see AssistiveService
 */
class AssistiveReceiver extends BroadcastReceiver {

    final AssistiveService service;

    AssistiveReceiver(AssistiveService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action is dropped, because switching on a null String throws a
        // NullPointerException.
        if (intent == null || intent.getAction() == null) return;

        // Settings are reloaded before any case reads them, so each case sees the value the sender
        // has just saved.
        MyApp.loadSettings();
        switch (intent.getAction()) {
            case "floatEnabled":
                //Enable or Disable the Main Icon.
                service.floatingIcon.setFloatEnabled(MyApp.getSetting("floatEnabled", true));
                break;
            case "iconOpacity":
                //Set the Opacity of the Main Icon.
                service.floatingIcon.setOpacity(0.1f * MyApp.getSetting("iconOpacity", 8), true);
                break;
            case "iconSize":
                //Set the size of the Main Icon, then also apply the hidden portion below.
                service.floatingIcon.setIconSize(MyApp.getSetting("iconSize", 50) + service.iconSizeBase);
            case "iconHiddenPortion":
                //Set the portion of the Main Icon that stays hidden.
                service.floatingIcon.setHiddenPortion(MyApp.getSetting("iconHiddenPortion", 25));
                break;
            case "waitTime":
                //Set the wait time of the Main Icon.
                service.floatingIcon.setWaitTime(300 + MyApp.getSetting("waitTime", 2) * 50);
                break;
            case "holdTime":
                //Set the hold time of the Main Icon.
                service.floatingIcon.setHoldTime(300 + MyApp.getSetting("holdTime", 2) * 50);
                break;
            case "changedSelectedCategory":
                //Selected category changed.
                service.categoryPanel.onSelectedCategoryChanged();
                break;
            case "changedCategoryApps":
                //Category Apps changed.
                service.categoryPanel.onCategoryAppsChanged();
                break;
            case Intent.ACTION_SCREEN_OFF:
                //Screen OFF. Notify the On-Pocket Sensor if it's enabled.
                if (MyApp.getSetting("isPocketSensorEnabled", false))
                    service.pocketSensor.startListening();
                break;
            case Intent.ACTION_SCREEN_ON:
                //Screen ON. Notify the On-Pocket Sensor if it's enabled.
                if (MyApp.getSetting("isPocketSensorEnabled", false))
                    service.pocketSensor.stopListening();
                break;
            case Intent.ACTION_DATE_CHANGED:
                //Calendar Day changed. Reduce Ad Days count.
                int daysLeft = MyApp.getSetting("tryByAdDays", 0);
                // The count only goes down while it is positive, so the reset below runs once, on
                // the day it reaches 0. A count of 0 or less is never changed here.
                if (daysLeft > 0) {
                    daysLeft--;
                    MyApp.saveSetting("tryByAdDays", daysLeft);
                    if (daysLeft <= 0) {
                        //Ad Days ended. Reset the actions from index 3 on to their defaults.
                        for (int i = 3; i < service.actionCodes.length; i++) {
                            // Each slot gets its own index as its default action. Slots 0 to 2
                            // keep their current mapping.
                            service.actionCodes[i] = i;
                        }
                        MyApp.saveSetting("actionArray", MyApp.toJsonArray(service.actionCodes));
                        //Reset Main Icon.
                        MyApp.saveSetting("changeIcon", 0);
                        MyApp.saveSetting("iconColor1", MyApp.iconColor1);
                        MyApp.saveSetting("iconColor2", MyApp.iconColor2);
                        MyApp.saveSetting("iconColor3", MyApp.iconColor3);
                        MyApp.saveSetting("iconColor4", MyApp.iconColor4);
                        service.floatingIcon.setIcon(0,
                                MyApp.iconColor1, MyApp.iconColor2, MyApp.iconColor3, MyApp.iconColor4);
                        //Switch the On-Pocket Sensor off.
                        MyApp.saveSetting("isPocketSensorEnabled", false);
                        service.pocketSensor.stopListening();
                        //Ad days are over.
                        service.categoryPanel.setTrialActive(false);
                    }
                }
                break;
            case "actionArray":
                //Gesture to Action Mapping changed.
                try {
                    // If the stored JSON fails to parse, actionCodes keeps its previous mapping.
                    service.actionCodes = MyApp.toIntArray(
                            MyApp.getSetting("actionArray", new JSONArray(MyApp.actionArray)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Both keys re-read the icon and all four colors, so they are always applied together.
            case "changeIcon":
            case "changeColor":
                //Main Icon or its color changed.
                service.floatingIcon.setIcon(
                        MyApp.getSetting("changeIcon", 0),
                        MyApp.getSetting("iconColor1", MyApp.iconColor1),
                        MyApp.getSetting("iconColor2", MyApp.iconColor2),
                        MyApp.getSetting("iconColor3", MyApp.iconColor3),
                        MyApp.getSetting("iconColor4", MyApp.iconColor4));
                break;
            case "tryByAdDays":
                //Ad days changed.
                service.categoryPanel.setTrialActive(MyApp.getSetting("tryByAdDays", 0) > 0);
                break;
        }
    }
}
