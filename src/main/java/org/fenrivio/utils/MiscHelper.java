/*
 * Static UI and bitmap helpers: toasts, snackbars, alert dialogs, bottom-sheet messages, a
 * full-screen loading dialog, locale switching, drawable tinting, QR-code bitmaps and image
 * download. The loader is the only stateful part: showLoader(true) and showLoader(false) share the
 * static dialog and view fields, so at most one loader is tracked at a time and a later hide
 * dismisses whichever one is current. generateQRCode and overlayBitmap both render ZXing bit
 * matrices as accent-coloured modules on white. overlayBitmap goes through toBitmapColour and then
 * stamps the app logo in the centre.
 */
package org.fenrivio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.fenrivio.R;
import org.fenrivio.constants.AppConstants;
import org.fenrivio.fragments.MessageBottomSheetFragment;

public class MiscHelper {
	private static String TAG = MiscHelper.class.getSimpleName();
	/**
	 * Loader dialog shared by every showLoader call; it is null when no loader is showing.
	 */
	private static Dialog dialog;
	/**
	 * Content view inflated for the current loader; it is replaced each time showLoader(true)
	 * runs.
	 */
	private static View view;

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the message bottom sheet only when from and the fragment manager are non-null and both
	 * icon and message are positive resource IDs; otherwise it silently does nothing. from also
	 * becomes the fragment tag.
	 */
	public static void showBottomView(String from,
			FragmentManager fragmentManager, int icon, int message) {
		if ((from != null) && (fragmentManager != null) && (icon > 0)
				&& (message > 0)) {
			MessageBottomSheetFragment bottomSheetDialog = new MessageBottomSheetFragment();
			Bundle bundle = new Bundle(3);
			bundle.putString(AppConstants.NavigatedFrom, from);
			bundle.putInt(AppConstants.ResourceID, icon);
			bundle.putInt(AppConstants.MessageID, message);
			bottomSheetDialog.setArguments(bundle);
			bottomSheetDialog.show(fragmentManager, from);
		}
	}

