// Stand-in for the speech SDK (the cloud SDK can't be had here): the events of one recognition run.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    /** volume 0..30 and the audio just read. */
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
