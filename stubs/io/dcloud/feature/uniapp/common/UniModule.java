// Stand-in for the uni-app SDK (not available here): the base of a native module. The host sets
// mUniSDKInstance and forwards its Activity's permission results.
package io.dcloud.feature.uniapp.common;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
