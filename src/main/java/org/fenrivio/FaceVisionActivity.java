/*
 * Shows the user's selfie and marks every face found in it. initUI takes the image either from the
 * selfie file or from a gallery bitmap held in AppConstants and puts it in the image view. After a
 * short delay, evaluateFaces runs Mobile Vision face detection on it and replaces the view's image
 * with a copy that has a rectangle around each face. If no face is found, the continue button is
 * hidden and a message bottom sheet explains why. Both buttons close the activity with RESULT_OK,
 * and cancel also opens SelfiePreviewActivity.
 */
package org.fenrivio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import org.fenrivio.constants.AppConstants;
import org.fenrivio.fragments.MessageBottomSheetFragment;
import org.fenrivio.utils.FileUtils;

public class FaceVisionActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    private ImageView btn_cancel;
    private ImageView btn_processfacialvision;
    private ImageView imgview_userselfie;
    private Bitmap bitmap;

    private boolean isFaceDetected;

    // SweetAlertDialog
    private SweetAlertDialog pDialog;

    // Activity context
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_selfie_preview);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Keeps the display on while the preview is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.context = this;

        // Must come before initUI, whose failure path calls hidepDialog on pDialog.
        initProgressBar();
        initUI();
    }

    /**
     * This method initializes the SweetAlertDialog
     */
    public void initProgressBar() {
        // Progress-style dialog; because it is not cancelable, the back key cannot close it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("Please Wait");
        pDialog.setCancelable(false);
    }

    private void initUI() {

        btn_cancel = (ImageView)findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK with the incoming intent even on cancel, so the caller cannot
                // tell cancel from continue by the result code. It then opens
                // SelfiePreviewActivity as a new screen.
                FaceVisionActivity.this.setResult(RESULT_OK,FaceVisionActivity.this.getIntent());
                finish();
                Intent i = new Intent(FaceVisionActivity.this,SelfiePreviewActivity.class);
                startActivity(i);

            }
        });

        btn_processfacialvision = (ImageView)findViewById(R.id.btn_processfacialvision);
        btn_processfacialvision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceVisionActivity.this.setResult(RESULT_OK,FaceVisionActivity.this.getIntent());
                finish();
            }
        });

        imgview_userselfie = (ImageView)findViewById(R.id.imgview_userselfie);



        // Load the selfie from file, or take the gallery bitmap when the TAG extra is present
        if(getIntent().getStringExtra("TAG") == null) {
            Toast.makeText(getApplicationContext(),"Please Press Button One Time",Toast.LENGTH_LONG).show();
            this.bitmap = new FileUtils().fetchImageBitmap(AppConstants.selfiefilepath);
        }
        else{
            // A static shared bitmap that is assigned by reference, so this screen draws whatever
            // the gallery path left there.
            this.bitmap = AppConstants.bitmap_gallery;
        }




        // With no image there is nothing to detect, so evaluateFaces is never scheduled and both
        // buttons stay visible.
        if (this.bitmap == null) {
            hidepDialog();
            Toast.makeText(context, "Failed to load the user image", Toast.LENGTH_SHORT).show();
            return;
        }
        imgview_userselfie.setImageBitmap(this.bitmap);

        // Delayed Handler is Added Just For Waiting the imageview to load the image to draw the rect
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                evaluateFaces();
            }
        },100);

    }


    /**
     * Draws the picture into a same-size RGB_565 copy, detects faces on the original bitmap, and
     * strokes one rounded rectangle per face onto the copy in bitmap pixel coordinates. Showing
     * the copy makes the rectangles scale along with the image. For example, a face at (40, 60)
     * sized 100x120 gives a rectangle from (40, 60) to (140, 180).
     */
    private void evaluateFaces() {

        final Paint rectPaint = new Paint();
        rectPaint.setStrokeWidth(3);
        rectPaint.setColor(ContextCompat.getColor(context,R.color.logo_color_new));
        rectPaint.setStyle(Paint.Style.STROKE);

        // creating a temp bitmap to draw the face rects on and show it on the imageview
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawBitmap(bitmap, 0, 0, null);

        // creating face detector
        FaceDetector clientFaceDetector = new FaceDetector.Builder(getApplicationContext())
                .setTrackingEnabled(false).build();
        // When the detector is not operational, an alert is shown and the method returns, so the
        // image keeps no boxes and the continue button stays visible.
        if (!clientFaceDetector.isOperational()) {
            new android.app.AlertDialog.Builder(context).setMessage(getString(R.string.err_failloadmobilevision)).show();
            return;
        }
        // detect faces
        Frame frame = new Frame.Builder().setBitmap(this.bitmap).build();
        // Tracking is disabled, so this is a standalone detection of this single frame; only the
        // values of the array are used, never its keys.
        SparseArray<Face> sparseArray = clientFaceDetector.detect(frame);
        Log.i(TAG, "Total faces detected : " + sparseArray.size());


        /* do not show next button when face is not detected */
        isFaceDetected = (sparseArray.size() != 0) ? true : false;
        if(!isFaceDetected) {
            btn_processfacialvision.setVisibility(View.GONE);

            // show a message bottom sheet if no face is detected
            MessageBottomSheetFragment messageBottomSheetFragment = new MessageBottomSheetFragment();
            // Arguments read by MessageBottomSheetFragment: this activity's TAG as the origin, the
            // face_scan image, an empty title, the no-face message and IsPremium set to false.
            Bundle bundle = new Bundle(4);
            bundle.putString(AppConstants.NavigatedFrom, TAG);
            bundle.putInt(AppConstants.ResourceID, R.drawable.face_scan);
            bundle.putString(AppConstants.Title, "");
            bundle.putString(AppConstants.Message, getString(R.string.err_nofacefound));
            bundle.putBoolean(AppConstants.IsPremium, false);
            messageBottomSheetFragment.setArguments(bundle);
            messageBottomSheetFragment.show(getSupportFragmentManager(), MessageBottomSheetFragment.class.getSimpleName());
        }

        // looping to detect more than one face
        for (int i = 0; i < sparseArray.size(); i++) {
            Face clientFace  = sparseArray.valueAt(i);
            float x1 = clientFace.getPosition().x;
            float y1 = clientFace.getPosition().y;
            float x2 = x1 + clientFace.getWidth();
            float y2 = y1 + clientFace.getHeight();
            // A corner radius of 2 on both axes gives only slightly rounded corners, measured in
            // bitmap pixels like the 3 px stroke.
            tempCanvas.drawRoundRect(new RectF(x1, y1, x2, y2), 2, 2, rectPaint);
        }
        imgview_userselfie.setImageDrawable(new BitmapDrawable(getResources(), tempBitmap));
    }



    /**
     * Showing the SweetAlertDialog
     */
    private void showpDialog() {
        // The guard prevents a second show; hidepDialog likewise makes dismissing a closed dialog
        // a no-op.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismissing the SweetAlertDialog
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
