/*
 * Shows the signed-in user's profile and lets them replace their profile picture. onCreate reads
 * the user id from the "login" preferences, checks connectivity and then calls initUI. initUI
 * binds the views, starts two POST requests (profile details and KYC status), wires the header
 * buttons and pushes the default options fragment. The edit icon opens a menu. After permissions
 * are granted, the camera or gallery result becomes bitmapForGalleryCamera, which is shown at once
 * and uploaded as Base64 by doServercall7 while a blocking progress dialog is up. Both response
 * handlers write to the same KYC label, so whichever answer arrives last decides its text.
 */
package org.fenrivio;

import android.Manifest;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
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

import de.hdodenhof.circleimageview.CircleImageView;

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

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.fragments.UAOptionsFragment;
import org.fenrivio.utils.UserInformatuion;

public class UserAccountActivity extends AppCompatActivity {
    /**
     * Tag for the fragment-pop log line.
     */
    private final String TAG=this.getClass().getSimpleName();
    private FragmentManager fragmentManager;
    /**
     * Full-screen progress dialog built in initUI; it is not cancelable, so it closes only through
     * the dismiss calls in the upload error path and in onJsonUpdateProfileResponse.
     */
    private Dialog pDialog=null;
    private View view = null;
    private TextView name,mobile,countryName,userid,txtview_account_title;
    CircleImageView profile_image;
    ImageView countryImage,imgModel1,imgLogout,imgEdit;
    TextView pincode,userId,txtBadgeCount,txtUserType;
    /**
     * User id read from the "login" preferences under "k1"; it is sent as the "userid" parameter
     * of every request and is also used in url5.
     */
    String userId1;
    String answer;
    String scountryName,simgModel,sname,smobile,stxtUserId,sBadgeShow,sBADGE_COUNT,spincode,PIC_URL,stxtBadgeCount,url1,suserKycStatus;
    String image;
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    private FrameLayout layout_fragment_container;
    FrameLayout imgModel;
    RelativeLayout imgMode8;
    /**
     * Request code that ties checkAndRequestPermissions to onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 113;
    /**
     * Camera and gallery request codes let onActivityResult tell the two picture sources apart.
     */
    private static final int CAMERA_RESULT_CODE = 111;
    private static final int GALLERY_RESULT_CODE = 112;
    /**
     * Latest picked or captured picture, shown in profile_image and read again when the upload
     * request builds its body.
     */
    private Bitmap bitmapForGalleryCamera;
    TextView userKycStatus;
    LinearLayout linearLayoutKyc;
    static {
        // Lets AppCompat inflate vector drawables from resources in places such as drawable
        // containers.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }



    private Context context;
    /**
     * mCurrentPhotoPath is set by createImageFile before the camera starts and read by setPic once
     * the photo has been written.
     */
    String mCurrentPhotoPath,url,url5;

   
    public void changeTitle(String title){
        //Do Nothing
    }

    /**
     * The first fragment replaces the container; later ones are added on top, so earlier fragments
     * stay underneath. Each one is pushed on the back stack under its class's simple name. After
     * the default UAOptionsFragment is committed the stack holds one entry, which is the count the
     * back-arrow handler treats as the root.
     */
    public void manageFragment(Fragment frgToAdd) {
        // Lazily fetched here because initUI calls this method before any other code touches
        // fragmentManager, and the arrow handler relies on it being set by then.
        if (fragmentManager == null) fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.getBackStackEntryCount() != 0) {
            transaction.add(R.id.layout_fragment_container, frgToAdd, frgToAdd.getClass().getSimpleName());
        } else {
            transaction.replace(R.id.layout_fragment_container, frgToAdd, frgToAdd.getClass().getSimpleName());
        }
        transaction.addToBackStack(frgToAdd.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Left empty, so the system back key does nothing here; the header arrow and home buttons
     * handle navigation instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account);

        obj = getSharedPreferences("login",MODE_PRIVATE);
        edt = obj.edit();
        // A null result means no stored id, and it is passed on unchanged as the request
        // parameter.
        userId1 = obj.getString("k1",null);
        edt.commit();
        // Installing an empty VM policy clears the file-URI exposure check, so the file Uri that
        // captureImage hands to the camera app is not rejected on newer Android versions.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Runs before initUI; when there is no network it only starts InternetNotFound, and
        // onCreate still continues into initUI.
        doCheckInternet();
         context = UserAccountActivity.this;
        initUI();


    }

