/*
 * Wraps an iFlytek SpeechRecognizer so dictation can be driven from JavaScript. createIat must run
 * first, because it stores the context and creates the recognizer that every other method uses.
 * The setters only store the language, the silence timeouts and the audio format in fields.
 * setParams reads those fields each time listening starts, so a change applies to the next
 * session. voiceToText(callback) keeps the callback and either asks for RECORD_AUDIO with request
 * code 1002 or starts at once; the no-argument voiceToText then sends each listener event to that
 * callback as a JSON status code.
 */
package com.fentero.xf.actions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fentero.xf.utils.JsonParser;
import com.fentero.xf.utils.LogUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class Iat  extends UniModule {



    // 语音识别对象
    private SpeechRecognizer mIat;

    //识别静音超时时间，即用户多长时间不说话则当做超时处理(语音的前端点)【4000】
    int vad_bos = 4000;
    //录音检测静音时长，若尾部超过该字段时长的静音，音频自动截止(语音后端点)【1000】
    int vad_eos = 1000;

    // 识别语言
    private String language = "zh_cn";
    /**
     * Sent as result_type, and onResult passes each result string to JsonParser.parseIatResult.
     */
    private String resultType = "json";
    
    /**
     * Holds the text of one session across onResult calls. For example, results "你好" then "世界"
     * report "你好" and then "你好世界".
     */
    String resultString = "";

    Context context;
    /**
     * Set by voiceToText(UniJSCallback). stopListening and the listener callbacks use it; before
     * any start stopListening has no one to tell.
     */
    UniJSCallback jsCallback;

    /**
     * Sets both the audio_format parameter and the extension of the saved file, "iat.wav" or
     * "iat.pcm".
     */
    String audioFormat = "wav";

    /**
     * 创建识别实例
     * @param context
     * @param callback
     */
    public void createIat(Context context,UniJSCallback callback){
        LogUtils.e("createIat>>");
        this.context = context;
        // The init listener uses invoke rather than invokeAndKeepAlive, so the callback receives
        // only the init code.
        mIat = SpeechRecognizer.createRecognizer(context, code -> callback.invoke(JsonParser.toJson(code)));
    }

    /**
     * 销毁实例
     */
    public void destroy(){
        // Needs a recognizer created by createIat.
        mIat.stopListening();
        mIat.destroy();
        mIat = null;
    }

    /**
     * 设置音频格式
     * @param format 音频格式
     */
    public void setAudioFormat(String format){
        audioFormat = format;
    }

    /**
     * 设置语言
     * @param language 语言
     */
    public void setLanguage(String language){
        this.language = language;
    }

    /**
     * 设置参数
     */
    public void setParams() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置识别引擎
        mIat.setParameter("engine_type", "cloud");
        // 设置返回结果格式
        mIat.setParameter("result_type", resultType);

        // Passed on unchecked, so any string the caller sets reaches the engine.
        mIat.setParameter("language", language);
        // 设置口音
        mIat.setParameter("accent", "mandarin");
        // Recognition takes audio focus, while synthesis is set up without it.
        mIat.setParameter("request_audio_focus", "true");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        //取值范围{1000～10000}
        mIat.setParameter("vad_bos",vad_bos +"");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
        //自动停止录音，范围{1000~10000}
        mIat.setParameter("vad_eos",vad_eos +"");
        LogUtils.e("vad_bos>>"+vad_bos +",vad_eos>>"+vad_eos);
        // 设置标点符号,设置为"0"返回结果无标点,
        // 设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "1");

        // 设置音频保存路径，保存音频格式支持pcm、wav

        mIat.setParameter("audio_format", audioFormat);
        // The same path the module's getIatPath builds, so JavaScript can find the recording. Each
        // session writes over the previous file.
        mIat.setParameter("asr_audio_path", context.getExternalFilesDir("msc").getAbsolutePath() + "/iat." + audioFormat);

    }

    /**
     * 设置语音识别前端点, 静音超时时间，
     * 即用户多长时间不说话则当做超时处理【默认4000】
     * @param bos 取值范围1000~10000，超出则忽略
     */
    public void setVadBos(int bos){
        // Out-of-range values are dropped silently; 500 or 20000 leaves the last accepted value in
        // place.
        if(bos >= 1000 && bos <= 10000){
            vad_bos = bos;
        }
    }

    /**
     * 设置语音识别后端点, 尾部静音超过该时长则自动停止录音【默认1000】
     * @param eos 取值范围1000~10000，超出则忽略
     */
    public void setVadEos(int eos) {
        if(eos >= 1000 && eos <= 10000){
            vad_eos = eos;
        }
    }

    /**
     * 停止录音
     */
    @UniJSMethod
    public void stopListening() {
        mIat.stopListening();
        // 1007 is sent right after the stop request, whether or not a session was running.
        if(jsCallback != null)jsCallback.invokeAndKeepAlive(JsonParser.toJson(1007));
    }

    /**
     * 录音权限被拒绝，识别未开始
     */
    public void onPermissionDenied() {
        // Reached when the permission result for request code 1002 comes back denied, so
        // jsCallback is the one stored by voiceToText(callback).
        jsCallback.invokeAndKeepAlive(JsonParser.toJson(1010,"RECORD_AUDIO permission denied"));
    }

    public void voiceToText() {
        LogUtils.e("voiceToText>>start");
        // Cleared before a new session so text from the last session is not carried into this one.
        resultString = "";
        setParams();
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                // The volume is sent as a string under code 1008.
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1008,String.valueOf(volume)));
            }

            @Override
            public void onBeginOfSpeech() {
                LogUtils.e("onBeginOfSpeech>>");
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1001));
            }

            @Override
            public void onEndOfSpeech() {
                LogUtils.e("onEndOfSpeech>>");
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1006));
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                try{
                    // 进行语音听写识别
                    String text = JsonParser.parseIatResult(recognizerResult.getResultString());
                    // Each result is added to the end of the text already received, never
                    // replacing it.
                    resultString = resultString + text;

                    LogUtils.e("resultString：" + resultString );
                    // Code 1009 carries the whole text so far plus isLast, which marks the final
                    // result.
                    jsCallback.invokeAndKeepAlive(JsonParser.toJson(1009,resultString,isLast));
                }catch (Exception e){
                    LogUtils.e("Exception>>");
                    e.printStackTrace();
                    // A parse failure is reported as 1010 with the exception message. The text
                    // gathered so far is kept.
                    jsCallback.invokeAndKeepAlive(JsonParser.toJson(1010,e.getMessage()));
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                LogUtils.e("onError>>" + speechError.getErrorCode() + "-" + speechError.getErrorDescription());
                // The error code and description are joined with "-" into one message under 1010.
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1010,speechError.getErrorCode() + "-" + speechError.getErrorDescription()));
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        });
    }

    /**
     * 开始语音识别
     */
    @UniJSMethod
    public void voiceToText(UniJSCallback callback) {
        LogUtils.e("voiceToText>>");
        // Stored before the permission check, because the permission-result path uses it to start
        // or to report denial.
        jsCallback = callback;
        String[] permissions = new String[]{
                Manifest.permission.RECORD_AUDIO
        };

        if(ContextCompat.checkSelfPermission(context,Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            // The context must be an Activity here. The result comes back to the module's
            // onRequestPermissionsResult, which calls voiceToText() once permission is granted.
            ActivityCompat.requestPermissions((Activity) context,permissions,1002);
        }else{
            voiceToText();
        }

    }
}
