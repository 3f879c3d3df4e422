package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import java.util.ArrayList;
import java.util.List;
import org.fenrivio.network.NetworkHelper;

/**
 * Registering a existing user to make his/her account
 * Registering a new user to make a new account
 */
public class SignupActivity extends AppCompatActivity implements NetworkHelper.ResponseNavigator {

    /**
     * This resolves to the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * These are static, so one dialog and its content view are shared across instances. Each
     * onCreate overwrites both with ones built on the new activity.
     */
    private static Dialog dialog = null;
    private static View view = null;
    private Context context;
    /*
    ` Animation variables
     */
    private Animation animation_slideup, animation_slideright, animation_slideleft;

    private MediaPlayer mediaPlayer;
    /*
 ` Ui variables
  */
    private ScrollView scrollview;
    private LinearLayout layout_scrollView;
    private Handler handler, itemHandler;
    private Runnable runnable;

    /*
 ` Layout Params
  */
    private LinearLayout.LayoutParams layoutParams;

    /*
 ` Animation Named Constants
  */

    private int delay_time_feature;
    String CHP_Name, CHP_URL_WEB, CHP_URL_LOGO;
    String NEW_USER_TYPE;

    SharedPreferences obj;
    SharedPreferences.Editor edt;

    SharedPreferences obj1;
    SharedPreferences.Editor edt1;
    TextView oopsyouenteredwrondpassword;
    LinearLayout linearLayout1;
    View view_msgtitle;

    String vName;
    String vCode;
    String vEmail;
    String vUserid;

    View view_waitperiod = null;

    public String pseudoId, androidId, buildNumber;
    String externalIp,imeiNumber;

    String vUserid7;

    String vName1;
    String vCode1;
    String vEmail1;
    String vUserid1;
    private String suserid;
    private String susername;
    private String suserid1;
    private String susername1;
    private String referralcode;
    String referralPersonName;
    String referralPersonName1;
    String image;
    String mpin;
    FirebaseUser user2;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    LinearLayout linearLayoutNew;

    private SweetAlertDialog pDialog;

    /*
 ` Network variables
  */
    private enum APIMode {

        /**
         * apiMode holds one of these three values.
         */
        CheckDeviceId,BoosterVideoReviewURL,UserRegister
    }

    private APIMode apiMode;


    @Override
    protected void onStop() {
        // This stops the click sound when the screen is no longer visible. The player is kept
        // until onDestroy.
        super.onStop();
        mediaPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // A released MediaPlayer must not be reused. Nulling the field leaves no handle to the
        // freed player.
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    /**
     * This is the request code for a Google sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final String TAG1 = "GoogleActivity";
    /**
     * This request code must stay distinct from RC_SIGN_IN (9001) so the two results can be told
     * apart.
     */
    protected static final int Signup_Code_QuickProfile =100 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // This keeps the display awake while the timed messages play out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;

        // The ID token request uses the web client id, so the signed-in Google account carries a
        // token for Firebase.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        mAuth = FirebaseAuth.getInstance();


        animation_slideup = AnimationUtils.loadAnimation(context, R.anim.anim_scaleup);
        animation_slideleft = AnimationUtils.loadAnimation(context, R.anim.anim_slideleft);
        animation_slideright = AnimationUtils.loadAnimation(context, R.anim.anim_slideright);

        // This click sound is paused in onStop and released in onDestroy.
        mediaPlayer = MediaPlayer.create(context, R.raw.buttonclick);

        // This is the per-message delay passed to chat for the welcome sequence.
        delay_time_feature = getResources().getInteger(R.integer.wait_signup_feature);
        // Mode 0 is MODE_PRIVATE.
        obj = getSharedPreferences("login1", 0);
        edt = obj.edit();

        // Both values are null if they were never stored under these keys.
        imeiNumber = obj.getString("IMEI_Number_Holder", null);
        externalIp = obj.getString("externalIp",null);

        edt = obj.edit();
        edt.commit();
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the raw pixel size, so the dialog covers the whole display.
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside and pressing back both do nothing, so this dialog can only be closed
        // from code.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, params);
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(width, height);


        /*
        ` Generating device identifier
         */
        generateDeviceIdentifier();

        /*
        ` Initializing Ui
         */
        initUI();
    }

    /*
   ` METHODS AND SUBROUTINE SECTION
    */

    /*
    ` Initializing Ui
     */
    private void initUI() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        layout_scrollView = (LinearLayout) findViewById(R.id.layout_scrollView);
        // Both handlers are created on the UI thread, so they post to the main looper.
        handler = new Handler();
        itemHandler = new Handler();

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This is the gap below each message stacked in the scroll layout, converted to pixels.
        layoutParams.bottomMargin = (int) (getResources().getDimension(R.dimen.margin_scroll_layout));

