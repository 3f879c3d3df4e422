/*
 * Covers the KYC form, the profile picture upload and the selfie flow from camera preview to face
 * check. grantCameraAndStorage grants camera and storage permissions before each test so the
 * pickers and camera open without a prompt. Documents are chosen with pickPicture, and each upload
 * appears in backend.list("images", userid). The map from me shows what the KYC update stored.
 * FrontCamera makes Camera.takePicture deliver a small real JPEG, so the selfie screen has a
 * picture to save and check.
 */
package org.fenrivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.fenrivio.constants.AppConstants;
import org.fenrivio.utils.UserInformatuion;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class Area1bKycTest extends Area1bBase {

    @Before
    public void grantCameraAndStorage() {
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void kycDocumentsAndDetailsAreWhatTheNextKycReplyShows() throws Exception {
        Map<String, String> a = me("Country", "India");
        UpdateKyc s = start(UpdateKyc.class);
        Spinner state = s.findViewById(R.id.SpinnerState);
        // The state spinner is filled from a server list of six entries. Entry 1 is picked later,
        // and the stored record shows it as Delhi.
        waitFor("states", () -> state.getCount() == 6);
        waitForCall("loan001_kyc_byid"); // the save button is wired when the KYC reply arrives
        // Validation reports one missing part at a time. The state comes first, and after the text
        // fields are filled the missing selfie is reported.
        click(s, R.id.btnSaveDetails);
        waitForSheet("Please Select State");
        state.setSelection(1);
        type(s, R.id.editText_NomineeFullName, "Ravi Kumar");
        type(s, R.id.editTextAddress, "12 MG Road");
        type(s, R.id.editTextPostalCode, "560001");
        click(s, R.id.btnSaveDetails);
        waitForSheet("Please Select / Capture Selfie");
        int[] pickers = {R.id.selfieBrowsePicture, R.id.identityBrowsePicture, R.id.AddresBrowsePicture};
        for (int i = 0; i < pickers.length; i++) {
            click(s, pickers[i]);
            pickPicture(s);
            // Each picked picture reloads the KYC record, so after picker i the number of
            // loan001_kyc_byid calls is i + 2: the first load plus one per picture, which gives 4
            // after the third. done is a final copy so the lambda can read it.
            int done = i + 2;
            waitFor("kyc reload", () -> backend.calls.stream().filter("loan001_kyc_byid"::equals).count() == done);
        }
        waitFor("upload shown", () -> text(s, R.id.txtUploaded2).equals("Uploaded"));
        click(s, R.id.btnSaveDetails);
        waitForStart(s, KYCSuccessScreen.class);
        // All six stored fields are joined into one string, so a single assertion shows any
        // mismatch. Status becomes IN_PROGRESS and the selfie is left awaiting a check.
        assertEquals("Delhi|12 MG Road|560001|Ravi Kumar|IN_PROGRESS|NEED_TO_CHECK", a.get("State") + "|" + a.get("Address")
                + "|" + a.get("Postal_Code") + "|" + a.get("Nominee") + "|" + a.get("Status") + "|" + a.get("Selfie_IsValid"));
        assertEquals(3, backend.list("images", a.get("userid")).size());
        // Reopening the form after submission finds the fields locked and filled from the stored
        // record.
        UpdateKyc again = start(UpdateKyc.class);
        waitFor("locked", () -> !again.findViewById(R.id.editTextAddress).isEnabled());
        assertEquals("Delhi", text(again, R.id.editTextState));
        assertEquals("12 MG Road", text(again, R.id.editTextAddress));
    }

    @Test
    public void rejectedIdProofIsUploadedAgainAbroad() throws Exception {
        // A Canadian account with a valid selfie and address proof but a rejected ID proof, so
        // only the nominee and a new ID proof remain to be supplied.
        Map<String, String> a = me("Country", "Canada", "Address", "1 King St", "Postal_Code", "M5H2N2", "State", "Ontario",
                "Selfie_Updated", "true", "Selfie_IsValid", "VALID", "Address_Proof_Updated_1", "true",
                "Address_Proof_IsValid_1", "VALID", "ID_Proof_IsValid_1", "INVALID", "Status", "REJECTED");
        UpdateKyc s = start(UpdateKyc.class);
        waitFor("locked", () -> !s.findViewById(R.id.editTextPostalCode).isEnabled());
        // A name containing a digit is refused before the missing ID proof is reported.
        type(s, R.id.editText_NomineeFullName, "J0hn");
        click(s, R.id.btnSaveDetails);
        waitForSheet("This name format is not acceptable");
        type(s, R.id.editText_NomineeFullName, "John Smith");
        click(s, R.id.btnSaveDetails);
        waitForSheet("Please  Select / Capture ID Proof ");
        click(s, R.id.identityBrowsePicture);
        pickPicture(s);
        waitFor("upload shown", () -> text(s, R.id.txtUploaded1).equals("Uploaded"));
        click(s, R.id.btnSaveDetails);
        waitForStart(s, KYCSuccessScreen.class);
        // For this Canadian account, the details update is sent with state Other_Country. The
        // stored State keeps Ontario, and the ID proof returns to NEED_TO_CHECK.
        assertEquals("Other_Country|Ontario|NEED_TO_CHECK|IN_PROGRESS", waitForCall("loan001_yourdetailupdatebyid").get("state")
                + "|" + a.get("State") + "|" + a.get("ID_Proof_IsValid_1") + "|" + a.get("Status"));
    }

    @Test
    public void kycCameraPictureIsTakenIntoTheAppsOwnFiles() {
        me("Country", "India");
        // Registering an app for ACTION_IMAGE_CAPTURE gives the selfie camera button a handler to
        // start for a result.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "camera";
        app.activityInfo.name = "Camera";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(camera, app);
        UpdateKyc s = start(UpdateKyc.class);
        click(s, R.id.selfieTakePicture);
        Uri out = shadowOf(s).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The EXTRA_OUTPUT URI must point under the app's external files directory; the path
        // doubles as the failure message.
        assertTrue(out.getPath(), out.getPath().startsWith(context().getExternalFilesDir(null).getPath()));
    }

    @Test
    public void profilePictureIsUploaded() throws Exception {
        Map<String, String> a = me();
        UpdateProfileImage s = start(UpdateProfileImage.class);
        click(s, R.id.btnUpdateProfilePicture);
        waitForCall("loan001_updateprofilepicture");
        click(s, R.id.editImage);
        // Tapping editImage opens a popup list, and item 1 is chosen to reach the picture picker.
        ListView menu = (ListView) shadowOf((android.app.Application) context()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
        pickPicture(s);
        waitForToast("Your Profile Picture is Updated");
        // The upload is recorded as the account's first image, with kind profile.
        assertEquals("profile", backend.list("images", a.get("userid")).get(0).get("kind"));
    }

    /** The host's front camera, which takes a picture (Robolectric's gives an empty one). */
    @Implements(Camera.class)
    public static class FrontCamera extends ShadowCamera {
        /**
         * Compresses a blank 30 by 40 bitmap to JPEG and hands it straight to the jpeg callback.
         * The shutter and raw callbacks are skipped, and the picture arrives during the call.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    @Test
    public void selfieWithAFaceCanBeAccepted() {
        // AppConstants.selfiefilepath is the shared path the face screen reads. Here it names the
        // picture made by picture, which the test expects to pass the face check.
        AppConstants.selfiefilepath = picture(context().getCacheDir() + "/face.png");
        FaceVisionActivity f = start(FaceVisionActivity.class);
        // idleFor allows 200 ms for the face check before the button's visibility is read.
        idleFor(200);
        assertEquals(View.VISIBLE, f.findViewById(R.id.btn_processfacialvision).getVisibility());
        click(f, R.id.btn_processfacialvision);
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertTrue(f.isFinishing());
    }

    @Test
    @Config(shadows = FrontCamera.class)
    public void selfieIsSavedAndCheckedForAFace() {
        SelfiePreviewActivity s = start(SelfiePreviewActivity.class);
        click(s, R.id.btn_processfacialvision);
        waitForStart(s, FaceVisionActivity.class);
        // The capture saved a decodable bitmap at the path that createBlankImageFile recorded,
        // inside the app's external files.
        assertNotNull(new org.fenrivio.utils.FileUtils().fetchImageBitmap(AppConstants.selfiefilepath));
        assertTrue(AppConstants.selfiefilepath.startsWith(context().getExternalFilesDir(null).getPath()));
        FaceVisionActivity f = start(FaceVisionActivity.class);
        idleFor(200);
        // The blank 30 by 40 picture holds no face, so the accept button is hidden and a message
        // sheet is shown instead.
        assertEquals(View.GONE, f.findViewById(R.id.btn_processfacialvision).getVisibility());
        assertNotNull(f.getSupportFragmentManager().findFragmentByTag("MessageBottomSheetFragment"));
        // Delivering RESULT_OK from the face check makes the preview finish and return the selfie
        // path as SelfiePath.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(s.isFinishing());
        assertEquals(AppConstants.selfiefilepath, shadowOf(s).getResultIntent().getStringExtra("SelfiePath"));
        // Cancelling still answers RESULT_OK and sends the user back to SelfiePreviewActivity.
        click(f, R.id.btn_cancel);
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        waitForStart(f, SelfiePreviewActivity.class);
    }
}
