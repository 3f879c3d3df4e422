package org.fenrivio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.fenrivio.application.StartupApplication;
import org.fenrivio.constants.AppConstants;

/**
 * The selfie file: Pictures/FenriVio/selfie.jpg in the app's own external files. createBlankImageFile stores
 * its path in AppConstants.selfiefilepath, where the selfie screens read it back.
 */
public class FileUtils {

    /**
     * Creates the app folder if needed and returns the selfie file, or null when the folder cannot
     * be created.
     */
    public File createBlankImageFile() {
        File folder = new File(StartupApplication.getInstance().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES) + AppConstants.AppFolder);
        if (!folder.exists() && !folder.mkdirs())
            return null;
        File file = new File(folder, AppConstants.UserProfileImgName);
        AppConstants.selfiefilepath = file.getAbsolutePath();
        return file;
    }

    /**
     * Null when the file is missing or cannot be decoded.
     */
    public Bitmap fetchImageBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The saved selfie, or null when none was taken.
     */
    public Bitmap fetchUserImage() {
        return fetchImageBitmap(StartupApplication.getInstance().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES) + AppConstants.AppFolder + AppConstants.UserProfileImgName);
    }

    /**
     * Turns a front-camera JPEG upright for a portrait screen (the front sensor is mounted at 270
     * degrees). Bytes that do not decode are returned unchanged.
     */
    public byte[] rotate(byte[] jpeg) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null)
            return jpeg;
        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        rotated.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
