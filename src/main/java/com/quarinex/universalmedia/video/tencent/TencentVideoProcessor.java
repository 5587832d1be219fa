package com.quarinex.universalmedia.video.tencent;

import app.video.VideoProcessor;

/** The video processor on the Tencent UGC SDK (MediaPicker.createVideoProcessor). */
public class TencentVideoProcessor implements VideoProcessor {
}
