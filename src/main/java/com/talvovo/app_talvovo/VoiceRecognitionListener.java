/*
 * Puts speech recognition output into the question text box. The first string of the
 * results_recognition list replaces contentEdit's text, and a null bundle or an empty list leaves
 * the text unchanged.
 */
package com.talvovo.app_talvovo;

import android.os.Bundle;

import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;

import java.util.ArrayList;

class VoiceRecognitionListener implements DialogRecognitionListener {
	final OnLineAnswerActivity activity;

	VoiceRecognitionListener(OnLineAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResults(Bundle results) {
		ArrayList<String> rs = results != null ? results
				.getStringArrayList("results_recognition") : null;
		if (rs != null && !rs.isEmpty()) {
			activity.contentEdit.setText(rs.get(0));
		}
	}
}
