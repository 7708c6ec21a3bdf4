package com.fentero.xf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.fentero.xf.actions.Iat;
import com.fentero.xf.actions.Tts;
import com.fentero.xf.utils.LogUtils;
import com.iflytek.cloud.SpeechUtility;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

/**
 * Bridge from uni-app JavaScript to the speech SDK. Synthesis and recognition calls go to the
 * objects built by createTts and createIat, so those must run first or the forwarding methods
 * throw on a null field.
 */
public class SRModule extends UniModule {

    Tts    mTts;
    Iat    mIat;

    //  音频格式【wav/pcm】, handed to Tts and Iat when they are created
    String audioFormat = "wav";


    /**
     * 初始化
     * @param appId 讯飞应用的appId
     */
    @UniJSMethod
    public void init(String appId){
        LogUtils.e("appId = " + appId);
        // Must run before createTts or createIat, since both create SDK objects that depend on
        // this utility; the id is passed as an "appid=" parameter string.
        SpeechUtility.createUtility(mUniSDKInstance.getContext(), "appid="+appId);
    }

    /*************************** 通用方法 ***************************/

    /**
     * 获取识别音频存放路径
     */
    @UniJSMethod
    public void getIatPath(UniJSCallback call){
        call.invoke(mUniSDKInstance.getContext().getExternalFilesDir("msc").getAbsolutePath() + "/iat." + audioFormat);
    }

    /**
     * 获取合成音频存放路径
     */
    @UniJSMethod
    public void getTtsPath(UniJSCallback call){
        call.invoke(mUniSDKInstance.getContext().getExternalFilesDir("msc").getAbsolutePath() + "/tts." + audioFormat);
    }

    /**
     * 设置音频格式
     * wav/pcm
     */
    @UniJSMethod
    public void setAudioFormat(String format){
        // Any value other than "wav" or "pcm" is silently ignored. The format is kept for objects
        // created later.
        if(!format.equals("wav") && !format.equals("pcm")) return;
        audioFormat = format;
        if(mTts != null)mTts.setAudioFormat(format);
        if(mIat != null)mIat.setAudioFormat(format);
    }

    /**
     * 权限请求结果：1001 继续合成，1002 在录音权限已授予时继续识别
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For any request code other than 1001, a single loop pass checks the record-audio
        // permission and returns if it is not granted, telling a waiting recognition (1002) with
        // 1010. With an empty permissions array nothing is checked.
        for (String str : permissions) {
            if (requestCode != 1001 &&
                    ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if(requestCode == 1002)mIat.onPermissionDenied();
                return;
            }
        }
        // 1001 is not requested anywhere in these files; 1002 is the code Iat.voiceToText uses for
        // its record-audio request.
        if(requestCode == 1001){
            mTts.textToVoice();
        }else if(requestCode == 1002){
            mIat.voiceToText();
        }
    }
    /**
     * 销毁实例
     */
    @UniJSMethod
    public void destroy(){
        // The null checks let destroy run before either instance is created, or twice.
        if(mTts != null){
            mTts.destroy();
            mTts = null;
        }
        if(mIat != null){
            mIat.destroy();
            mIat = null;
        }
    }

    /*************************** 合成方法 ***************************/

    /**
     * 设置音量
     * [0~100]
     */
    @UniJSMethod
    public void setVolume(String volume){
        mTts.setVolume(volume);
    }

    /**
     * 设置音调
     * [0~100]
     */
    @UniJSMethod
    public void setPitch(String pitch){
        mTts.setPitch(pitch);
    }

    /**
     * 设置语速
     * [0~100]
     */
    @UniJSMethod
    public void setSpeed(String speed){
        mTts.setSpeed(speed);
    }

    /**
     * 设置发音人
     */
    @UniJSMethod
    public void setSpeaker(String speaker){
        mTts.setSpeaker(speaker);
    }

    /**
     * 设置合成音频采样率
     * ["16000", "8000"]
     */
    @UniJSMethod
    public void setSampleRate(String sampleRate){
        mTts.setSampleRate(sampleRate);
    }

    /**
     * 开始合成
     * @param texts 要合成的文字
     * @param callback 合成状态回调
     */
    @UniJSMethod
    public void textToVoice(String texts,UniJSCallback callback){
        mTts.textToVoice(texts,callback);
    }

    /**
     * 停止合成
     */
    @UniJSMethod
    public void stopSpeaking(){
        mTts.stopSpeaking();
    }

    /**
     * 暂停合成
     */
    @UniJSMethod
    public void pauseSpeaking(){
        mTts.pauseSpeaking();
    }

    /**
     * 继续合成
     */
    @UniJSMethod
    public void resumeSpeaking(){
        mTts.resumeSpeaking();
    }

    /**
     * 创建合成实例
     * @param callback 初始化结果回调
     */
    @UniJSMethod
    public void createTts(UniJSCallback callback){
        if(mTts != null)mTts.destroy();
        mTts = new Tts();
        mTts.setAudioFormat(audioFormat);
        mTts.createTts(mUniSDKInstance.getContext(),callback);
    }

    /*************************** 识别方法 ***************************/

    /**
     * 设置语音识别输入语音的语言
     * ["zh_cn", "en_us"]
     */
    @UniJSMethod
    public void setLanguage(String language){
        mIat.setLanguage(language);
    }

    /**
     * 设置语音识别前端点, 静音超时时间，
     * 即用户多长时间不说话则当做超时处理【默认4000】
     */
    @UniJSMethod
    public void setVadBos(int vadBos){
        mIat.setVadBos(vadBos);
    }

    /**
     * 设置语音识别后端点, 尾部静音超过该时长则自动停止录音【默认1000】
     */
    @UniJSMethod
    public void setVadEos(int vadEos){
        mIat.setVadEos(vadEos);
    }

    /**
     * 停止录音
     */
    @UniJSMethod
    public void stopListening(){
        mIat.stopListening();
    }

    /**
     * 开始识别
     */
    @UniJSMethod
    public void voiceToText(UniJSCallback callback){
        mIat.voiceToText(callback);
    }

    /**
     * 创建识别实例
     */
    @UniJSMethod
    public void createIat(UniJSCallback callback){
        // Each call destroys the previous instance before replacing it.
        if(mIat != null)mIat.destroy();
        mIat = new Iat();
        mIat.setAudioFormat(audioFormat);
        mIat.createIat(mUniSDKInstance.getContext(),callback);
    }
}
