// Stand-in for Play Services Vision (com.google.android.gms:play-services-vision, not served by any
// registry here), written from the app's calls. The detector is operational but finds no faces.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {

    FaceDetector() {
    }

    public boolean isOperational() {
        return true;
    }

    /** No face detection model is here: no faces are found. */
    public SparseArray<Face> detect(Frame frame) {
        return new SparseArray<>();
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
