/*
 * Shows the final screen after a loan step and lets the user leave it only by going forward: the
 * back arrow, the home icon and the login button all start DashboardActivity, and the back key is
 * ignored. A rating button opens the app's store listing in whatever activity handles a view
 * intent for that address. onCreate also prepares a full-screen, non-cancelable dialog from
 * layout_alert.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class LoanSuccessScreen extends AppCompatActivity {
  Button button_Login_Now;
  ImageView imgview_navigational_arrow;
  ImageView imgview_navigational_home;
  Button   btnFiveStar;
  private Dialog pDialog = null;
  private View view = null;


  BottomSheetDialog dialog;
  TextView txtSubmit;
  TextView txtNever;
  TextView txtLater;
  ImageView imgCancel;

  static {

    // Runs once when the class loads, before any instance inflates its layout, and lets AppCompat
    // load vector drawables from resources for the views on this screen.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.loansuccessscreen);
    LinearLayout.LayoutParams LayoutParameters = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    // Assign variable mWidth
    int mWidth = getResources().getDisplayMetrics().widthPixels * 1;
    int mHeight = getResources().getDisplayMetrics().heightPixels * 1;
    view = LayoutInflater.from(LoanSuccessScreen.this).inflate(R.layout.layout_alert, null);
    pDialog = new Dialog(LoanSuccessScreen.this, R.style.MyDialogTheme);
    pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    pDialog.setCanceledOnTouchOutside(false);
    pDialog.setContentView(view, LayoutParameters);
    pDialog.setCancelable(false);
    // The dialog's window is sized to the full display in pixels. Touch-outside and back
    // cancelling are both turned off, so it can only be closed in code.
    pDialog.getWindow().setLayout(mWidth, mHeight);

    button_Login_Now = (Button)findViewById(R.id.button_Login_Now);

    imgview_navigational_arrow = (ImageView)findViewById(R.id.imgview_navigational_arrow);
    imgview_navigational_home = (ImageView)findViewById(R.id.imgview_navigational_home);

    btnFiveStar = (Button)findViewById(R.id.btnFiveStar);



    imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // This screen is not finished, so it stays on the back stack beneath the dashboard. All
        // three navigation views start the same target.
        Intent intent = new Intent(LoanSuccessScreen.this, DashboardActivity.class);
        startActivity(intent);
      }
    });

    imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(LoanSuccessScreen.this, DashboardActivity.class);
        startActivity(intent);
      }
    });

    button_Login_Now.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(LoanSuccessScreen.this, DashboardActivity.class);
        startActivity(intent);
      }
    });

    btnFiveStar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=org.fenrivio");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app can handle the view intent, startActivity throws
        // ActivityNotFoundException. It is caught here, so the tap ends with a short toast instead
        // of a crash.
        try {
          startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(LoanSuccessScreen.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
      }
    });

  }

  @Override
  public void onBackPressed() {

    // Returning without calling super ignores the back key entirely, so the only ways off this
    // screen are the navigation views above.
    return;
  }


}
