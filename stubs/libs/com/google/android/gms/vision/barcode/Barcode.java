/*
 * Stand-in for Play Services vision's Barcode (play-services-vision is not served): one decoded
 * code, as BarcodeDetector reports it.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public int format;
    public String rawValue;
    public String displayValue;

    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = rawValue;
    }
}
