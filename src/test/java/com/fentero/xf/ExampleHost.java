/*
 * Runs a script of calls against SRModule under Robolectric, as the page host would. run reads
 * each line of the file named by the calls system property and skips blank lines and lines
 * starting with #. Each remaining line is split into a name and the rest, then handled in one of
 * four ways: wait advances the main looper's clock, say feeds a file to the microphone, allow or
 * deny answers the last permission request, and any other name reflectively calls the module's
 * @UniJSMethod of that name. Exceptions are printed rather than ending the run, and the looper is
 * drained after every line so that callbacks print before the next line runs.
 */
package com.fentero.xf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

/**
 * Does the uni-app host's part under Robolectric: an Activity, a UniSDKInstance on it and an
 * SRModule, driven by the calls file named by -Dcalls (see README). Every callback is printed as
 * "method: data".
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /** Silence the microphone hears before a said file. */
    static final int LEAD_IN_SAMPLES = 8000;

    @Test
    public void run() throws Exception {
        // setup() takes the activity through its lifecycle, so it can serve as the page's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SRModule module = module(activity);
        for (String line : Files.readAllLines(new File(System.getProperty("calls")).toPath())) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 2 keeps any further spaces in rest: "textToVoice a b" gives the name
            // "textToVoice" and rest "a b". A line with no space gives an empty rest.
            String[] words = line.split(" ", 2);
            String name = words[0];
            String rest = words.length > 1 ? words[1] : "";
            try {
                switch (name) {
                    case "wait":
                        // The fake clock moves forward rest milliseconds, running every delayed
                        // post that comes due. A rest that is not a number throws
                        // NumberFormatException, which is printed below.
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(rest)));
                        break;
                    case "say":
                        File file = new File(rest);
                        // A relative name resolves under the activity's external "msc" files
                        // directory.
                        say(file.isAbsolute() ? file : new File(activity.getExternalFilesDir("msc"), rest));
                        break;
                    case "allow":
                    case "deny":
                        answer(activity, module, name.equals("allow"));
                        break;
                    default:
                        call(module, name, rest);
                }
            } catch (InvocationTargetException e) {
                System.out.println(name + ": " + e.getCause());
            } catch (Exception e) {
                System.out.println(name + ": " + e);
            }
            // idle() runs whatever is already due without moving the clock, so posts made by this
            // line print before the next line runs.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Calls the module's @UniJSMethod method of that name with rest as its String or int argument. */
    private static void call(SRModule module, String name, String rest) throws Exception {
        // getMethods lists the public methods, inherited ones included, and only the first
        // annotated match is invoked.
        for (Method method : SRModule.class.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Each parameter is filled by its type: a callback prints under the method's
                    // name, an int parses the trimmed rest, and any other type gets rest as a
                    // String. For example, "textToVoice 你好" passes "你好" together with a printer.
                    args[i] = types[i] == UniJSCallback.class ? printer(name)
                            : types[i] == int.class ? (Object) Integer.parseInt(rest.trim()) : rest;
                }
                method.invoke(module, args);
                return;
            }
        }
        // Reached only when no public annotated method has this name; run prints the exception and
        // goes on to the next line.
        throw new NoSuchMethodException(name);
    }

    private static UniJSCallback printer(String name) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(name + ": " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                // Kept-alive callbacks print in the same way, so a callback used for several
                // events prints once per event.
                invoke(data);
            }
        };
    }

    /** An SRModule as the host creates it, in a page on the activity. */
    static SRModule module(Activity activity) {
        SRModule module = new SRModule();
        // Gives the module a UniSDKInstance on this activity before any call is made on it.
        module.mUniSDKInstance = new UniSDKInstance(activity);
        return module;
    }

    /** The microphone hears the file's 16-bit samples (a RIFF header skipped), with silence before and after. */
    static void say(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A file starting with "RIFF" is taken to carry a 44-byte header, the size that saveAudio
        // writes; any other file is read as raw samples.
        int header = new String(bytes, 0, Math.min(4, bytes.length)).equals("RIFF") ? 44 : 0;
        ShortBuffer voice = ByteBuffer.wrap(bytes, header, bytes.length - header).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        // The first LEAD_IN_SAMPLES entries stay zero, which is 500 ms of silence at the
        // recognizer's 16000 Hz; the voice is copied in after them.
        short[] samples = new short[LEAD_IN_SAMPLES + voice.remaining()];
        voice.get(samples, LEAD_IN_SAMPLES, voice.remaining());
        // A one-element array lets the anonymous source advance the position, because a captured
        // local must be effectively final.
        int[] position = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Zeroing first means that any part of a read past the end of the file is silence.
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 0);
                // count is clamped to the samples left and is never negative. For example, a
                // request for 640 samples with 100 left copies 100 and leaves 540 zeros.
                int count = Math.max(0, Math.min(sizeInShorts, samples.length - position[0]));
                System.arraycopy(samples, position[0], audioData, offsetInShorts, count);
                position[0] += count;
                // Every read reports a full buffer, so after the voice the microphone hears
                // silence for as long as it reads.
                return sizeInShorts;
            }
        });
    }

    /** Answers the last permission request, as the user would, and forwards the result to the module. */
    static void answer(Activity activity, SRModule module, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (allow) {
            // The shadow application's grant state is updated so that later permission checks
            // agree with the answer given to the module.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
        }
        // Every requested permission gets the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The answer is passed to the module directly, as the activity would route it.
        module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
