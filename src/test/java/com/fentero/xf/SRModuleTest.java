/*
 * Checks SRModule's callbacks as JavaScript would see them, using a module built by
 * ExampleHost.module on a fresh activity before each test. One shared callback appends every
 * payload as a string to received, and helpers parse those payloads as JSON by their code field.
 * The tests advance the main looper's clock with idle so that delayed work runs. The recognition
 * tests feed the file saved by speak back through ExampleHost.say, so the recognizer reads back
 * the text that was spoken.
 */
package com.fentero.xf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/** The module's jobs as JavaScript sees them, through SRModule wired as ExampleHost wires it. */
@RunWith(RobolectricTestRunner.class)
public class SRModuleTest {
    /**
     * FIRST ends with "。", which is followed by 300 ms of silence in the spoken voice. That is
     * longer than the recognizer's 200 ms phrase pause, so FIRST comes back as a result of its own
     * before the rest.
     */
    private static final String FIRST = "今天天气很好。";
    private static final String TEXT = FIRST + "我们去公园吧。";

    private Activity activity;
    private SRModule module;
    /** What JavaScript received, in order. */
    private final List<String> received = new ArrayList<>();
    /**
     * Kept-alive events go through invoke, so repeated events land in received the same way single
     * ones do.
     */
    private final UniJSCallback callback = new UniJSCallback() {
        @Override
        public void invoke(Object data) {
            received.add(String.valueOf(data));
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = ExampleHost.module(activity);
    }

    /**
     * idle(0) runs only what is already due; a larger ms also runs the delayed posts that fall due
     * within that time.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Every entry must be JSON. The plain path that getTtsPath answers would make this throw,
     * which is why a test removes that entry first.
     */
    private List<Integer> codes() throws JSONException {
        List<Integer> codes = new ArrayList<>();
        for (String data : received) {
            codes.add(new JSONObject(data).getInt("code"));
        }
        return codes;
    }

    /** The callbacks with this code, as JSON. */
    private List<JSONObject> withCode(int code) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (String data : received) {
            JSONObject json = new JSONObject(data);
            if (json.getInt("code") == code) {
                found.add(json);
            }
        }
        return found;
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been received.
     */
    private String last() {
        return received.get(received.size() - 1);
    }

    /** Speaks text to the end and gives the file it was saved to. */
    private File speak(String text) {
        module.init("5e9ca3c1");
        module.createTts(callback);
        module.textToVoice(text, callback);
        // At about 225 ms a character, TEXT's 14 characters plus two 300 ms pauses take roughly
        // 3.75 s, well inside the 10000 ms allowed.
        idle(10000);
        module.getTtsPath(callback);
        // getTtsPath's answer is the newest entry, and it is used as a file path.
        return new File(last());
    }

    private void grantRecordAudio() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void initAndCreateAnswerZero_emptyAppIdFails() throws Exception {
        module.init("5e9ca3c1");
        module.createTts(callback);
        module.createIat(callback);
        // idle(0) delivers the create results, which are posted rather than called directly.
        idle(0);
        assertEquals(Arrays.asList(0, 0), codes());

        // Clearing makes last() see only the callbacks of the empty-appid run.
        received.clear();
        module.init("");
        module.createTts(callback);
        idle(0);
        assertNotEquals(0, new JSONObject(last()).getInt("code"));
        module.textToVoice(TEXT, callback);
        idle(1000);
        assertEquals(1010, new JSONObject(last()).getInt("code"));
    }

    @Test
    public void speakReportsEachStageAndSavesTheVoice() throws Exception {
        File saved = speak(TEXT);
        // Drops the path entry so that codes() can parse what remains.
        received.remove(received.size() - 1);
        List<Integer> expected = new ArrayList<>(Arrays.asList(0, 1001, 1004));
        // TEXT has no surrogate pairs, so its length equals its code point count, and each code
        // point gives one progress step.
        for (int i = 0; i < TEXT.length(); i++) {
            expected.add(1005);
        }
        expected.add(1006);
        assertEquals(expected, codes());
        // The buffer progress data spans the whole text, "0,14" here.
        assertEquals("0," + TEXT.length(), withCode(1004).get(0).getString("data"));
        // The first progress data covers the first character, from index 0 to 1.
        assertEquals("0,1", withCode(1005).get(0).getString("data"));
        // More than 44 bytes means there are samples after the wav header.
        assertTrue(saved.getName().equals("tts.wav") && saved.length() > 44);
    }

    @Test
    public void pauseHoldsResumeGoesOnStopEndsSilently() throws Exception {
        module.init("5e9ca3c1");
        module.createTts(callback);
        module.textToVoice(TEXT, callback);
        idle(500);
        module.pauseSpeaking();
        // Delivers the pause before the count of progress reports is taken, so the 3000 ms that
        // follow must add none.
        idle(0);
        int spoken = withCode(1005).size();
        idle(3000);
        assertEquals(spoken, withCode(1005).size());
        module.resumeSpeaking();
        idle(10000);
        assertTrue(codes().indexOf(1002) < codes().indexOf(1003));
        assertEquals(TEXT.length(), withCode(1005).size());
        assertEquals(1006, new JSONObject(last()).getInt("code"));

        // A second run on the same module, this time cut short by stopSpeaking.
        module.textToVoice(TEXT, callback);
        idle(500);
        module.stopSpeaking();
        idle(10000);
        assertEquals(1007, new JSONObject(last()).getInt("code"));
    }

    @Test
    public void hearAsksForTheMicrophoneAndReadsBothSentences() throws Exception {
        File voice = speak(TEXT);
        module.createIat(callback);
        // The source is set before listening starts, so the first read already hears the lead-in.
        ExampleHost.say(voice);
        // Drops speak's callbacks so that codes() and withCode see only the recognition.
        received.clear();
        module.voiceToText(callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        ExampleHost.answer(activity, module, true);
        idle(10000);
        assertTrue(codes().contains(1001) && codes().indexOf(1001) < codes().indexOf(1009));
        List<JSONObject> texts = withCode(1009);
        // The first result is FIRST, closed by the pause after it; the final one, with isLast
        // true, carries the whole of TEXT, ended after the default 1000 ms vad_eos of trailing
        // silence.
        assertEquals(2, texts.size());
        assertEquals(FIRST, texts.get(0).getString("data"));
        assertEquals(false, texts.get(0).getBoolean("isLast"));
        assertEquals(TEXT, texts.get(1).getString("data"));
        assertEquals(true, texts.get(1).getBoolean("isLast"));
        // The entry after 1006 is the final text.
        assertEquals(1006, (int) codes().get(codes().size() - 2));
    }

    @Test
    public void pcmSetBeforeCreationNamesTheFilesWritten() throws Exception {
        module.setAudioFormat("pcm");
        File speech = speak(TEXT);
        assertTrue(speech.getName().equals("tts.pcm") && speech.exists());

        // The permission is granted beforehand, so voiceToText needs no answer to the request.
        grantRecordAudio();
        module.createIat(callback);
        module.voiceToText(callback);
        // Lets a few 40 ms recording steps run before stopping, and idle(100) then delivers the
        // stop's posts.
        idle(200);
        module.stopListening();
        idle(100);
        module.getIatPath(callback);
        File recording = new File(last());
        assertTrue(recording.getName().equals("iat.pcm") && recording.exists());
    }

    @Test
    public void destroyTwiceIsQuiet() {
        module.init("5e9ca3c1");
        module.createTts(callback);
        module.createIat(callback);
        module.destroy();
        // The test passes when neither call throws.
        module.destroy();
    }

    @Test
    public void deniedPermissionReportsAnErrorAndStartsNoRecognition() throws Exception {
        module.init("5e9ca3c1");
        module.createIat(callback);
        idle(0);
        module.voiceToText(callback);
        ExampleHost.answer(activity, module, false);
        // 6000 ms is past the default 4000 ms vad_bos, so a recognition that had started would
        // have reported more than these two codes.
        idle(6000);
        assertEquals(Arrays.asList(0, 1010), codes());
    }

    @Test
    public void silenceFailsAfterVadBos_outOfRangeIsIgnored() throws Exception {
        grantRecordAudio();
        module.init("5e9ca3c1");
        module.createIat(callback);
        module.setVadBos(2000);
        // 500 must leave the earlier 2000 in force, so the error can only come between 1900 and
        // 2200 ms.
        module.setVadBos(500);
        module.voiceToText(callback);
        idle(1900);
        assertTrue(withCode(1010).isEmpty());
        idle(300);
        // 10003 is the error code the recognizer reports when it hears no speech within vad_bos.
        assertTrue(new JSONObject(last()).getString("data").startsWith("10003-"));
        assertTrue(withCode(1001).isEmpty());
    }

    @Test
    public void vadEosEndsAfterSilence_outOfRangeIsIgnored() throws Exception {
        File voice = speak("好");
        grantRecordAudio();
        module.createIat(callback);
        module.setVadEos(1500);
        // 10001 must leave the earlier 1500 in force.
        module.setVadEos(10001);
        ExampleHost.say(voice);
        received.clear();
        module.voiceToText(callback);
        // the microphone hears the lead-in silence, then 225 ms of voice
        long lastSound = ExampleHost.LEAD_IN_SAMPLES / 16 + 225;
        idle(lastSound + 1400);
        assertTrue(withCode(1006).isEmpty());
        idle(300);
        assertEquals(1, withCode(1006).size());
        assertEquals("好", withCode(1009).get(0).getString("data"));
    }

    @Test
    public void stopListeningEndsWithTheTextSoFar() throws Exception {
        File voice = speak(TEXT);
        grantRecordAudio();
        module.createIat(callback);
        ExampleHost.say(voice);
        received.clear();
        module.voiceToText(callback);
        // Steps of 40 ms match the recognizer's step, and the loop gives up after 200 steps, which
        // is 8 s. The first text is reported only when the next character starts.
        for (int step = 0; step < 200 && withCode(1009).isEmpty(); step++) {
            idle(40);
        }
        module.stopListening();
        // 1007 arrives synchronously from stopListening, before any idling.
        assertEquals(1007, new JSONObject(last()).getInt("code"));
        idle(5000);
        JSONObject end = new JSONObject(last());
        // Stopping within one step of the first text, before the next character's first byte has
        // closed, leaves nothing to add to FIRST.
        assertEquals(FIRST, end.getString("data"));
        assertTrue(end.getBoolean("isLast"));
        assertEquals(1006, (int) codes().get(codes().size() - 2));
    }
}
