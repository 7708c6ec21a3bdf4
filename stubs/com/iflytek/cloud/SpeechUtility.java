// Stand-in for the speech SDK (the cloud SDK can't be had here): keeps the app id that every engine
// needs. No network: any non-empty appid is taken.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final String appId;

    private SpeechUtility(String appId) {
        this.appId = appId;
    }

    /**
     * Replaces the current utility.
     * @param params "key=value" pairs joined by commas; "appid" is required
     * @return the new utility, or null when params hold no appid
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = null;
        for (String pair : params.split(",")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].trim().equals("appid") && !keyValue[1].trim().isEmpty()) {
                utility = new SpeechUtility(keyValue[1].trim());
            }
        }
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
