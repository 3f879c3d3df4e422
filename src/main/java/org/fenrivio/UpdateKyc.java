/*
 * Shows a KYC form for the logged-in user, fills it from a server lookup, and lets the user add a
 * selfie plus up to two identity and two address proof images before saving nominee, address,
 * postal code and state. onCreate reads the user id from the "login" preferences and builds a
 * blocking full-screen dialog. initView then wires the buttons and starts two requests in
 * parallel, the KYC lookup and the state list. The lookup response fills shared fields that the
 * save requests later send back, picks each document section's layout from its status string, and
 * installs the save handler. Each picture button checks permissions and opens the camera or the
 * gallery with a request code from 1 to 10; onActivityResult decodes the picture and posts it as
 * Base64, and a "True" reply re-runs the lookup so the sections redraw.
 */
package org.fenrivio;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;
import org.fenrivio.utils.Validate;

public class UpdateKyc extends AppCompatActivity {

    /**
     * Full-screen dialog inflated from layout_alert that blocks the form while a request runs.
     * Every upload, lookup and save shows it just before queuing and dismisses it in both the
     * success and error handlers. doIndustryList neither shows nor dismisses it, so the state
     * request can finish before or after the lookup without affecting it.
     */
    private Dialog pDialog;
    private View view;
    EditText editText_NomineeFullName,editTextEmail,editTextAddress,editTextMobileNumber;
    /**
     * The seditText* strings and Nominee are filled by onJsonLoginResponse7, and the validators
     * re-read the nominee, address and postal code from the screen. The post requests send name,
     * email, mobile and country from these fetched copies rather than from the EditTexts, so those
     * four values stay as the server returned them even if the fields were edited.
     */
    String Nominee,seditText_NomineeFullName,seditTextAddress,seditTextPostalCode,seditTextMobileNumber;
    SharedPreferences prefs;
    ImageView vec9;
    /**
     * Bottom sheet used for every validation message; vec9 shows the icon and txtview_dialog_title
     * the text. It is built once in init_modal_bottomsheet and re-shown with new text on each
     * failed check.
     */
    BottomSheetDialog dialog;
    TextView txtview_dialog_message;
    TextView txtview_dialog_title;
    Button button_dialog_dismiss,btnAddmMore,btnAddmMore1;
 /**
  * Text of the spinner's selected item, captured by validateViews and sent as "state" by
  * doPostValue only; doPostValue2 sends State and doPostValue1 sends a fixed string instead.
  */
 String sSpinnerState;
    LinearLayout linearLayoutSelfieCaptureImage,linearLayoutHorizontalAddressProof1,linearLayoutIdProof,linearLayoutAddressProff;
    /**
     * Status strings copied from the lookup response. The *_IsValid values pick a section layout
     * by comparing against NOT_UPLOADED, INVALID, VALID and NEED_TO_CHECK. The *_Updated values
     * are compared with "false" by the validators to block saving until that document exists.
     * State decides whether the spinner or a read-only field is shown. All stay null until the
     * first lookup succeeds.
     */
    String Selfie_IsValid,Selfie_Updated,State;
    String Address_Proof_IsValid_2,Address_Proof_IsValid_1;
    String ID_Proof_Updated_1,Address_Proof_Updated_1,ID_Proof_IsValid_2,ID_Proof_IsValid_1;
    SharedPreferences.Editor edt;
    EditText editTextName,editTextCountry;
    String seditTextName,seditTextEmail,seditTextCountry;

    EditText editTextState,editTextPostalCode;

    LinearLayout linearLayoutCountry,linearLayoutIdntityProof1,linearLayoutHorizontalAddressProof,linearLayoutIdntityProof;

    ImageView  selfieTakePicture,selfieBrowsePicture,identityTakePicture,identityBrowsePicture,AddressTakePicture,AddresBrowsePicture,imgview_navigational_arrow,
            imgview_navigational_home,horizontalSelfieTakePicture,horizontalselfieBrowsePicture,imgSelfie,AddressTakePicture1,AddresBrowsePicture1,
    imgAddressProof,imgIdProo3,identityTakePicture1,identityBrowsePicture1,imgAddressProof1,imgAddressProof3,imgSelfie1 ,imgAddressProof4,imgIdProof1,imgIdProof,imgIdProof4
            ,  horizontalidentityBrowsePicture,horizontalidentityBrowsePicture1,  horizontalidentityTakePicture,
            horizontalidentityTakePicture1,  horizontalAddresBrowsePicture,horizontalAddresBrowsePicture1,horizontalAddressTakePicture,horizontalAddressTakePicture1;

