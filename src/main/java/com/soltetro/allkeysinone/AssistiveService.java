/*
 * Runs an accessibility service that keeps a floating overlay button on screen and turns gestures
 * on it into system actions. onCreate loads settings first, then builds the button, feedback
 * toast, volume/brightness panel and category panel, and wires the button to a GestureHandler. The
 * GestureHandler calls performAction with codes from the saved action array. Accessibility events
 * and orientation changes select the button's slot or clamp its height. A broadcast receiver
 * registered in onCreate and released in onDestroy reacts to setting and screen events.
 */
package com.soltetro.allkeysinone;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;

import androidx.core.app.NotificationCompat;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.apps.FeedbackToast;
import com.soltetro.allkeysinone.receiver.FloatingAdminReceiver;
import com.soltetro.allkeysinone.sensor.ProximityWakeManager;
import com.soltetro.allkeysinone.overlay.CategoryPanel;
import com.soltetro.allkeysinone.overlay.OverlayButton;
import com.soltetro.allkeysinone.overlay.VolumeBrightnessPanel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AssistiveService extends AccessibilityService {
    /**
     * Maps each gesture slot (0..14, see GestureHandler) to an action code for performAction.
     * onCreate replaces it from the saved setting; if that parse throws, it stays all zero, so
     * every slot goes home.
     */
    int actionCodes[] = new int[15];
    private AudioManager audioManager;
    /**
     * Gestures counted toward the one-time startAd flag; afterGesture stops counting at 10.
     */
    private int gestureCount;
    Handler handler;
    /**
     * 120 on displays wider than 768 pixels, else 80; the iconSize setting is added on top
     * wherever the button size is computed.
     */
    int iconSizeBase;
    DisplayMetrics displayMetrics;
    /**
     * Set only when clampY returned true for an on-screen keyboard, so the button is reset once
     * after the keyboard goes away.
     */
    private boolean clampedForKeyboard;
    private VolumeBrightnessPanel volumeBrightnessPanel;
    private PowerManager powerManager;
    /**
     * Hint resource names indexed by action code, not by slot, so the order must match the cases
     * of performAction.
     */
    String actionNames[] = new String[15];
    private SensorManager sensorManager;
    /**
     * Set only below Android P, where locking falls back to device admin; on P and later it stays
     * null and performAction never reads it.
     */
    private DevicePolicyManager devicePolicyManager;
    private ComponentName adminComponent;

    OverlayButton floatingIcon;
    CategoryPanel categoryPanel;
    FeedbackToast feedbackNotifier;
    ProximityWakeManager pocketSensor;
    private WindowManager windowManager;
    private AssistiveReceiver receiver;

    /**
     * Builds the foreground notification on Android O and later, on a channel with IMPORTANCE_NONE
     * so it stays silent. Creating an existing channel again changes nothing. Returns null on
     * older releases, where onCreate never calls startForeground.
     */
    private Notification createNotification(Context context){
        Notification notification =null;
        if(MyApp.sdkVersion>=Build.VERSION_CODES.O){
            String channelId = "assistive_button_service";
            String channelName = "Assistive Button Service";
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_NONE;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setOngoing(true);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setPriority(NotificationCompat.PRIORITY_MIN);
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            builder.setContentText("Running background service.");
            notification = builder.build();
        }
        return notification;
    }

    /**
     * On the tenth counted gesture, reloads settings and saves startAd as true. The count then
     * stays at 10, so this happens once per service creation.
     */
    final void afterGesture(){
        if(gestureCount<10) {
            gestureCount++;
            if(gestureCount>=10) {
                MyApp.loadSettings();
                MyApp.saveSetting("startAd",true);
            }
        }
    }

    /**
     * Runs one action code; codes outside 0..14 do nothing. Codes 6, 10, 13 and 14 write system
     * settings, so on Android M and later they return silently without write-settings permission.
     */
    void performAction(int action){
        switch (action) {
            case 0:
                performGlobalAction(GLOBAL_ACTION_HOME);
                return;
            case 1:
                performGlobalAction(GLOBAL_ACTION_RECENTS);
                return;
            case 2:
                if(MyApp.sdkVersion>=Build.VERSION_CODES.P) {
                    performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
                } else {
                    // Below P there is no global lock action, so the device admin locks the
                    // screen, and only while the admin component is active; otherwise nothing
                    // happens.
                    if(devicePolicyManager.isAdminActive(adminComponent))
                        devicePolicyManager.lockNow();
                }
                return;
            case 3:
                performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                return;
            case 4:
                performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
                return;
            case 5: {
                // The panel geometry comes from size. With iconSizeBase 120 and iconSize 50, size is
                // 170, giving icon y − 297, 170 and 765.
                int size = iconSizeBase+MyApp.getSetting("iconSize", 50);
                volumeBrightnessPanel.adjustLevel(false,false,floatingIcon.getGravity(),floatingIcon.getY()-size*7/4,size,size*9/2);
                return;
            }
            // Same panel geometry as case 5 with the first flag set, but only after the
            // write-settings check.
            case 6: {
                if(MyApp.sdkVersion>=Build.VERSION_CODES.M) {
                    if(!Settings.System.canWrite(getApplicationContext())){
                        return;
                    }
                }
                int size = iconSizeBase+MyApp.getSetting("iconSize", 50);
                volumeBrightnessPanel.adjustLevel(true,false,floatingIcon.getGravity(),floatingIcon.getY()-size*7/4,size,size*9/2);
                return;
            }
            case 7:
                categoryPanel.show();
                return;
            case 8:
                // The power dialog global action needs Lollipop; older releases ignore this code.
                if(MyApp.sdkVersion>=Build.VERSION_CODES.LOLLIPOP)
                    performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                return;
            // Like case 5 with the second flag set.
            case 9: {
                int size = iconSizeBase+MyApp.getSetting("iconSize", 50);
                volumeBrightnessPanel.adjustLevel(false,true,floatingIcon.getGravity(),floatingIcon.getY()-size*7/4,size,size*9/2);
                return;
            }
            // Both flags set, behind the same permission check as case 6.
            case 10: {
                if(MyApp.sdkVersion>=Build.VERSION_CODES.M) {
                    if(!Settings.System.canWrite(getApplicationContext())){
                        return;
                    }
                }
                int size = iconSizeBase+MyApp.getSetting("iconSize", 50);
                volumeBrightnessPanel.adjustLevel(true,true,floatingIcon.getGravity(),floatingIcon.getY()-size*7/4,size,size*9/2);
                return;
            }
            case 11:
                performGlobalAction(GLOBAL_ACTION_BACK);
                return;
            case 12:
                // The split-screen toggle needs Android N; older releases ignore this code.
                if(MyApp.sdkVersion>=Build.VERSION_CODES.N)
                    performGlobalAction(GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
                return;
            case 13:
                if(MyApp.sdkVersion>=Build.VERSION_CODES.M) {
                    if(!Settings.System.canWrite(getApplicationContext())){
                        return;
                    }
                }
                // A missing setting reads as 0, so the toggle turns auto-rotate on; any value
                // other than 1 becomes 1.
                int autoRotation = Settings.System.getInt( getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION,
                        0 );
                Settings.System.putInt(getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, autoRotation==1? 0:1);
                // The icon shows the new state, derived from the old value: old 1 means rotation
                // is now off.
                feedbackNotifier.showIcon(getPackageName(),autoRotation==1? "ic_auto_rotate_off":"ic_auto_rotate_on",floatingIcon.getWidth());
                return;
            case 14:
                if(MyApp.sdkVersion>=Build.VERSION_CODES.M) {
                    if(!Settings.System.canWrite(getApplicationContext())){
                        return;
                    }
                }
                // An unset mode reads as manual, so the first toggle switches to automatic.
                int autoBrightness = Settings.System.getInt( getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL );
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        autoBrightness==Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                                ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                                : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                // As with rotation, the icon names the new mode, derived from the old one.
                feedbackNotifier.showIcon(getPackageName(),autoBrightness==Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC? "ic_brightness_manual":"ic_brightness_auto",floatingIcon.getWidth());
                return;
        }
    }

    /**
     * Shows the string resource called name as text feedback, sized by the icon width. It does
     * nothing when hints are off, the name is empty, or the name belongs to an action the running
     * release lacks. The name is resolved at runtime through getIdentifier.
     */
    void showHint(String name){
        if(!MyApp.getSetting("isActionNameToShow",true) || name.equals("") || (name.equals("text_view_split_screen")&&MyApp.sdkVersion<Build.VERSION_CODES.N) || (name.equals("text_view_power_dialog")&&MyApp.sdkVersion<Build.VERSION_CODES.LOLLIPOP) ) return;
        feedbackNotifier.showText(getResources().getString(getResources().getIdentifier(name, "string", getPackageName())),2,floatingIcon.getWidth());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Below Lollipop the service ignores events entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // look for an input method window on screen
                List<AccessibilityWindowInfo> windows = getWindows();
                boolean keyboardShown = false;
                // A null window list counts as no keyboard.
                if(windows!=null) {
                    for(int i=0;i<windows.size();i++){
                        if(windows.get(i).getType()==AccessibilityWindowInfo.TYPE_INPUT_METHOD){
                            keyboardShown = true;
                            break;
                        }
                    }
                }
                if(!keyboardShown){
                    // clampedForKeyboard makes the reset to slot -1 happen once per keyboard dismissal.
                    // An exception also resets it.
                    if(clampedForKeyboard){
                        floatingIcon.selectSlot(-1);
                        clampedForKeyboard = false;
                    }
                    return;
                }
                // While a keyboard shows, y is limited to heightPixels/2.8; a 1920-pixel-high
                // display gives 685.
                if(floatingIcon.clampY((int) (displayMetrics.heightPixels/2.8)))clampedForKeyboard = true;
            } catch (Exception e){
                floatingIcon.selectSlot(-1);
                clampedForKeyboard = false;
            }
        }
    }

    @Override
    public void onInterrupt() {

    }

     @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The button and category panel get the same slot, 1 for landscape and 0 for portrait, so
        // they stay in step; other orientation values change nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                floatingIcon.selectSlot(1);categoryPanel.setSlot(1);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                floatingIcon.selectSlot(0);categoryPanel.setSlot(0);
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before every getSetting call below.
        MyApp.loadSettings();
        // Created on the service's main thread; GestureHandler posts hold repeats to it and clears
        // it on release.
        handler = new Handler();

        Context context = getApplicationContext();
        // Below Android O overlays use TYPE_PHONE. O and later use TYPE_APPLICATION_OVERLAY, and
        // the service goes to the foreground with notification id 1.
        int windowType = WindowManager.LayoutParams.TYPE_PHONE;
        if(MyApp.sdkVersion>Build.VERSION_CODES.N_MR1){
           startForeground(1,createNotification(context));
           windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        displayMetrics = context.getResources().getDisplayMetrics();
        iconSizeBase = displayMetrics.widthPixels>768?120:80;
        gestureCount=0;
        windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Device admin is needed only below P; see performAction case 2.
        if(MyApp.sdkVersion<Build.VERSION_CODES.P) {
            devicePolicyManager = (DevicePolicyManager) context
                    .getSystemService(Context.DEVICE_POLICY_SERVICE);
            adminComponent = new ComponentName(context,FloatingAdminReceiver.class);
        }
        try {
            // Falls back to MyApp.actionArray when nothing is saved.
            actionCodes = MyApp.toIntArray(MyApp.getSetting("actionArray", new JSONArray(MyApp.actionArray)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Indexes must equal performAction codes, since hints are looked up by action code.
        actionNames[0] = "text_view_home_screen_hint";
        actionNames[1] = "text_view_recent_hint";
        actionNames[2] = "text_view_lock_screen_hint";
        actionNames[3] = "text_view_notification_hint";
        actionNames[4] = "text_view_quick_settings_hint";
        actionNames[5] = "text_view_volume_down_hint";
        actionNames[6] = "text_view_brightness_down_hint";
        actionNames[7] = "text_view_fav_apps_hint";
        actionNames[8] = "text_view_power_dialog_hint";
        actionNames[9] = "text_view_volume_up_hint";
        actionNames[10] = "text_view_brightness_up_hint";
        actionNames[11] = "text_view_back_hint";
        actionNames[12] = "text_view_split_screen_hint";
        actionNames[13] = "text_view_auto_rotate_hint";
        actionNames[14] = "text_view_brightness_mode_hint";

        // With iconSizeBase 120 and default iconSize 50 this is 170, so the default 25 percent
        // hidden gives x = -4250/100 = -42, truncated toward zero.
        int iconSize = iconSizeBase+MyApp.getSetting("iconSize", 50);
        // Top-right, with the saved hidden portion (a percentage of iconSize) off the edge and y at
        // mid-screen. Opacity is 0.1 per step, so the default 8 gives 0.8.
        floatingIcon = new OverlayButton(getApplicationContext(), windowManager,windowType,
                Gravity.TOP|Gravity.RIGHT,-iconSize*MyApp.getSetting("iconHiddenPortion", 25)/100,displayMetrics.heightPixels/2,iconSize, 0.1f *MyApp.getSetting("iconOpacity", 8));
        floatingIcon.setIcon(MyApp.getSetting("changeIcon", 0),MyApp.getSetting("iconColor1", MyApp.iconColor1),MyApp.getSetting("iconColor2", MyApp.iconColor2),
                MyApp.getSetting("iconColor3", MyApp.iconColor3),MyApp.getSetting("iconColor4", MyApp.iconColor4));
        // Each step adds 50 to a floor of 300: default waitTime 6 gives 600, default holdTime 2
        // gives 400.
        floatingIcon.setWaitTime(300+MyApp.getSetting("waitTime", 6)*50);
        floatingIcon.setHoldTime(300+MyApp.getSetting("holdTime", 2)*50);
        floatingIcon.setFloatEnabled(MyApp.getSetting("floatEnabled",true));

        feedbackNotifier = new FeedbackToast(getApplicationContext(), windowManager,windowType);
        volumeBrightnessPanel = new VolumeBrightnessPanel(getApplicationContext(),windowManager,audioManager);

        // Geometry is in sixths w of the screen width. With a 1080-pixel width, w is 180 and the
        // numeric arguments are 135, 60, 90, 0, 810, 900 and 180.
        categoryPanel = new CategoryPanel(getApplicationContext(),windowManager,windowType,Gravity.BOTTOM|Gravity.RIGHT,
                displayMetrics.widthPixels/6*3/4,displayMetrics.widthPixels/6/3,displayMetrics.widthPixels/6/2,0,displayMetrics.widthPixels/6*4+displayMetrics.widthPixels/6/2,
                displayMetrics.widthPixels-displayMetrics.widthPixels/6,displayMetrics.widthPixels/6,feedbackNotifier,floatingIcon);

        pocketSensor = new ProximityWakeManager(sensorManager, powerManager);
        // Set after the panels and toast exist, since GestureHandler reaches them through this
        // service on every gesture.
        floatingIcon.setListener(new GestureHandler(this));

        // Custom action strings carry setting changes; screen on/off and date changes are system
        // broadcasts. AssistiveReceiver, given this service, handles them all.
        IntentFilter filter = new IntentFilter();
        filter.addAction("floatEnabled");
        filter.addAction("iconOpacity");
        filter.addAction("iconSize");
        filter.addAction("iconHiddenPortion");
        filter.addAction("waitTime");
        filter.addAction("holdTime");
        filter.addAction("actionToggled");
        filter.addAction("changedSelectedCategory");
        filter.addAction("changedCategoryApps");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction("actionArray");
        filter.addAction("changeIcon");
        filter.addAction("changeColor");
        filter.addAction("tryByAdDays");
        receiver = new AssistiveReceiver(this);
        // Registered on the application context, so onDestroy unregisters on that same context.
        context.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // The receiver would keep the dead service alive and, with it, the pocket sensor's
        // listening that SCREEN_ON can no longer stop.
        getApplicationContext().unregisterReceiver(receiver);
        pocketSensor.stopListening();
        super.onDestroy();
    }

}
