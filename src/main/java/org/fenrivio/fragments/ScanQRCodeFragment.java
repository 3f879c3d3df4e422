/*
 * A tap checks the camera permission, then asks a camera app for a photo. onActivityResult turns
 * the returned bitmap into pixel values and tries to decode a QR code from them. On success the
 * text goes to the shared static field and the result label. On any decode failure a toast asks
 * the user to retry, and the field keeps its old value.
 */
package org.fenrivio.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.fenrivio.R;
import org.fenrivio.utils.UserInformatuion;

import static android.Manifest.permission.CAMERA;

/**
 * "Scan" tab of PaymentActivityA. Takes a photo of the receiver's QR code (the one MyQRCOde
 * shows), decodes it with zxing and stores the account id in UserInformatuion.barcode, which the
 * send-money screens use as the receiver. The CAMERA permission is asked for with the host's
 * request code 1, so the host's onRequestPermissionsResult answers it.
 */
public class ScanQRCodeFragment extends Fragment {

    private static final int REQUEST_CAMERA = 1;
    /**
     * onActivityResult processes only results that carry this code.
     */
    private static final int REQUEST_SCAN = 2;
    Button btnScan;
    TextView txtScanResult;

    public ScanQRCodeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_qr_code, container, false);
        btnScan = (Button) view.findViewById(R.id.btnScan);
        txtScanResult = (TextView) view.findViewById(R.id.txtScanResult);
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, this tap only asks for it. This fragment starts a
                // capture only on a tap made while the permission is held.
                if (ContextCompat.checkSelfPermission(getActivity(), CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // No output file is given, so the camera app returns just a small bitmap in
                    // the "data" extra, which is what onActivityResult reads.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_SCAN);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{CAMERA}, REQUEST_CAMERA);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures, other request codes and replies without extras stop here and change
        // nothing.
        if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel, so a 160 by 120 picture needs 19,200 entries. The stride
        // equals the width, so rows are packed end to end.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Luminance is taken from each pixel and HybridBinarizer picks black and white
            // locally. The reader throws a ReaderException subtype when it finds no readable code.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            UserInformatuion.barcode = result.getText();
            txtScanResult.setText("Account ID: " + result.getText());
        } catch (ReaderException e) {
            Toast.makeText(getActivity(), "No QR code found. Please try again.", Toast.LENGTH_LONG).show();
        }
    }
}
