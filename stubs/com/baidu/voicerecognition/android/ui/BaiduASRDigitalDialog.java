// Stand-in for Baidu voice recognition's BaiduASRDigitalDialog: a plain dialog that never hears words.
package com.baidu.voicerecognition.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class BaiduASRDigitalDialog extends Dialog {
    public BaiduASRDigitalDialog(Context context, Bundle params) {
        super(context);
        setTitle("语音识别");
    }

    public void setDialogRecogListener(DialogRecognitionListener listener) {} // no words, so it is never called
}
