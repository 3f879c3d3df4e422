// Stand-in for Play Services Vision (com.google.android.gms:play-services-vision, not served by any
// registry here), written from the app's calls. No face model is rebuilt: a frame whose bitmap holds a
// picture has one face, over the part of it that isn't the flat colour of its corner; a blank bitmap (one
// colour) has none.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {

    FaceDetector() {
    }

    /**
     * Always true here; the library reports false until its face model is ready.
     */
    public boolean isOperational() {
        return true;
    }

    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        Bitmap b = frame.getBitmap();
        if (b == null) {
            return faces;
        }
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (px[y * w + x] != px[0]) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right >= 0) {
            faces.put(0, new Face(new PointF(left, top), right - left + 1, bottom - top + 1));
        }
        return faces;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        /**
         * Ignored here; in the library it keeps face ids across frames.
         */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
