// Stand-in for Baidu voice recognition's DialogRecognitionListener: receives the recognised words.
package com.baidu.voicerecognition.android.ui;

import android.os.Bundle;

public interface DialogRecognitionListener {
    void onResults(Bundle results);
}
