// Stand-in for Play Services Vision (com.google.android.gms:play-services-vision, not served by any
// registry here), written from the app's calls. The app only declares fields of this type.
package com.google.android.gms.vision.barcode;

public class Barcode {
}
