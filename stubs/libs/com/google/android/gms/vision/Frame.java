/*
 * Stand-in for Play Services vision's Frame (play-services-vision is not served): it holds the
 * bitmap that a detector reads.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Frame build() {
            if (bitmap == null) throw new IllegalStateException("Missing image data.");
            return new Frame(bitmap);
        }
    }
}
