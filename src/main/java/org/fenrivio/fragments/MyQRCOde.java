/*
 * Renders the stored user id as a QR code sized to three quarters of the screen's smaller side.
 * onCreateView reads key "k1" from the "login" preferences, measures the default display, encodes
 * the id with QRGEncoder and puts the bitmap into barImage. The fields it uses are declared after
 * the method.
 */
package org.fenrivio.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidmads.library.qrgenearator.QRGEncoder;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.zxing.WriterException;

import org.fenrivio.R;

public class MyQRCOde extends Fragment {


    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_code, null);

        prefs = getActivity().getSharedPreferences("login", 0);
        editor = prefs.edit();
        userId = prefs.getString("k1", null);
        editor.commit();

        barImage = (ImageView) view.findViewById(R.id.barImage);

        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        int smallerDimension = width < height ? width : height;
        // Example: on a 720 by 1280 screen the smaller side is 720, times 3 gives 2160, and
        // divided by 4 gives 540 pixels.
        smallerDimension = smallerDimension * 3 / 4;

        // The id is encoded as text with side length smallerDimension.
        qrgEncoder = new QRGEncoder(
                userId, null,
                "TEXT_TYPE",
                smallerDimension);
        // An encoding failure is only logged, and the image view is left without a bitmap.
        try {
            bitmap = qrgEncoder.encodeAsBitmap();
            barImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            Log.v(TAG, e.toString());
        }

        return view;
    }

    ImageView barImage;
    QRGEncoder qrgEncoder;
    Bitmap bitmap;
    /**
     * The runtime class name, used only as the tag for the log above.
     */
    private String TAG = this.getClass().getSimpleName();
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String userId;
}
