/*
 * Takes a selfie with the device camera and hands it on for face processing. onResume opens the
 * camera once and attaches a CameraPreview; if the open fails, it shows a fallback layout with a
 * close button. The capture button shows a progress dialog and takes a picture. The JPEG bytes are
 * rotated, written to a fresh file and then passed on by launching FaceVisionActivity with request
 * code 1. When that activity returns OK, this screen returns AppConstants.selfiefilepath to its
 * caller and finishes. The camera stays open across pause and resume and is released only in
 * onDestroy.
 */
package org.fenrivio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.fenrivio.constants.AppConstants;
import org.fenrivio.custom.CameraPreview;
import org.fenrivio.utils.FileUtils;

public class SelfiePreviewActivity extends AppCompatActivity {

    private final String TAG = this.getClass().getSimpleName();


    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set in onResume and passed to CameraPreview together with context and camera.
     */
    private Activity activity;

    /**
     * The Context in which the PictureCallback will be invoked
     */
    private Context context;

    /**
     * Opened lazily in onResume and released and nulled in onDestroy, so one instance serves the
     * whole life of the activity.
     */
    private Camera camera;

    private RelativeLayout container_camerapreview;
    private RelativeLayout layout_noselfiemode;
    private FrameLayout layout_selfiemode;
    private SweetAlertDialog pDialog;
    private Bitmap bitmap;
    private ImageView btn_processfacialvision, imgview_userselfie;
    private CameraPreview mPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_preview);

        // Keep the screen on while the camera is in use.
        final int FLAG_KEEP_SCREEN_ON = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().addFlags(FLAG_KEEP_SCREEN_ON);

        context = SelfiePreviewActivity.this;
        // Progress spinner that can't be cancelled, so it stays up until a capture path calls
        // hidepDialog.
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Please Wait");
        pDialog.setCancelable(false);

        container_camerapreview = (RelativeLayout) findViewById(R.id.container_camerapreview);

        btn_processfacialvision = (ImageView) findViewById(R.id.btn_processfacialvision);

        // Starts a capture; the dialog shown here is hidden again on every exit path of the
        // picture callback.
        btn_processfacialvision.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showpDialog();
                // The third argument is the JPEG callback; the shutter and raw callbacks are null.
                camera.takePicture(null, null, new Camera.PictureCallback() {

                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {

                        // The raw JPEG bytes are replaced by FileUtils.rotate's result before
                        // anything is written.
                        data = new FileUtils().rotate(data);

                        File pictureFile = new FileUtils().createBlankImageFile();

                        // A null file means no file could be created, so the capture is abandoned
                        // and the user stays on the preview.
                        if (pictureFile == null) {
                            Log.d(TAG,
                                    "Error creating media file, check storage permissions: "
                            );
                            hidepDialog();
                            return;
                        }

                        // The path logged here, and later returned to the caller, is
                        // AppConstants.selfiefilepath rather than pictureFile itself.
                        Log.i(TAG, "Saving image file name : " + AppConstants.selfiefilepath);

                        // Asks the media scanner to index the file; the scan runs asynchronously
                        // and its callback only logs.
                        MediaScannerConnection.scanFile(context,
                                new String[]{pictureFile.toString()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                });


                        try {
                            // Only after the bytes are written and the stream closed does the flow
                            // move on to FaceVisionActivity, with request code 1.
                            FileOutputStream fos = new FileOutputStream(pictureFile);
                            fos.write(data);
                            fos.close();

                            hidepDialog();

                            Intent intent1 = new Intent(context, FaceVisionActivity.class);
                            startActivityForResult(intent1, 1);

                        } catch (FileNotFoundException e) {
                            Log.d(TAG, "File not found: " + e.getMessage());
                            hidepDialog();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Log.d(TAG, "Error accessing file: " + e.getMessage());
                            hidepDialog();
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used when starting FaceVisionActivity; any non-OK result
        // leaves this screen open for another shot.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The incoming intent is reused as the result, so the caller gets back its own
                // extras plus the selfie path under the SelfiePath enum's name.
                getIntent().putExtra(AppConstants.IntentConstants.SelfiePath.name() , AppConstants.selfiefilepath);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }

    }

    /**
     * A safe way to get an instance of the Camera object.
     */
    private Camera getInstance() {
        // Returns null when the open fails, after swapping in the no-selfie layout whose close
        // button calls onBackPressed.
        Camera c = null;
        try {
            // Camera.open throws a RuntimeException when the camera is in use or absent, and the
            // catch below handles that case.
            c = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            layout_noselfiemode = (RelativeLayout) findViewById(R.id.layout_noselfiemode);
            layout_selfiemode = (FrameLayout) findViewById(R.id.layout_selfiemode);
            layout_selfiemode.setVisibility(View.GONE);
            layout_noselfiemode.setVisibility(View.VISIBLE);


            layout_noselfiemode.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        return c; // returns null if camera is unavailable
    }


    @Override
    protected void onResume() {
        super.onResume();

        Log.i(TAG, "Reloading camera instance");

        // Create an instance of Camera
        if (camera == null)
            camera = getInstance();


        // Without a camera the method returns before any preview is built, leaving only the
        // fallback layout.
        if (camera == null) {
            Toast.makeText(context, getString(R.string.err_nofrontcamera), Toast.LENGTH_SHORT).show();
            Log.e(TAG, getString(R.string.err_nofrontcamera));
            return;
        }


        activity = this;

        // Create our Preview view and set it as the content of our activity.
        if (mPreview == null) {
            // The preview is created and added once; later resumes keep the same view.
            mPreview = new CameraPreview(activity, context, camera);
            container_camerapreview.addView(mPreview);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing to release if the camera never opened.
        if (camera == null)
            return;

        // The preview is stopped before release, and the field is nulled so the released camera is
        // never used again.
        camera.stopPreview();
        camera.release();
        camera = null;

    }


    /**
     * Both helpers check isShowing, so repeated show or hide calls from the capture paths are
     * harmless.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


}
