/*
 * Wraps an iFlytek SpeechSynthesizer so text-to-speech can be driven from JavaScript. createTts
 * stores the context and creates the synthesizer, and the other methods depend on both. The
 * setters only keep strings; setParams copies all of them to the synthesizer at each start, so a
 * change made during playback applies to the next start. textToVoice(texts, callback) stores the
 * text and callback, then calls the no-argument textToVoice. The module also calls that method
 * after request code 1001 returns, reusing the stored text. Listener events reach the callback as
 * JSON codes: 1001 start, 1002 pause, 1003 resume, 1004 buffering, 1005 playing, 1006 done and
 * 1010 error.
 */
package com.fentero.xf.actions;

import android.content.Context;
import android.os.Bundle;

import com.fentero.xf.utils.JsonParser;
import com.fentero.xf.utils.LogUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class Tts extends UniModule {
    // 语音合成对象
    SpeechSynthesizer mTts;

    //  默认发音人
    String speaker = "xiaoyan";

    //  合成语速【0~100】
    String speed = "50";
    //  合成音调【0~100】
    String pitch = "50";
    //  合成音量
    String volume= "50";
    //  合成音频采样率
    String sampleRate ="16000";

    //  音频格式【wav/pcm】
    String audioFormat = "wav";

    /**
     * Kept so the no-argument textToVoice can start again without new input.
     */
    String texts;

    Context context;
    UniJSCallback jsCallback;

    /**
     * 设置参数
     */
    private void setParams() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("tts_data_notify", "1");
        // 设置发音人
        mTts.setParameter("voice_name", speaker);
        //设置合成语速
        mTts.setParameter("speed", speed);
        //设置合成音调
        mTts.setParameter("pitch", pitch);
        //设置合成音量
        mTts.setParameter("volume", volume);
        //设置合成音频采样率
        mTts.setParameter("sample_rate", sampleRate);
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3"); //听筒是【0(android.media.AudioManager.STREAM_VOICE_CALL)】

        // 设置播放合成音频时不打断音乐播放
        mTts.setParameter("request_audio_focus", "false");


        // 设置音频保存路径，保存音频格式支持pcm、wav

        mTts.setParameter("audio_format", audioFormat);
        // Matches the module's getTtsPath. The extension follows audioFormat, and each start
        // writes over the file.
        mTts.setParameter("tts_audio_path", context.getExternalFilesDir("msc").getAbsolutePath() + "/tts." + audioFormat);
    }

    /**
     * 创建Tts实例
     * @param context
     * @param callback
     */
    public void createTts(Context context, UniJSCallback callback){
        LogUtils.e("createTts>>");
        this.context = context;
        // invokeAndKeepAlive keeps the init callback usable after the init code is delivered.
        mTts = SpeechSynthesizer.createSynthesizer(context,code -> callback.invokeAndKeepAlive(JsonParser.toJson(code)));
    }

    /**
     * 销毁实例
     */
    public void destroy(){
        // Needs a synthesizer created by createTts.
        mTts.stopSpeaking();
        mTts.destroy();
        mTts = null;
    }

    /**
     * 暂停合成
     */
    public void pauseSpeaking(){
        mTts.pauseSpeaking();
    }

    /**
     * 继续合成
     */
    public void resumeSpeaking(){
        mTts.resumeSpeaking();
    }

    /**
     * 设置音频格式
     * wav/pcm
     */
    public void setAudioFormat(String format){
        audioFormat = format;
    }

    /**
     * 设置音调
     * [0~100]
     */
    public void setPitch(String pitch){
        // No range check happens here; the string goes to the engine at the next start.
        this.pitch = pitch;
    }

    /**
     * 设置合成音频采样率
     * ["16000", "8000"]
     */
    public void setSampleRate(String sampleRate){
        this.sampleRate = sampleRate;
    }

    /**
     * 设置发音人
     * @param speaker 发音人名称
     */
    public void setSpeaker(String speaker){
        this.speaker = speaker;
    }

    /**
     * 设置发音速度
     * [0~100]
     */
    public void setSpeed(String speed){
        this.speed = speed;
    }

    /**
     * 设置音量
     * [0~100]
     */
    public void setVolume(String volume){
        this.volume = volume;
    }

    /**
     * 停止合成
     */
    public void stopSpeaking(){
        mTts.stopSpeaking();
        // Sends 1007 right after the stop request. The jsCallback exists only after textToVoice
        // has been called; before that there is no one to tell.
        if(jsCallback != null)jsCallback.invokeAndKeepAlive(JsonParser.toJson(1007));
    }

    public void textToVoice() {
        LogUtils.e("textToVoice>>start");
        // Parameters are cleared and set again from the fields on every start, so the latest
        // setter values apply.
        setParams();
        mTts.startSpeaking(texts, new SynthesizerListener(){
            @Override
            public void onSpeakBegin() {
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1001));
            }

            @Override
            public void onSpeakPaused() {
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1002));
            }

            @Override
            public void onSpeakResumed() {
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1003));
            }

            @Override
            public void onBufferProgress(int percent, int begin, int end, String info) {
                // begin and end are joined as "begin,end" in one string.
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1004,begin +"," + end));
            }

            @Override
            public void onSpeakProgress(int percent, int begin, int end) {
                // The range is sent as "begin,end"; begin 0 and end 5 give "0,5".
                jsCallback.invokeAndKeepAlive(JsonParser.toJson(1005,begin +"," + end));
                // Builds the same JSON again only for the log line.
                LogUtils.e("onSpeakProgress：" + JsonParser.toJson(1005,begin +"," + end));
            }

            @Override
            public void onCompleted(SpeechError speechError) {
                // A null error or error code 0 both count as normal completion and send 1006.
                if(speechError == null || speechError.getErrorCode() == 0){
                    jsCallback.invokeAndKeepAlive(JsonParser.toJson(1006));
                }else{
                    // Any other error sends 1010 with "code-description".
                    jsCallback.invokeAndKeepAlive(JsonParser.toJson(1010,speechError.getErrorCode() + "-" + speechError.getErrorDescription()));
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        });
    }

    /**
     * 开始语音合成
     * @param texts 要合成的文字
     */
    public void textToVoice(String texts,UniJSCallback callback) {
        LogUtils.e("textToVoice>>");
        // Both fields must be set before the call, since setParams and the listener read them.
        this.texts = texts;
        this.jsCallback = callback;
        textToVoice();
    }
}
