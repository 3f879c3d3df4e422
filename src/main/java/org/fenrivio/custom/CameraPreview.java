/*
 * A SurfaceView that sends the passed camera's preview into its drawing surface once that surface
 * exists. The camera must already be open, and it stays owned by the caller.
 */
package org.fenrivio.custom;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the live picture of the given, already opened camera. The owner releases the camera.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final String TAG = getClass().getSimpleName();

    private Camera camera;

    public CameraPreview(Activity activity, Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The screen is portrait; the camera sensor is landscape.
            camera.setDisplayOrientation(90);
            // The surface must be attached before startPreview. If attaching fails, only a debug
            // log is written and no preview runs.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    /**
     * Size changes do not restart the preview, and surfaceDestroyed leaves stopping it to the
     * camera's owner.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
