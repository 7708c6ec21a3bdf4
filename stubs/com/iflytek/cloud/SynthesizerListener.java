// Stand-in for the speech SDK (the cloud SDK can't be had here): the events of one synthesis run.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    /** percent buffered, then the begin and end of the buffered text. */
    void onBufferProgress(int percent, int begin, int end, String info);

    /** percent spoken, then the begin and end of the text being spoken. */
    void onSpeakProgress(int percent, int begin, int end);

    /** null when the run ended well. */
    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
