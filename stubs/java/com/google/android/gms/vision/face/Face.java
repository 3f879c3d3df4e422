// Stand-in for Play Services Vision (com.google.android.gms:play-services-vision, not served by any
// registry here), written from the app's calls. The stand-in FaceDetector makes one over the part of a
// picture that isn't one flat colour.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public class Face {

    private final PointF position;
    private final float width;
    private final float height;

    Face(PointF position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    /** Top-left corner of the face in the frame. */
    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