    TextView txtUploaded,txtUploaded1 ,txtUploaded2,txtUploaded3,txtUploaded4;
    Button btnSaveDetails;
    /**
     * Spinner entries: doIndustryList adds the "Select State" placeholder first, then every
     * StateName from the state list. Index 0 is therefore always the placeholder, which
     * validateViews rejects by its text.
     */
    ArrayList<String> industryList = new ArrayList<String>();
    private static final int CAMERA_RESULT_CODE = 111;
    Spinner SpinnerState;
    TextInputLayout TextInputState;
    private static final int GALLERY_RESULT_CODE = 112;
    /**
     * Absolute paths of the files handed to the camera as EXTRA_OUTPUT. createImageFile through
     * createImageFile4 each write their own path, and setPic through setPic4 decode from the
     * matching one after the camera returns with request code 1, 3, 5, 7 or 9.
     */
    private String mCurrentPhotoPath;
    private String mCurrentPhotoPath1;
    private String mCurrentPhotoPath2;
    private String mCurrentPhotoPath3;
    private String mCurrentPhotoPath4;
    /**
     * bitmapTakeACamera through bitmapTakeACamera4 hold the latest picture for the selfie, first
     * ID proof, first address proof, second ID proof and second address proof. Both the camera
     * path and the gallery path write them. doServercall7 through doServercall11 read them only
     * when Volley builds each request body.
     */
    private Bitmap bitmapForGalleryCamera, bitmapTakeACamera,bitmapTakeACamera1,bitmapTakeACamera2,bitmapTakeACamera3,bitmapTakeACamera4;
    /**
     * Last Base64 string produced by any upload; each doServercall getParams overwrites it, so it
     * only ever reflects the most recent encoded picture.
     */
    String image;
    /**
     * userId comes from preference key "k1". It is sent as "userid" with every POST and forms the
     * per-user image file names that the lookup loads with Glide. It is null if that key was never
     * stored.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 113;String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateandkyc);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        prefs= getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = prefs.edit();
        userId=prefs.getString("k1", null);

        // Commits the editor with no pending changes, so nothing new is written to the "login"
        // preferences here.
        edt.commit();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the full display size in pixels. The loading dialog is sized to
        // cover the whole screen, and together with setCancelable(false) and
        // setCanceledOnTouchOutside(false), neither Back nor outside taps close it; only code can
        // dismiss it.
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);

        // Runs after setContentView and the dialog setup because initView looks up views in
        // updateandkyc and its network calls show pDialog immediately.
        initView();
    }

    /**
     * The empty body means Back never finishes this screen. The user leaves only through the two
     * header icons, which start DashboardActivity.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Creates the bottom sheet first so validation messages have their views, then looks up every
     * view and binds listeners. Only then does it start the lookup and the state-list request,
     * because both response handlers write into the views found here.
     */
    private void initView() {
        dialog = new BottomSheetDialog(this);
        init_modal_bottomsheet();
        editTextName =  findViewById(R.id.editTextName);
        editTextEmail =  findViewById(R.id.editTextEmail);
        editTextMobileNumber =  findViewById(R.id.editTextMobileNumber);
        editText_NomineeFullName =  findViewById(R.id.editText_NomineeFullName);
        editTextCountry=  findViewById(R.id.editTextCountry);
        editTextAddress=  findViewById(R.id.editTextAddress);
        editTextPostalCode=  findViewById(R.id.editTextPostalCode);
        SpinnerState=  findViewById(R.id.SpinnerState);
        selfieTakePicture =  findViewById(R.id.selfieTakePicture);
        selfieBrowsePicture =  findViewById(R.id.selfieBrowsePicture);
        identityTakePicture =  findViewById(R.id.identityTakePicture);
        imgview_navigational_arrow=  findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=  findViewById(R.id.imgview_navigational_home);
        TextInputState=  findViewById(R.id.TextInputState);
        editTextState=  findViewById(R.id.editTextState);
        horizontalSelfieTakePicture= findViewById(R.id.horizontalSelfieTakePicture);
        linearLayoutSelfieCaptureImage= findViewById(R.id.linearLayoutSelfieCaptureImage);
        horizontalselfieBrowsePicture= findViewById(R.id.horizontalselfieBrowsePicture);
        horizontalidentityBrowsePicture= findViewById(R.id.horizontalidentityBrowsePicture);
        horizontalidentityTakePicture= findViewById(R.id.horizontalidentityTakePicture);
        linearLayoutIdntityProof= findViewById(R.id.linearLayoutIdntityProof);
        horizontalidentityBrowsePicture1= findViewById(R.id.horizontalidentityBrowsePicture1);
        horizontalidentityTakePicture1= findViewById(R.id.horizontalidentityTakePicture1);
        linearLayoutIdntityProof1= findViewById(R.id.linearLayoutIdntityProof1);
        linearLayoutHorizontalAddressProof= findViewById(R.id.linearLayoutHorizontalAddressProof);
        horizontalAddresBrowsePicture= findViewById(R.id.horizontalAddresBrowsePicture);
        horizontalAddressTakePicture= findViewById(R.id.horizontalAddressTakePicture);
        linearLayoutHorizontalAddressProof1= findViewById(R.id.linearLayoutHorizontalAddressProof1);
        horizontalAddresBrowsePicture1= findViewById(R.id.horizontalAddresBrowsePicture1);
        horizontalAddressTakePicture1= findViewById(R.id.horizontalAddressTakePicture1);
        // Both header icons open DashboardActivity without calling finish, so this activity
        // remains on the back stack beneath it.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity( new Intent(UpdateKyc.this,DashboardActivity.class));
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity( new Intent(UpdateKyc.this,DashboardActivity.class));
            }
        });
        identityBrowsePicture =  findViewById(R.id.identityBrowsePicture);
        AddressTakePicture =  findViewById(R.id.AddressTakePicture);
        AddresBrowsePicture =  findViewById(R.id.AddresBrowsePicture);
        linearLayoutCountry=  findViewById(R.id.linearLayoutCountry);
        btnSaveDetails=  findViewById(R.id.btnSaveDetails);
        linearLayoutIdProof=  findViewById(R.id.linearLayoutIdProof);
        linearLayoutAddressProff=  findViewById(R.id.linearLayoutAddressProff);

        imgSelfie  =  findViewById(R.id.imgSelfie);
        btnAddmMore  =  findViewById(R.id.btnAddmMore);
        btnAddmMore1  =  findViewById(R.id.btnAddmMore1);
        // Reveals the second ID proof block and hides its own button. The lookup can later set
        // both visibilities again from ID_Proof_IsValid_2, overriding what the click did.
        btnAddmMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btnAddmMore.setVisibility(View.GONE);
                linearLayoutIdProof.setVisibility(View.VISIBLE);
            }
        });
        // Same pattern as btnAddmMore, for the second address proof block
        // (linearLayoutAddressProff) and driven afterwards by Address_Proof_IsValid_2.
        btnAddmMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                btnAddmMore1.setVisibility(View.GONE);
                linearLayoutAddressProff.setVisibility(View.VISIBLE);
            }
        });
        imgSelfie1 =  findViewById(R.id.imgSelfie1);
        imgIdProof1  =  findViewById(R.id.imgIdProof1);
        txtUploaded  =  findViewById(R.id.txtUploaded);
        txtUploaded1  =  findViewById(R.id.txtUploaded1);
        txtUploaded2  =  findViewById(R.id.txtUploaded2);
        txtUploaded3  =  findViewById(R.id.txtUploaded3);
        txtUploaded4  =  findViewById(R.id.txtUploaded4);
        imgAddressProof1  =  findViewById(R.id.imgAddressProof1);
        imgIdProof  =  findViewById(R.id.imgIdProof);
        imgAddressProof  =  findViewById(R.id.imgAddressProof);
        imgIdProo3  =  findViewById(R.id.imgIdProo3);
        imgIdProof4  =  findViewById(R.id.imgIdProof4);
        identityTakePicture1  =  findViewById(R.id.identityTakePicture1);
        identityBrowsePicture1 =  findViewById(R.id.identityBrowsePicture1);
        imgAddressProof3 =  findViewById(R.id.imgAddressProof3);
        imgAddressProof4 =  findViewById(R.id.imgAddressProof4);
        AddressTakePicture1   =  findViewById(R.id.AddressTakePicture1);
        AddresBrowsePicture1   =  findViewById(R.id.AddresBrowsePicture1);
        // Each document has a regular button pair and a horizontal pair that start the same flow.
        // The lookup shows the regular pair when nothing usable is on file, and the horizontal row
        // for NEED_TO_CHECK so a pending image can be replaced. Request codes: selfie 1 camera / 2
        // gallery, first ID 3/4, first address 5/6, second ID 7/8, second address 9/10.
        horizontalSelfieTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When any permission is missing, checkAndRequestPermissions starts the system
                // request and returns false, so this tap does nothing more. The user has to tap
                // again after granting.
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage();
                }

            }
        });
        horizontalselfieBrowsePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser();
                }

            }
        });
        selfieBrowsePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser();
                }

            }
        });
        selfieTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage();
                }

            }
        });
        // First ID proof gallery pick (request 4). Its result lands in bitmapTakeACamera1 and is
        // posted by doServercall8.
        horizontalidentityBrowsePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser1();
                }

            }
        });
        identityBrowsePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser1();
                }

            }
        });
        // First ID proof camera capture (request 3). setPic1 decodes the file at
        // mCurrentPhotoPath1 and hands it to doServercall8.
        horizontalidentityTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage1();
                }

            }
        });
        identityTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage1();
                }

            }
        });horizontalidentityBrowsePicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser3();
                }

            }
        });
        identityBrowsePicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser3();
                }

            }
        });
        horizontalidentityTakePicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage3();
                }

            }
        });
        identityTakePicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage3();
                }

            }
        });
        // First address proof: gallery uses request 6 and camera uses request 5, both ending in
        // doServercall9 with bitmapTakeACamera2.
        horizontalAddresBrowsePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser2();
                }

            }
        });
        AddresBrowsePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser2();
                }

            }
        });
        horizontalAddressTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage2();
                }

            }
        });
        AddressTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage2();
                }

            }
        });
        // Second address proof: gallery uses request 10 and camera uses request 9, both ending in
        // doServercall11 with bitmapTakeACamera4.
        horizontalAddresBrowsePicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser4();
                }

            }
        });
        AddresBrowsePicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// open the picker right away, since all permissions are granted
                    showFileChooser4();
                }

            }
        });
        horizontalAddressTakePicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage4();
                }

            }
        });
        AddressTakePicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAndRequestPermissions()) {
// call right away camera.. Since all permissions are granted
                    captureImage4();
                }

            }
        });

      // Both requests are queued at once and their responses may arrive in either order. The
      // lookup does not depend on the spinner, but validateViews reads the spinner's selection, so
      // the state list must have arrived before saving through that path.
      doServerCall();
       doIndustryList();
    }

    /**
     * Builds the non-cancelable bottom sheet used for validation feedback; only
     * button_dialog_dismiss closes it. The design_bottom_sheet container's background is set
     * transparent so the inflated layout's own shape shows instead of the default sheet surface.
     */
    private void init_modal_bottomsheet() {
        final View viewDialog = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);

        dialog.setContentView(viewDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        vec9 = (ImageView) viewDialog.findViewById(R.id.vec9);
        txtview_dialog_message = (TextView) viewDialog.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = (TextView) viewDialog.findViewById(R.id.txtview_dialog_title);
        button_dialog_dismiss = (Button) viewDialog.findViewById(R.id.button_dialog_dismiss);
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }
	/**
	 * Fetches the user's KYC record by POSTing userid. It runs at start and again after every
	 * successful image upload, so the whole form re-renders from server state each time a document
	 * changes. Any network or HTTP error dismisses the blocker and opens ServerNoTFound.
	 */
	private void doServerCall() {
        pDialog.show();
        String url = "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_kyc_byid";

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // do the json parsing here now..
                onJsonLoginResponse7(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };

        // The shared queue from StartupApplication delivers the listener callbacks on the main
        // thread, which is why the handlers can touch views directly.
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }
    /**
     * Parses the lookup JSON in a fixed order: contact fields, address, postal code, nominee,
     * state, the eight status strings, the save listener, then the five document sections.
     * getString throws on a missing key, so parsing stops at the first absent field and everything
     * after it keeps its previous or layout state.
     */
    private void onJsonLoginResponse7(String response) {
        pDialog.dismiss();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            seditTextName = jsonObject.getString("Name");
            editTextName.setText(seditTextName);
            seditTextEmail = jsonObject.getString("EmailId");
            editTextEmail.setText(seditTextEmail);
            seditTextMobileNumber = jsonObject.getString("Mobile");
            // The "+91" prefix exists only in the displayed text; seditTextMobileNumber keeps the
            // bare value, and that bare value is what the save requests send as "mobile".
            editTextMobileNumber.setText("+91"+seditTextMobileNumber);
            seditTextCountry= jsonObject.getString("Country");
            editTextCountry.setText(seditTextCountry);
            seditTextAddress = jsonObject.getString("Address");
            // An empty Address leaves the field editable for the user. A non-empty one is shown,
            // disabled and coloured colorPrimary, so once the server has an address the user can
            // only resubmit it unchanged.
            if (seditTextAddress.equals("")) {
            } else if (seditTextAddress.equals("")) {
            } else {
                editTextAddress.setText(seditTextAddress);
                editTextAddress.setEnabled(false);
                editTextAddress.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            seditTextPostalCode = jsonObject.getString("Postal_Code");
            // Postal code follows the same rule as address: empty means editable, a stored value
            // means locked and shown in colorPrimary.
            if (seditTextPostalCode.equals("")) {
            } else if (seditTextPostalCode.equals("")) {
            } else {
                editTextPostalCode.setText(seditTextPostalCode);
                editTextPostalCode.setEnabled(false);
                editTextPostalCode.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            Nominee = jsonObject.getString("Nominee");
            // Nominee follows the same rule, except that the empty case also re-enables the field
            // explicitly, which matters when a later lookup runs after an earlier one had disabled
            // it.
            if (Nominee.equals("")) {
                editText_NomineeFullName.setEnabled(true);
            } else if (Nominee.equals("")) {
                editText_NomineeFullName.setEnabled(true);
            } else {
                editText_NomineeFullName.setText(Nominee);
                editText_NomineeFullName.setEnabled(false);
                editText_NomineeFullName.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            State = jsonObject.getString("State");
           // With no stored State, the spinner container linearLayoutCountry is shown so the user
           // must pick one. With a stored State, the spinner container is hidden and a read-only
           // TextInputState displays it. This same State value later selects validateViews or
           // validateViews2.
           if (State.equals("")) {

               linearLayoutCountry.setVisibility(View.VISIBLE);

            } else if (State.equals("")) {

                linearLayoutCountry.setVisibility(View.VISIBLE);

            } else {

                TextInputState.setVisibility(View.VISIBLE);
                linearLayoutCountry.setVisibility(View.GONE);
                editTextState.setTextColor(getResources().getColor(R.color.colorPrimary));
                editTextState.setText(State);
            }
            Selfie_IsValid = jsonObject.getString("Selfie_IsValid");
            Selfie_Updated = jsonObject.getString("Selfie_Updated");
            ID_Proof_Updated_1= jsonObject.getString("ID_Proof_Updated_1");
            Address_Proof_Updated_1= jsonObject.getString("Address_Proof_Updated_1");
            ID_Proof_IsValid_1= jsonObject.getString("ID_Proof_IsValid_1");
            Address_Proof_IsValid_1= jsonObject.getString("Address_Proof_IsValid_1");
            ID_Proof_IsValid_2= jsonObject.getString("ID_Proof_IsValid_2");
            Address_Proof_IsValid_2= jsonObject.getString("Address_Proof_IsValid_2");


            // The save handler is installed only here, so before a successful lookup the button
            // has no handler from this class. India with an empty State goes to validateViews,
            // which checks the spinner; India with a stored State goes to validateViews2; any
            // other country name goes to validateViews1, which posts a fixed state value.
            btnSaveDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserInformatuion.sCountryName.equals("India")) {
                        if (State.equals("")) {
                            validateViews();
                        } else if (State.equals("")) {
                            validateViews();
                        } else {
                            validateViews2();
                        }
                    } else if (!UserInformatuion.sCountryName.equals("India")) {

                            validateViews1();


                    }
                }

            });
            // Each document section applies the same four-way rule. NOT_UPLOADED and INVALID show
            // the regular pickers and hide the preview tick, the status text and the horizontal
            // row. VALID loads the stored image, hides every picker and shows "Approved".
            // NEED_TO_CHECK loads the image, shows "Uploaded" and the horizontal re-upload row.
            // Any other value leaves the views untouched.
            if (Address_Proof_IsValid_2.equals("NOT_UPLOADED")) {


                imgAddressProof3.setVisibility(View.VISIBLE);
                imgAddressProof4.setVisibility(View.GONE);
                AddressTakePicture1.setVisibility(View.VISIBLE);
                btnAddmMore1.setVisibility(View.VISIBLE);
                linearLayoutAddressProff.setVisibility(View.GONE);
                AddresBrowsePicture1.setVisibility(View.VISIBLE);
                txtUploaded4.setVisibility(View.GONE);
                linearLayoutHorizontalAddressProof1.setVisibility(View.GONE);
                horizontalAddresBrowsePicture1.setVisibility(View.GONE);
                horizontalAddressTakePicture1.setVisibility(View.GONE);
            }else if (Address_Proof_IsValid_2.equals("INVALID")) {
                imgAddressProof4.setVisibility(View.GONE);
                imgAddressProof3.setVisibility(View.VISIBLE);

                AddresBrowsePicture1.setVisibility(View.VISIBLE);
                btnAddmMore1.setVisibility(View.VISIBLE);
                linearLayoutAddressProff.setVisibility(View.GONE);

                AddressTakePicture1.setVisibility(View.VISIBLE);
                linearLayoutHorizontalAddressProof1.setVisibility(View.GONE);
                horizontalAddresBrowsePicture1.setVisibility(View.GONE);
                horizontalAddressTakePicture1.setVisibility(View.GONE);
            }else if(Address_Proof_IsValid_2.equals("VALID")){
                // The image URL is the server's KYC folder plus userId plus a fixed suffix per
                // document. A signature built from the current time gives every load a new cache
                // key, so after a re-upload the fresh picture is fetched rather than the earlier
                // cached copy.
                final String check = "https://kycportal.example/digiapi/KYC/" + userId + "_address2.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgAddressProof3);

                AddresBrowsePicture1.setVisibility(View.GONE);
                AddressTakePicture1.setVisibility(View.GONE);
                // For the second documents, VALID and NEED_TO_CHECK also force the extra block
                // visible and hide its "add more" button. A user who already has a second document
                // on file therefore never needs to tap btnAddmMore1.
                linearLayoutAddressProff.setVisibility(View.VISIBLE);
                btnAddmMore1.setVisibility(View.GONE);
                txtUploaded4.setVisibility(View.VISIBLE);
                linearLayoutHorizontalAddressProof1.setVisibility(View.GONE);
                horizontalAddresBrowsePicture1.setVisibility(View.GONE);
                horizontalAddressTakePicture1.setVisibility(View.GONE);
                imgAddressProof4.setVisibility(View.VISIBLE);
                txtUploaded4.setText("Approved");

            }else if(Address_Proof_IsValid_2.equals("NEED_TO_CHECK")){
                final String check3 = "https://kycportal.example/digiapi/KYC/" + userId + "_address2.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check3)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgAddressProof3);
                AddresBrowsePicture1.setVisibility(View.GONE);
                AddressTakePicture1.setVisibility(View.GONE);
                txtUploaded4.setVisibility(View.VISIBLE);
                btnAddmMore1.setVisibility(View.GONE);
                linearLayoutAddressProff.setVisibility(View.VISIBLE);
                imgAddressProof3.setVisibility(View.VISIBLE);
                imgAddressProof4.setVisibility(View.VISIBLE);
                linearLayoutHorizontalAddressProof1.setVisibility(View.VISIBLE);
                horizontalAddresBrowsePicture1.setVisibility(View.VISIBLE);
                horizontalAddressTakePicture1.setVisibility(View.VISIBLE);
                txtUploaded4.setText("Uploaded");
            }


            //ID_Proof_IsValid_2
            if (ID_Proof_IsValid_2.equals("NOT_UPLOADED")) {

                imgIdProo3.setVisibility(View.VISIBLE);
                imgIdProof4.setVisibility(View.GONE);

                identityTakePicture1.setVisibility(View.VISIBLE);
                btnAddmMore.setVisibility(View.VISIBLE);
                identityBrowsePicture1.setVisibility(View.VISIBLE);
                txtUploaded3.setVisibility(View.GONE);
                linearLayoutIdntityProof1.setVisibility(View.GONE);
                horizontalidentityTakePicture1.setVisibility(View.GONE);
                horizontalidentityBrowsePicture1.setVisibility(View.GONE);
            }else if (ID_Proof_IsValid_2.equals("INVALID")) {
                imgIdProof4.setVisibility(View.GONE);
                txtUploaded3.setVisibility(View.GONE);
                identityBrowsePicture1.setVisibility(View.VISIBLE);
                btnAddmMore.setVisibility(View.VISIBLE);
                identityTakePicture1.setVisibility(View.VISIBLE);
                linearLayoutIdntityProof1.setVisibility(View.GONE);
                horizontalidentityTakePicture1.setVisibility(View.GONE);
                horizontalidentityBrowsePicture1.setVisibility(View.GONE);
            }
            else if(ID_Proof_IsValid_2.equals("VALID")){
                final String check2 = "https://kycportal.example/digiapi/KYC/" + userId + "_idproof2.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check2)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgIdProo3);

                identityBrowsePicture1.setVisibility(View.GONE);
                identityTakePicture1.setVisibility(View.GONE);
                linearLayoutIdProof.setVisibility(View.VISIBLE);
                btnAddmMore.setVisibility(View.GONE);
                txtUploaded3.setVisibility(View.VISIBLE);
                imgIdProof4.setVisibility(View.VISIBLE);
                linearLayoutIdntityProof1.setVisibility(View.GONE);
                horizontalidentityTakePicture1.setVisibility(View.GONE);
                horizontalidentityBrowsePicture1.setVisibility(View.GONE);
                txtUploaded3.setText("Approved");

            }else if(ID_Proof_IsValid_2.equals("NEED_TO_CHECK")){
                final String check4 = "https://kycportal.example/digiapi/KYC/" + userId + "_idproof2.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check4)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgIdProo3);
                identityTakePicture1.setVisibility(View.GONE);
                identityBrowsePicture1.setVisibility(View.GONE);
                txtUploaded3.setVisibility(View.VISIBLE);
                btnAddmMore.setVisibility(View.GONE);
                linearLayoutIdProof.setVisibility(View.VISIBLE);
                imgIdProof4.setVisibility(View.VISIBLE);
                imgIdProo3.setVisibility(View.VISIBLE);
                linearLayoutIdntityProof1.setVisibility(View.VISIBLE);
                horizontalidentityTakePicture1.setVisibility(View.VISIBLE);
                horizontalidentityBrowsePicture1.setVisibility(View.VISIBLE);
                txtUploaded3.setText("Uploaded");
            }

            // Selfie section: VALID and NEED_TO_CHECK both load the _selfie image into imgSelfie.
            // Only NEED_TO_CHECK reveals linearLayoutSelfieCaptureImage with its horizontal
            // capture and browse buttons.
            if(Selfie_IsValid.equals("NOT_UPLOADED")){
                imgSelfie.setVisibility(View.VISIBLE);
                imgSelfie1.setVisibility(View.GONE);
                selfieBrowsePicture.setVisibility(View.VISIBLE);
                selfieTakePicture.setVisibility(View.VISIBLE);
                txtUploaded.setVisibility(View.GONE);
                linearLayoutSelfieCaptureImage.setVisibility(View.GONE);
                horizontalselfieBrowsePicture.setVisibility(View.GONE);
                horizontalSelfieTakePicture.setVisibility(View.GONE);
            }else if(Selfie_IsValid.equals("INVALID")){
                imgSelfie1.setVisibility(View.GONE);
                txtUploaded.setVisibility(View.GONE);
                selfieBrowsePicture.setVisibility(View.VISIBLE);
                selfieTakePicture.setVisibility(View.VISIBLE);
                linearLayoutSelfieCaptureImage.setVisibility(View.GONE);
                horizontalselfieBrowsePicture.setVisibility(View.GONE);
                horizontalSelfieTakePicture.setVisibility(View.GONE);
            }else if(Selfie_IsValid.equals("VALID")){
                final String check7 = "https://kycportal.example/digiapi/KYC/" + userId + "_selfie.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check7)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgSelfie);

                selfieBrowsePicture.setVisibility(View.GONE);
                selfieTakePicture.setVisibility(View.GONE);
                txtUploaded.setVisibility(View.VISIBLE);
                linearLayoutSelfieCaptureImage.setVisibility(View.GONE);
                horizontalselfieBrowsePicture.setVisibility(View.GONE);
                imgSelfie1.setVisibility(View.VISIBLE);
                horizontalSelfieTakePicture.setVisibility(View.GONE);
                txtUploaded.setText("Approved");
            }else if(Selfie_IsValid.equals("NEED_TO_CHECK")){
                final String check5 = "https://kycportal.example/digiapi/KYC/" + userId + "_selfie.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check5)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgSelfie);
                selfieBrowsePicture.setVisibility(View.GONE);
                selfieTakePicture.setVisibility(View.GONE);
                txtUploaded.setVisibility(View.VISIBLE);
                imgSelfie1.setVisibility(View.VISIBLE);
                imgSelfie.setVisibility(View.VISIBLE);
                linearLayoutSelfieCaptureImage.setVisibility(View.VISIBLE);
                horizontalselfieBrowsePicture.setVisibility(View.VISIBLE);
                horizontalSelfieTakePicture.setVisibility(View.VISIBLE);
                txtUploaded.setText("Uploaded");
            }
            // First ID proof section, driven by ID_Proof_IsValid_1 and loading the _idproof image
            // into imgIdProof; the layout rules match the selfie.
            if(ID_Proof_IsValid_1.equals("NOT_UPLOADED")){
                imgIdProof.setVisibility(View.VISIBLE);
                imgIdProof1.setVisibility(View.GONE);
                identityBrowsePicture.setVisibility(View.VISIBLE);
                identityTakePicture.setVisibility(View.VISIBLE);
                txtUploaded1.setVisibility(View.GONE);
                linearLayoutIdntityProof.setVisibility(View.GONE);
                horizontalidentityTakePicture.setVisibility(View.GONE);
                horizontalidentityBrowsePicture.setVisibility(View.GONE);
            }else if(ID_Proof_IsValid_1.equals("INVALID")){
                imgIdProof1.setVisibility(View.GONE);
                txtUploaded1.setVisibility(View.GONE);
                identityBrowsePicture.setVisibility(View.VISIBLE);
                identityTakePicture.setVisibility(View.VISIBLE);
                linearLayoutIdntityProof.setVisibility(View.GONE);
                horizontalidentityTakePicture.setVisibility(View.GONE);
                horizontalidentityBrowsePicture.setVisibility(View.GONE);
            }else if(ID_Proof_IsValid_1.equals("VALID")){
                final String check1 = "https://kycportal.example/digiapi/KYC/" + userId + "_idproof.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check1)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgIdProof);

                identityTakePicture.setVisibility(View.GONE);
                identityBrowsePicture.setVisibility(View.GONE);
                txtUploaded1.setVisibility(View.VISIBLE);
                imgIdProof1.setVisibility(View.VISIBLE);
                txtUploaded1.setText("Approved");
                linearLayoutIdntityProof.setVisibility(View.GONE);
                horizontalidentityTakePicture.setVisibility(View.GONE);
                horizontalidentityBrowsePicture.setVisibility(View.GONE);

            }else if(ID_Proof_IsValid_1.equals("NEED_TO_CHECK")){
                final String check6 = "https://kycportal.example/digiapi/KYC/" + userId + "_idproof.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check6)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgIdProof);
                identityBrowsePicture.setVisibility(View.GONE);
                identityTakePicture.setVisibility(View.GONE);
                txtUploaded1.setVisibility(View.VISIBLE);
                imgIdProof1.setVisibility(View.VISIBLE);
                imgIdProof.setVisibility(View.VISIBLE);
                linearLayoutIdntityProof.setVisibility(View.VISIBLE);
                horizontalidentityTakePicture.setVisibility(View.VISIBLE);
                horizontalidentityBrowsePicture.setVisibility(View.VISIBLE);
                txtUploaded1.setText("Uploaded");
            }


            // First address proof section, driven by Address_Proof_IsValid_1 and loading the
            // _address image into imgAddressProof.
            if(Address_Proof_IsValid_1.equals("NOT_UPLOADED")){

                imgAddressProof.setVisibility(View.VISIBLE);
                imgAddressProof1.setVisibility(View.GONE);
                AddressTakePicture.setVisibility(View.VISIBLE);
                AddresBrowsePicture.setVisibility(View.VISIBLE);
                txtUploaded2.setVisibility(View.GONE);
                linearLayoutHorizontalAddressProof.setVisibility(View.GONE);
                horizontalAddresBrowsePicture.setVisibility(View.GONE);
                horizontalAddressTakePicture.setVisibility(View.GONE);

            }else if(Address_Proof_IsValid_1.equals("INVALID")){
                imgAddressProof1.setVisibility(View.GONE);
                txtUploaded2.setVisibility(View.GONE);
                AddresBrowsePicture.setVisibility(View.VISIBLE);
                AddressTakePicture.setVisibility(View.VISIBLE);
                linearLayoutHorizontalAddressProof.setVisibility(View.GONE);
                horizontalAddresBrowsePicture.setVisibility(View.GONE);
                horizontalAddressTakePicture.setVisibility(View.GONE);
            }else if(Address_Proof_IsValid_1.equals("VALID")){
                final String check2 = "https://kycportal.example/digiapi/KYC/" + userId + "_address.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check2)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgAddressProof);

                AddresBrowsePicture.setVisibility(View.GONE);
                AddressTakePicture.setVisibility(View.GONE);
                txtUploaded2.setVisibility(View.VISIBLE);
                linearLayoutHorizontalAddressProof.setVisibility(View.GONE);
                horizontalAddresBrowsePicture.setVisibility(View.GONE);
                horizontalAddressTakePicture.setVisibility(View.GONE);
                imgAddressProof1.setVisibility(View.VISIBLE);
                txtUploaded2.setText("Approved");

            }else if(Address_Proof_IsValid_1.equals("NEED_TO_CHECK")){
                final String check3 = "https://kycportal.example/digiapi/KYC/" + userId + "_address.jpeg";
                Glide.with(UpdateKyc.this)
                        .load(check3)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(imgAddressProof);
                AddresBrowsePicture.setVisibility(View.GONE);
                AddressTakePicture.setVisibility(View.GONE);
                txtUploaded2.setVisibility(View.VISIBLE);
                imgAddressProof.setVisibility(View.VISIBLE);
                imgAddressProof1.setVisibility(View.VISIBLE);
                linearLayoutHorizontalAddressProof.setVisibility(View.VISIBLE);
                horizontalAddresBrowsePicture.setVisibility(View.VISIBLE);
                horizontalAddressTakePicture.setVisibility(View.VISIBLE);
                txtUploaded2.setText("Uploaded");
            }
        } catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }

    }
    /**
     * Validation for India when the server has no State. Checks run in order and only the first
     * failure is shown in the bottom sheet. The length checks reject four characters or fewer: a
     * postal code of "1234" is refused and "56001" passes, and address uses the same threshold. A
     * pass on every check calls doPostValue.
     */
    private void validateViews() {
        seditText_NomineeFullName = editText_NomineeFullName.getText().toString();
        seditTextAddress= editTextAddress.getText().toString();
        seditTextPostalCode= editTextPostalCode.getText().toString();
        sSpinnerState= SpinnerState.getSelectedItem().toString();

        // The placeholder is matched by text after trimming and ignoring case, so it is rejected
        // regardless of which index it sits at.
        if (SpinnerState.getSelectedItem().toString().trim().equalsIgnoreCase("Select State")) {
            dialog.show();

            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Select State");
        }else if(!Validate.validate(seditText_NomineeFullName, Validate.InputType.PersonName)) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("This name format is not acceptable");

        }else if (seditTextPostalCode.length()<=4) {
            dialog.show();

            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Fill Correct Postal Code");
        }   else if(seditTextAddress.length()<=4) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Fill Correct Address");

        }  else if(Selfie_Updated.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Select / Capture Selfie");

        } else if(ID_Proof_Updated_1.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please  Select / Capture ID Proof ");

        }else if (Address_Proof_Updated_1.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please  Select / Capture  Address");

        }    else {
            doPostValue();
        }
    }
    /**
     * Validation for countries other than India. The first check fires only when nominee, address
     * and postal code are all empty, because the conditions are joined with &&. With only the
     * nominee empty, the name check reports the problem instead. The later checks match
     * validateViews, and success calls doPostValue1.
     */
    private void validateViews1() {
        seditText_NomineeFullName = editText_NomineeFullName.getText().toString();
        seditTextAddress= editTextAddress.getText().toString();
        seditTextPostalCode= editTextPostalCode.getText().toString();


      if (seditText_NomineeFullName.length()==0
                &&  seditTextAddress.length()==0
                        && seditTextPostalCode.length()==0  ) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Fill all Fields");
        }else if(!Validate.validate(seditText_NomineeFullName, Validate.InputType.PersonName)) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("This name format is not acceptable");

        }else if (seditTextPostalCode.length()<=4) {
            dialog.show();

            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Fill Correct Postal Code");
        }   else if(seditTextAddress.length()<=4) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Fill Correct Address");

        }  else if(Selfie_Updated.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Select / Capture Selfie");

        } else if(ID_Proof_Updated_1.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please  Select / Capture ID Proof ");

        }else if (Address_Proof_Updated_1.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please  Select / Capture  Address");

        }   else {
            doPostValue1();
        }
    }
    /**
     * Validation for India when the server already holds a State. The spinner is hidden in that
     * case, so there is no placeholder check, though the spinner text is still read into
     * sSpinnerState. Success calls doPostValue2, which sends the stored State instead of that
     * text.
     */
    private void validateViews2() {
        seditText_NomineeFullName = editText_NomineeFullName.getText().toString();
        seditTextAddress= editTextAddress.getText().toString();
        seditTextPostalCode= editTextPostalCode.getText().toString();
        sSpinnerState= SpinnerState.getSelectedItem().toString();

       if(!Validate.validate(seditText_NomineeFullName, Validate.InputType.PersonName)) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("This name format is not acceptable");

        }else if (seditTextPostalCode.length()<=4) {
            dialog.show();

            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Fill Correct Postal Code");
        }   else if(seditTextAddress.length()<=4) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Fill Correct Address");

        }  else if(Selfie_Updated.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please Select / Capture Selfie");

        } else if(ID_Proof_Updated_1.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please  Select / Capture ID Proof ");

        }else if (Address_Proof_Updated_1.equals("false")) {
            dialog.show();
            vec9.setImageResource(R.drawable.ic_sad);
            txtview_dialog_title.setText("Please  Select / Capture  Address");

        }   else {
            doPostValue2();
        }
    }
    /**
     * Saves the details with the spinner's state and reads the three editable fields again just
     * before queuing. getParams runs later on Volley's side and reads the fields at that moment,
     * so the posted values are whatever they hold when the body is built.
     */
    private void doPostValue() {
        seditText_NomineeFullName = editText_NomineeFullName.getText().toString();
        seditTextAddress= editTextAddress.getText().toString();
        seditTextPostalCode= editTextPostalCode.getText().toString();
        pDialog.show();
        String url = "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_yourdetailupdatebyid";
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // do the json parsing here now..
                onJsonLoginResponse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("name", seditTextName);
                params.put("email", seditTextEmail);
                params.put("mobile", seditTextMobileNumber);
                params.put("nominee", seditText_NomineeFullName);
                params.put("address", seditTextAddress);
                params.put("postalcode", seditTextPostalCode);
                params.put("country", seditTextCountry);
                params.put("state", sSpinnerState);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }
    /**
     * Only an exact "True" Status opens KYCSuccessScreen; this activity is not finished, so it
     * stays on the back stack. Any other Status shows a generic toast, and a body without Status
     * is caught silently after the blocker has already been dismissed.
     */
    private void onJsonLoginResponse(String response) {
        pDialog.dismiss();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("Status");

            if (Status.equals("True")){
                startActivity(new Intent(this,KYCSuccessScreen.class));

            }else {
                Toast.makeText(this,"Please fill all field",Toast.LENGTH_LONG).show();

            }
        }catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * Same request as doPostValue, except "state" is the State string from the lookup. This keeps
     * a server-held state unchanged even though the spinner was never shown.
     */
    private void doPostValue2() {
        seditText_NomineeFullName = editText_NomineeFullName.getText().toString();
        seditTextAddress= editTextAddress.getText().toString();
        seditTextPostalCode= editTextPostalCode.getText().toString();
        pDialog.show();
        String url = "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_yourdetailupdatebyid";
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // do the json parsing here now..
                onJsonLoginResponse12(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("name", seditTextName);
                params.put("email", seditTextEmail);
                params.put("mobile", seditTextMobileNumber);
                params.put("nominee", seditText_NomineeFullName);
                params.put("address", seditTextAddress);
                params.put("postalcode", seditTextPostalCode);
                params.put("country", seditTextCountry);
                params.put("state", State);

                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }
    /**
     * Behaves like onJsonLoginResponse, with a case-sensitive "True" test.
     */
    private void onJsonLoginResponse12(String response) {
        pDialog.dismiss();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("Status");

            if (Status.equals("True")){
                startActivity(new Intent(this,KYCSuccessScreen.class));

            }else {
                Toast.makeText(this,"Please fill all field",Toast.LENGTH_LONG).show();

            }
        }catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * Loads the state list. The placeholder is added before the request, so it stays first
     * whatever the response holds. This request is a GET and never shows the blocking dialog; a
     * failure only opens ServerNoTFound.
     */
    private void doIndustryList() {
        industryList.add("Select State");
        String url = "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_get_states";
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // do the json parsing here now..
                onJsonLoginResponse1(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(UpdateKyc.this,ServerNoTFound.class));
            }
        }) {
            // The empty map adds nothing; Volley uses getParams for the request body, and this GET
            // sends none anyway.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }
    /**
     * The response must be a JSON array of objects. optString adds an empty string when an element
     * has no StateName instead of throwing.
     */
    private void onJsonLoginResponse1(String response) {

        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject1 = array.getJSONObject(i);
                industryList.add(jsonObject1.optString("StateName"));
            }
            // The adapter is attached only after the whole array is read, so a parse error
            // part-way through leaves the spinner with no adapter at all rather than a partial
            // list.
            SpinnerState.setAdapter(new ArrayAdapter<String>(this,R.layout.spinner_item,industryList));
        } catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }

    }
    /**
     * Save path for countries other than India. The "state" parameter is always the literal
     * "Other_Country", whatever the spinner or the lookup held.
     */
    private void doPostValue1() {
        seditText_NomineeFullName = editText_NomineeFullName.getText().toString();
        seditTextAddress= editTextAddress.getText().toString();
        seditTextPostalCode= editTextPostalCode.getText().toString();
        pDialog.show();
        String url = "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_yourdetailupdatebyid";

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // do the json parsing here now..
                onJsonLoginResponse9(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String,String>();
                params.put("userid", userId);
                params.put("name", seditTextName);
                params.put("email", seditTextEmail);
                params.put("mobile", seditTextMobileNumber);
                params.put("nominee", seditText_NomineeFullName);
                params.put("address", seditTextAddress);
                params.put("postalcode", seditTextPostalCode);
                params.put("country", seditTextCountry);
                params.put("state", "Other_Country");
                return params;
            }
        };

        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }
    private void onJsonLoginResponse9(String response) {
        pDialog.dismiss();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String Status = jsonObject.getString("Status");

            // This handler compares Status ignoring case, so "true" also counts as success here
            // while the two India paths require exactly "True".
            if (Status.equalsIgnoreCase("True")){

                startActivity(new Intent(this,KYCSuccessScreen.class));

            }else {
                Toast.makeText(this,"Please fill all field",Toast.LENGTH_LONG).show();

            }
        }catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * Opens a chooser for any image type; the picked content Uri returns through onActivityResult.
     * The five chooser methods differ only in request code: 2 selfie, 4 first ID, 6 first address,
     * 8 second ID, 10 second address.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    private void showFileChooser1() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4);
    }
    private void showFileChooser2() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
    }
    private void showFileChooser3() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 8);
    }
    private void showFileChooser4() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 10);
    }

    /**
     * Starts the camera with request code 1 only when some app handles ACTION_IMAGE_CAPTURE and
     * the output file could be created. Otherwise the tap silently does nothing. captureImage1
     * through captureImage4 repeat this with request codes 3, 5, 7 and 9 and their own file
     * creator.
     */
    private void captureImage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
// Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
// Error occurred while creating the File
                ex.printStackTrace();
            }
// Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera writes the full-size photo into this file rather than returning it in
                // the result Intent. That is why the camera branches of onActivityResult decode
                // from mCurrentPhotoPath instead of reading data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Camera flow for the first ID proof; the path goes to mCurrentPhotoPath1 and the result
     * arrives as request 3.
     */
    private void captureImage1() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
// Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile1();
            } catch (IOException ex) {
// Error occurred while creating the File
                ex.printStackTrace();
            }
// Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 3);
            }
        }
    }
    /**
     * Camera flow for the first address proof; the path goes to mCurrentPhotoPath2 and the result
     * arrives as request 5.
     */
    private void captureImage2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
// Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile2();
            } catch (IOException ex) {
// Error occurred while creating the File
                ex.printStackTrace();
            }
// Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 5);
            }
        }
    }
    /**
     * Camera flow for the second ID proof, using mCurrentPhotoPath3 and request 7.
     */
    private void captureImage3() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
// Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile3();
            } catch (IOException ex) {
// Error occurred while creating the File
                ex.printStackTrace();
            }
// Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 7);
            }
        }
    }
    /**
     * Camera flow for the second address proof, using mCurrentPhotoPath4 and request 9.
     */
    private void captureImage4() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
// Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile4();
            } catch (IOException ex) {
// Error occurred while creating the File
                ex.printStackTrace();
            }
// Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 9);
            }
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory and records its absolute path
     * for setPic. The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_", and
     * File.createTempFile appends a generated number. Two captures in the same second therefore
     * still get distinct files. Files are never deleted here.
     */
    private File createImageFile() throws IOException {
// Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir can return null when external storage is unavailable;
        // File.createTempFile then falls back to the default temporary-file directory.
        File storageDir = getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    private File createImageFile1() throws IOException {
// Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath1 = image.getAbsolutePath();
        return image;
    }
    private File createImageFile2() throws IOException {
// Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath2 = image.getAbsolutePath();
        return image;
    }
    private File createImageFile3() throws IOException {
// Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath3 = image.getAbsolutePath();
        return image;
    }
    private File createImageFile4() throws IOException {
// Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath4 = image.getAbsolutePath();
        return image;
    }
    /**
     * Collects whichever of write storage, camera and read storage are not yet granted and
     * requests them all in one dialog under REQUEST_ID_MULTIPLE_PERMISSIONS. It returns true only
     * when none are missing, and every picture button, gallery included, requires all three.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);


        List<String> listPermissionsNeeded = new ArrayList<String>();

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }


        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Only logs and, in one case, toasts; it never retries the action that triggered the request,
     * so the user must tap the picture button again once permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // The map starts with all three set to granted, so a permission that was already
                // granted, and therefore left out of the request, still counts as granted when the
                // results below overwrite only the requested entries.
                Map<String, Integer> perms = new HashMap<String, Integer>();
// Initialize the map with all permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
// Fill with actual results from user
                if (grantResults.length > 0) {
                    // Pairs each requested permission with its result by index. An empty
                    // grantResults, which happens when the request is interrupted, skips the whole
                    // check.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
// Check for all permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        Log.d("USER_PROFILE", "sms & location services permission granted");
                    } else {
                        Log.d("USER_PROFILE", "Some permissions are not granted ask again ");
//permission is denied and no rationale is to be shown (never ask again is checked)
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Odd request codes are camera results, and each decodes its own photo file through setPic*.
     * Even codes are gallery picks, which require a non-null Intent carrying the content Uri. A
     * cancelled result does nothing, so the bitmap field keeps any earlier picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    setPic();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImageUri = data.getData();
                    try {
                        Log.d("USER_PROFILE", "" + selectedImageUri);
                        // The gallery image is decoded at full resolution with no sampling, unlike
                        // the camera path, so a large photo costs proportionally more memory and a
                        // larger upload.
                        bitmapTakeACamera = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera);
                      // The gallery picture is uploaded immediately; there is no preview step and
                      // no confirmation before posting.
                      doServercall7();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    setPic1();
                }
                break;
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImageUri = data.getData();
                    try {
                        Log.d("USER_PROFILE", "" + selectedImageUri);
                        bitmapTakeACamera1 = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera1);
                        doServercall8();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    setPic2();
                }
                break;
            case 6:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImageUri = data.getData();
                    try {
                        Log.d("USER_PROFILE", "" + selectedImageUri);
                        bitmapTakeACamera2 = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera2);
                        doServercall9();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    setPic3();
                }
                break;
            case 8:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImageUri = data.getData();
                    try {
                        Log.d("USER_PROFILE", "" + selectedImageUri);
                        bitmapTakeACamera3 = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera3);
                        doServercall10();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 9:
                if (resultCode == RESULT_OK) {
                    setPic4();
                }
                break;
            case 10:
                if (resultCode == RESULT_OK && data != null) {
                    Uri selectedImageUri = data.getData();
                    try {
                        Log.d("USER_PROFILE", "" + selectedImageUri);
                        bitmapTakeACamera4 = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera4);
                        doServercall11();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Decodes the selfie photo downsampled toward imgSelfie's current size and uploads it through
     * doServercall7. The first decode with inJustDecodeBounds reads only the dimensions; the
     * second decodes the pixels at the chosen sample size.
     */
    private void setPic() {
        try {// Get the dimensions of the View
            int targetW = imgSelfie.getWidth();
            int targetH = imgSelfie.getHeight();
// Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;
            // Integer division picks the smaller ratio so the result still covers the view. For a
            // 3000×4000 photo and a 300×300 view, min(10, 13) gives 10, and the decoder rounds
            // sample sizes down to a power of two, so 8. A view whose width or height is 0, for
            // example one not yet laid out or GONE, throws ArithmeticException, and the catch
            // below skips the upload.
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
// Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;
            bitmapTakeACamera = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera);
            doServercall7();
        } catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * Same decode-and-upload for the first ID proof photo at mCurrentPhotoPath1, sized against
     * imgAddressProof's current dimensions and sent by doServercall8.
     */
    private void setPic1() {
        try {// Get the dimensions of the View
            int targetW = imgAddressProof.getWidth();
            int targetH = imgAddressProof.getHeight();
// Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath1, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
// Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;
            bitmapTakeACamera1 = BitmapFactory.decodeFile(mCurrentPhotoPath1, bmOptions);
            BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera1);
            doServercall8();
        } catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }} private void setPic2() {
        try {// Get the dimensions of the View
            int targetW = imgAddressProof.getWidth();
            int targetH = imgAddressProof.getHeight();
// Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath2, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
// Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;
            bitmapTakeACamera2 = BitmapFactory.decodeFile(mCurrentPhotoPath2, bmOptions);
            BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera2);
            doServercall9();
        } catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }}private void setPic3() {
        try {// Get the dimensions of the View
            int targetW = imgIdProo3.getWidth();
            int targetH = imgIdProo3.getHeight();
// Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath3, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
// Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;
            bitmapTakeACamera3 = BitmapFactory.decodeFile(mCurrentPhotoPath3, bmOptions);
            BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera3);
            doServercall10();
        } catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }
    }private void setPic4() {
        try {// Get the dimensions of the View
            int targetW = imgAddressProof3.getWidth();
            int targetH = imgAddressProof3.getHeight();
// Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath4, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);
// Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;
            bitmapTakeACamera4 = BitmapFactory.decodeFile(mCurrentPhotoPath4, bmOptions);
            BitmapDrawable drawableLeft = new BitmapDrawable(bitmapTakeACamera4);
            doServercall11();
        } catch (Exception e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * Uploads the selfie as a form-encoded POST of base64_value and userid. On a "True" reply,
     * onJsonUpdateProfileResponse11 re-runs the lookup, which is how the section switches to its
     * uploaded state. Any transport error opens ServerNoTFound.
     */
    public void doServercall7() {
        pDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.POST,
                "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_yourdetailupdatebyid_selfie",  new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse11(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
             pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // getParams runs when Volley builds the body, not when the request is queued, so
                // JPEG compression happens then and uses whatever bitmap the field holds at that
                // moment. A null bitmap sends an empty base64_value rather than omitting the key.
                if (bitmapTakeACamera != null) {
                    image = getStringImageFromCamera(bitmapTakeACamera);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }
                params.put("userid", userId);

// Returns the key value param
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Compresses at JPEG quality 50 and Base64-encodes the bytes. 3000 bytes become 4000
     * characters, because each 3 bytes map to 4 characters. DEFAULT flags also insert line breaks
     * in the output, which form encoding then sends as escaped characters. The four
     * getStringImageFromCamera* variants are identical.
     */
    public String getStringImageFromCamera(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Dismisses the blocker first, then refreshes the whole form only on an exact "True" Status.
     * Any other Status or unparsable body leaves the screen as it was, with no message to the
     * user.
     */
    private void onJsonUpdateProfileResponse11(String response) {
        pDialog.dismiss();
        try {
            JSONObject Js = new JSONObject(response);
            String profile = Js.getString("Status");
            if (profile.equals("True")) {
                doServerCall();
            }
        } catch (JSONException e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * First ID proof upload from bitmapTakeACamera1, with the same parameters and
     * refresh-on-"True" behaviour as doServercall7.
     */
    public void doServercall8() {
        pDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.POST,
                "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_yourdetailupdatebyid_IDProof",  new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse12(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if (bitmapTakeACamera1 != null) {
                    image = getStringImageFromCamera1(bitmapTakeACamera1);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }
                params.put("userid", userId);

// Returns the key value param
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    public String getStringImageFromCamera1(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    private void onJsonUpdateProfileResponse12(String response) {
        pDialog.dismiss();
        try {
            JSONObject Js = new JSONObject(response);
            String profile = Js.getString("Status");
            if (profile.equals("True")) {
                doServerCall();
            }
        } catch (JSONException e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * First address proof upload from bitmapTakeACamera2, handled by
     * onJsonUpdateProfileResponse13.
     */
    public void doServercall9() {
        pDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.POST,
                "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_yourdetailupdatebyid_ADProof",  new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse13(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if (bitmapTakeACamera2 != null) {
                    image = getStringImageFromCamera2(bitmapTakeACamera2);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }
                params.put("userid", userId);

// Returns the key value param
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    public String getStringImageFromCamera2(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    private void onJsonUpdateProfileResponse13(String response) {
        pDialog.dismiss();
        try {
            JSONObject Js = new JSONObject(response);
            String profile = Js.getString("Status");
            if (profile.equals("True")) {
                doServerCall();
            }
        } catch (JSONException e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * Second ID proof upload from bitmapTakeACamera3, handled by onJsonUpdateProfileResponse14.
     */
    public void doServercall10() {
        pDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.POST,
                "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_yourdetailupdatebyid_IDProofB",  new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse14(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if (bitmapTakeACamera3 != null) {
                    image = getStringImageFromCamera3(bitmapTakeACamera3);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }
                params.put("userid", userId);

// Returns the key value param
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    public String getStringImageFromCamera3(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    private void onJsonUpdateProfileResponse14(String response) {
        pDialog.dismiss();
        try {
            JSONObject Js = new JSONObject(response);
            String profile = Js.getString("Status");
            if (profile.equals("True")) {
                doServerCall();
            }
        } catch (JSONException e) {
            String ex = Log.getStackTraceString(e);
        }
    }
    /**
     * Second address proof upload from bitmapTakeACamera4. Its reply also goes to
     * onJsonUpdateProfileResponse14, which applies the same dismiss-then-refresh-on-"True" logic
     * as every other upload handler.
     */
    public void doServercall11() {
        pDialog.show();
        StringRequest jsonObjectRequest = new StringRequest(
                Request.Method.POST,
                "https://kycportal.example/digiapi/MasterData.ashx?method=loan001_yourdetailupdatebyid_ADProofB",  new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse14(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(UpdateKyc.this, ServerNoTFound.class));

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                if (bitmapTakeACamera4 != null) {
                    image = getStringImageFromCamera4(bitmapTakeACamera4);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }
                params.put("userid", userId);

// Returns the key value param
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }
    public String getStringImageFromCamera4(Bitmap bitmap)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Dismisses the blocker and re-runs the lookup when Status is exactly "True"; a parse failure
     * is caught and nothing else changes.
     */
    private void onJsonUpdateProfileResponse15(String response) {
        pDialog.dismiss();
        try {
            JSONObject Js = new JSONObject(response);
            String profile = Js.getString("Status");
            if (profile.equals("True")) {
                doServerCall();
            }
        } catch (JSONException e) {
            String ex = Log.getStackTraceString(e);
        }
    }
}
