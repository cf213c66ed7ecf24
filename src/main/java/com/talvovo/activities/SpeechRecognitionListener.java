/*
 * Puts the first speech recognition result into one of two text fields on ImproveInfoActivity,
 * chosen by the screen's voice layout flags.
 */
package com.talvovo.activities;

import android.os.Bundle;

import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;

import java.util.ArrayList;

//语音识别回调函数
class SpeechRecognitionListener implements DialogRecognitionListener {
    private final ImproveInfoActivity activity;

    SpeechRecognitionListener(ImproveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResults(Bundle results) {
        // A null results bundle or an empty or missing list ends the call without touching either
        // field.
        ArrayList rs = results != null ? results.getStringArrayList("results_recognition") : null;
        if (rs == null || rs.isEmpty()) {
            return;
        }

        // The title field wins when both flags are set; with neither flag set the result is
        // dropped.
        if (activity.isVoiceLayoutOne) {

            activity.titleEdit.setText((String) rs.get(0));
        } else if (activity.isVoiceLayoutTwo) {

            activity.descriptionEdit.setText((String) rs.get(0));
        }
    }
};
