/*
 * Downloads a PDF for the current user through the system DownloadManager when the button is
 * tapped. On API 23 and later it first checks storage write permission. If the permission is
 * missing, it requests it and resumes from the permission callback. Both routes end in
 * startDownloading, which builds and enqueues the request.
 */
package org.fenrivio;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.fenrivio.utils.UserInformatuion;

public class PdfDownloadActivity extends AppCompatActivity {


    /**
     * Ties the permission request to its result in onRequestPermissionsResult.
     */
    private static final int PERMISSION_STORAGE_CODE = 1000;
    EditText ediiTextUrl;
    Button btnAbc;
    /**
     * Read once when the activity object is created, so later changes to the shared value are not
     * seen by this instance.
     */
    String userid = UserInformatuion.userid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfdownloadactivity);

        ediiTextUrl = (EditText) findViewById(R.id.ediiTextUrl);
        btnAbc = (Button) findViewById(R.id.btnAbc);

        btnAbc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions exist only from API 23; on older versions the manifest grant
                // applies, so the download starts at once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // The result arrives asynchronously in onRequestPermissionsResult, which
                        // starts the download if the user grants it.
                        requestPermissions(permissions, PERMISSION_STORAGE_CODE);
                    }else {
                        startDownloading();

                    }
                }else {
                    startDownloading();

                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode){
            case PERMISSION_STORAGE_CODE :
            {
                // An empty result array, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    startDownloading();
                }else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    private void startDownloading() {

        ediiTextUrl.getText().toString();
        // The user id goes into the query string, and the server's response is the file that gets
        // saved.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://subdemo.lending-api.example/TEST/PDF_1.aspx?Id="+userid));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle("Downloa17663");
        request.setDescription("Downlaoding File......");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Naming the file after the current time in milliseconds gives repeated taps distinct
        // names with no extension.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ""+System.currentTimeMillis());
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned download id is dropped, and the system service runs the transfer in the
        // background.
        manager.enqueue(request);



    }
}
