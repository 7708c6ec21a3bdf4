// Stand-in for the speech SDK (the cloud SDK can't be had here). It speaks in a plain coded voice
// that the recognizer stand-in reads back: each UTF-8 byte b of the text is a run of samples of
// value b*128, sign alternating, closed by one 0 sample; 300 ms of silence follow each punctuation
// mark. The voice is saved to tts_audio_path, then played out in time on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer extends SpeechEngine {
    private static final String PAUSES = "，。！？、；,.!?;";
    private static final int PAUSE_MS = 300;

    /** The run in progress: its listener, its next step, when that is due, and how long a pause holds it. */
    private SynthesizerListener listener;
    private Runnable next;
    private long nextAt;
    private long heldFor = -1;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        synthesizer.init(listener);
        return synthesizer;
    }

    /** Ends any run in progress and speaks text with the current speed, sample_rate and audio_format. */
    public void startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        SpeechError error = utilityError();
        if (error == null && (text == null || text.isEmpty())) {
            error = new SpeechError(10002, "empty text");
        }
        if (error != null) {
            SpeechError reported = error;
            handler.post(() -> listener.onCompleted(reported));
            return;
        }
        this.listener = listener;
        int sampleRate = getParameter("sample_rate", 16000);
        int samplesPerByte = sampleRate * (100 - getParameter("speed", 50) / 2) / 1000;
        ByteArrayOutputStream voice = new ByteArrayOutputStream();
        // each character: its begin, its end and how long its audio lasts in ms
        List<int[]> characters = new ArrayList<>();
        for (int begin = 0, end; begin < text.length(); begin = end) {
            end = text.offsetByCodePoints(begin, 1);
            int size = voice.size();
            String character = text.substring(begin, end);
            for (byte b : character.getBytes(StandardCharsets.UTF_8)) {
                int value = (b & 0xff) * 128;
                for (int i = 0; i < samplesPerByte; i++) {
                    writeSample(voice, i % 2 == 0 ? value : -value);
                }
                writeSample(voice, 0);
            }
            if (PAUSES.contains(character)) {
                for (int i = 0; i < sampleRate * PAUSE_MS / 1000; i++) {
                    writeSample(voice, 0);
                }
            }
            characters.add(new int[]{begin, end, (int) ((voice.size() - size) / 2 * 1000L / sampleRate)});
        }
        saveAudio("tts_audio_path", sampleRate, voice.toByteArray());
        handler.post(listener::onSpeakBegin);
        handler.post(() -> listener.onBufferProgress(100, 0, text.length(), null));
        speak(listener, text.length(), characters, 0);
    }

    /** After character k's audio has played, reports its progress and goes on to the next. */
    private void speak(SynthesizerListener listener, int length, List<int[]> characters, int k) {
        int[] character = characters.get(k);
        schedule(() -> {
            listener.onSpeakProgress(character[1] * 100 / length, character[0], character[1]);
            if (k + 1 < characters.size()) {
                speak(listener, length, characters, k + 1);
            } else {
                next = null;
                listener.onCompleted(null);
            }
        }, character[2]);
    }

    private void schedule(Runnable step, long delay) {
        next = step;
        nextAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(step, delay);
    }

    private static void writeSample(ByteArrayOutputStream out, int sample) {
        out.write(sample & 0xff);
        out.write((sample >> 8) & 0xff);
    }

    public void pauseSpeaking() {
        if (next != null && heldFor < 0) {
            handler.removeCallbacks(next);
            heldFor = Math.max(0, nextAt - SystemClock.uptimeMillis());
            handler.post(listener::onSpeakPaused);
        }
    }

    public void resumeSpeaking() {
        if (next != null && heldFor >= 0) {
            schedule(next, heldFor);
            heldFor = -1;
            handler.post(listener::onSpeakResumed);
        }
    }

    /** Ends the run in progress with no more listener calls. */
    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        next = null;
        heldFor = -1;
    }

    public void destroy() {
        stopSpeaking();
    }
}
