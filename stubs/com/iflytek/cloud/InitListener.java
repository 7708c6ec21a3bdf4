// Stand-in for the speech SDK (the cloud SDK can't be had here): told whether an engine is ready.
package com.iflytek.cloud;

public interface InitListener {
    /** 0 when ready, else an error code. */
    void onInit(int code);
}
