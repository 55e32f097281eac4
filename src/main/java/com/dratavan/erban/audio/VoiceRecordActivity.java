/*
 * A screen whose title comes from the "source" extra. Progress reports from the recorder overwrite
 * a seconds counter. When a recording is saved, the screen returns its path and the last counter
 * value with RESULT_OK and closes. A cancel or a failure only leaves the screen open.
 */
package com.dratavan.erban.audio;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.skill.widget.TimerRecorderView;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

/**
 * Records the user's voice card: tapping the recorder starts and ends a recording; a saved
 * recording is handed back as AUDIO_FILE (its path) and AUDIO_DURA (its seconds).
 */
public class VoiceRecordActivity extends BaseActivity {

    private int seconds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_record);
        initTitleBar(getIntent().getStringExtra("source"));
        TimerRecorderView recorder = findViewById(R.id.recorder_view);
        recorder.setRecordListener(new TimerRecorderView.RecordListener() {
            @Override
            public void onRecordStart(File file, RecordType recordType) {
            }

            @Override
            public void onRecordSaved(File file) {
                // The duration returned is whatever onRecordProgress reported last, or 0 if it
                // never fired.
                setResult(RESULT_OK, new Intent().putExtra("AUDIO_FILE", file.getPath()).putExtra("AUDIO_DURA", seconds));
                finish();
            }

            @Override
            public void onRecordProgress(int progress) {
                // Each report replaces the last one, so the value at save time is the recording's
                // length in seconds.
                seconds = progress;
            }

            @Override
            public void onRecordCancel() {
            }

            @Override
            public void onRecordFail() {
            }
        });
    }
}
