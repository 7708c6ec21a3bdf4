// Stand-in for the speech SDK (the cloud SDK can't be had here). It records the microphone and
// reads back the coded voice that the synthesizer stand-in speaks: a run of equal |sample|/128
// closed by a 0 sample is one UTF-8 byte, and a pause of 200 ms or more closes a phrase.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class SpeechRecognizer extends SpeechEngine {
    private static final int SAMPLE_RATE = 16000;
    private static final int STEP_MS = 40;
    private static final int PHRASE_PAUSE_MS = 200;

    private RecognizerListener listener;
    private AudioRecord recorder;
    private final ByteArrayOutputStream recording = new ByteArrayOutputStream();
    /** Bytes heard since the last closed phrase, and a closed phrase that waits for more speech. */
    private final ByteArrayOutputStream phrase = new ByteArrayOutputStream();
    private String waiting;
    /** The byte of the current run of samples, or 0 in silence. */
    private int value;
    private long samples;
    private long silentSamples;
    private boolean spoken;
    private int sn;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.init(listener);
        return recognizer;
    }

    /** Ends any run in progress and listens with the current vad_bos, vad_eos and audio_format. */
    public void startListening(RecognizerListener listener) {
        destroy();
        SpeechError error = utilityError();
        if (error != null) {
            handler.post(() -> listener.onError(error));
            return;
        }
        this.listener = listener;
        recording.reset();
        phrase.reset();
        waiting = null;
        value = 0;
        samples = 0;
        silentSamples = 0;
        spoken = false;
        sn = 0;
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, SAMPLE_RATE * STEP_MS / 1000 * 2));
        recorder.startRecording();
        handler.postDelayed(this::listen, STEP_MS);
    }

    /** Reads what the microphone heard in the last step. */
    private void listen() {
        short[] chunk = new short[SAMPLE_RATE * STEP_MS / 1000];
        int read = Math.max(0, recorder.read(chunk, 0, chunk.length));
        ByteBuffer bytes = ByteBuffer.allocate(read * 2).order(ByteOrder.LITTLE_ENDIAN);
        long level = 0;
        for (int i = 0; i < read; i++) {
            bytes.putShort(chunk[i]);
            level += Math.abs(chunk[i]);
        }
        recording.write(bytes.array(), 0, read * 2);
        listener.onVolumeChanged(read == 0 ? 0 : (int) (level * 30 / read / 32768), bytes.array());
        for (int i = 0; i < read; i++) {
            hear(chunk[i]);
        }
        if (!spoken && samples * 1000 / SAMPLE_RATE >= getParameter("vad_bos", 4000)) {
            RecognizerListener heard = listener;
            finish();
            handler.post(() -> heard.onError(new SpeechError(10003, "no speech heard")));
        } else if (spoken && silentSamples * 1000 / SAMPLE_RATE >= getParameter("vad_eos", 1000)) {
            stopListening();
        } else {
            handler.postDelayed(this::listen, STEP_MS);
        }
    }

    private void hear(short sample) {
        samples++;
        if (sample != 0) {
            if (!spoken) {
                spoken = true;
                listener.onBeginOfSpeech();
            }
            if (waiting != null) {
                listener.onResult(result(waiting, false), false);
                waiting = null;
            }
            value = Math.abs(sample) / 128;
            silentSamples = 0;
            return;
        }
        if (value != 0) {
            phrase.write(value);
            value = 0;
        }
        if (++silentSamples == SAMPLE_RATE * PHRASE_PAUSE_MS / 1000 && phrase.size() > 0) {
            waiting = text(phrase);
            phrase.reset();
        }
    }

    private static String text(ByteArrayOutputStream bytes) {
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** {"sn":n,"ls":isLast,"ws":[{"cw":[{"w":"<one character>"}]},...]} */
    private RecognizerResult result(String text, boolean isLast) {
        StringBuilder words = new StringBuilder();
        text.codePoints().forEach(c -> words.append(words.length() == 0 ? "" : ",")
                .append("{\"cw\":[{\"w\":").append(JSONObject.quote(new String(Character.toChars(c)))).append("}]}"));
        return new RecognizerResult("{\"sn\":" + ++sn + ",\"ls\":" + isLast + ",\"ws\":[" + words + "]}");
    }

    /** Ends the run in progress: end of speech, then the last phrase. */
    public void stopListening() {
        if (recorder == null) {
            return;
        }
        RecognizerListener heard = listener;
        RecognizerResult last = result((waiting == null ? "" : waiting) + text(phrase), true);
        finish();
        handler.post(() -> {
            heard.onEndOfSpeech();
            heard.onResult(last, true);
        });
    }

    /** Stops recording and saves the recording to asr_audio_path. */
    private void finish() {
        handler.removeCallbacksAndMessages(null);
        recorder.stop();
        recorder.release();
        recorder = null;
        saveAudio("asr_audio_path", SAMPLE_RATE, recording.toByteArray());
    }

    /** Ends the run in progress with no more listener calls. */
    public void destroy() {
        if (recorder != null) {
            finish();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