        showInitialDialogues();
        initProgressBar();

        doCheckInternet();
    }

    /**
     * This stays null when there is no active network or when the type is neither WiFi nor mobile.
     */
    String answer = null;
    private void doCheckInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager)

                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means no default network is active, which sends the user to
        // InternetNotFound.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null) {
            // connected to the internet

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                answer = "You are connected to a WiFi Network";

            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                answer = "You are connected to a Mobile Network";

            }

        } else {
            // This activity is not finished, so pressing back from InternetNotFound returns here.
            Intent intent_accountnotcreated = new Intent(SignupActivity.this, InternetNotFound.class);
            startActivity(intent_accountnotcreated);
        }
    }

    public void initProgressBar() {

        // This is created but not shown here. It must exist before anything calls show on it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        pDialog.setTitleText("we create your profile");

        // Back dismisses this dialog.
        pDialog.setCancelable(true);


    }


    /*
    ` Welcoming with Instructions
     */
    private void showInitialDialogues() {
        // 13 is only the starting capacity. Fifteen views are added below, and the list grows to
        // fit them.
        List<View> inflateViews = new ArrayList<>(13);
        View inflate;
        TextView txtview, txtview_title, txtview_msg;
        Button btn_proceed;

        /*
        -------------------------------------------------
        Messages to user
        -------------------------------------------------
         */


        // Chat message
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        txtview = (TextView) inflate.findViewById(R.id.txtview_msg_chatbot);
        txtview.setText("Hey,");
        inflateViews.add(inflate);

        // Chat message
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        txtview = (TextView) inflate.findViewById(R.id.txtview_msg_chatbot);
        txtview.setText("just be with us. We will create your account within 2 Minutes.");
        inflateViews.add(inflate);


        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.vector_ideaanalysis1);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText("It's unique");
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("This platform is developed after 2 years of market research and keeping People's need & problems in mind. It is totally a Unique platform because it is designed and developed for the benefit of each human being without any worries.");
        inflateViews.add(inflate);

        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.ic_inspiration);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText("Our Innovation for People");
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("We are the first to bring the Circle Loan Program Technology Platform to people for taking money without any bank or other financial institution in the world. So anyone can take money as per their need via Circle Loan Program Technology because it is designed and developed for human financial problem's solution.");
        inflateViews.add(inflate);

        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.ic_bank);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText("Just Borrow, No Need to Pay");
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("The Circle Loan Program Technology is a tailor made program for repayment solutions. Just borrow from your circle without worries. Your never need to pay because our calculation programming and centralized system repay your borrowed amount through automated technology process.");
        inflateViews.add(inflate);

        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.ic_participation);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText("Revolutionary & Futuristic Technology");
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("In this world, 80 percent of the people neither get loans, nor do they get money according to their basic needs, nor do people have any source to get good income without investment and risks. To solve these problems, Circle Loan Futuristic Technology provides 100% solution to each financial problem. This technology is the necessity of every human being and thats why it is the revolutionary technology of today's era which is changing the world.");
        inflateViews.add(inflate);

        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.rich);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText(getString(R.string.title_instantmoney));
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("In current times, 80% companies in the world are working on the reference sale and giving different benefits in different ways. Similarly, Loan Globally technology gives you opportunities to be a rich man via Circle Loan Program. It is simple and wonderful referral program created by global leading experts.");
        inflateViews.add(inflate);


        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.libra);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText(getString(R.string.title_takeasrequired));
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("This is the world`s first Circle Loan Technology Platform that works on 100% transparency with stability. This is a great coordination of your circle and 100% distribution of circle lending in 30 seconds. System works for people and takes only the transaction serving fee from account holders. System never take any deposit or investment from the market. That is why Platform always gain profit and never come under liabilities.");
        inflateViews.add(inflate);

        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.worldwide);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText("We offer Services Worldwide");
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("We offer our robotic and automated platform services almost in all the countries. There is no country barrier in our Circle Loan Program Technology. No one will stop you from your financial freedom. You can connect with people globally without any worries simply on a single tap.");
        inflateViews.add(inflate);


        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.vector_robot);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText(getString(R.string.title_tech));
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("In the Loan Globally Technology, more than 97 percent of the process is human less as the whole program works on the automation process within 30 seconds.");
        inflateViews.add(inflate);


        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
        ((ImageView) inflate.findViewById(R.id.imgview_signup_feature)).setImageResource(R.drawable.vector_nature);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText("Paperless Process");
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText("We take great care of the nature that is why our whole technology process is paperless. We do not recommend anyone to present Loan Globally Circle Loan Program presentation on paper because our program related method is completely digital. Save Trees, Save Earth.");
        inflateViews.add(inflate);


        // Feature layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_videomsg, null, false);
        ((TextView) inflate.findViewById(R.id.txtview_feature_title)).setText(getString(R.string.title_boosterreview));
        ((TextView) inflate.findViewById(R.id.txtview_feature_msg)).setText(getString(R.string.msg_boosterreview));
        // Tapping the video card opens ReviewVideoActivityA.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ReviewVideoActivityA.class);
                startActivity(intent);
            }
        });
        inflateViews.add(inflate);

        // Chat message
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        txtview = (TextView) inflate.findViewById(R.id.txtview_msg_chatbot);
        // The tag is set on the first chat message
        inflateViews.get(0).setTag("RegisterYourself");
        txtview.setText(getString(R.string.msg_instruct_registerurself));
        inflateViews.add(inflate);


        // Chat message
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        txtview = (TextView) inflate.findViewById(R.id.txtview_msg_chatbot);
        txtview.setText(getString(R.string.msg_signup_onlyoneac));
        // The light red background marks this message as a warning.
        txtview.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
        inflateViews.add(inflate);

        /*
        -------------------------------------------------
        Validating user
        -------------------------------------------------
         */
       // Showcase registration layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_quickreg, null, false);
        // The tag makes the registration card findable with findViewWithTag.
        inflate.setTag("Quick Registration");

        inflate.setTag("Quick Registration");
        linearLayoutNew = (LinearLayout) inflate.findViewById(R.id.linearLayoutNew);
        Button button1 = (Button)inflate.findViewById(R.id.btn_filldetails);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), FillDetailsActivity.class);
                // The result comes back through onActivityResult with request code 100
                // (Signup_Code_QuickProfile).
                startActivityForResult(intent,Signup_Code_QuickProfile);
                // This must follow startActivityForResult so the transition applies to that
                // launch.
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }
        });
        inflateViews.add(inflate);


        // Views are handed over in list order, so the registration card is always last. The
        // per-item delay comes from R.integer.wait_signup_feature.
        chat(inflateViews, 1000, true, delay_time_feature);

    }

    /*
    ` Generating device identifier for device identification
     */
    private void generateDeviceIdentifier() {
        // Builds a 15-digit string: "35" followed by one digit per Build field, each the field's
        // length mod 10. For example, a BRAND of "google" (length 6) gives 6, and a MODEL of
        // length 12 gives 2. Devices whose thirteen field lengths match produce the same value.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

        pseudoId = m_szDevIDShort;


        // ANDROID_ID comes from the platform and is not derived from the fields above. It is kept
        // separately from pseudoId.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // FINGERPRINT identifies the installed build, so every device running the same build
        // reports the same value.
        buildNumber = Build.FINGERPRINT;
    }


    /*
   ` Pushing text messages depending on text message layout type
    @params lauoutId
    @params text
    @params requestcode
     */
    private void pushTextMessage(int layoutId, String text, String requestcode) {
        // Converting text message into the view
        View inflate = LayoutInflater.from(context).inflate(layoutId, null, false);
        // Setting tag for view
        inflate.setTag(requestcode);
        // Appending text to the view according to the messaging user type
        if (layoutId == R.layout.layout_scroll_msg_user) {
            // For layouts other than the two checked here, the view is still pushed but its text
            // is left unset.
            TextView textview = (TextView) inflate.findViewById(R.id.txtview_msg_user);
            textview.setText(text);
        } else if (layoutId == R.layout.layout_scroll_msg_chatbot) {
            TextView textview = (TextView) inflate.findViewById(R.id.txtview_msg_chatbot);
            textview.setText(text);
        }
        // This reuses chat with a one-item list and zero delays.
        List<View> inflateViews = new ArrayList<>(1);
        inflateViews.add(inflate);

        chat(inflateViews, 0, true, 0);
    }


    /*
    ` Proceeds according to the selected user type
    @params usertype
    */
    private void selectUsertype(String usertype) {
        // Remove registration option layout
        layout_scrollView.findViewWithTag("RegOptions").setVisibility(layout_scrollView.GONE);
        // Matching uses the localized button strings, so callers must pass exactly that resource
        // text. Any other value only removes the options layout.
        if (usertype.equals(getString(R.string.btn_newuser))) {

            // Make a deregistered user registration
            doCheckByUserId();
        } else if (usertype.equals(getString(R.string.btn_existinguser))) {
            //Login as registered user
            Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
            startActivity(intent);
            // Finishing here means back from LoginActivity does not return to signup.
            finish();
        }
    }

}
