/*
 * Holds app-wide state in static fields and persists one JSON settings object to a private file.
 * onCreate sets the file location and system handles, and fills in the icon colors, the icon name
 * list and a default settings object. loadSettings then replaces that object with the file's
 * contents, or writes the defaults out when reading or parsing fails. saveSetting and getSetting
 * read and change the same shared object, so onCreate must run before them, and every saveSetting
 * rewrites the whole file.
 */
package com.soltetro.allkeysinone.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends Application {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static int iconColor1;
    public static int iconColor2;
    public static int iconColor3;
    public static int iconColor4;
    /**
     * Filled in onCreate with 25 names in a fixed order; the same 25 names are the keys of
     * categoryApps.
     */
    public static final ArrayList<String> iconNames = new ArrayList<>();
    /**
     * Computed once, when the class loads, from the build brand and manufacturer.
     */
    public static final boolean isLegacyDevice = detectLegacyDevice();
    private static ActivityManager activityManager;
    public static String actionArray;
    public static String categoryApps;
    private static String packageName;
    public static String selectedCategory;
    public static JSONObject settings;
    private static File settingsFile;

    @Override
    public void onCreate() {
        super.onCreate();
        // loadSettings and saveSetting both read and write this one file.
        settingsFile = new File(getFilesDir(), "assitiveActionTouch.config");
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageName = getPackageName();
        iconColor1 = Color.parseColor("#FEFEFE");
        iconColor2 = Color.parseColor("#91969C");
        iconColor3 = Color.parseColor("#55646B");
        iconColor4 = Color.parseColor("#2D373E");
        iconNames.add("ic_browser");
        iconNames.add("ic_calculator");
        iconNames.add("ic_calendar");
        iconNames.add("ic_contact");
        iconNames.add("ic_email");
        iconNames.add("ic_gallery");
        iconNames.add("ic_map");
        iconNames.add("ic_app_store");
        iconNames.add("ic_message");
        iconNames.add("ic_chat");
        iconNames.add("ic_music");
        iconNames.add("ic_video_movie");
        iconNames.add("ic_camera");
        iconNames.add("ic_settings");
        iconNames.add("ic_call");
        iconNames.add("ic_clock");
        iconNames.add("ic_file_manager");
        iconNames.add("ic_notes");
        iconNames.add("ic_news");
        iconNames.add("ic_banking");
        iconNames.add("ic_recharge_bill");
        iconNames.add("ic_sports");
        iconNames.add("ic_game");
        iconNames.add("ic_travel_booking");
        iconNames.add("ic_shopping");
        try {
            // These strings use single quotes and unquoted keys, which the org.json parser
            // accepts. They are kept as raw strings and also spliced into the settings literal
            // below.
            selectedCategory = "['ic_browser','ic_gallery','ic_chat','ic_calculator','ic_calendar','ic_call']";
            categoryApps = "{ic_browser:'none',ic_calculator:'none',ic_calendar:'none',ic_contact:'none',ic_email:'none',ic_gallery:'none',ic_map:'none',ic_app_store:'none',ic_message:'none',ic_chat:'none',ic_music:'none',ic_video_movie:'none',ic_camera:'none',ic_settings:'none',ic_call:'none',ic_clock:'none',ic_file_manager:'none',ic_notes:'none',ic_news:'none',ic_banking:'none',ic_recharge_bill:'none',ic_sports:'none',ic_game:'none',ic_travel_booking:'none',ic_shopping:'none'}";
            actionArray = "[0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14]";
            // Default values for the keys the listeners use, such as iconOpacity 7, iconSize 50,
            // iconHiddenPortion 20 and tryByAdDays 0, with the four colors parsed above.
            settings = new JSONObject("{floatEnabled:true,iconOpacity:7,iconSize:50,changeIcon:0,iconHiddenPortion:20,iconColor1:" + iconColor1 + ",iconColor2:" + iconColor2 + ",iconColor3:" + iconColor3 + ",iconColor4:" + iconColor4 + ",waitTime:6,holdTime:7,isSingleTap:true,isDoubleTap:true,isLongPress:false,isSwipeDown:true,isTapSwipeDown:true,isSwipeDownHold:true,isTapSwipeDownHold:false,isSwipeUp:false,isTapSwipeUp:false,isSwipeUpHold:true,isTapSwipeUpHold:false,isSwipeCenter:true,isTapSwipeCenter:false,isSwipeCenterHold:false,isTapSwipeCenterHold:false,isPocketSensorEnabled:false,isActionNameToShow:true,selectedCategory:" + selectedCategory + ",categoryApps:" + categoryApps + ",actionArray:" + actionArray + ",tryByAdDays:0,startAd:false}");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each int, in order, into a new JSONArray; an empty input gives an empty array.
     */
    public static JSONArray toJsonArray(int[] ints) {
        JSONArray result = new JSONArray();
        for (int i : ints) {
            result.put(i);
        }
        return result;
    }

    /**
     * Each element is cast to Integer, so any element stored as another type fails with
     * ClassCastException rather than JSONException.
     */
    public static int[] toIntArray(JSONArray jsonArray) throws JSONException {
        int[] jsonIntArray = new int[jsonArray.length()];
        for (int i = 0; i < jsonIntArray.length; i++) {
            jsonIntArray[i] = (Integer) jsonArray.get(i);
        }
        return jsonIntArray;
    }

    /**
     * Each element is cast to String. A JSONException on one element is logged and the loop moves
     * on to the next.
     */
    public static ArrayList<String> toStringList(JSONArray jsonArray) {
        ArrayList<String> stringList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                stringList.add((String) jsonArray.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return stringList;
    }

    /**
     * Returns true on the first running service whose class name equals the package name plus
     * .AssistiveService, and false when none matches or the list is empty.
     */
    public static boolean isAssistiveServiceRunning() {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if ((packageName + ".AssistiveService").equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the file line by line, joins the lines without separators, and replaces the shared
     * object with the parsed result. On a missing file, a read error or bad JSON, it logs the
     * error and writes out the current in-memory object, which on a first run is the onCreate
     * defaults.
     */
    public static void loadSettings() {
        String log;
        // The reader is closed when the try ends, whether the file parses or not.
        try (BufferedReader br = new BufferedReader(new FileReader(settingsFile))) {
            StringBuilder text = new StringBuilder("");
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    break;
                }
                text.append(line);
            }
            settings = new JSONObject(text.toString());
            return;
        } catch (JSONException e) {
            log = e.toString();
        } catch (IOException e2) {
            log = e2.toString();
        }
        Log.d("MyApp", log);
        // A null key and value skip the put, so this only writes the current object to disk.
        saveSetting(null, null);
    }

    /**
     * Puts the value only when both key and value are non-null, then overwrites the whole file
     * with the object's JSON text. Failures are logged rather than thrown, so callers cannot tell
     * whether the write succeeded.
     */
    public static <T> void saveSetting(String key, T value) {
        String log;
        try {
            if (!(key == null || value == null)) {
                settings.put(key, value);
            }
            FileWriter fileWriter = new FileWriter(settingsFile);
            fileWriter.write(settings.toString());
            fileWriter.close();
            return;
        } catch (JSONException e) {
            log = e.toString();
        } catch (IOException e2) {
            log = e2.toString();
        }
        Log.d("MyApp", log);
    }

    /**
     * Returns the stored value with an unchecked cast to the caller's type, so a value of another
     * type fails only where the result is used. A missing key is logged and yields defaultVal; for
     * example, getSetting("tryByAdDays", 0) gives 0 when the key is absent.
     */
    public static <T> T getSetting(String key, T defaultVal) {
        try {
            return (T) settings.get(key);
        } catch (JSONException e) {
            Log.d("MyApp", e.toString());
            return defaultVal;
        }
    }

    /**
     * True when the brand or the manufacturer matches one of three fixed names, ignoring case.
     */
    private static boolean detectLegacyDevice() {
        return android.os.Build.BRAND.equalsIgnoreCase("nokia") || android.os.Build.MANUFACTURER.equalsIgnoreCase("nokia") || android.os.Build.BRAND.equalsIgnoreCase("google") || android.os.Build.MANUFACTURER.equalsIgnoreCase("google") || android.os.Build.BRAND.equalsIgnoreCase("motorola") || android.os.Build.MANUFACTURER.equalsIgnoreCase("motorola");
    }
}
