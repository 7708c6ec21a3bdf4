// Stand-in for the speech SDK (the cloud SDK can't be had here): what the synthesizer and the
// recognizer share: the utility check, their parameters, the main-looper handler that every
// listener call goes through, and saving audio as wav or pcm.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

abstract class SpeechEngine {
    /** The code for an engine used before SpeechUtility.createUtility was given an appid. */
    static final int NO_UTILITY = 10001;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    void init(InitListener listener) {
        int code = SpeechUtility.getUtility() == null ? NO_UTILITY : 0;
        // a handler of its own, so that stopping a run can't drop the init result
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(code));
    }

    /** The error to report when starting now, or null when the utility exists. */
    SpeechError utilityError() {
        return SpeechUtility.getUtility() == null ? new SpeechError(NO_UTILITY, "no appid: SpeechUtility not created") : null;
    }

    /** Stores a parameter; "params" with null clears them all. */
    public void setParameter(String key, String value) {
        if (key.equals("params") && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
    }

    String getParameter(String key, String fallback) {
        String value = parameters.get(key);
        return value == null ? fallback : value;
    }

    int getParameter(String key, int fallback) {
        return Integer.parseInt(getParameter(key, String.valueOf(fallback)).trim());
    }

    /** Writes 16-bit mono little-endian samples to the path under pathKey in audio_format: wav with its header, pcm without. */
    void saveAudio(String pathKey, int sampleRate, byte[] pcm) {
        String path = getParameter(pathKey, null);
        if (path == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (getParameter("audio_format", "wav").equals("wav")) {
                ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                        .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                        .putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                        .putShort((short) 2).putShort((short) 16)
                        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length);
                out.write(header.array());
            }
            out.write(pcm);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
