// Stand-in for remote config: serves the defaults from an xml resource; no config server exists.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.provider.FirebaseInitProvider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    // Sets defaults from <defaultsMap><entry><key/><value/></entry>...</defaultsMap>
    public void setDefaults(int xmlResId) {
        XmlResourceParser parser = FirebaseInitProvider.context.getResources().getXml(xmlResId);
        try {
            String key = null;
            String text = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    text = "";
                } else if (event == XmlPullParser.TEXT) {
                    text += parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("key")) {
                        key = text;
                    } else if (parser.getName().equals("value")) {
                        values.put(key, text);
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "cannot read the defaults xml", e);
        } finally {
            parser.close();
        }
    }

    // With no server there is nothing newer: the task has already succeeded.
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored here; the SDK's fetch uses it to decide whether cached
        // values are still fresh enough to skip the server.
        return Tasks.forResult(null);
    }

    // Activates the fetched values; nothing was fetched, so the defaults stay in use.
    public void activateFetched() {
    }

    // The value for key, or "" for an unknown key
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
