// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records into a file in the app's cache directory. There is no microphone here: the file is
 * created empty and the recording's length is the time between start and end.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable maxTimeReached = this::onMaxTime;
    private File file;
    private long startTime;

    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context.getApplicationContext();
        this.recordType = recordType;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (file != null) {
            return;
        }
        callback.onRecordReady();
        File recording = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            if (!recording.createNewFile()) {
                callback.onRecordFail();
                return;
            }
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        file = recording;
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(maxTimeReached, maxSeconds * 1000L);
        callback.onRecordStart(file, recordType);
    }

    /** Ends the recording: cancel deletes the file, otherwise it is kept and reported. */
    public void completeRecord(boolean cancel) {
        if (file == null) {
            return;
        }
        if (cancel) {
            handler.removeCallbacks(maxTimeReached);
            file.delete();
            file = null;
            callback.onRecordCancel();
        } else {
            handleEndRecord(true, (int) ((SystemClock.elapsedRealtime() - startTime) / 1000));
        }
    }

    /** Ends the recording at duration seconds; an unsuccessful end deletes the file. */
    public void handleEndRecord(boolean isSuccess, int duration) {
        if (file == null) {
            return;
        }
        handler.removeCallbacks(maxTimeReached);
        File recorded = file;
        file = null;
        if (isSuccess) {
            callback.onRecordSuccess(recorded, duration * 1000L, recordType);
        } else {
            recorded.delete();
            callback.onRecordFail();
        }
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
    }

    private void onMaxTime() {
        if (file != null) {
            callback.onRecordReachedMaxTime(maxSeconds);
        }
    }
}
