// Stand-in for the uni-app SDK (not available here): the page instance a module runs in.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    /** The app's Activity. */
    public Context getContext() {
        return context;
    }
}