	// icon -1 -> default logo
	public static void showBottomView(String from,
			FragmentManager fragmentManager, int icon, String message) {
		// Unlike the int overload, the message is literal text stored under Message. Any exception
		// while building or showing the sheet is printed rather than thrown.
		if ((from != null) && (fragmentManager != null) && (message != null)) {
			try {
				if (icon == -1)
					icon = R.mipmap.logostartup;

				MessageBottomSheetFragment bottomSheetDialog = new MessageBottomSheetFragment();
				Bundle bundle = new Bundle(3);
				bundle.putString(AppConstants.NavigatedFrom, from);
				bundle.putInt(AppConstants.ResourceID, icon);
				bundle.putString(AppConstants.Message, message);
				bottomSheetDialog.setArguments(bundle);
				bottomSheetDialog.show(fragmentManager, from);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Although the bar is created as LENGTH_INDEFINITE, its duration is then set to 20 * 1000 =
	 * 20000 ms, so it hides itself after 20 seconds unless the Dismiss action closes it first. The
	 * returned Snackbar is already showing.
	 */
	public static Snackbar showSnackBar(View view, String message) {
		final Snackbar snackbar = Snackbar.make(view, message,
				Snackbar.LENGTH_INDEFINITE);
		snackbar.setDuration(20 * 1000);
		snackbar.setAction(view.getContext().getString(R.string.lbl_dismiss),
				new View.OnClickListener() {
					@Override
					public void onClick(View e) {
						snackbar.dismiss();
					}
				});

		snackbar.show();
		return snackbar;
	}

	/**
	 * Sets the JVM default locale and pushes a fresh Configuration carrying only that locale into
	 * the context's Resources, so later lookups through these Resources use the new language; text
	 * already set on existing views stays as it was.
	 */
	public static void changeLangauge(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);

		Configuration configuration = new Configuration();
		configuration.locale = locale;

		Resources resources = context.getResources();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	/**
	 * True when the device's PackageManager reports the given system feature name.
	 */
	public static boolean doFeatureExist(Context context, String feature) {
		return context.getPackageManager().hasSystemFeature(feature);
	}

	/**
	 * A null message skips the dialog entirely. The single neutral button only dismisses the
	 * dialog.
	 */
	public static void showDialog(Context context, String message,
			String title, String buttonLabel) {
		if (message == null)
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNeutralButton(buttonLabel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Same as showDialog, but the button also finishes the given activity, so that activity must
	 * still be alive when the user taps it.
	 */
	public static void showForgetDialog(Context context, String message,
			String title, String buttonLabel, final Activity activity) {
		if (message == null)
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNeutralButton(buttonLabel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						activity.finish();
					}
				});
		builder.create().show();
	}

	/**
	 * With show true, any existing loader is replaced by a new non-cancelable dialog covering the
	 * whole display. With show false, the dialog is dismissed and the field cleared, and nothing
	 * happens when no loader is showing. Exceptions are printed, not thrown.
	 */
	public static void showLoader(Context context, boolean show) {
		try {
			if (show) {
				LinearLayout.LayoutParams paramlinear = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

				// Multiplying by 1 keeps the full display size: a 1080x2340 screen gives a
				// 1080x2340 window.
				int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 1);
				int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 1);

				// Dismissing the old dialog first keeps two loaders from stacking, since the field
				// tracks only one.
				if (dialog != null)
					dialog.dismiss();

				view = LayoutInflater.from(context).inflate(
						R.layout.layout_alert, null);

				dialog = new Dialog(context, R.style.MyDialogTheme);
				// requestWindowFeature must run before setContentView, or Android throws.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setContentView(view, paramlinear);
				dialog.setCancelable(false);
				dialog.getWindow().setLayout(width, height);
				dialog.show();
			} else {
				if (dialog == null)
					return;

				if (dialog != null)
					dialog.dismiss();

				dialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Encodes data into a 350x350 QR bitmap with accent-coloured dark modules. It returns null if
	 * ZXing cannot encode the data, for example when it is too long for a QR code.
	 */
	public static Bitmap generateQRCode(Context context, String data) {
		Bitmap bitmap = null;
		int color = ContextCompat.getColor(context, R.color.colorAccent);
		Writer writer = new QRCodeWriter();
		// The data is percent-encoded before QR encoding, so a scanner reads the encoded form; for
		// example, a space becomes %20.
		String s = Uri.encode(data, "ISO-8859-1");

		try {
			BitMatrix matrix = writer.encode(s, BarcodeFormat.QR_CODE, 350, 350);
			bitmap = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888);

			// Pixel (i, j) takes the accent colour where the matrix bit is set and -1 otherwise;
			// -1 is 0xFFFFFFFF, opaque white.
			for (int i = 0; i < 350; i++)
				for (int j = 0; j < 350; j++)
					bitmap.setPixel(i, j, matrix.get(i, j) ? color : -1);
		} catch (WriterException exception) {
			exception.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Returns the wrapper, which callers must use in place of the original so the tint applies.
	 * SRC_IN keeps the drawable's alpha shape and fills it with color.
	 */
	public static Drawable tintMyDrawable(Drawable drawable, int color) {
		drawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTint(drawable, color);
		DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
		return drawable;
	}

	/**
	 * Builds a QR bitmap at the size given by the QR_LogoSize integer resource and draws the app
	 * logo centred over it. It returns null when encoding fails.
	 */
	public static Bitmap overlayBitmap(Context context, String data) {
		BitMatrix matrix;
		Bitmap logo;

		String s = Uri.encode(data, "ISO-8859-1");
		Map<EncodeHintType, ErrorCorrectionLevel> hintMap = new HashMap<EncodeHintType, ErrorCorrectionLevel>(
				1);
		// Error correction H, the highest ZXing level, gives the most redundancy, which lets the
		// code still scan with the logo hiding its centre modules.
		hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

		try {
			Writer writer = new QRCodeWriter();
			int qr_size = context.getResources().getInteger(R.integer.QR_LogoSize);
			matrix = writer.encode(s, BarcodeFormat.QR_CODE, qr_size, qr_size, hintMap);
			logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logostartup);
		} catch (WriterException exception) {
			exception.printStackTrace();
			return null;
		}

		Bitmap qrBitmap = toBitmapColour(matrix, ContextCompat.getColor(context, R.color.colorAccent));

		int heightQRLogo = qrBitmap.getHeight();
		Bitmap bmOverlay = Bitmap.createBitmap(qrBitmap.getWidth(), heightQRLogo, qrBitmap.getConfig());

		// QR code with the logo drawn centred on top
		Canvas canvas = new Canvas(bmOverlay);
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		canvas.drawBitmap(qrBitmap, new Matrix(), null);
		// Centring uses integer division: a 500-pixel canvas and a 120-pixel logo put the logo's
		// left edge at (500 - 120) / 2 = 190. The logo is drawn at its decoded size and is not
		// scaled to fit the code.
		canvas.drawBitmap(logo, (canvasWidth - logo.getWidth()) / 2,
				(canvasHeight - logo.getHeight()) / 2, null);
		return bmOverlay;
	}

	/**
	 * Converts any BitMatrix to an ARGB_8888 bitmap of the same size, drawing set bits in color
	 * and clear bits in white (-1).
	 */
	public static Bitmap toBitmapColour(BitMatrix matrix, int color) {
		int height = matrix.getHeight();
		int width = matrix.getWidth();
		Bitmap bmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++) {
				bmap.setPixel(x, y, matrix.get(x, y) ? color : -1);
			}

		return bmap;
	}

	/**
	 * Downloads and decodes an image with a blocking HTTP request, so it must run off the main
	 * thread. A null URL returns null at once, and any failure, including a body that cannot be
	 * decoded, also yields null.
	 */
	public static Bitmap getBitmapFromUrl(String picture) {
		Bitmap bitmap = null;
		if (picture == null)
			return bitmap;

		try {
			URL url = new URL(picture);
			HttpURLConnection httpUrlConnection = (HttpURLConnection) url
					.openConnection();
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.connect();
			InputStream inputStream = httpUrlConnection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