    /**
     * Sets answer for Wi-Fi or mobile networks only; any other connection type leaves answer
     * unchanged, and answer is only stored.
     */
    private void doCheckInternet() {
        ConnectivityManager cm =  (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null)
        {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                answer="You are connected to a WiFi Network";
            }
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                answer="You are connected to a Mobile Network";
            }
        }
        else
        {
            startActivity(new Intent(UserAccountActivity.this,InternetNotFound.class));
        }
    }

    private void initUI(){
        //Popup Layout
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // Multiplying by 1 keeps the full screen size, so the progress dialog covers the whole
        // display.
        int width = getResources().getDisplayMetrics().widthPixels*1;
        int height = getResources().getDisplayMetrics().heightPixels*1;

        //Progress popup shown while the picture uploads
        view = LayoutInflater.from(UserAccountActivity.this).inflate(R.layout.layout_postalert, null);
        pDialog = new Dialog(UserAccountActivity.this,R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params1);
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        imgEdit = (ImageView) findViewById(R.id.imgEdit);
        layout_fragment_container = findViewById(R.id.layout_fragment_container);
        txtview_account_title =  findViewById(R.id.txtview_account_title);
        txtview_account_title.setText(getString(R.string.lbl_header_title_ua));
        name = (TextView) findViewById(R.id.name);
        mobile = (TextView) findViewById(R.id.mobile);
        imgModel1 = (ImageView) findViewById(R.id.imgModel1);
        countryName = (TextView) findViewById(R.id.countryName);
        txtUserType = (TextView) findViewById(R.id.txtUserType);
        profile_image = (CircleImageView)findViewById(R.id.profile_image);
        imgLogout =  (ImageView) findViewById(R.id.imgLogout);
        countryImage = (ImageView) findViewById(R.id.countryImage);
        pincode = (TextView) findViewById(R.id.pincode);
        imgModel = (FrameLayout) findViewById(R.id.imgModel);
        imgMode8 = (RelativeLayout) findViewById(R.id.imgMode8);
        userId = (TextView) findViewById(R.id.userId);
        txtBadgeCount = (TextView) findViewById(R.id.txtBadgeCount);
        userKycStatus = (TextView) findViewById(R.id.userKycStatus);
        linearLayoutKyc = (LinearLayout)findViewById(R.id.linearLayoutKyc);

        // The KYC row appears only when the stored country equals "India" exactly and
        // case-sensitively; any other value hides it.
        if(UserInformatuion.sCountryName.equals("India")){
            linearLayoutKyc.setVisibility(View.VISIBLE);
        }else if(!UserInformatuion.sCountryName.equals("India")){
            linearLayoutKyc.setVisibility(View.GONE);
        }

        // Both requests run at once and their callbacks may arrive in either order.
        doServercall1();
        doServercall9();
        url5 = "https://www.lender-portal.example/digiapi/image/" + userId1 + ".jpeg";
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inflateMenu(view);
            }
        });

        // Clears every entry in the "login" preferences, including the "k1" user id, and then
        // opens LoginActivity without finishing this activity.
        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                Intent intent = new Intent(UserAccountActivity.this,LoginActivity.class);
                startActivity(intent);
            }
        });


       findViewById(R.id.imgview_navigational_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count other than 1 means a fragment sits above the default one, so it is
                // popped. With only the default entry left, the arrow opens DashboardActivity
                // instead.
                if (fragmentManager.getBackStackEntryCount() != 1) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    fragmentManager.popBackStack();
                    transaction.commit();
                    Log.i(TAG, "Fragment Popped");
                } else {
                    Intent intent = new Intent(UserAccountActivity.this,DashboardActivity.class);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.imgview_navigational_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserAccountActivity.this,DashboardActivity.class);
                startActivity(intent);
            }
        });

        //Manage default fragment
        manageFragment(new UAOptionsFragment());
    }

    ///////////////////////User Account details////////////////////////////////
    public void doServercall1() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender-portal.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse5(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                       startActivity(new Intent(UserAccountActivity.this,ServerNoTFound.class));
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId1);
                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);

    }


    /**
     * Reads every field first and updates the views afterwards. getString throws JSONException on
     * a missing key, so if, for example, "Wings" is absent, no view changes at all, name and
     * picture included. That exception is caught at the end.
     */
    private void onJsonUpdateProfileResponse5(String strResponse) {
        try {
            JSONObject jsonResponse = new JSONObject(strResponse);
            sname = jsonResponse.getString("Name");
            scountryName = jsonResponse.getString("Country");
            smobile = jsonResponse.getString("Mobile");
            stxtUserId = jsonResponse.getString("UserId");
            simgModel = jsonResponse.getString("Badge");
            spincode = jsonResponse.getString("PinCode");
            String userType = jsonResponse.getString("NEW_USER_TYPE");
            String wings = jsonResponse.getString("Wings");
            sBadgeShow  = jsonResponse.getString("BADGE_SHOW");
            sBADGE_COUNT = jsonResponse.getString("BADGE_COUNT");

            PIC_URL = jsonResponse.getString("PIC_URL");

            if(PIC_URL != null){
                // The current-time signature gives each load a new cache key, so Glide fetches the
                // picture again instead of reusing a copy cached under an older one.
                Glide
                        .with(UserAccountActivity.this)
                        .load(PIC_URL)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .into(profile_image);
            }
            else if(PIC_URL == null){
                profile_image.setImageResource(R.drawable.smile);
            }

            // Maps the server's user type to the label text, ignoring case. MONEYBACK, FREE and
            // PREMIUM also set the KYC label to "Not Applicable", which the KYC response may
            // overwrite if it arrives later. An unmatched type leaves both labels as they were.
            if(userType.equalsIgnoreCase("RUNNER")){
                txtUserType.setText("RUNNER");
            }else if(userType.equalsIgnoreCase("FREEDOM")){
                txtUserType.setText("FREEDOM");
            }
            else if(userType.equalsIgnoreCase("MONEYBACK")){
                userKycStatus.setText("Not Applicable");
                txtUserType.setText("MONEY BACK");
            }
            else if(userType.equalsIgnoreCase("FREE")){
                txtUserType.setText("FREE");
                userKycStatus.setText("Not Applicable");
            }
            else if(userType.equalsIgnoreCase("PREMIUM")){
                userKycStatus.setText("Not Applicable");
                txtUserType.setText("FREE");
            }
            else if(userType.equalsIgnoreCase("SEMI")){
                txtUserType.setText("SEMI BUSINESS");
            }
            else if(userType.equalsIgnoreCase("CONFIRM")){
                txtUserType.setText("StartUp");
            }

            // Only "1" shows and only "0" hides this image; any other value keeps the layout's
            // current visibility.
            if(wings.equalsIgnoreCase("1")){
                imgModel1.setVisibility(View.VISIBLE);
            }else if(wings.equalsIgnoreCase("0")){
                imgModel1.setVisibility(View.GONE);
            }


            userId.setText(stxtUserId);
            pincode.setText(spincode);
            // The badge count text is set in both branches, so it is ready even while hidden;
            // values other than "0" or "1" change nothing.
            if(sBadgeShow.equalsIgnoreCase("0")){
                imgMode8.setVisibility(View.GONE);
                txtBadgeCount.setVisibility(View.GONE);
                txtBadgeCount.setText(sBADGE_COUNT);
            }else if(sBadgeShow.equalsIgnoreCase("1")){
                imgMode8.setVisibility(View.VISIBLE);
                txtBadgeCount.setVisibility(View.VISIBLE);
                txtBadgeCount.setText(sBADGE_COUNT);
            }

            String countryid = jsonResponse.getString("CountryId");
            String img1 = "http://lender-portal.example/Images/Country/";
            String img2 = ".png";
            // Builds the flag image address from the country id; for CountryId "91" the path ends
            // in "/91.png".
            String url = img1 + countryid + img2;

            //For Model Image
            if(simgModel.equalsIgnoreCase("1")){
                imgModel.setVisibility(View.VISIBLE);
            }else{
                imgModel.setVisibility(View.GONE);
            }

            Glide.with(this).load(url).into(countryImage);
            name.setText(sname);
            countryName.setText(scountryName);
            mobile.setText(smobile);

        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }


    /**
     * Both menu items run checkAndRequestPermissions first. When it has to ask, it returns false
     * and nothing else happens, so the user must pick the item again after granting.
     */
    public void inflateMenu(View view){
        PopupMenu popup = new PopupMenu(UserAccountActivity.this,view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.profileimage,popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId())
                {
                    case R.id.opencamera:{
                        if(checkAndRequestPermissions()) {
                                //UI code if permission is given
                            captureImage();
                        }
                        return true;
                    }
                    case R.id.browsegallery:
                    {
                        if(checkAndRequestPermissions()) {
                            showFileChooser();
                        }
                        return true;
                    }
                }
                // Returning false for other ids lets the menu handle them elsewhere.
                return false;
            }
        });
        popup.show();
    }

    /**
     * Asks a camera app to write a full-size photo into a new file rather than return a thumbnail.
     * If no app can handle the intent, or the file cannot be created, the method does nothing.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // These extras only hint at the front camera; camera apps may ignore them.
        intent.putExtra("android.intent.extras.CAMERA_FACING",1);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT",1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA",true);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            if (photoFile != null) {
                // Because the photo goes to EXTRA_OUTPUT, the result intent carries no image and
                // setPic reads the file from mCurrentPhotoPath instead.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                intent.putExtra("android.intent.extras.CAMERA_FACING",1);
                intent.putExtra("android.intent.extras.LENS_FACING_FRONT",1);
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA",true);
                startActivityForResult(intent, CAMERA_RESULT_CODE);
            }
        }
    }

    /**
     * The name uses a second-resolution timestamp, and createTempFile adds its own unique digits
     * between prefix and suffix, so two captures in the same second still get different files in
     * the app's external pictures folder.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so setPic can decode the captured photo
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * ACTION_GET_CONTENT with an image MIME type lets any installed picker return one image Uri,
     * which onActivityResult reads in the gallery case.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_RESULT_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case CAMERA_RESULT_CODE: {
                // -1 is the value of RESULT_OK.
                if(resultCode == -1){
                    setPic();
                }
                break;
            }

            case GALLERY_RESULT_CODE: {
                if(resultCode == RESULT_OK) {
                    // A null intent means nothing was selected, and the current picture stays as
                    // it is.
                    if (null != data) { // checking empty selection
                        Uri tempUri = data.getData();
                        try {

                            Log.d("USER_PROFILE", tempUri + "");
                             // Loads the selected image at full size with no downscaling, unlike
                             // the camera path in setPic.
                             bitmapForGalleryCamera = MediaStore.Images.Media.getBitmap(getContentResolver(), tempUri);
                            profile_image.setImageBitmap(bitmapForGalleryCamera);
                            doServercall7();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * First decodes only the bounds to learn the photo size, then decodes a subsampled bitmap
     * close to the view size. Any exception, such as an ArithmeticException from a zero view
     * width, skips both the display and the upload.
     */
    private void setPic()  {
        // Get the dimensions of the View

        try {
            int targetW = profile_image.getWidth();
            int targetH = profile_image.getHeight();

            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

            // Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            bitmapForGalleryCamera = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            profile_image.setImageBitmap(bitmapForGalleryCamera);
            // Uploads only after the view shows the new bitmap, since the request reads
            // bitmapForGalleryCamera when its body is built.
            doServercall7();

        }catch (Exception e){
            Log.getStackTraceString(e);
        }

    }


    /**
     * Returns true only when camera, write-storage and read-storage are all already granted.
     * Otherwise it requests just the missing ones in one dialog and returns false at once, because
     * the answer arrives later in onRequestPermissionsResult.
     */
    private  boolean checkAndRequestPermissions() {
        int permissionCamera = ContextCompat.checkSelfPermission(UserAccountActivity.this, Manifest.permission.CAMERA);
        int permissionWriteStorage = ContextCompat.checkSelfPermission(UserAccountActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadStorage = ContextCompat.checkSelfPermission(UserAccountActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(UserAccountActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // The map is preset to granted, so a permission that was not part of this request
                // counts as granted. For example, if only CAMERA was requested and denied, CAMERA
                // maps to denied, the other two keep their preset value, and the else branch runs.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all permissions
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // An empty result array means the request was interrupted, and nothing is checked.
                if (grantResults.length > 0) {
                    // Relies on permissions and grantResults having the same length and order.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check for all permissions
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("USER_PROFILE", "sms & location services permission granted");
                    } else {
                        Log.d("USER_PROFILE", "Some permissions are not granted ask again ");
                        // No rationale can be shown any more, so the user has to enable them manually
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(UserAccountActivity.this, Manifest.permission.CAMERA)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(UserAccountActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(UserAccountActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(UserAccountActivity.this,"Go to settings and enable permissions",Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the blocking dialog before sending; only the error callback here or
     * onJsonUpdateProfileResponse dismisses it.
     */
    public void doServercall7() {
        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender-portal.example/digiapi/MasterData.ashx?method=loan001_updateprofilepicture",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        startActivity(new Intent(UserAccountActivity.this,ServerNoTFound.class));
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // The picture is encoded only when Volley asks for the body, not when the request
                // is queued. With no bitmap an empty value is sent, and userId1 is always
                // included.
                if(bitmapForGalleryCamera !=null) {
                    image = getStringImageFromCamera(bitmapForGalleryCamera);
                    params.put("base64_value",image);
                }
                else {
                    params.put("base64_value", "");
                }
                params.put("userid", userId1);
                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);

    }

    /**
     * Compresses to JPEG at quality 50 and encodes the bytes with Base64.DEFAULT, which inserts
     * line breaks into the output.
     */
    public String getStringImageFromCamera(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        byte[] imageBytes = outputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    private void onJsonUpdateProfileResponse(String strResponse) {
        // Dismissed before parsing so the dialog closes even when the body is not valid JSON.
        pDialog.dismiss();
        try {
            JSONObject jsonResponse = new JSONObject(strResponse);

            // Only a "status" of "true", in any case, shows the confirmation; any other value
            // closes the dialog without a message.
            if(jsonResponse.getString("status").equalsIgnoreCase("true")){
              Toast.makeText(getApplicationContext(),"Your Profile Picture is Updated",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException ex) {
            Log.getStackTraceString(ex);
        }
    }

    ///////////////////////////////////KYC Status/////////////////////////////////////////////////
    public void doServercall9() {
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://lender-portal.example/digiapi/MasterData.ashx?method=loan001_kyc_byid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile update response", response);
                        onJsonUpdateProfileResponse9(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(UserAccountActivity.this,ServerNoTFound.class));
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid", userId1);
                return params;
            }

        };

        StartupApplication.getInstance().addToRequestQueue(postRequest);

    }


    /**
     * Matches the status case-sensitively against four known values. Any other value, or a missing
     * "Status" key, leaves the label as the layout or the profile handler last set it.
     */
    private void onJsonUpdateProfileResponse9(String strResponse) {
        try {
            JSONObject jsonResponse = new JSONObject(strResponse);
            suserKycStatus = jsonResponse.getString("Status");

            if(suserKycStatus.equals("IN_PROGRESS")){
                userKycStatus.setText("In progress");
            }
            else if(suserKycStatus.equals("PENDING")){
                userKycStatus.setText("Pending");
            }
            else if(suserKycStatus.equals("APPROVED")){
                userKycStatus.setText("Approved");
            }
            else if(suserKycStatus.equals("REJECTED")){
                userKycStatus.setText("Rejected");
            }

        } catch (JSONException ex) {
            Log.getStackTraceString(ex);

        }
    }


}
