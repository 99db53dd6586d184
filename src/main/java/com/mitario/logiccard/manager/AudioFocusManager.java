/*
 * Obtains and gives up system audio focus for media playback and passes focus changes on to a
 * listener supplied by the caller. The constructor takes the AudioManager from the application
 * context. On API 26 and above, requestFocus builds one AudioFocusRequest lazily and reuses it;
 * below that it uses the older stream-based call. It notifies a result listener only when focus is
 * granted. The same object is registered as the system focus listener, so onAudioFocusChange maps
 * each focus code onto OnAudioFocusChangeListener, which must be set before any change arrives. It
 * also keeps plain current and last volume values for callers.
 */
package com.mitario.logiccard.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.huawei.hms.framework.common.Logger;
import com.mitario.logiccard.App;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "AudioFocusManager";

    /**
     * Changed only through setCurrentVolume; nothing in this class updates it on its own.
     */
    private int currentVolume = 0;
    /**
     * Starts at 100, and getLastVolume falls back to 100 whenever this holds zero or less.
     */
    private int lastVolume = DEFAULT_VOLUME_MAX;

    private OnRequestFocusResultListener mOnRequestFocusResultListener;
    private OnAudioFocusChangeListener mAudioFocusChangeListener;

    private AudioManager mAudioManager;
    private AudioFocusRequest mFocusRequest;
    private AudioAttributes mAudioAttributes;

    private static final int DEFAULT_VOLUME_MAX = 100;
    private static final int DEFAULT_VOLUME = 10;

    public AudioFocusManager() {
        Context context = App.application;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reads the live music-stream index from the system, in the device's own volume steps, not the
     * stored fields below.
     */
    public int getNowAudioNum() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

    }



    public int getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
    }



    public int getLastVolume() {
        // For example, after setLastVolume(0) or setLastVolume(-5) this returns 100, while after
        // setLastVolume(30) it returns 30.
        if (lastVolume <= 0){
            return DEFAULT_VOLUME_MAX;
        }else {
            return lastVolume;
        }
    }

    public void setLastVolume(int lastVolume) {
        this.lastVolume = lastVolume;
    }





    /**
     * Notifies the listener stored by setOnHandleResultListener; the overload below takes its
     * listener as an argument instead.
     */
    public void requestFocus() {
        int result;
        // Building the request once and keeping it lets releaseAudioFocus abandon the very same
        // request object.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(mFocusRequest == null) {
                if (mAudioAttributes == null) {
                    mAudioAttributes =  new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                }
                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mAudioAttributes).setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this).build();
            }
            result = mAudioManager.requestAudioFocus(mFocusRequest);
            Logger.i(TAG, "requestFocus, result:" + result);
        } else {
            // Registers this object as the listener, so abandonAudioFocus in releaseAudioFocus
            // must be given the same object.
            result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Logger.i(TAG, "requestFocus, else result:" + result);
        }
        // A delayed or failed result does not trigger the callback.
        if(mOnRequestFocusResultListener != null && result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mOnRequestFocusResultListener.onHandleResult();
        }
    }

    /**
     * Same steps as requestFocus() and shares the cached request; the given listener is used for
     * this call only and is not stored.
     */
    public void requestFocus(OnRequestFocusResultListener onHandleResultListener) {
        int result;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(mFocusRequest == null) {
                if (mAudioAttributes == null) {
                    mAudioAttributes =  new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
                }
                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mAudioAttributes).setWillPauseWhenDucked(true)
                        .setOnAudioFocusChangeListener(this).build();
            }
            result = mAudioManager.requestAudioFocus(mFocusRequest);
            Logger.i(TAG, "requestFocus, result:" + result);
        } else {
            result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Logger.i(TAG, "requestFocus, else result:" + result);
        }
        if(onHandleResultListener != null && result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            onHandleResultListener.onHandleResult();
        }
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.i(TAG, "onAudioFocusChange, focusChange:" + focusChange);
        switch (focusChange)
        {
            case AudioManager.AUDIOFOCUS_GAIN:
                mAudioFocusChangeListener.onAudioFocusGain();
                break;
            case AudioManager.AUDIOFOCUS_LOSS://失去焦点
                mAudioFocusChangeListener.onAudioFocusLossPermanent();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mAudioFocusChangeListener.onAudioFocusLossTransient();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mAudioFocusChangeListener.onAudioFocusLossTransientDuck();
                break;
            default:
                break;
        }
    }

    public void releaseAudioFocus() {
        Logger.d(TAG, "Video Release AudioFocus...");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If focus was never requested on API 26 or above, no request exists and there is
            // nothing to abandon.
            if(mFocusRequest == null) {
                return;
            }
            mAudioManager.abandonAudioFocusRequest(mFocusRequest);
        } else {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Read only by the no-argument requestFocus.
     */
    public void setOnHandleResultListener(OnRequestFocusResultListener onHandleResultListener) {
        mOnRequestFocusResultListener = onHandleResultListener;
    }

    public void setOnAudioFocusChangeListener(OnAudioFocusChangeListener onAudioFocusChangeListener) {
        mAudioFocusChangeListener = onAudioFocusChangeListener;
    }

    /**
     * Returns the constant 10, separate from the fallback of 100 in getLastVolume.
     */
    public int getDefaultVolume() {
        return DEFAULT_VOLUME;
    }

    /**
     * Called once per granted focus request.
     */
    public interface OnRequestFocusResultListener {
        void onHandleResult();
    }

    /**
     * Each method corresponds to one focus code handled in onAudioFocusChange.
     */
    public interface OnAudioFocusChangeListener {
        void onAudioFocusGain();

        void onAudioFocusLossTransientDuck();

        void onAudioFocusLossTransient();

        void onAudioFocusLossPermanent();
    }
}
