/*
 * Lets the signed-in user replace their profile picture by taking a photo or picking one from the
 * gallery, then uploading it as Base64 to the lending server. onCreate loads the current picture
 * from the server and wires the buttons, and the edit icon opens a popup with camera and gallery
 * choices. Both choices first pass the runtime permission check, and each result arrives in
 * onActivityResult. Either path decodes a bitmap into bitmapForGalleryCamera, shows it and calls
 * doServercall1 at once. The upload button calls doServercall1 too, and it sends whatever bitmap
 * that field holds at that moment.
 */
package org.fenrivio;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import org.fenrivio.utils.UserInformatuion;

public class UpdateProfileImage extends AppCompatActivity
{
    /**
     * Set by createImageFile before the camera starts and read back by setPic when the camera
     * returns, because the camera writes to this file rather than returning pixels in the result
     * intent.
     */
    String mCurrentPhotoPath;
    private static final int CAMERA_RESULT_CODE =111;
    private static final int GALLERY_RESULT_CODE =112;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS =113;
    /**
     * url holds the address the current picture is loaded from; image keeps the last Base64 string
     * built for an upload.
     */
    String url ,image;
    Button btnUpdateProfilePicture;
    ImageView editImage,imgview_navigational_home,imgview_navigational_arrow;

    CircleImageView profileImage1;

