// Stand-in for the QR generator androidmads.library.qrgenearator (not served by any registry here),
// written from the app's calls. zxing core encodes the data; the matrix becomes a black-on-white
// Bitmap of the asked side.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRGEncoder {

    private final String data;
    private final int dimension;

    /** The app passes type "TEXT_TYPE" and no bundle: the data string is encoded as it is. */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // Type and bundle are ignored here; the library shapes the data by type, so only plain
        // text comes out the same.
        this.data = data;
        this.dimension = dimension;
    }

    /** Null when there is no data to encode. */
    public Bitmap encodeAsBitmap() throws WriterException {
        if (data == null || data.isEmpty()) {
            return null;
        }
        BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, dimension, dimension);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
