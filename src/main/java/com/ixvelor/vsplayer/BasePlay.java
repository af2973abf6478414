/*
 * Java side of a native video player: declares native calls to start, play, pause, seek, stop,
 * record and draw frames, plus empty hooks (display, notify_close, notify_status) that subclasses
 * can override to receive progress and status. LoadLib must succeed before any native method is
 * used. setup_audio builds a 16-bit PCM streaming AudioTrack kept in the shared audioTrack field,
 * and audio_release frees it.
 */
package com.ixvelor.vsplayer;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.ixvelor.bean.StVideoInfo;

public class BasePlay {
	private static final String TAG = "baseplay_test";
	/**
	 * Counts the setup_audio calls that found an earlier track; it is only written to the log.
	 */
	private int stopCount = 0;
//	native.vsplayer	======================================================
	public native int PlayerInit();
	public native int PlayerDestroy();
	public native int VideoStart(StVideoInfo info);
	public native int VideoPlay();
	public native int VideoPause();
	public native int VideoStop();
	public native int VideoSeek(float time);
	public native void drawFrame(Bitmap bitmap);
	public native int VideoSaveStart(String path);
	public native int VideoSaveStop();
	public native int GetVideoStatus();
	public  native  int audioSwitch(boolean on);
//	======================================================	
//	callback.vsplayer ==================================
	protected void display(float fTime, float fTotal, int iPlayEnd) {
	}
	
	
	protected void notify_close() {
	}

	protected void notify_status(int iRet, int iStatus, int iDebug) {
	}

	public int mNativePlayer;
	protected static final int PLAYER_ERR_NONE = 0, PLAYER_ERR_INIT = 1,
			PLAYER_ERR_FILE_OPEN = 2, PLAYER_ALREADY_EXIST = 3,
			PLAYER_ERR_BUF_EMPTY = 4, PLAYER_ERR_CODECS = 5,
			PLAYER_ERR_NOT_MATCH = 6, PLAYER_ERR_SET_SCREEN = 7,
			PLAYER_ERR_PIC_DISPLAY = 8, PLAYER_ERR_PLAY = 9,
			PLAYER_ERR_PAUSE = 10, PLAYER_ERR_SAVE = 11, PLAYER_ERR_SAVING = 12,
			PLAYER_ERR_STOPSAVE_NOERROR = 13, PLAYER_ERR_SAVE_NOERROR = 14,
			PLAYER_ERR_FULLSCREEN = 15, PLAYER_ERR_GETBITMAP = 16,
			PLAYER_ERR_AUDIOCREATE = 17, PLAYER_ERR_UNKOWN = 18;
	/**
	 * Returns false instead of throwing when the library is missing, so callers must check the
	 * result before calling any native method.
	 */
	public boolean LoadLib() {
		try {
			System.loadLibrary("vsplayer");
			Log.d(TAG, "加载成功!");
		} catch (UnsatisfiedLinkError e) {
			Log.d(TAG, "WARNING: Could not load library!");
			System.err.println("WARNING: Could not load library!");
			return false;
		}
		return true;

	}
	public AudioTrack audioTrack;
	/**
	 * Releases the track but keeps the reference, so a later setup_audio still sees a non-null
	 * field and handles it as an old track.
	 */
	public void audio_release(){
		if(audioTrack != null){
			audioTrack.release();
		}
	}
	/**
	 * Maps the channel count to an output mask; for example 6 gives 5.1, while 7, 0 and any other
	 * unlisted count fall back to stereo.
	 */
	public AudioTrack setup_audio(int nSample, int channels) {
		int rchannels = 0;
		switch (channels) {
		case 1:
			rchannels = AudioFormat.CHANNEL_OUT_MONO;
			break;
		case 2:
			rchannels = AudioFormat.CHANNEL_OUT_STEREO;
			break;
		case 3:
			rchannels = AudioFormat.CHANNEL_OUT_STEREO
					| AudioFormat.CHANNEL_OUT_FRONT_CENTER;
			break;
		case 4:
			rchannels = AudioFormat.CHANNEL_OUT_QUAD;
			break;
		case 5:
			rchannels = AudioFormat.CHANNEL_OUT_QUAD
					| AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
			break;
		case 6:
			rchannels = AudioFormat.CHANNEL_OUT_5POINT1;
			break;
		case 8:
			rchannels = AudioFormat.CHANNEL_OUT_7POINT1;
			break;
		default:
			rchannels = AudioFormat.CHANNEL_OUT_STEREO;
			break;
		}
		try {
			// An earlier track is stopped only if it reports STATE_INITIALIZED, and is then
			// released.
			if (audioTrack != null) {
				stopCount++;
				if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED){
					Log.d(TAG, "stop次数为：" + stopCount);
					audioTrack.stop();
				}
				if(audioTrack != null){
					Log.d(TAG, "release次数为：" + stopCount);
					audioTrack.release();
				}
			}
			if (audioTrack != null) {
				Log.d(TAG, "1111111");
				// No new track is built and null is returned unless the old track now reports
				// STATE_UNINITIALIZED.
				if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED){
					Log.d(TAG, "3333333");
					return null;
				}
				Log.d(TAG, "2222222");
				// The buffer is the platform minimum for this rate, mask and 16-bit encoding, and
				// MODE_STREAM means samples arrive through later write calls.
				audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, nSample, rchannels, AudioFormat.ENCODING_PCM_16BIT,
						AudioTrack.getMinBufferSize(nSample, rchannels, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
			}else{
				Log.d(TAG, "4444444");
				audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, nSample, rchannels, AudioFormat.ENCODING_PCM_16BIT,
						AudioTrack.getMinBufferSize(nSample, rchannels, AudioFormat.ENCODING_PCM_16BIT), AudioTrack.MODE_STREAM);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// A failure with one channel or fewer is rethrown, while a multichannel failure
			// returns null.
			if (channels <= 1) {
				throw e;
			}
			// Used only for the log line: 6 channels gives 2, and 2 channels gives 1.
			int numberOfChannels = channels > 2 ? 2 : 1;
			Log.d(TAG, "numberOfChannels--->" + numberOfChannels);
			Log.d(TAG, e.toString());
			return null;
		}
		return audioTrack;
	}
}