    /**
     * Runs once when the class loads, before any layout is inflated, so vector drawables
     * referenced from resources can be used by compat views on older platforms.
     */
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Shared between the camera, gallery and upload paths; it stays null until a photo is decoded,
     * and a null value makes the upload send an empty image.
     */
    private Bitmap bitmapForGalleryCamera;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_profile_image);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        profileImage1=(CircleImageView)findViewById(R.id.profileImage1);
        editImage=(ImageView)findViewById(R.id.editImage);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        btnUpdateProfilePicture=(Button)findViewById(R.id.btnUpdateProfilePicture);
        // Uploads without choosing a new image, so the request carries the last decoded bitmap, or
        // an empty value if none was picked.
        btnUpdateProfilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doServercall1();
            }
        });
        // Both navigation icons start a new activity without finishing this one, so this screen
        // stays on the back stack.
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpdateProfileImage.this,UserAccountActivity.class);
                startActivity(intent);
            }
        });
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UpdateProfileImage.this,DashboardActivity.class);
                startActivity(intent);
            }
        });
        editImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                inflateMenu(view);
            }
        });



        // The image name is built from the user id, so the user id must be set before this screen
        // opens.
        url = "https://www.lender.example/digiapi/image/"+UserInformatuion.userid+".jpeg";
        if(url != null) {
        // A signature from the current time gives every load a new cache key, so the picture is
        // fetched fresh and not taken from an earlier cached copy.
        Glide.with(this).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                .into(profileImage1);
        }
        else if(url==null)
        {
            profileImage1.setImageResource(R.drawable.vector_face_happiness);
        }


    }



    /**
     * Shows the camera and gallery choices anchored to the tapped view; both choices return true
     * so the popup treats the click as handled.
     */
    public void inflateMenu(View view)

    {
        PopupMenu popupMenu =new PopupMenu(this,view);

        popupMenu.getMenuInflater().inflate(R.menu.profileimage,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId())
                {
                    case R.id.opencamera:
                        // When permissions are missing, checkAndRequestPermissions only asks for
                        // them and returns false, so the user has to pick the menu item again
                        // after granting.
                        if(checkAndRequestPermissions())
                        {
                            captureImage();
                        }
                        return true;
                    case R.id.browsegallery:
                        if(checkAndRequestPermissions())
                        {
                            showFileChooser();
                        }
                        return true;
                    default:return false;
                }
            }
        });
        popupMenu.show();
    }



    private void captureImage()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and no feedback is shown.
        if(intent.resolveActivity(getPackageManager())!=null)
        {
            File imageFile= null;
            try
            {
                imageFile = createImageFile();
            } catch (IOException e) {

                e.printStackTrace();
            }
            if( imageFile!=null)
            {
                // With EXTRA_OUTPUT the camera writes the full photo to imageFile, which is why
                // onActivityResult ignores the returned intent on this path.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(imageFile));
                startActivityForResult(intent,CAMERA_RESULT_CODE);
            }
        }
    }



    private File createImageFile() throws IOException
    {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        // createTempFile inserts a unique number between prefix and suffix, so two captures within
        // the same second still get different files in the app's own pictures folder.
        File image = File.createTempFile(imageFileName,
                ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        );

        // Remember the path so setPic can decode the captured photo
        mCurrentPhotoPath = image.getAbsolutePath();;

        return image;
    }


    /**
     * Any image MIME type is accepted, and the chooser lets the user pick among apps that can
     * return content.
     */
    private void showFileChooser()
    {
        Intent intent=new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"),GALLERY_RESULT_CODE);
    }



    /**
     * Both request codes end in doServercall1 on success; a cancelled or failed result is ignored
     * and leaves the shown picture unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);



        if (requestCode == CAMERA_RESULT_CODE)
        {
            if(resultCode==RESULT_OK)
            {
                setPic();
            }
        }
        else if (requestCode== GALLERY_RESULT_CODE)
        {
            if (resultCode== RESULT_OK)
            {
                if (data!=null)
                {
                    Uri uri=data.getData();
                    try {
                        Log.d("USER_PROFILE",uri+"");

                        // The gallery image is decoded at full size, unlike the camera path, which
                        // scales the image down in setPic.
                        bitmapForGalleryCamera=MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                        profileImage1.setImageBitmap(bitmapForGalleryCamera);
                        doServercall1();

                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Decodes the captured photo at a reduced size matched to the profile view, shows it and
     * starts the upload; any exception ends the method before the upload.
     */
    private void setPic()
    {

        try
        {
            // Get the dimensions of the View
            int targetW = profileImage1.getWidth();
            // If the view has not been laid out yet, a width or height of zero makes the later
            // division throw, and the catch below ends the method.
            int targetH = profileImage1.getHeight();

            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight and does
            // not allocate pixels.
            BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

            // Decode the image file into a Bitmap sized to fill the View
            bmOptions.inJustDecodeBounds = false;
            // For a 3000x4000 photo and a 300x300 view, min(3000/300, 4000/300) = min(10, 13) =
            // 10, so the decoder subsamples by about that factor; a photo smaller than the view
            // gives 0, which the decoder treats as 1.
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            // The scaled bitmap replaces any earlier gallery or camera bitmap, so the next upload
            // sends this one.
            bitmapForGalleryCamera = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            profileImage1.setImageBitmap(bitmapForGalleryCamera);
            doServercall1();
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }

    }


    /**
     * Collects every permission not yet granted, in the order write storage, camera, read storage,
     * and asks for all of them in one dialog.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int extstoragestorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int extstorageread = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (extstoragestorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (extstorageread != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Returns true only when all three permissions are already granted.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }


    /**
     * Only logs the outcome or shows a settings hint; it does not start the camera or gallery
     * after a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case REQUEST_ID_MULTIPLE_PERMISSIONS:
            {
                // Each entry starts at 0, the value of PERMISSION_GRANTED, so a permission missing
                // from the result arrays counts as granted.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CAMERA, 0);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,0);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE,0);

                if (grantResults.length > 0)
                {

                    // Results are paired by index, so permissions[i] matches grantResults[i].
                    for (int i = 0; i < permissions.length; i++)
                    {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("USER_PROFILE", "sms & location services permission granted");
                    } else {
                        Log.d("USER_PROFILE", "Some permissions are not granted ask again ");
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)&& !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
                        {
                            // Reached only when none of the three permissions would show a
                            // rationale, which the platform reports after the user chooses not to
                            // be asked again.
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }



    /**
     * Posts the current bitmap with the user id as form parameters through the app-wide request
     * queue; a network or server error opens the ServerNoTFound screen.
     */
    public void doServercall1() {
        String url = "https://lender.example/digiapi/MasterData.ashx?method=loan001_updateprofilepicture";
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response)
            {
                Log.e("Profile update response" , response);
                onJsonUpdateProfileResponse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {

                startActivity(new Intent(UpdateProfileImage.this, ServerNoTFound.class));

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // getParams is called when the request body is built, so the bitmap is read at
                // send time, not when doServercall1 was called.
                if(bitmapForGalleryCamera!=null)
                {
                    image = getStringImageFromCamera(bitmapForGalleryCamera);
                    params.put("base64_value",image);
                }
                else
                {
                    params.put("base64_value","");
                }
                params.put("userid", UserInformatuion.userid);
                return params;
            }
        };

        // The request runs asynchronously, and both listeners are called back on the main thread,
        // so they can safely show toasts and start activities.
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Quality 100 keeps the JPEG close to lossless but makes a large payload, and Base64.DEFAULT
     * adds line breaks to the encoded text.
     */
    public String getStringImageFromCamera(Bitmap bitmap)
    {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageByteArray, Base64.DEFAULT);

        return encodedImage;
    }




    /**
     * Shows a confirmation only when "status" equals "true" in any letter case; any other status
     * gives no message, and malformed JSON or a missing key is caught without telling the user.
     */
    private void onJsonUpdateProfileResponse(String response)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            String responseStatus =  jsonObject.getString("status");
            if (responseStatus.equalsIgnoreCase("true"))
            {
                Toast.makeText(getApplicationContext(),"Your Profile Picture is Updated", Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            Log.getStackTraceString(e);
        }
    }
}
