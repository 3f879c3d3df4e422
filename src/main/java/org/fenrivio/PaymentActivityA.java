/*
 * Hosts a two-page payment screen: a send-money page and a QR-scan page in a ViewPager linked to a
 * TabLayout, whose custom tab views tint their text and top icon by selection. onCreate reads the
 * user id from the "login" preferences, builds a full-screen, non-cancelable loading dialog,
 * checks connectivity, and only then calls initUI to wire navigation, pages and tabs. Three
 * parallel lists keep each page's fragment, title and menu resource at the same index. The pager's
 * page-selected listener stores that index and rebuilds the options menu from it. A Volley POST
 * fetches a minimum amount and writes the resulting transferable balance into UserInformatuion;
 * the camera-permission result shows toasts and can re-request through a rationale dialog.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.fragments.ScanQRCodeFragment;
import org.fenrivio.fragments.SendMoney;
import org.fenrivio.utils.UserInformatuion;

import static android.Manifest.permission.CAMERA;

public class PaymentActivityA extends AppCompatActivity {

    static {
        // Process-wide AppCompat switch, set once when the class loads, so vector resources can be
        // inflated through AppCompat on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Menu resource id per page, read by onCreateOptionsMenu at current_tab_position; index i
     * here, in mFragmentList and in mFragmentTitleList always describes the same page, since only
     * addFrag appends to all three together.
     */
    private final List<Integer> mFragmentMenu = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Request code that onRequestPermissionsResult compares against to recognise the camera
     * request.
     */
    private static final int REQUEST_CAMERA = 1;
    ImageView imgview_navigational_arrow, imgview_navigational_home;
    String userId;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Context context;
    /**
     * Starts at 0 to match the pager's first page; onPageSelected keeps it in step with the
     * visible page.
     */
    private int current_tab_position = 0;
    private int last_selectedtab;
    /**
     * Held per instance, so each onCreate creates the dialog and its view for this activity
     * only.
     */
    private Dialog pDialog;
    private View view;
    String Amount_Minimum;
    SharedPreferences obj;

    SharedPreferences.Editor edt;
    /**
     * Filled by onJsonUpdateProfidoCheckThreeScreen: wallet is the server minimum, wallet1 the
     * parsed balance, wallet2 their difference.
     */
    double wallet=0;
    double wallet1=0;
    double wallet2=0;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentactivitya);
        // Mode 0 is MODE_PRIVATE; "k1" gives the user id, or null when the key is absent, and that
        // value is later posted as "userid".
        obj = getSharedPreferences("login", 0);
        edt = obj.edit();

        userId = obj.getString("k1", null);

        edt.commit();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The dialog window is sized to the whole display, e.g. 1080x2340 pixels on a 1080x2340
        // screen; the factor of 1 leaves the values unchanged.
        DisplayMetrics display = getResources().getDisplayMetrics();
        int width = (int) (display.widthPixels * 1);
        int height = (int) (display.heightPixels * 1);
        // Inflated with no parent, so the MATCH_PARENT params passed to setContentView below
        // decide its layout.
        view = LayoutInflater.from(PaymentActivityA.this).inflate(R.layout.layout_alert, null);
        pDialog = new Dialog(PaymentActivityA.this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, params);
        // With back and outside touches both disabled, the dialog closes only through the
        // dismiss() calls in the request callbacks.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(width, height);
        doCheckInternet();
        // Must be set before initUI, because the tab listeners and the initial colour loop resolve
        // colours through this field.
        context = PaymentActivityA.this;
        initUI();


    }


    /**
     * Shows the loading dialog and posts the user id; success is handed to
     * onJsonUpdateProfidoCheckThreeScreen, failure opens ServerNoTFound, and the dialog is
     * dismissed on both paths.
     */
    private void doCheckThreeScreen() {

        pDialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        Log.e("Profile update response", response);
                        onJsonUpdateProfidoCheckThreeScreen(response);
                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                pDialog.dismiss();
                startActivity(new Intent(PaymentActivityA.this, ServerNoTFound.class));


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userid",userId);
                return params;
            }
        };
        // Volley delivers both callbacks on the main thread, so they can touch the dialog and
        // start activities directly.
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    // The transferable amount is the wallet balance minus the required minimum.
    private void onJsonUpdateProfidoCheckThreeScreen(String jsonResponse) {
        // Dismissed before parsing so the dialog closes even when the response cannot be read.
        pDialog.dismiss();
        try {

            JSONObject jsonData = new JSONObject(jsonResponse);
             Amount_Minimum= jsonData.getString("Amount_Minimum");
            wallet=Double.parseDouble(Amount_Minimum);

            wallet1=Double.parseDouble(UserInformatuion.walletAmount);
            // E.g. Amount_Minimum "500" and walletAmount "1200.50" give wallettransfer "700.5"; a
            // balance of "100" gives "-400.0".
            wallet2=wallet1-wallet;
            UserInformatuion.wallettransfer=String.valueOf(wallet2);

        } catch (JSONException | NumberFormatException e) {
            // Reached when the key is missing or either value is not numeric; fields assigned
            // before the failing step keep their new values and wallettransfer is not written.
            Log.getStackTraceString(e);

        }
    }

    /**
     * With no active network, InternetNotFound is opened; otherwise answer gets a WiFi or mobile
     * message, and any other network type leaves it unchanged.
     */
    private void doCheckInternet() {

        ConnectivityManager connMgr = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                answer = "You are connected to a WiFi Network";
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                answer = "You are connected to a Mobile Network";

        } else {
            // This activity is not finished here, so onCreate goes on to build the payment screen
            // underneath.
            Intent intent = new Intent(PaymentActivityA.this, InternetNotFound.class);
            startActivity(intent);
        }
    }

    String answer;

    /**
     * True only when the camera permission is currently granted.
     */
    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(PaymentActivityA.this, CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {
            return false;
        }

    }

    /**
     * The outcome arrives in onRequestPermissionsResult tagged with REQUEST_CAMERA.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(this, new String[]{CAMERA}, REQUEST_CAMERA);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_CAMERA) {
            // The result arrays can be empty when the permission prompt is interrupted, so nothing
            // is shown in that case.
            if (grantResults.length > 0) {

                boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (cameraAccepted) {

                    Toast.makeText(PaymentActivityA.this, "Permission Granted, Now you can access camera", Toast.LENGTH_LONG).show();


                } else {

                    Toast.makeText(PaymentActivityA.this, "Permission Denied, You cannot access and camera", Toast.LENGTH_LONG).show();

                    // shouldShowRequestPermissionRationale and requestPermissions exist only from
                    // API 23, hence the version guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // True when the user denied before without choosing not to be asked again;
                        // OK in the dialog re-requests, and the result comes back through this
                        // method.
                        if (shouldShowRequestPermissionRationale(CAMERA)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{CAMERA},
                                                        REQUEST_CAMERA);
                                            }
                                        }
                                    });
                            return;
                        }

                    }

                }
            }
        }
    }


    /**
     * Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(PaymentActivityA.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Order matters: the adapter must be set before setupWithViewPager builds tabs from it, the
     * tabs must exist before createTabIcons attaches custom views, and those views must exist
     * before the colour loop reads them.
     */
    private void initUI() {
        imgview_navigational_arrow = (ImageView) findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home = (ImageView) findViewById(R.id.imgview_navigational_home);
        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(PaymentActivityA.this,DashboardActivity.class);
                startActivity(intent);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewpager_payments);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                current_tab_position = position;
                // Causes onCreateOptionsMenu to run again and inflate the newly selected page's
                // menu.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        createViewPager();

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {

                // getCustomView is the TextView from createTabIcons; index 1 of
                // getCompoundDrawables is the top drawable, where the tab icon was placed.
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab);
                Drawable drawables[] = tabTextView.getCompoundDrawables();
                int color = ContextCompat.getColor(context, R.color.tab_textColor);
                drawables[1].setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                tabTextView.setTextColor(color);

            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab);
                Drawable drawables[] = tabTextView.getCompoundDrawables();
                // Unselected tabs use tab_indicatorColor for both text and icon, the reverse of
                // onTabSelected.
                int color = ContextCompat.getColor(context, R.color.tab_indicatorColor);
                drawables[1].setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                tabTextView.setTextColor(color);

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {


            }
        });
        createTabIcons();

        // The listener was added after setupWithViewPager had already selected tab 0, so the first
        // tint is applied here: i=0 gets tab_textColor, i=1 gets tab_indicatorColor.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tabTextView = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab);
            Drawable drawables[] = tabTextView.getCompoundDrawables();
            int color = ContextCompat.getColor(context, (i == 0) ? R.color.tab_textColor : R.color.tab_indicatorColor);
            drawables[1].setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            tabTextView.setTextColor(color);

        }


    }

    /**
     * Insertion order fixes page indices: 0 is SendMoney with menu_pay_mobile, 1 is
     * ScanQRCodeFragment with menu_pay_qrcode; createTabIcons relies on exactly these two tabs.
     */
    private void createViewPager() {

        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());

        adapter.addFrag(new SendMoney(), this.getString(R.string.pay_tab_send), R.menu.menu_pay_mobile);

        adapter.addFrag(new ScanQRCodeFragment(), this.getString(R.string.pay_tab_scan), R.menu.menu_pay_qrcode);

        viewPager.setAdapter(adapter);
    }


    private void createTabIcons() {

        TextView tabText1;
        TabLayout.Tab tab0 = tabLayout.getTabAt(0);

        tabText1 = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        // The custom view shows this fixed label, not the pay_tab_send title the adapter supplies
        // for page 0.
        tabText1.setText("Account ID");
        tabText1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.account, 0, 0);
        tab0.setCustomView(tabText1);

        TextView tabText2;
        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
        tabText2 = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        tabText2.setText(this.getString(R.string.pay_tab_scan));
        tabText2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.new_qr_code, 0, 0);
        tab1.setCustomView(tabText2);


    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Picks the menu for the visible page, e.g. page 1 inflates menu_pay_qrcode.
        if (mFragmentMenu.get(current_tab_position) != null)
            getMenuInflater().inflate(mFragmentMenu.get(current_tab_position), menu);

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Holds no state of its own and reads and writes the activity's three lists, so building a
     * second adapter in the same instance would append duplicate pages.
     */
    private class SectionPagerAdapter extends FragmentPagerAdapter {

        public SectionPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        public void addFrag(Fragment fragment, String title, Integer menu) {

            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            mFragmentMenu.add(menu);
        }

        /**
         * Returns the instance stored by addFrag; FragmentPagerAdapter asks for it only when no
         * fragment exists yet for that position.
         */
        @Override
        public Fragment getItem(final int position) {
            return mFragmentList.get(position);

        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

    }


}
