// Stand-in for Play Services Vision (com.google.android.gms:play-services-vision, not served by any
// registry here), written from the app's calls.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {

    private final Bitmap bitmap;

    Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {

        private Bitmap bitmap;

        public Builder() {
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            // With no bitmap this still builds a frame; the library throws.
            return new Frame(bitmap);
        }
    }
}
