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
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.constants.AppConstants;
import org.fenrivio.network.APIConstants;
import org.fenrivio.utils.PreferencesUtil;
import org.fenrivio.utils.UserInformatuion;
import android.text.Html;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GoogleAuthProvider;
import android.graphics.Bitmap;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import org.fenrivio.utils.TextStyleUtils;

/**
 * Registering a existing user to make his/her account
 * Registering a new user to make a new account
 */
public class SignupActivity extends AppCompatActivity implements NetworkHelper.ResponseNavigator {

    /**
     * Log tag taken from the runtime class name, which is "SignupActivity" for this class; the
     * Log.i calls in onActivityResult use it, while the Google sign-in logs pass their own literal
     * tag.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Each instance has its own dialog and content view, built in onCreate on this activity.
     */
    private Dialog dialog = null;
    /**
     * Content of whichever dialog the dialog field holds: layout_alert from onCreate, then
     * layout_signup once doSereverCall runs. doSereverCall replaces both fields before every
     * registration request, and onJsonLoginResponse, the registration error handler,
     * firebaseAuthWithGoogle and abcTesting all act on the instance held at that moment.
     */
    private View view = null;
    private Context context;
    /*
    ` Animation variables
     */
    private Animation animation_slideup, animation_slideright, animation_slideleft;

    /**
     * Click sound played as each chat item appears. onStop pauses it and onDestroy releases it and
     * sets the field to null, which is why addItemsRecursively checks for null: item callbacks
     * still queued on itemHandler after destroy then skip the sound instead of touching a released
     * player.
     */
    private MediaPlayer mediaPlayer;
    /*
 ` Ui variables
  */
    private ScrollView scrollview;
    /**
     * Column inside scrollview that receives every chat item and placeholder; each findViewWithTag
     * lookup in this class searches it, and findViewWithTag also returns children that are already
     * GONE.
     */
    private LinearLayout layout_scrollView;
    /**
     * Both are created in initUI on the main thread, so their Runnables run there too. handler
     * only starts each chat batch after its first delay; itemHandler spaces out the items inside a
     * batch.
     */
    private Handler handler, itemHandler;
    /**
     * Holds the starter of the most recent chat batch only. Each chat call overwrites it, but the
     * earlier Runnable is already posted, so earlier batches still run to the end.
     */
    private Runnable runnable;

    /*
 ` Layout Params
  */
    private LinearLayout.LayoutParams layoutParams;

    /*
 ` Animation Named Constants
  */

    private int delay_time_feature;
    /**
     * Assigned only by a "true" registration reply and passed on as extras by
     * finalizeSignupAttempt; on the "false" path that also reaches finalizeSignupAttempt they keep
     * whatever an earlier reply set, or null.
     */
    String CHP_Name, CHP_URL_WEB, CHP_URL_LOGO;
    /**
     * Type of the referring account from the last referral check. "FREE" and "MONEYBACK" lead to a
     * retry prompt or fallback, any other value to the mPin step with the typed ID kept; the
     * comparison is case-sensitive.
     */
    String NEW_USER_TYPE;

    /**
     * The "login1" preferences, opened in onCreate only to read the stored IMEI and external IP.
     */
    SharedPreferences obj;
    SharedPreferences.Editor edt;

    SharedPreferences obj1;
    SharedPreferences.Editor edt1;
    TextView oopsyouenteredwrondpassword;
    /**
     * Container inside the picked-email card built by abcTesting; signOut hides it before the
     * account picker reopens.
     */
    LinearLayout linearLayout1;
    View view_msgtitle;

    String vName;
    String vCode;
    String vEmail;
    /**
     * User id from a "true" registration reply; doSereverCallSentEmail1 posts it as userid, so
     * until such a reply has arrived it is null.
     */
    String vUserid;

    /**
     * Most recent placeholder inflated by addItemsRecursively. Each step copies it into a local
     * before posting, because a second batch running at the same time overwrites the field and
     * each step must remove its own placeholder.
     */
    View view_waitperiod = null;

    /**
     * Filled by generateDeviceIdentifier in onCreate before initUI; androidId is what the device
     * check posts as deviceid.
     */
    public String pseudoId, androidId, buildNumber;
    /**
     * Read from the "login1" preferences in onCreate. imeiNumber defaults to "" and is posted as
     * imei by doCheckByUserId; externalIp defaults to null.
     */
    String externalIp,imeiNumber;

    /**
     * The "UserId" field of a "false" registration reply; the value "repeat_network" selects the
     * same-IP message in onJsonLoginResponse.
     */
    String vUserid7;

    String vName1;
    String vCode1;
    String vEmail1;
    /**
     * The "P_UserId" field of a "false" registration reply; empty means the failure message, any
     * other value is treated as a created account id and opens the success screen.
     */
    String vUserid1;
    /**
     * Id and name from the "user" object of a "true" device-check reply; the copies in suserid1
     * and susername1 are what doSereverCallSentEma1 prints.
     */
    private String suserid;
    private String susername;
    private String suserid1;
    private String susername1;
    /**
     * Last referral ID the user typed. Every doCheckFRefeeralId variant reads this field inside
     * getParams, that is when Volley builds the body, so the value posted is the one held at send
     * time.
     */
    private String referralcode;
    String referralPersonName;
    /**
     * Name of the referring account from the latest successful referral check; askAppPin1 prints
     * it and shows an empty string when it is null.
     */
    String referralPersonName1;
    /**
     * Base64 JPEG of AppConstants.bitmap_gallery from the most recent getParams call that had a
     * photo.
     */
    String image;
    /**
     * Text typed in the current mPin box; every submit overwrites it, valid or not, together with
     * AppConstants.user and UserInformatuion.sMpin.
     */
    String mpin;
    /**
     * Firebase user after a successful Google credential sign-in; abcTesting, doSereverCheckEmail
     * and onJsonLoginResponseCheckEmail read its email and display name, so they depend on
     * firebaseAuthWithGoogle having succeeded first.
     */
    FirebaseUser user2;

    static {
        // Runs once when the class loads, before any layout is inflated, so vector drawables
        // referenced through resources, such as the vector_success icons set as compound drawables
        // in onActivityResult, can be drawn through AppCompat on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Points at the container of the newest Quick Registration card; each card built in
     * showInitialDialogues or onJsonUpdateProfileResponse reassigns it.
     */
    LinearLayout linearLayoutNew;

    /**
     * SweetAlert progress dialog built in initUI. hidepDialog dismisses it only when showing, so
     * the response handlers can call it whether or not it was ever shown.
     */
    private SweetAlertDialog pDialog;

    /*
 ` Network variables
  */
    private enum APIMode {

        CheckDeviceId,BoosterVideoReviewURL,UserRegister
    }

    private APIMode apiMode;


    @Override
    protected void onStop() {
        super.onStop();
        // In the normal lifecycle onStop runs before onDestroy, so this pause comes before the
        // release there.
        mediaPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; the null that follows is what addItemsRecursively
        // checks before playing.
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Built in onCreate; signOut and Signin1 use it to sign the Google account out and to start
     * the account picker.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    /**
     * Signin and Signin1 pass a literal 9001 rather than this constant, so changing it alone
     * leaves their request code as it is; onActivityResult acts only on request code 100.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Same text as the literal tag used by the logs in firebaseAuthWithGoogle.
     */
    private static final String TAG1 = "GoogleActivity";
    /**
     * Request code for FillDetailsActivity. The Fill Details button in showInitialDialogues uses
     * this constant, the other launches pass a literal 100, and onActivityResult compares with
     * 100, so all of these must stay equal.
     */
    protected static final int Signup_Code_QuickProfile =100 ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up toolbar, scrollview, layout_scrollView and
        // layout_askcontainer by id.
        setContentView(R.layout.activity_signup);
        // Keeps the display on while this window is visible, so the timed messages keep appearing
        // without the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Activity context used for inflation, resources and animations throughout; it lives
        // exactly as long as the activity.
        context = this;

        // Requesting the ID token for the web client id is what lets firebaseAuthWithGoogle build
        // a Firebase credential from acct.getIdToken(); requestEmail makes the account email
        // available for the email check.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Shared Firebase Auth instance used for credential sign-in, sign-out and reading the
        // current user.
        mAuth = FirebaseAuth.getInstance();


        // Loaded once and reused: animation_slideup plays on every chat item and
        // animation_slideleft on every placeholder.
        animation_slideup = AnimationUtils.loadAnimation(context, R.anim.anim_scaleup);
        animation_slideleft = AnimationUtils.loadAnimation(context, R.anim.anim_slideleft);
        animation_slideright = AnimationUtils.loadAnimation(context, R.anim.anim_slideright);

        // Created once from the raw click sound and restarted by addItemsRecursively for each chat
        // item.
        mediaPlayer = MediaPlayer.create(context, R.raw.buttonclick);

        // Per-item delay in ms for the two long introductory batches; see the worked timing at the
        // chat call in showInitialDialogues.
        delay_time_feature = getResources().getInteger(R.integer.wait_signup_feature);
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        obj = getSharedPreferences("login1", 0);
        edt = obj.edit();

        // The IP is null if it was never stored; the IMEI is then empty, as on Android 10 and later,
        // where the welcome screen cannot read it.
        imeiNumber = obj.getString("IMEI_Number_Holder", "");
        // Defaults to null when nothing is stored under "externalIp".
        externalIp = obj.getString("externalIp",null);

        // A fresh editor with no pending changes is committed, so no stored value changes; commit
        // writes synchronously on the calling thread.
        edt = obj.edit();
        edt.commit();
        // The alert dialog is built here but not shown; firebaseAuthWithGoogle shows it, and
        // doSereverCall replaces it with its own before a registration request.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // Multiplying by 1 keeps the pixel sizes as they are, so the dialog window is set to the
        // full display size, for example 1080 by 2340 on such a screen.
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
        dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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

        // Runs after setContentView in onCreate; the empty title keeps the app label out of the
        // action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        layout_scrollView = (LinearLayout) findViewById(R.id.layout_scrollView);
        // handler and itemHandler must exist before showInitialDialogues runs, since its chat call
        // posts to them; they bind to the main looper because initUI runs on the main thread.
        handler = new Handler();
        itemHandler = new Handler();

        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Shared by every chat item: addItemsRecursively assigns this one LayoutParams object to
        // each view, so changing it affects all items laid out afterwards.
        layoutParams.bottomMargin = (int) (getResources().getDimension(R.dimen.margin_scroll_layout));

        // Order matters: the intro batch is queued first, then the progress dialog is built, then
        // connectivity is checked; being offline opens InternetNotFound on top while the queued
        // messages keep appearing underneath.
        showInitialDialogues();
        initProgressBar();

        doCheckInternet();
    }

    /**
     * Text describing the network type; doCheckInternet sets it, and it stays null for connection
     * types other than Wi-Fi and mobile.
     */
    String answer = null;
    private void doCheckInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager)

                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network; that is the only
        // case that leaves this screen, while other connection types such as Ethernet just leave
        // answer unchanged.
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
            // This activity is not finished, so coming back from InternetNotFound returns to the
            // same chat.
            Intent intent_accountnotcreated = new Intent(SignupActivity.this, InternetNotFound.class);
            startActivity(intent_accountnotcreated);
        }
    }

    public void initProgressBar() {

        // Built once here and reused; hidepDialog and showpDialog check isShowing before acting on
        // it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        pDialog.setTitleText("we create your profile");

        // Cancelable, so the back key closes this dialog even though the activity's own
        // onBackPressed does nothing.
        pDialog.setCancelable(true);


    }


    /*
    ` Welcoming with Instructions
     */
    private void showInitialDialogues() {
        // 13 is only the starting capacity; the list grows to hold all fifteen items built below,
        // which chat shows in the order they are added.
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
        // Inflated with a null root, so layout parameters in the XML root are dropped;
        // addItemsRecursively assigns layoutParams to each item before adding it.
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
        // Each feature card uses the same layout with its own image, title and message; the order
        // of the add calls is the order the cards appear.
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
        // Tapping the video card opens WebViewActivity.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                // Started from the card's context, which is this activity; the signup screen stays
                // underneath, so returning resumes the chat where it was.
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
        // The red warning background sets this message apart from the plain ones; the same colour
        // marks every referral rejection message in this class.
        txtview.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
        inflateViews.add(inflate);

        /*
        -------------------------------------------------
        Validating user
        -------------------------------------------------
         */
       // Showcase registration layout
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_quickreg, null, false);
        // onActivityResult finds this card by this tag to tick the filled fields. If the
        // device-check branch later adds a second card with the same tag, findViewWithTag returns
        // the one earlier in the column, which is this one.
        inflate.setTag("Quick Registration");

        inflate.setTag("Quick Registration");
        linearLayoutNew = (LinearLayout) inflate.findViewById(R.id.linearLayoutNew);
        Button button1 = (Button)inflate.findViewById(R.id.btn_filldetails);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), FillDetailsActivity.class);
                // The result comes back to onActivityResult under Signup_Code_QuickProfile (100),
                // which ticks this card and calls congratUser.
                startActivityForResult(intent,Signup_Code_QuickProfile);
                // Called right after starting the activity so these two animations replace the
                // default transition.
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
            }
        });
        inflateViews.add(inflate);


        // The batch starts after 1000 ms, and each item shows a placeholder for delay_time_feature
        // ms before it appears. With fifteen items and a delay of, say, 2000 ms, the last item
        // appears at 1000 + 15 × 2000 = 31000 ms.
        chat(inflateViews, 1000, true, delay_time_feature);

    }

    /*
    ` Generating device identifier for device identification
     */
    private void generateDeviceIdentifier() {
        // Builds "35" followed by thirteen digits, each the length modulo 10 of one Build field,
        // so the result is always 15 characters. A BOARD of 12 characters contributes 2 and a
        // BRAND of 6 contributes 6; two devices whose fields have the same lengths produce the
        // same string.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

        pseudoId = m_szDevIDShort;


        // ANDROID_ID is the platform's 64-bit identifier as a hex string; on Android 8.0 and later
        // it differs per app signing key and user. doCheckByUserId posts it as deviceid.
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // The full build fingerprint string of the installed system image.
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
            TextView textview = (TextView) inflate.findViewById(R.id.txtview_msg_user);
            textview.setText(text);
        } else if (layoutId == R.layout.layout_scroll_msg_chatbot) {
            TextView textview = (TextView) inflate.findViewById(R.id.txtview_msg_chatbot);
            textview.setText(text);
        }
        // One-item batch with no first delay and no item delay: the placeholder is added on a
        // later main-loop pass and replaced by the message right after. Only the user and chatbot
        // layouts get the text; a null requestcode leaves the view untagged, as with both messages
        // from onJsonLoginResponse.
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
        // The choice is compared with the button label strings, so usertype must be exactly one of
        // those texts; any other value only hides the options. The "RegOptions" lookup throws if
        // no such view is in the column.
        if (usertype.equals(getString(R.string.btn_newuser))) {

            // Make a deregistered user registration
            doCheckByUserId();
        } else if (usertype.equals(getString(R.string.btn_existinguser))) {
            //Login as registered user
            Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
            startActivity(intent);
            // Finishing removes the signup screen, so back from LoginActivity does not return
            // here.
            finish();
        }
    }



    private void askAppPin7() {
        // Throws if no view tagged "Do You Have RefferalCode7" is in the column.
        layout_scrollView.findViewWithTag("Do You Have RefferalCode7").setVisibility(View.GONE);
        // Overwrites any typed referral with the fixed ID "SBGLOBAL", which doSereverCall later
        // posts as referralid.
        AppConstants.user.setReferralid("SBGLOBAL");
        View msgquestion = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        // validateApplicationMPin hides the first "Alex"-tagged view in the column; every mPin
        // question carries this tag, so if several have been shown only the earliest one is
        // hidden.
        msgquestion.setTag("Alex");
        TextView txtview_mpinques = (TextView) msgquestion.findViewById(R.id.txtview_msg_chatbot);
        txtview_mpinques.setText(getString(R.string.msg_mpin_ques));
        List<View> views = new ArrayList<>(1);
        views.add(msgquestion);
        chat(views, 0, true, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false).setTag("mPinOptions");
        // layout_askcontainer belongs to the activity layout, outside the chat column, so input
        // boxes placed in it stay fixed while messages scroll.
        final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);
        final View view_referralbox = LayoutInflater.from(this).inflate(R.layout.layout_mpin, null);
        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is stored in AppConstants.user and UserInformatuion.sMpin before the
                // length check, so a rejected entry still replaces the stored mPin until a valid
                // one is submitted.
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;

                layout_askcontainer.removeAllViews();


                // Any exception while hiding the keyboard is ignored, for example when no view has
                // focus and getCurrentFocus returns null.
                try {
                    InputMethodManager inputManager = (InputMethodManager) SignupActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(SignupActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                // The container was just cleared and the same box is put back, so it stays on
                // screen for another try when the check below fails.
                layout_askcontainer.addView(view_referralbox);

                // Accepts exactly four characters: "1234" passes, while "123" or "12345" show the
                // toast and keep the box. Only the length is checked here.
                if (mpin.length() < 4 || mpin.length() > 4) {
                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                } else {

                    UserInformatuion.sMpin = mpin;

                    // On success the box is removed after validateApplicationMPin has queued its
                    // message and scheduled registration.
                    validateApplicationMPin();

                    layout_askcontainer.removeAllViews();
                }
            }
        });
        layout_askcontainer.addView(view_referralbox);
    }

    private void askAppPin9() {
        // Throws if no view tagged "Do You Have RefferalCode7" is in the column.
        layout_scrollView.findViewWithTag("Do You Have RefferalCode7").setVisibility(View.GONE);

        View msgNoIssue = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        msgNoIssue.setTag("NoIssue");
        final TextView txtct1 = (TextView) msgNoIssue.findViewById(R.id.txtview_msg_chatbot);
        final TextView txtct2 = (TextView) msgNoIssue.findViewById(R.id.txtview_msg_chatbot);
        txtct2.setText(getString(R.string.oopsyouenteredwrondpassword));
        // txtct1 and txtct2 are the same TextView, so this later setText wins and it holds
        // msg_rejectreferralcode.
        txtct1.setText(getString(R.string.msg_rejectreferralcode));

        AppConstants.user.setReferralid("SBGLOBAL");
        View msgquestion = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        msgquestion.setTag("Alex");
        TextView txtview_mpinques = (TextView) msgquestion.findViewById(R.id.txtview_msg_chatbot);
        txtview_mpinques.setText(getString(R.string.msg_mpin_ques));
        List<View> views = new ArrayList<>(1);
        views.add(msgquestion);
        // Only msgquestion is queued for display; from here on the flow matches askAppPin7.
        chat(views, 0, true, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false).setTag("mPinOptions");
        final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);
        final View view_referralbox = LayoutInflater.from(this).inflate(R.layout.layout_mpin, null);
        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;

                layout_askcontainer.removeAllViews();


                try {
                    InputMethodManager inputManager = (InputMethodManager) SignupActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(SignupActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                layout_askcontainer.addView(view_referralbox);

                if (mpin.length() < 4 || mpin.length() > 4) {
                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                } else {
                    UserInformatuion.sMpin = mpin;

                    validateApplicationMPin();

                    layout_askcontainer.removeAllViews();
                }
            }
        });
        layout_askcontainer.addView(view_referralbox);
    }


    /**
     * Final fallback after the fourth referral check for a FREE, MONEYBACK or "false" result: the
     * referral becomes "SBGLOBAL" and the mPin is asked, with no further retry.
     */
    private void askAppPin() {
        // On the path through the retry prompts, the view tagged "Do You Have RefferalCode1" comes
        // from the first retry and is still in the column, only hidden, so this lookup finds it;
        // setting GONE again changes nothing.
        layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
        AppConstants.user.setReferralid("SBGLOBAL");
        View msgquestion = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        msgquestion.setTag("Alex");
        TextView txtview_mpinques = (TextView) msgquestion.findViewById(R.id.txtview_msg_chatbot);
        txtview_mpinques.setText(getString(R.string.msg_mpin_ques));
        List<View> views = new ArrayList<>(1);
        views.add(msgquestion);
        chat(views, 0, true, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false).setTag("mPinOptions");
        final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);
        final View view_referralbox = LayoutInflater.from(this).inflate(R.layout.layout_mpin, null);
        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;

                layout_askcontainer.removeAllViews();

                try {
                    InputMethodManager inputManager = (InputMethodManager) SignupActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(SignupActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
                layout_askcontainer.addView(view_referralbox);
                // Same exact-four-character rule as askAppPin7.
                if (mpin.length() < 4 || mpin.length() > 4) {
                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                } else {

                    UserInformatuion.sMpin = mpin;
                    validateApplicationMPin();
                    layout_askcontainer.removeAllViews();

                }
            }
        });
        layout_askcontainer.addView(view_referralbox);
    }

    /**
     * Acknowledges the mPin and, 2000 ms later, starts registration, so the acknowledgement is
     * queued before the profile message.
     */
    private void validateApplicationMPin() {
        // Hides the earliest "Alex" question; throws if no "Alex" view is in the column yet.
        layout_scrollView.findViewWithTag("Alex").setVisibility(View.GONE);

        View msgprofile = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        // A null tag keeps this message out of every tag lookup.
        msgprofile.setTag(null);
        TextView txtct = (TextView) msgprofile.findViewById(R.id.txtview_msg_chatbot);
        txtct.setText(getString(R.string.msg_mpin_ack));
        List<View> views = new ArrayList<>(1);
        views.add(msgprofile);
        chat(views, 0, true, 0);
        // Created on the main thread, so registerSignup runs there after 2000 ms, by which time
        // the acknowledgement batch with its zero delays has already shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                registerSignup();
            }
        }, 2000);
    }


    private void registerSignup() {
        View msgprofile = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        msgprofile.setTag(null);
        TextView txtct = (TextView) msgprofile.findViewById(R.id.txtview_msg_chatbot);
        txtct.setText(getString(R.string.msg_register_profileinfo));
        List<View> views = new ArrayList<>(1);
        views.add(msgprofile);
        // An item delay of 100 ms shows the placeholder briefly before the message.
        chat(views, 0, true, 100);

        // The token is read from default preferences under the enum constant's name,
        // "notification_tokenstring", and must be in AppConstants.user before the request is sent,
        // since getParams reads it from there.
        AppConstants.user.setNotificationtoken(PreferencesUtil.getDefaults(APIConstants.Params.notification_tokenstring.name(), context));
        // Starts the request right away, while the message above is still waiting to appear.
        doSereverCall();

    }


    /**
     * Schedules a batch: after firstdelay ms, addItemsRecursively shows the items one by one. Even
     * with firstdelay 0 the items are added on a later main-loop pass, so a tag lookup made by the
     * caller right after chat does not see them yet, and a caller can still append to the list
     * before the batch starts.
     */
    private void chat(final List<View> inflateviews, int firstdelay, final boolean toRemoveLast, final int itemdelay) {
        runnable = new Runnable() {
            @Override
            public void run() {
                addItemsRecursively(inflateviews, 0, itemdelay, toRemoveLast);
            }
        };
        // Posting rather than running directly is what makes a firstdelay of 0 asynchronous.
        handler.postDelayed(runnable, firstdelay);
    }

    /**
     * Shows item i and then schedules item i + 1, so items appear in list order, each itemdelay ms
     * after the previous one. The size is read at each step, so an empty list shows nothing and
     * items appended before a step are still shown.
     */
    private void addItemsRecursively(final List viewitems, final int i, final int itemdelay, final boolean toRemoveLast) {
        if (viewitems.size() == i) {
            return;
        }
        // The placeholder goes in at once and stays for itemdelay ms; with toRemoveLast false no
        // placeholder is added.
        if (toRemoveLast) {
            view_waitperiod = LayoutInflater.from(context).inflate(R.layout.layout_scroll_waitperiod, null);
            layout_scrollView.addView(view_waitperiod);
            view_waitperiod.startAnimation(animation_slideleft);
        }
        // Local copy so this step removes its own placeholder even if another batch has replaced
        // view_waitperiod in the meantime.
        final View waitperiod = view_waitperiod;
        itemHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toRemoveLast) {
                    waitperiod.clearAnimation();
                    // Removes the wait-period placeholder added for this item, even when another
                    // chat has added views after it.
                    layout_scrollView.removeView(waitperiod);
                }
                final View v = (View) viewitems.get(i);
                // Every item gets the shared layoutParams: full width, wrapped height and the
                // bottom margin set in initUI.
                v.setLayoutParams(layoutParams);
                // A view can have only one parent, so adding a view that is already in the column
                // throws IllegalStateException; each item must be queued once.
                layout_scrollView.addView(v);
                v.startAnimation(animation_slideup);
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                // Posted so the scroll runs after the new item has been laid out; scrolling at
                // once would stop short of it.
                scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        v.clearAnimation();
                    }
                });
                // Runs inside the posted callback, so each step starts from a fresh stack frame on
                // the main thread rather than nesting deeper.
                addItemsRecursively(viewitems, i + 1, itemdelay, toRemoveLast);
            }
        }, itemdelay);
    }

    /**
     * Shows a blocking full-screen dialog and posts the registration form; the reply goes to
     * onJsonLoginResponse, which dismisses the dialog.
     */
    private void doSereverCall() {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        int width = getResources().getDisplayMetrics().widthPixels * 1;
        int height = getResources().getDisplayMetrics().heightPixels * 1;
        view = LayoutInflater.from(SignupActivity.this).inflate(R.layout.layout_signup, null);
        // Replaces the field, so the dialog built in onCreate is no longer reachable from here on.
        dialog = new Dialog(SignupActivity.this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, lp);
        // Not cancelable and not closed by outside touches, so it stays until the reply handler or
        // the error listener dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(width, height);
        dialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan002_registration",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before ServerNoTFound opens; this activity stays
                // underneath.
                dialog.dismiss();
                startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("name", AppConstants.user.getName());
                params.put("email", AppConstants.user.getEmail());
                // getMobile() must return an object here, or building the body throws.
                params.put("mobile", AppConstants.user.getMobile().getNumber());
                params.put("country", UserInformatuion.Countryname);
                params.put("countrycode", UserInformatuion.countryPincode);
                params.put("countryiso", AppConstants.user.getCountryiso());
                params.put("notification_tokenstring", AppConstants.user.getNotificationtoken());
                params.put("referralid", AppConstants.user.getReferralid());
                params.put("mpin", AppConstants.user.getMpin());


                // Without a photo the field is sent as an empty string rather than left out.
                if (AppConstants.bitmap_gallery != null) {
                    image = getStringImageFromCamera(AppConstants.bitmap_gallery);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }
                params.put("gender", UserInformatuion.radioValue);

                return params;
            }
        };

        //Adding request to the queue
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }


    /**
     * Routes the registration reply to one of four outcomes: success, same-IP refusal, failure
     * message, or success under the P_UserId account.
     */
    private void onJsonLoginResponse(final String response) {
        // Dismissed first so the dialog closes even when the reply cannot be parsed.
        dialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(response);
            // The status is compared ignoring case, so "True" and "TRUE" also count; all four
            // fields must be present, or getString throws and the catch below ends the handling
            // with no message shown.
            if (jobj.getString("status").equalsIgnoreCase("true")) {
                vUserid = jobj.getString("UserId");
                CHP_Name = jobj.getString("CHP_Name");
                CHP_URL_LOGO = jobj.getString("CHP_URL_LOGO");
                CHP_URL_WEB = jobj.getString("CHP_URL_WEB");

                // finalizeSignupAttempt reads the id from this static field, not from vUserid.
                UserInformatuion.abc = vUserid;

                finalizeSignupAttempt();

            } else if (jobj.getString("status").equalsIgnoreCase("false")) {
                // Both P_UserId and UserId must be present in a "false" reply, or getString throws
                // before any message is shown.
                vUserid1 = jobj.getString("P_UserId");
                vUserid7 = jobj.getString("UserId");

                UserInformatuion.abc = vUserid1;

                // Checked before the empty-id test, so
                // {"status":"false","P_UserId":"","UserId":"repeat_network"} shows the same-IP
                // text, not the failure text.
                if (vUserid7.equalsIgnoreCase("repeat_network")) {


                    String rText1 = "Oops! We cannot create your account at this time due to multiple account created with same IP. Don’t create multiple accounts with same IP,  it's against account creation policy. If you try again and again with same device or same IP maybe all your related accounts will automatically blocked by system.";
                    pushTextMessage(R.layout.layout_scroll_msg_chatbot, rText1, null);

                } else if (vUserid1.equalsIgnoreCase("")) {
                    String rText = getString(R.string.msg_signup_failed_registration);
                    pushTextMessage(R.layout.layout_scroll_msg_chatbot, rText, null);
                } else {
                    // A non-empty P_UserId is treated as a created account: UserInformatuion.abc
                    // already holds it, and CHP_Name, CHP_URL_LOGO and CHP_URL_WEB are not set on
                    // this path.
                    finalizeSignupAttempt();
                }
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Asks the server whether this device already has an account, posting androidId as deviceid
     * and imeiNumber as imei; the reply goes to onJsonUpdateProfileResponse.
     */
    private void doCheckByUserId() {

        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkdeviceid_key",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdateProfileResponse(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceid", androidId);
                // imeiNumber is "" when none was stored, so the field is sent empty rather than
                // omitted.
                params.put("imei", imeiNumber);

                return params;
            }
        };
        // Adding request to the queue
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }



    /**
     * A "true" reply means the device is registered: the existing account name and id are shown
     * with a login button. "false" plays an intro ending in the Quick Registration card, and any
     * other status opens LoginActivity and closes this screen.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                // The nested "user" object must hold both userid and name, or getString throws and
                // nothing is shown.
                JSONObject userjsonObject = jsonObject.getJSONObject("user");
                suserid=userjsonObject.getString("userid");
                susername=userjsonObject.getString("name");
                suserid1=suserid;
                susername1=susername;
                doSereverCallSentEma1();

            } else if (jsonObject.getString("status").equalsIgnoreCase("false")) {
                List<View> inflateViews;
                // Starting capacity only; twelve items are added below.
                inflateViews = new ArrayList<>(9);
                View mInflateView; // View temp object
                TextView mtextView;
                ////////////////////////
                View valueView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_user, null, false);
                mtextView = (TextView) valueView.findViewById(R.id.txtview_msg_user);
                mtextView.setText("Okay Relax, just be with us. We will create your account within 2 Minutes.");
                inflateViews.add(valueView);
                ////////////////////////////////////
                mInflateView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                mtextView = (TextView) mInflateView.findViewById(R.id.txtview_msg_chatbot);
                mtextView.setText(getString(R.string.msg_device_identification));
                inflateViews.add(mInflateView);
                ////////////////////
                View featureView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
                ImageView imgView = (ImageView) featureView.findViewById(R.id.imgview_signup_feature);
                imgView.setImageResource(R.drawable.networking);
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_title);
                mtextView.setText(getString(R.string.title_payzerorefer1k));
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_msg);
                mtextView.setText(getString(R.string.msg_payzerorefer1k));
                inflateViews.add(featureView);
                ////////////////////
                featureView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
                imgView = (ImageView) featureView.findViewById(R.id.imgview_signup_feature);
                imgView.setImageResource(R.drawable.vector_robot);
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_title);
                mtextView.setText(getString(R.string.title_tech));
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_msg);
                mtextView.setText(getString(R.string.msg_tech));
                inflateViews.add(featureView);
                /////////////
                featureView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
                imgView = (ImageView) featureView.findViewById(R.id.imgview_signup_feature);
                imgView.setImageResource(R.drawable.vector_approvedlimit);
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_title);
                mtextView.setText(getString(R.string.title_takeasrequired));
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_msg);
                mtextView.setText(getString(R.string.msg_takeasrequired));
                inflateViews.add(featureView);
                /////////////
                featureView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
                imgView = (ImageView) featureView.findViewById(R.id.imgview_signup_feature);
                imgView.setImageResource(R.drawable.vector_nature);
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_title);
                mtextView.setText(getString(R.string.title_paperlessprocess));
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_msg);
                mtextView.setText(getString(R.string.msg_paperlessprocess));
                inflateViews.add(featureView);
                /////////////
                featureView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
                imgView = (ImageView) featureView.findViewById(R.id.imgview_signup_feature);
                imgView.setImageResource(R.drawable.vector_billionaire);
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_title);
                mtextView.setText(getString(R.string.title_instantmoney));
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_msg);
                mtextView.setText(getString(R.string.msg_instantmoney));
                inflateViews.add(featureView);
                /////////////
                featureView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_feature, null, false);
                imgView = (ImageView) featureView.findViewById(R.id.imgview_signup_feature);
                imgView.setImageResource(R.drawable.vector_ideaanalysis1);
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_title);
                mtextView.setText(getString(R.string.title_businessidea));
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_msg);
                mtextView.setText(getString(R.string.msg_businessidea));
                inflateViews.add(featureView);
                /////////////
                featureView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_videomsg, null, false);
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_title);
                mtextView.setText(getString(R.string.title_boosterreview));
                mtextView = (TextView) featureView.findViewById(R.id.txtview_feature_msg);
                mtextView.setText(getString(R.string.msg_boosterreview));
                // Only the video card is clickable; it opens WebViewActivity on top of this
                // screen.
                featureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                        startActivity(intent);
                    }
                });
                inflateViews.add(featureView);
                //////////
                mInflateView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                // the tag goes on the first user message view
                valueView.setTag("RegisterYourself");
                mtextView = (TextView) mInflateView.findViewById(R.id.txtview_msg_chatbot);
                mtextView.setText(getString(R.string.msg_instruct_registerurself));
                inflateViews.add(mInflateView);
                /////////
                mInflateView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                mtextView = (TextView) mInflateView.findViewById(R.id.txtview_msg_chatbot);
                mtextView.setText(getString(R.string.msg_signup_onlyoneac));
                mtextView.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                inflateViews.add(mInflateView);
                //////
                valueView = LayoutInflater.from(context).inflate(R.layout.layout_quickreg, null, false);
                // Same tag as the card from showInitialDialogues; if both are in the column,
                // onActivityResult ticks whichever comes first in layout order.
                valueView.setTag("Quick Registration");
                linearLayoutNew = (LinearLayout) valueView.findViewById(R.id.linearLayoutNew);

                //Quick Registration code Starting
                Button btn_filldetails = (Button) valueView.findViewById(R.id.btn_filldetails);
                btn_filldetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), FillDetailsActivity.class);
                        // Literal 100, the same value as Signup_Code_QuickProfile, so the result
                        // lands in the same branch of onActivityResult.
                        startActivityForResult(intent, 100);
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    }
                });
                //Quick Registration Code End

                inflateViews.add(valueView);
                ///////////
                chat(inflateViews, 1000, true, delay_time_feature);
            } else {
                // Any status other than "true" or "false", in any letter case, ends here.
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The returned user is not stored; user2 is set only after firebaseAuthWithGoogle
        // succeeds.
        mAuth.getCurrentUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code of every FillDetailsActivity launch in this class, from both
        // Quick Registration buttons and from the email check.
        if (requestCode == 100) {
            // nothing to update when the details screen was cancelled
            if (resultCode == RESULT_CANCELED)
                return;

            // Any result other than RESULT_CANCELED continues here. The card is found by tag; if
            // none is in the column yet, the result is logged and dropped, and congratUser is not
            // reached.
            View quickRegistrationView = layout_scrollView.findViewWithTag("Quick Registration");
            if (quickRegistrationView == null) {
                Log.i(TAG, "Quick Registration view is null");
                return;
            }
            ((TextView) quickRegistrationView.findViewById(R.id.txtview_register_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_success, 0);
            ((TextView) quickRegistrationView.findViewById(R.id.txtview_register_selfie)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_success, 0);
            ((TextView) quickRegistrationView.findViewById(R.id.txtview_register_email)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_success, 0);
            ((TextView) quickRegistrationView.findViewById(R.id.txtview_register_mobile)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_success, 0);
            // The four labels got the success icon on their right side, the third argument of
            // setCompoundDrawablesWithIntrinsicBounds; hiding the button stops the form being
            // opened again from this card.
            quickRegistrationView.findViewById(R.id.btn_filldetails).setVisibility(View.GONE);
            Log.i(TAG, "Saving the user profile information.. ");
            // congratUser queues the thanks message, the details card and the first referral box.
            congratUser();

        }
    }

    /**
     * Exchanges the Google ID token for a Firebase sign-in; on success it stores the user and
     * moves on to the email card.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + acct.getId());
        // Shows whichever dialog the field holds; abcTesting dismisses it on success.
        dialog.show();
        // Only the ID token is passed; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Registering with the activity scopes the listener to it, so the callback is dropped once
        // the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(SignupActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d("GoogleActivity", "signInWithCredential:success");
                            user2 = mAuth.getCurrentUser();
                            abcTesting();
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
                            Toast.makeText(SignupActivity.this, "Authentication Failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shows the signed-in email in a card tagged "GETFILLDEATILS": tapping the second text signs
     * out and reopens the picker, and the button checks the email with the server.
     */
    public void abcTesting() {
        dialog.dismiss();
        View inflaterView;
        inflaterView = LayoutInflater.from(context).inflate(R.layout.layout_pickemail, null, false);
        inflaterView.setTag("GETFILLDEATILS");
        linearLayout1 = inflaterView.findViewById(R.id.linearLayout1);
        TextView txt_PickedEmail = inflaterView.findViewById(R.id.txt_PickedEmail);
        TextView txt_PickedEmail1 = inflaterView.findViewById(R.id.txt_PickedEmail1);
        Button btn_PickEmail = inflaterView.findViewById(R.id.btn_PickEmail);
        // user2 must be set, which firebaseAuthWithGoogle does before calling this.
        txt_PickedEmail.setText(user2.getEmail());
        txt_PickedEmail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });
        btn_PickEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSereverCheckEmail();
            }
        });

        /////////////////////////////////////////////////////////////////////
        List<View> inflateViews;
        inflateViews = new ArrayList<>(1);
        inflateViews.add(inflaterView);
        // Placeholder for 500 ms, then the card.
        chat(inflateViews, 0, true, 500);

    }

    /**
     * Posts user2's email for checking; the reply goes to onJsonLoginResponseCheckEmail.
     */
    private void doSereverCheckEmail() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://samplelender.example/digiapi/MasterData.ashx?method=loan001_checkemail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponseCheckEmail(response);

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // The email comes from the Firebase user read at send time, not from any text
                // field.
                params.put("email", user2.getEmail());

                return params;
            }

        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    private void onJsonLoginResponseCheckEmail(String response) {
        // hidepDialog checks isShowing first, so this is harmless when the progress dialog was
        // never shown.
        hidepDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // "true" means the email is free: FillDetailsActivity opens pre-filled with the Google
            // name and email, and its result comes back under request 100 like the Quick
            // Registration button.
            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                Intent intent = new Intent(this, FillDetailsActivity.class);
                intent.putExtra("name", user2.getDisplayName());
                intent.putExtra("email", user2.getEmail());
                startActivityForResult(intent, 100);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            } else {
                // Any other status, including "false", is read as an email already in use.
                Toast.makeText(this, "This email Id is already registered", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }


    /**
     * Signs out of Firebase and the Google client, then reopens the account picker so another
     * account can be chosen.
     */
    private void signOut() {
        mAuth.signOut();
        linearLayout1.setVisibility(View.GONE);
        // Signing the Google client out as well makes the picker ask for an account again instead
        // of reusing the previous one.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    // onComplete runs whether sign-out succeeded or failed, so the picker opens in
                    // both cases.
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        linearLayout1.setVisibility(View.GONE);
                        updateUI(null);
                    }
                });
    }



    /**
     * The account argument is ignored; the picker always opens.
     */
    private void updateUI(FirebaseUser account) {
        Signin1();
    }

    /**
     * Opens the Google account picker under request code 9001; Signin below does the same.
     */
    public void Signin1() {
        Intent signinIntent = mGoogleSignInClient.getSignInIntent();
        // Google sign-in request code
        startActivityForResult(signinIntent, 9001);
    }

    /**
     * Identical to Signin1.
     */
    public void Signin() {
        Intent signinIntent = mGoogleSignInClient.getSignInIntent();
        // Google sign-in request code
        startActivityForResult(signinIntent, 9001);
    }

    /**
     * Sends no request: it queues a card naming the account already created on this device, with a
     * button that opens LoginActivity.
     */
    private void doSereverCallSentEma1() {

        View valueView = LayoutInflater.from(context).inflate(R.layout.deviceidma, null, false);
        TextView txt = (TextView)valueView.findViewById(R.id.userName);
        Button btn = (Button) valueView.findViewById(R.id.btnLogin);

        // The server-supplied name and id are HTML-escaped before being embedded, so markup
        // characters show as text; a name "A<B" becomes "A&lt;B". String.valueOf turns a null into
        // the text "null".
        txt.setText(Html.fromHtml("<font color=\"#000\"><bold>Oops! You have already created account Named </bold></font><font color=\"#004D40\"><bold>"+ TextUtils.htmlEncode(String.valueOf(susername1))+ "</bold></font><font color=\"#000\"><bold> with this device with Sample Lender account ID: </bold></font><font color=\"#004D40\"><bold>"+ TextUtils.htmlEncode(String.valueOf(suserid1))+"</bold></font><font color=\"#000\"><bold>. Just Tap Login and Login Now. If you do not have mPIN then tap on \"Forget mPIn\" and get your mPIN. </bold></font>"));

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing keeps back in LoginActivity from returning to signup.
                finish();


            }
        });

        List<View> inflateViews;
        inflateViews = new ArrayList<>(1);
        inflateViews.add(valueView);
        // Placeholder for 500 ms, then the card.
        chat(inflateViews, 0, true, 500);
    }


    private void onJsonLoginResponseSentEmail(String stringResponse) {
        hidepDialog();
        String status = null;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(stringResponse);
            // getString throws if "status" is missing, and the catch below ends the handler.
            status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {

            }
        } catch (JSONException e) {
            String strErrorMsg = Log.getStackTraceString(e);
        }
    }

    /**
     * Posts the new user id, the mobile number and the photo; the reply goes to
     * onJsonLoginResponseSentEmail1.
     */
    private void doSereverCallSentEmail1() {
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_registrationemail",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonLoginResponseSentEmail1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // vUserid is set only by a "true" registration reply, so before that the userid
                // field is null.
                params.put("userid", vUserid);
                params.put("mobile", AppConstants.user.getMobile().getNumber());

                if (AppConstants.bitmap_gallery != null) {
                    image = getStringImageFromCamera(AppConstants.bitmap_gallery);
                    params.put("base64_value", image);
                } else {
                    params.put("base64_value", "");
                }

                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonLoginResponseSentEmail1(String stringResponse) {
        hidepDialog();
        String status = null;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(stringResponse);
            status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {

            }
        } catch (JSONException e) {
            String strErrorMsg = Log.getStackTraceString(e);
        }
    }

    /**
     * Encodes the bitmap as a quality-75 JPEG and returns it as Base64 text; bmp must not be null,
     * which both callers check. Every 3 bytes become 4 characters and DEFAULT adds a newline every
     * 76 characters, so a 30000-byte JPEG gives 40000 characters plus line breaks.
     */
    public String getStringImageFromCamera(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality runs from 0 to 100; 75 keeps the upload smaller than full quality at some loss
        // of detail.
        bmp.compress(Bitmap.CompressFormat.JPEG, 75, baos);
        byte[] imageBytes = baos.toByteArray();
        String encImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encImage;
    }

    /**
     * Opens UserNewSuccessScreen with the account name, the id held in UserInformatuion.abc and
     * the three CHP values; this activity is not finished.
     */
    private void finalizeSignupAttempt() {

        Intent intent = new Intent(this, UserNewSuccessScreen.class);
        intent.putExtra("username", AppConstants.user.getName());
        intent.putExtra("userid", UserInformatuion.abc);
        intent.putExtra("CHP_Name", CHP_Name);
        intent.putExtra("CHP_URL_LOGO", CHP_URL_LOGO);
        intent.putExtra("CHP_URL_WEB", CHP_URL_WEB);
        startActivity(intent);
    }

    /**
     * Shows the progress dialog only if it is not already showing, so repeated calls do not stack.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, so calling it with the dialog hidden does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * First referral check: shows a checking message tagged "ABC" and sends the typed code;
     * onJsonUpdatedoCheckRefferalId later hides that message, so it must be in the column by then.
     */
    private void validateReferralCode() {

        View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        referralcodeview.setTag("ABC");
        TextView textView = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
        // msg_approvereferralcode is formatted with the referral ID just stored in
        // AppConstants.user.
        textView.setText(getString(R.string.msg_approvereferralcode, AppConstants.user.getReferralid()));

        ArrayList<View> views = new ArrayList<>(1);
        views.add(referralcodeview);
        chat(views, 0, true, 0);

        //Server call to check the Referral Id
        doCheckFRefeeralId();
    }

    /**
     * Posts referralcode as userid; the four doCheckFRefeeralId variants differ only in which
     * handler receives the reply.
     */
    private void doCheckFRefeeralId() {
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdatedoCheckRefferalId(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", referralcode);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Handles the first referral check. On "true" it hides the "Start" box and, for FREE or
     * MONEYBACK referrers, shows a warning and a retry prompt; other referrer types go to
     * askAppPin1 after 2000 ms. On "false" it shows the wrong-ID warning and the same prompt. A
     * retry submits to validateReferralCode1; No leads to askAppPin12 after FREE or MONEYBACK, or
     * to askAppPin3 after "false".
     */
    private void onJsonUpdatedoCheckRefferalId(String stringResponse) {

        String status = null;
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(stringResponse);
            status = jsonObj.getString("status");
            if (status.equalsIgnoreCase("true")) {

                // The "Start" box from congratUser must be in the column, or this lookup throws.
                layout_scrollView.findViewWithTag("Start").setVisibility(View.GONE);
                referralPersonName = jsonObj.getString("Name");
                referralPersonName1 = referralPersonName;
                NEW_USER_TYPE = jsonObj.getString("NEW_USER_TYPE");
                Log.i("fff", referralPersonName1);

                // Case-sensitive, unlike the status check: a type of "free" falls through to
                // askAppPin1.
                if (NEW_USER_TYPE.equals("FREE")) {
                    //Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.
                    View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    // Tagged "ABCDE" so askAppPin3 and the second-round handler can hide this
                    // warning.
                    referralcodeview.setTag("ABCDE");
                    TextView msg = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
                    ((TextView) referralcodeview.findViewById(R.id.txtview_msg_chatbot)).setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    msg.setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    msg.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                    ArrayList<View> referralcodeviews = new ArrayList<>(1);
                    referralcodeviews.add(referralcodeview);
                    chat(referralcodeviews, 0, true, 0);

                    // Hides the checking message from validateReferralCode.
                    layout_scrollView.findViewWithTag("ABC").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Start").setVisibility(View.GONE);

                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);

                    // Used only by the views1 batch below.
                    int itemdelay_msg = 2000;
                    final View Question4View = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                    // The second-round handler, askAppPin3 and askAppPin12 hide this prompt by its
                    // tag.
                    Question4View.setTag("Do You Have RefferalCode1");
                    TextView txtview_msg_chatbot4 = Question4View.findViewById(R.id.txtview_msg_chatbot);
                    txtview_msg_chatbot4.setText(getString(R.string.msg_havereferralcode1));
                    txtview_msg_chatbot4.setTextColor(getResources().getColor(R.color.black));

                    final View view_promobox = (View) LayoutInflater.from((SignupActivity.this)).inflate(R.layout.layout_referralcode, null);
                    view_promobox.setTag("TAG_PROmoOptions1");
                    View promoapplybtn = view_promobox.findViewById(R.id.imgview_refferalsubmit);
                    // The code is stored before the empty check, so AppConstants.user holds even
                    // an empty entry.
                    promoapplybtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            EditText refferalcode_txt = (EditText) view_promobox.findViewById(R.id.edittext_referralcode);
                            String promocode = refferalcode_txt.getText().toString();
                            referralcode = promocode;
                            AppConstants.user.setReferralid(referralcode);
                            InputMethodManager imm;
                            try {
                                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }

                            // An empty entry only shows the toast; any non-empty text, however
                            // short, starts the second check.
                            if (referralcode.length() <= 0) {
                                Toast.makeText(getApplicationContext(), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();
                            } else {
                                validateReferralCode1();
                                layout_askcontainer.removeAllViews();
                            }
                            // The container is cleared whether or not the entry was accepted.
                            layout_askcontainer.removeAllViews();
                        }
                    });
                    // No gives up on referral: askAppPin12 falls back to "SBGLOBAL" and asks for
                    // the mPin.
                    View btnNo = view_promobox.findViewById(R.id.btnNo1);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
                            layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);

                            layout_askcontainer.removeAllViews();
                            askAppPin12();
                        }
                    });

                    ArrayList<View> views1 = new ArrayList<>(3);
                    // These two join referralcodeviews, the list already handed to chat above.
                    // That batch starts on a later main-loop pass and reads the list size at each
                    // step, so it shows the warning, the question and the box in turn with no item
                    // delay, while views1 stays empty and its chat call shows nothing.
                    referralcodeviews.add(Question4View);
                    referralcodeviews.add(view_promobox);
                    chat(views1, 0, true, itemdelay_msg);
                } else if (NEW_USER_TYPE.equals("MONEYBACK")){
                    //Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.
                    View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    // Same warning and retry prompt as the FREE branch, with the same tags and the
                    // same next steps.
                    referralcodeview.setTag("ABCDE");
                    TextView msg = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
                    ((TextView) referralcodeview.findViewById(R.id.txtview_msg_chatbot)).setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    msg.setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    msg.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                    ArrayList<View> referralcodeviews = new ArrayList<>(1);
                    referralcodeviews.add(referralcodeview);
                    chat(referralcodeviews, 0, true, 0);

                    layout_scrollView.findViewWithTag("ABC").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Start").setVisibility(View.GONE);

                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);

                    int itemdelay_msg = 2000;
                    final View Question4View = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                    Question4View.setTag("Do You Have RefferalCode1");
                    TextView txtview_msg_chatbot4 = Question4View.findViewById(R.id.txtview_msg_chatbot);
                    txtview_msg_chatbot4.setText(getString(R.string.msg_havereferralcode1));
                    txtview_msg_chatbot4.setTextColor(getResources().getColor(R.color.black));

                    final View view_promobox = (View) LayoutInflater.from((SignupActivity.this)).inflate(R.layout.layout_referralcode, null);
                    view_promobox.setTag("TAG_PROmoOptions1");
                    View promoapplybtn = view_promobox.findViewById(R.id.imgview_refferalsubmit);
                    promoapplybtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            EditText refferalcode_txt = (EditText) view_promobox.findViewById(R.id.edittext_referralcode);
                            String promocode = refferalcode_txt.getText().toString();
                            referralcode = promocode;
                            AppConstants.user.setReferralid(referralcode);
                            InputMethodManager imm;
                            try {
                                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {
                            }

                            if (referralcode.length() <= 0) {
                                Toast.makeText(getApplicationContext(), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();
                            } else {
                                validateReferralCode1();
                                layout_askcontainer.removeAllViews();
                            }
                            layout_askcontainer.removeAllViews();
                        }
                    });
                    View btnNo = view_promobox.findViewById(R.id.btnNo1);
                    btnNo.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
                            layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);

                            layout_askcontainer.removeAllViews();
                            askAppPin12();
                        }
                    });

                    ArrayList<View> views1 = new ArrayList<>(3);
                    referralcodeviews.add(Question4View);
                    referralcodeviews.add(view_promobox);
                    chat(views1, 0, true, itemdelay_msg);
                } else {
                    // Any other referrer type is accepted: the referral ID stays as typed and the
                    // mPin step follows after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askAppPin1();
                        }
                    }, 2000);
                }
            } else if (status.equalsIgnoreCase("false")) {

                // An unknown ID gets the wrong-ID warning, with the same "ABCDE" tag as the FREE
                // warning.
                View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                referralcodeview.setTag("ABCDE");
                TextView msg = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
                ((TextView) referralcodeview.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.oopsyouenteredwrondpassword));
                msg.setText(getString(R.string.oopsyouenteredwrondpassword));
                msg.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                ArrayList<View> referralcodeviews = new ArrayList<>(1);
                referralcodeviews.add(referralcodeview);
                chat(referralcodeviews, 0, true, 0);

                layout_scrollView.findViewWithTag("ABC").setVisibility(View.GONE);
                // Both "ABC" and "Start" must be in the column at this point.
                layout_scrollView.findViewWithTag("Start").setVisibility(View.GONE);

                final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);

                int itemdelay_msg = 2000;
                final View Question4View = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                Question4View.setTag("Do You Have RefferalCode1");
                TextView txtview_msg_chatbot4 = Question4View.findViewById(R.id.txtview_msg_chatbot);
                txtview_msg_chatbot4.setText(getString(R.string.msg_havereferralcode1));
                txtview_msg_chatbot4.setTextColor(getResources().getColor(R.color.black));

                final View view_promobox = (View) LayoutInflater.from((SignupActivity.this)).inflate(R.layout.layout_referralcode, null);
                view_promobox.setTag("TAG_PROmoOptions1");
                View promoapplybtn = view_promobox.findViewById(R.id.imgview_refferalsubmit);
                promoapplybtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        EditText refferalcode_txt = (EditText) view_promobox.findViewById(R.id.edittext_referralcode);
                        String promocode = refferalcode_txt.getText().toString();
                        referralcode = promocode;
                        AppConstants.user.setReferralid(referralcode);
                        InputMethodManager imm;
                        try {
                            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                        }

                        if (referralcode.length() <= 0) {
                            Toast.makeText(getApplicationContext(), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();
                        } else {
                            validateReferralCode1();
                            layout_askcontainer.removeAllViews();
                        }
                        layout_askcontainer.removeAllViews();
                    }
                });
                View btnNo = view_promobox.findViewById(R.id.btnNo1);
                btnNo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
                        layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);

                        layout_askcontainer.removeAllViews();
                        // After an unknown ID, No goes to askAppPin3, which also hides the "ABCDE"
                        // warning, instead of askAppPin12.
                        askAppPin3();
                    }
                });

                ArrayList<View> views1 = new ArrayList<>(3);
                // Same list handling as in the FREE branch: the three views appear through the
                // first chat call.
                referralcodeviews.add(Question4View);
                referralcodeviews.add(view_promobox);
                chat(views1, 0, true, itemdelay_msg);
            }
        } catch (JSONException e) {
            String strErrorMsg = Log.getStackTraceString(e);
        }
    }

    /**
     * Second referral check: like validateReferralCode, with the checking message tagged "ABCD"
     * and the reply handled by onJsonUpdatedoCheckRefferalId1.
     */
    private void validateReferralCode1() {

        View referralcodeview = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        referralcodeview.setTag("ABCD");
        TextView textView = referralcodeview.findViewById(R.id.txtview_msg_chatbot);
        textView.setText(getString(R.string.msg_approvereferralcode, AppConstants.user.getReferralid()));

        ArrayList<View> views = new ArrayList<>(1);
        views.add(referralcodeview);
        chat(views, 0, true, 0);

        //Server call to check the Referral Id
        doCheckFRefeeralId1();
    }

    private void doCheckFRefeeralId1() {
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdatedoCheckRefferalId1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Reads referralcode at send time, the value stored by the first retry box.
                params.put("userid", referralcode);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }



    /**
     * Second-round handler. FREE, MONEYBACK and "false" hide the round-one warning, question and
     * box, then show a warning tagged "ZXY" and a prompt tagged "Do You Have RefferalCode2" with
     * box "TAG_PROMOTION2"; its submit goes to validateReferralCode2 and No to askAppPin4. An
     * accepted type moves to askAppPin1 after 1000 ms.
     */
    private void onJsonUpdatedoCheckRefferalId1(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String success = jsonObject.getString("status");
            if (success.equalsIgnoreCase("true")) {


                // All three tags come from the first retry prompt and must still be in the column.
                layout_scrollView.findViewWithTag ("ABCDE").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("Do You Have RefferalCode1").setVisibility(View.GONE);




                referralPersonName = jsonObject.getString("Name");
                NEW_USER_TYPE = jsonObject.getString("NEW_USER_TYPE");
                referralPersonName1 = referralPersonName;
                Log.i("fff", referralPersonName1);

                // Repeats the hides above; setting GONE a second time changes nothing.
                if (NEW_USER_TYPE.equals("FREE")){
                    layout_scrollView.findViewWithTag ("ABCDE").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("Do You Have RefferalCode1").setVisibility(View.GONE);
                    View viewAppMsgRefferalCode1 = LayoutInflater.from (context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    viewAppMsgRefferalCode1.setTag ("ZXY");

                    TextView chatbotMsgRefferalCode1 = (TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot);
                    ((TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot)).setText ("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    chatbotMsgRefferalCode1.setText ("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    chatbotMsgRefferalCode1.setBackgroundColor (ContextCompat.getColor (context, R.color.warningbox_lightred));
                    List<View> viewListRefferalCode9 = new ArrayList<> (1);
                    viewListRefferalCode9.add (viewAppMsgRefferalCode1);


                    chat (viewListRefferalCode9, 0, true, 0);
                    // Hides this round's checking message from validateReferralCode1.
                    layout_scrollView.findViewWithTag ("ABCD").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);



                    //Have you Refferal code?

                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById (R.id.layout_askcontainer);


                    View viewAppMsgRefferalCode = LayoutInflater.from (context).inflate (R.layout.layout_scroll_msg_chatbot, null, false);
                    viewAppMsgRefferalCode.setTag ("Do You Have RefferalCode2");
                    ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setText (getString (R.string.msg_havereferralcode1));
                    ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setTextColor (getResources ().getColor (R.color.black));
                    final View view_promobox = LayoutInflater.from (this).inflate (R.layout.layout_referralcode, null);
                    view_promobox.setTag ("TAG_PROMOTION2");


                    (view_promobox.findViewById (R.id.imgview_refferalsubmit)).setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {

                            referralcode = ((EditText) view_promobox.findViewById (R.id.edittext_referralcode)).getText ().toString ();
                            AppConstants.user.setReferralid (referralcode);

                            try {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow (SignupActivity.this.getCurrentFocus ().getWindowToken (), 0);
                            } catch (Exception e) {

                            }

                            if (referralcode.length () <= 0) {
                                Toast.makeText (getApplicationContext (), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show ();

                            } else {

                                layout_askcontainer.removeAllViews ();
                                // The container is cleared before the third check starts, and
                                // again right after.
                                validateReferralCode2 ();

                            }

                            layout_askcontainer.removeAllViews ();


                        }


                    });
                    (view_promobox.findViewById (R.id.btnNo1)).setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {

                            layout_askcontainer.removeAllViews ();

                            // askAppPin4 hides the round-two question and warning and falls back
                            // to "SBGLOBAL".
                            askAppPin4 ();


                        }
                    });


                    List<View> viewListRefferalCode1 = new ArrayList<> (3);

                    // As in the first round, the question and box are appended to
                    // viewListRefferalCode9, already queued with no item delay, so they show right
                    // after the warning; viewListRefferalCode1 stays empty.
                    viewListRefferalCode9.add (viewAppMsgRefferalCode);
                    viewListRefferalCode9.add (view_promobox);
                    chat (viewListRefferalCode1, 0, true, 2000);


                } else if (NEW_USER_TYPE.equals("MONEYBACK")){

                    layout_scrollView.findViewWithTag ("ABCDE").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("Do You Have RefferalCode1").setVisibility(View.GONE);
                    View viewAppMsgRefferalCode1 = LayoutInflater.from (context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    viewAppMsgRefferalCode1.setTag ("ZXY");

                    TextView chatbotMsgRefferalCode1 = (TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot);
                    ((TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot)).setText ("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    chatbotMsgRefferalCode1.setText ("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    chatbotMsgRefferalCode1.setBackgroundColor (ContextCompat.getColor (context, R.color.warningbox_lightred));
                    List<View> viewListRefferalCode9 = new ArrayList<> (1);
                    viewListRefferalCode9.add (viewAppMsgRefferalCode1);


                    chat (viewListRefferalCode9, 0, true, 0);
                    layout_scrollView.findViewWithTag ("ABCD").setVisibility (View.GONE);
                    layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);



                    //Have you Refferal code?

                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById (R.id.layout_askcontainer);


                    View viewAppMsgRefferalCode = LayoutInflater.from (context).inflate (R.layout.layout_scroll_msg_chatbot, null, false);
                    viewAppMsgRefferalCode.setTag ("Do You Have RefferalCode2");
                    ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setText (getString (R.string.msg_havereferralcode1));
                    ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setTextColor (getResources ().getColor (R.color.black));
                    final View view_promobox = LayoutInflater.from (this).inflate (R.layout.layout_referralcode, null);
                    view_promobox.setTag ("TAG_PROMOTION2");


                    (view_promobox.findViewById (R.id.imgview_refferalsubmit)).setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {

                            referralcode = ((EditText) view_promobox.findViewById (R.id.edittext_referralcode)).getText ().toString ();
                            AppConstants.user.setReferralid (referralcode);

                            try {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow (SignupActivity.this.getCurrentFocus ().getWindowToken (), 0);
                            } catch (Exception e) {

                            }

                            if (referralcode.length () <= 0) {
                                Toast.makeText (getApplicationContext (), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show ();

                            } else {

                                layout_askcontainer.removeAllViews ();
                                validateReferralCode2 ();

                            }

                            layout_askcontainer.removeAllViews ();


                        }


                    });
                    (view_promobox.findViewById (R.id.btnNo1)).setOnClickListener (new View.OnClickListener () {
                        @Override
                        public void onClick(View view) {

                            layout_askcontainer.removeAllViews ();

                            askAppPin4 ();


                        }
                    });


                    List<View> viewListRefferalCode1 = new ArrayList<> (3);

                    viewListRefferalCode9.add (viewAppMsgRefferalCode);
                    viewListRefferalCode9.add (view_promobox);
                    chat (viewListRefferalCode1, 0, true, 2000);


                }

                else {

                    // Accepted referrer: the mPin step follows after 1000 ms, half the first
                    // round's wait.
                    new Handler ().postDelayed (new Runnable () {

                        @Override
                        public void run() {

                            askAppPin1 ();

                        }
                    }, 1000);

                }
            } else if (jsonObject.getString("status").equalsIgnoreCase("false")) {

                // An unknown ID in the second round gets the same treatment as a FREE referrer,
                // with the wrong-ID text instead.
                layout_scrollView.findViewWithTag ("ABCDE").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("Do You Have RefferalCode1").setVisibility(View.GONE);

                View viewAppMsgRefferalCode1 = LayoutInflater.from (context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                viewAppMsgRefferalCode1.setTag ("ZXY");

                TextView chatbotMsgRefferalCode1 = (TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot);
                ((TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot)).setText (getString (R.string.oopsyouenteredwrondpassword));
                chatbotMsgRefferalCode1.setText (getString (R.string.oopsyouenteredwrondpassword));
                chatbotMsgRefferalCode1.setBackgroundColor (ContextCompat.getColor (context, R.color.warningbox_lightred));
                List<View> viewListRefferalCode9 = new ArrayList<> (1);
                viewListRefferalCode9.add (viewAppMsgRefferalCode1);


                chat (viewListRefferalCode9, 0, true, 0);
                layout_scrollView.findViewWithTag ("ABCD").setVisibility (View.GONE);
                layout_scrollView.findViewWithTag ("TAG_PROmoOptions1").setVisibility (View.GONE);



                //Have you Refferal code?

                final LinearLayout layout_askcontainer = (LinearLayout) findViewById (R.id.layout_askcontainer);


                View viewAppMsgRefferalCode = LayoutInflater.from (context).inflate (R.layout.layout_scroll_msg_chatbot, null, false);
                viewAppMsgRefferalCode.setTag ("Do You Have RefferalCode2");
                ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setText (getString (R.string.msg_havereferralcode1));
                ((TextView) viewAppMsgRefferalCode.findViewById (R.id.txtview_msg_chatbot)).setTextColor (getResources ().getColor (R.color.black));
                final View view_promobox = LayoutInflater.from (this).inflate (R.layout.layout_referralcode, null);
                view_promobox.setTag ("TAG_PROMOTION2");


                (view_promobox.findViewById (R.id.imgview_refferalsubmit)).setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {

                        referralcode = ((EditText) view_promobox.findViewById (R.id.edittext_referralcode)).getText ().toString ();
                        AppConstants.user.setReferralid (referralcode);

                        try {
                            InputMethodManager inputManager = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow (SignupActivity.this.getCurrentFocus ().getWindowToken (), 0);
                        } catch (Exception e) {

                        }

                        if (referralcode.length () <= 0) {
                            Toast.makeText (getApplicationContext (), "Please enter Referral Account ID and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show ();

                        } else {

                            layout_askcontainer.removeAllViews ();
                            validateReferralCode2 ();

                        }

                        layout_askcontainer.removeAllViews ();


                    }


                });
                (view_promobox.findViewById (R.id.btnNo1)).setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View view) {

                        layout_askcontainer.removeAllViews ();

                        askAppPin4 ();


                    }
                });


                List<View> viewListRefferalCode1 = new ArrayList<> (3);

                viewListRefferalCode9.add (viewAppMsgRefferalCode);
                viewListRefferalCode9.add (view_promobox);
                chat (viewListRefferalCode1, 0, true, 2000);


            }
        } catch (
                JSONException e) {

            Log.getStackTraceString (e);
        }
    }



    /**
     * Third referral check: checking message tagged "ABCDEFG", reply handled by
     * onJsonUpdatedoCheckRefferalId2.
     */
    private void validateReferralCode2() {
        View viewAppMsgRefferalCode1 = LayoutInflater.from (context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        viewAppMsgRefferalCode1.setTag ("ABCDEFG");

        TextView chatbotMsgRefferalCode1 = (TextView) viewAppMsgRefferalCode1.findViewById (R.id.txtview_msg_chatbot);
        chatbotMsgRefferalCode1.setText (getString (R.string.msg_approvereferralcode, (AppConstants.user.getReferralid ())));
        List<View> viewListRefferalCode12 = new ArrayList<> (1);
        viewListRefferalCode12.add (viewAppMsgRefferalCode1);
        chat (viewListRefferalCode12, 0, true, 0);

        doCheckFRefeeralId2 ();

    }


    private void doCheckFRefeeralId2() {

        StringRequest strReq = new StringRequest (Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String> () {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdatedoCheckRefferalId2 (response);
                    }
                }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                Intent i = new Intent (SignupActivity.this, ServerNoTFound.class);
                startActivity (i);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String> ();
                params.put ("userid", referralcode);
                return params;
            }
        };

        // Adding request to request queue
        StartupApplication.getInstance ().addToRequestQueue (strReq);

    }


    /**
     * Third-round handler. A "true" reply first hides the round-two warning, question and box;
     * FREE, MONEYBACK and "false" then show warning "ABCDEF" and a last prompt tagged "Do You Have
     * RefferalCode3" with box "TAG_PROMOTION3". Submit goes to validateReferralCode3, No to
     * askAppPin5; other types go to askAppPin1 after 2000 ms.
     */
    private void onJsonUpdatedoCheckRefferalId2(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getString("status").equalsIgnoreCase("true"))
            {
                referralPersonName = jsonObject.getString("Name");
                NEW_USER_TYPE = jsonObject.getString("NEW_USER_TYPE");
                referralPersonName1 = referralPersonName;
                Log.i("fff",referralPersonName1);
                // These three tags come from the round-two prompt.
                layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                if (NEW_USER_TYPE.equals("FREE")){
                    layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    view.setTag("ABCDEF");
                    TextView userName = (TextView) view.findViewById(R.id.txtview_msg_chatbot);
                    ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    userName.setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    userName.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                    List<View> inflateviews = new ArrayList<View>(1);
                    inflateviews.add(view);
                    chat(inflateviews, 0, true, 0);
                    // Hides the checking message from validateReferralCode2.
                    layout_scrollView.findViewWithTag("ABCDEFG").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);


                    View questionView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                    questionView.setTag("Do You Have RefferalCode3");
                    ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_havereferralcode1));
                    ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setTextColor(getResources().getColor(R.color.black));


                    final View view_promobox = LayoutInflater.from(this).inflate(R.layout.layout_referralcode, null);
                    view_promobox.setTag("TAG_PROMOTION3");
                    view_promobox.findViewById(R.id.imgview_refferalsubmit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            referralcode = ((EditText) view_promobox.findViewById(R.id.edittext_referralcode)).getText().toString();
                            AppConstants.user.setReferralid(referralcode);

                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            // Only a non-empty entry clears the container and starts the fourth
                            // check; an empty one shows the toast and leaves the container as it
                            // is.
                            if (referralcode.length() > 0) {


                                layout_askcontainer.removeAllViews();

                                validateReferralCode3();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please enter Referral Account ID" + " and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();

                            }

                        }
                    });
                    view_promobox.findViewById(R.id.btnNo1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            layout_askcontainer.removeAllViews();

                            askAppPin5();

                        }
                    });
                    // Clears any box left in the fixed container before the new prompt is queued.
                    layout_askcontainer.removeAllViews();
                    List<View> inflateviews1 = new ArrayList<View>(3);

                    inflateviews1.add(questionView);
                    inflateviews1.add(view_promobox);
                    // A separate list this time: the question appears 2000 ms after the batch
                    // starts and the box 2000 ms after that, while the warning batch above runs
                    // alongside at once.
                    chat(inflateviews1, 0, true, 2000);
                }
                else if (NEW_USER_TYPE.equals("MONEYBACK"))

                {

                    layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                    view.setTag("ABCDEF");
                    TextView userName = (TextView) view.findViewById(R.id.txtview_msg_chatbot);
                    ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    userName.setText("Oops! You have entered a free account holder account number. You can't create an account via free account holder referral. Ask him to upgrade first or enter another upgraded account holder number.");
                    userName.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                    List<View> inflateviews = new ArrayList<View>(1);
                    inflateviews.add(view);
                    chat(inflateviews, 0, true, 0);
                    layout_scrollView.findViewWithTag("ABCDEFG").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                    final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);


                    View questionView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                    questionView.setTag("Do You Have RefferalCode3");
                    ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_havereferralcode1));
                    ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setTextColor(getResources().getColor(R.color.black));


                    final View view_promobox = LayoutInflater.from(this).inflate(R.layout.layout_referralcode, null);
                    view_promobox.setTag("TAG_PROMOTION3");
                    view_promobox.findViewById(R.id.imgview_refferalsubmit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            referralcode = ((EditText) view_promobox.findViewById(R.id.edittext_referralcode)).getText().toString();
                            AppConstants.user.setReferralid(referralcode);

                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                            } catch (Exception e) {

                            }
                            if (referralcode.length() > 0) {


                                layout_askcontainer.removeAllViews();

                                validateReferralCode3();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please enter Referral Account ID" + " and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();

                            }

                        }
                    });
                    view_promobox.findViewById(R.id.btnNo1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            layout_askcontainer.removeAllViews();

                            askAppPin5();

                        }
                    });
                    layout_askcontainer.removeAllViews();
                    List<View> inflateviews1 = new ArrayList<View>(3);

                    inflateviews1.add(questionView);
                    inflateviews1.add(view_promobox);
                    chat(inflateviews1, 0, true, 2000);
                }

                else
                {
                    // Accepted referrer: the mPin step follows after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            askAppPin1();
                        }

                    }, 2000);

                }


            }
            else if(jsonObject.getString("status").equalsIgnoreCase("false"))
            {

                // An unknown ID in the third round gets the same warning layout and last prompt,
                // with the wrong-ID text.
                layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
                View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
                view.setTag("ABCDEF");

                TextView userName = (TextView) view.findViewById(R.id.txtview_msg_chatbot);
                ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.oopsyouenteredwrondpassword));
                userName.setText(getString(R.string.oopsyouenteredwrondpassword));


                userName.setBackgroundColor(ContextCompat.getColor(context, R.color.warningbox_lightred));
                List<View> inflateviews = new ArrayList<View>(1);
                inflateviews.add(view);
                chat(inflateviews, 0, true, 0);
                // Hides the checking message from validateReferralCode2.
                layout_scrollView.findViewWithTag("ABCDEFG").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("TAG_PROMOTION2").setVisibility(View.GONE);
                final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);
                View questionView = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
                questionView.setTag("Do You Have RefferalCode3");
                ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_havereferralcode1));
                ((TextView) questionView.findViewById(R.id.txtview_msg_chatbot)).setTextColor(getResources().getColor(R.color.black));

                final View view_promobox = LayoutInflater.from(this).inflate(R.layout.layout_referralcode, null);
                view_promobox.setTag("TAG_PROMOTION3");
                view_promobox.findViewById(R.id.imgview_refferalsubmit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        referralcode = ((EditText) view_promobox.findViewById(R.id.edittext_referralcode)).getText().toString();
                        AppConstants.user.setReferralid(referralcode);
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {

                        }
                        if (referralcode.length() > 0) {


                            layout_askcontainer.removeAllViews();

                            validateReferralCode3();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please enter Referral Account ID" + " and if you don't have Referral Account ID than enter any text to continue", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
                view_promobox.findViewById(R.id.btnNo1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        layout_askcontainer.removeAllViews();
                        askAppPin5();

                    }
                });
                layout_askcontainer.removeAllViews();
                List<View> inflateviews1 = new ArrayList<View>(3);

                inflateviews1.add(questionView);
                inflateviews1.add(view_promobox);
                chat(inflateviews1, 0, true, 2000);
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }

    /**
     * Fourth and last check. An accepted referrer type goes to askAppPin1 with the typed ID; FREE,
     * MONEYBACK and "false" hide the round-three views and go to askAppPin, which replaces the ID
     * with "SBGLOBAL". No further retry is offered.
     */
    private void onJsonUpdatedoCheckRefferalId3(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(jsonObject.getString("status").equalsIgnoreCase("true"))
            {
                referralPersonName = jsonObject.getString("Name");
                NEW_USER_TYPE = jsonObject.getString("NEW_USER_TYPE");
                referralPersonName1 = referralPersonName;
                Log.i("fff",referralPersonName1);
                // Hidden before branching; the branches repeat these hides, which changes nothing.
                layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("ABCDEF")	.setVisibility(View.GONE);
                if (NEW_USER_TYPE.equals("FREE")){
                    layout_scrollView.findViewWithTag("ABCDEF")	.setVisibility(View.GONE);
                    // "LAST" is the checking message from validateReferralCode3.
                    layout_scrollView.findViewWithTag("LAST").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
                    // Waits 2000 ms before the fallback mPin question is queued.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askAppPin();
                        }
                    }, 2000);

                }
                else if (NEW_USER_TYPE.equals("MONEYBACK"))
                {

                    layout_scrollView.findViewWithTag("ABCDEF")	.setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("LAST").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
                    layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askAppPin();

                        }
                    }, 2000);


                }
                else
                {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            askAppPin1();
                        }

                    }, 2000);

                }


            }
            else if(jsonObject.getString("status").equalsIgnoreCase("false"))
            {
                layout_scrollView.findViewWithTag("ABCDEF")	.setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("LAST").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
                layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
                // An unknown ID at this stage is handled like a FREE referrer: fallback referral,
                // then the mPin.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        askAppPin();
                    }
                }, 2000);

            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }
    /**
     * Fourth referral check: checking message tagged "LAST", reply handled by
     * onJsonUpdatedoCheckRefferalId3.
     */
    private void validateReferralCode3() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        view.setTag("LAST");
        ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_approvereferralcode, AppConstants.user.getReferralid()));
        List<View> inflateviews = new ArrayList<View>(1);
        inflateviews.add(view);
        chat(inflateviews, 0, true, 0);
        doCheckFRefeeralId3();
    }

    // Asks the server whether the entered referral account ID exists
    private void doCheckFRefeeralId3() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onJsonUpdatedoCheckRefferalId3(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", referralcode);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Accepted referral: shows who referred the user and the mPin question in one batch, then
     * places the mPin box in the fixed container. The referral ID stays as typed.
     */
    private void askAppPin1() {

        View referralpersondetail = LayoutInflater.from(context).inflate(R.layout.refferalpersondetail, null, false);

        TextView userName = (TextView) referralpersondetail.findViewById(R.id.userName);
        // The name is escaped with Html.escapeHtml before it is embedded, so "A&B" becomes
        // "A&amp;B" and shows as typed; a null name becomes an empty string.
        userName.setText(Html.fromHtml("<font color=\"#000\"><bold> Referral account verified and you are referred by: " + " </bold></font>" + "<font color=\"#000\"><bold>" + Html.escapeHtml(referralPersonName1 == null ? "" : referralPersonName1) + "</bold></font>"));


        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view.setTag("Alex");
        ((TextView) view.findViewById(R.id.txtview_msg_chatbot)).setText(getString(R.string.msg_mpin_ques));

        List<View> inflateviews = new ArrayList<View>(2);
        inflateviews.add(referralpersondetail);
        inflateviews.add(view);
        // Both items come with no item delay: placeholder, card, placeholder and question in quick
        // succession.
        chat(inflateviews, 0, true, 0);

        final View mPinOptions = LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false);
        mPinOptions.setTag("mPinOptions");
        final LinearLayout layout_askcontainer = (LinearLayout) findViewById(R.id.layout_askcontainer);

        // The same box instance is reused across attempts; the click handler removes and re-adds
        // it.
        final View view_referralbox = LayoutInflater.from(this).inflate(R.layout.layout_mpin, null);
        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);
                UserInformatuion.sMpin = mpin;
                layout_askcontainer.removeAllViews();

                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {

                }


                layout_askcontainer.addView(view_referralbox);

                // Same exact-four-character rule as the other mPin prompts, written as >= 4 and <=
                // 4.
                if (mpin.length() >= 4 && mpin.length() <= 4) {
					UserInformatuion.sMpin = mpin;

                    validateApplicationMPin();
                    layout_askcontainer.removeAllViews();
                } else {
                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        layout_askcontainer.addView(view_referralbox);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }
/**
 * Fallback mPin prompt with the referral forced to "SBGLOBAL", like askAppPin3 but without hiding
 * any earlier prompt.
 */
private  void  askAppPin2(){
    View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
    view.setTag("NoIssue");
    TextView txtview_msg_chatbot = view.findViewById(R.id.txtview_msg_chatbot);
    // Both variables refer to the same TextView, so the second setText wins and it holds
    // msg_rejectreferralcode.
    TextView txtview_chatbot_heading = view.findViewById(R.id.txtview_msg_chatbot);

    txtview_msg_chatbot.setText(getString(R.string.oopsyouenteredwrondpassword));
    txtview_chatbot_heading.setText(getString(R.string.msg_rejectreferralcode));
    AppConstants.user.setReferralid("SBGLOBAL");

    View view_mpin_options = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
    view_mpin_options.setTag("Alex");
    TextView txtview_msg_chatbotmpin = view_mpin_options.findViewById(R.id.txtview_msg_chatbot);
    txtview_msg_chatbotmpin.setText(getString(R.string.msg_mpin_ques));

    List<View> views = new ArrayList<>(1);
    views.add(view_mpin_options);
    // Only the mPin question is queued for display.
    chat(views, 0, true, 0);

    View view_mpin_options1 = LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false);
    view_mpin_options1.setTag("mPinOptions");

    final LinearLayout layout_askcontainer = findViewById(R.id.layout_askcontainer);
    LayoutInflater factory = LayoutInflater.from(SignupActivity.this);
    final View view_referralbox = factory.inflate(R.layout.layout_mpin, null);

    view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
            AppConstants.user.setMpin(mpin);

            UserInformatuion.sMpin = mpin;
            layout_askcontainer.removeAllViews();
            try {
                // RESULT_UNCHANGED_SHOWN is a result constant with value 0, so passing it as the
                // flags argument below is the same as passing 0.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // hide the software keyboard
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            } catch (Exception e) {

            }


            layout_askcontainer.addView(view_referralbox);

            if ((mpin.length() >= 4) && (mpin.length() <= 4)) {
                UserInformatuion.sMpin = mpin;
                validateApplicationMPin();
                layout_askcontainer.removeAllViews();

            } else {

                Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
            }
        }
    });

    layout_askcontainer.addView(view_referralbox);
}
    /**
     * Runs after the profile form returns: queues a thanks message, a card summing up the
     * registration details and the first referral entry box tagged "Start". Submitting a non-empty
     * ID starts validateReferralCode.
     */
    private void congratUser() {

        View view_congrats = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view_congrats.setTag(null);
        TextView txtview_congrats = view_congrats.findViewById(R.id.txtview_msg_chatbot);
        txtview_congrats.setText(getString(R.string.msg_instruct_reginfo));

        View view_reg_details = LayoutInflater.from(context).inflate(R.layout.layout_reginfo, null, false);
        view_reg_details.setTag(null);

        // The photo is shown only when one was picked; otherwise the layout's own image stays.
        if (AppConstants.bitmap_gallery != null) {
            ((ImageView) view_reg_details.findViewById(R.id.imgview_user)).setImageBitmap(AppConstants.bitmap_gallery);
        }
        String message = getString(R.string.msg_regdetails_email, AppConstants.user.getEmail());

        ((TextView) view_reg_details.findViewById(R.id.txtview_regname)).setText((AppConstants.user.getName()));
        ((TextView) view_reg_details.findViewById(R.id.txtview_regemail)).setText(TextStyleUtils.getSpanStringFlagged(context, message, ":", false, R.color.alpha_black, false, -1));
        ((TextView) view_reg_details.findViewById(R.id.txtview_regmobile)).setText(getString(R.string.msg_regdetails_mobile, AppConstants.user.getMobile().getNumber()));
        ((TextView) view_reg_details.findViewById(R.id.txtview_regcountry)).setText(getString(R.string.msg_regdetails_country, UserInformatuion.Countryname));


        final View view_promocode_options1 = LayoutInflater.from(context).inflate(R.layout.enter_refferalid, null, false);
        // The first referral handler hides this box by the "Start" tag, so the tag must match
        // there.
        view_promocode_options1.setTag("Start");

        view_promocode_options1.findViewById(R.id.imgview_refferalsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                referralcode = ((EditText) view_promocode_options1.findViewById(R.id.edittext_referralcode)).getText().toString();
                AppConstants.user.setReferralid(referralcode);

                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    // hide the software keyboard
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                } catch (Exception e) {

                }

                // An empty ID only shows the toast; this box stays in the column and can be
                // submitted again.
                if (referralcode.length() <= 0) {

                    Toast.makeText(getApplicationContext(), "Please enter Referral ID and if you don't have Referral ID than enter any text to continue", Toast.LENGTH_SHORT).show();
                } else {
                    validateReferralCode();

                }


            }
        });

        List<View> views = new ArrayList<>(3);
        views.add(view_congrats);
        views.add(view_reg_details);
        views.add(view_promocode_options1);

        // With 2000 ms per item, the message appears at 2000 ms, the card at 4000 ms and the box
        // at 6000 ms after the call.
        chat(views, 0, true, 2000);
    }

    /**
     * No after a wrong ID in the first round: hides that round's question, box and warning, forces
     * "SBGLOBAL" and asks for the mPin.
     */
    private void askAppPin3() {
        // All three tags come from the first retry prompt; a missing one makes its lookup throw.
        layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("ABCDE").setVisibility(View.GONE);


        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        view.setTag("NoIssue");
        TextView txtview_msg_chatbot = view.findViewById(R.id.txtview_msg_chatbot);
        TextView txtview_chatbot_heading = view.findViewById(R.id.txtview_msg_chatbot);

        txtview_msg_chatbot.setText(getString(R.string.oopsyouenteredwrondpassword));
        txtview_chatbot_heading.setText(getString(R.string.msg_rejectreferralcode));
        // doSereverCall posts this fixed ID as referralid.
        AppConstants.user.setReferralid("SBGLOBAL");

        View view_mpin_options = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view_mpin_options.setTag("Alex");
        TextView txtview_msg_chatbotmpin = view_mpin_options.findViewById(R.id.txtview_msg_chatbot);
        txtview_msg_chatbotmpin.setText(getString(R.string.msg_mpin_ques));

        List<View> views = new ArrayList<>(1);
        views.add(view_mpin_options);
        chat(views, 0, true, 0);

        View view_mpin_options1 = LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false);
        view_mpin_options1.setTag("mPinOptions");

        final LinearLayout layout_askcontainer = findViewById(R.id.layout_askcontainer);
        LayoutInflater factory = LayoutInflater.from(SignupActivity.this);
        final View view_referralbox = factory.inflate(R.layout.layout_mpin, null);

        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;
                layout_askcontainer.removeAllViews();
                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    // hide the software keyboard
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                } catch (Exception e) {

                }


                layout_askcontainer.addView(view_referralbox);

                if ((mpin.length() >= 4) && (mpin.length() <= 4)) {
                    UserInformatuion.sMpin = mpin;
                    validateApplicationMPin();
                    layout_askcontainer.removeAllViews();

                } else {

                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The box stays in the fixed container until a four-character entry is accepted.
        layout_askcontainer.addView(view_referralbox);

    }
    /**
     * No in the second round: hides that round's question and warning, forces "SBGLOBAL" and asks
     * for the mPin.
     */
    private void askAppPin4() {
        layout_scrollView.findViewWithTag("Do You Have RefferalCode2").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("ZXY").setVisibility(View.GONE);



        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        view.setTag("NoIssue");
        TextView txtview_msg_chatbot = view.findViewById(R.id.txtview_msg_chatbot);
        TextView txtview_chatbot_heading = view.findViewById(R.id.txtview_msg_chatbot);

        txtview_msg_chatbot.setText(getString(R.string.oopsyouenteredwrondpassword));
        txtview_chatbot_heading.setText(getString(R.string.msg_rejectreferralcode));
        AppConstants.user.setReferralid("SBGLOBAL");

        View view_mpin_options = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view_mpin_options.setTag("Alex");
        TextView txtview_msg_chatbotmpin = view_mpin_options.findViewById(R.id.txtview_msg_chatbot);
        txtview_msg_chatbotmpin.setText(getString(R.string.msg_mpin_ques));

        List<View> views = new ArrayList<>(1);
        views.add(view_mpin_options);
        chat(views, 0, true, 0);

        View view_mpin_options1 = LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false);
        view_mpin_options1.setTag("mPinOptions");

        final LinearLayout layout_askcontainer = findViewById(R.id.layout_askcontainer);
        LayoutInflater factory = LayoutInflater.from(SignupActivity.this);
        final View view_referralbox = factory.inflate(R.layout.layout_mpin, null);

        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;
                layout_askcontainer.removeAllViews();
                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    // hide the software keyboard
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                } catch (Exception e) {

                }


                layout_askcontainer.addView(view_referralbox);

                if ((mpin.length() >= 4) && (mpin.length() <= 4)) {
                    UserInformatuion.sMpin = mpin;
                    validateApplicationMPin();
                    layout_askcontainer.removeAllViews();

                } else {

                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        layout_askcontainer.addView(view_referralbox);

    }

    /**
     * No in the third round: hides the last prompt, its box and the "ABCDEF" warning, then
     * continues like askAppPin3.
     */
    private void askAppPin5() {
        layout_scrollView.findViewWithTag("TAG_PROMOTION3").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("Do You Have RefferalCode3").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("ABCDEF").setVisibility(View.GONE);


        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        view.setTag("NoIssue");
        TextView txtview_msg_chatbot = view.findViewById(R.id.txtview_msg_chatbot);
        TextView txtview_chatbot_heading = view.findViewById(R.id.txtview_msg_chatbot);

        txtview_msg_chatbot.setText(getString(R.string.oopsyouenteredwrondpassword));
        txtview_chatbot_heading.setText(getString(R.string.msg_rejectreferralcode));
        AppConstants.user.setReferralid("SBGLOBAL");

        View view_mpin_options = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view_mpin_options.setTag("Alex");
        TextView txtview_msg_chatbotmpin = view_mpin_options.findViewById(R.id.txtview_msg_chatbot);
        txtview_msg_chatbotmpin.setText(getString(R.string.msg_mpin_ques));

        List<View> views = new ArrayList<>(1);
        views.add(view_mpin_options);
        chat(views, 0, true, 0);

        View view_mpin_options1 = LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false);
        view_mpin_options1.setTag("mPinOptions");

        final LinearLayout layout_askcontainer = findViewById(R.id.layout_askcontainer);
        LayoutInflater factory = LayoutInflater.from(SignupActivity.this);
        final View view_referralbox = factory.inflate(R.layout.layout_mpin, null);

        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;
                layout_askcontainer.removeAllViews();
                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    // hide the software keyboard
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                } catch (Exception e) {

                }


                layout_askcontainer.addView(view_referralbox);

                if ((mpin.length() >= 4) && (mpin.length() <= 4)) {
                    UserInformatuion.sMpin = mpin;
                    validateApplicationMPin();
                    layout_askcontainer.removeAllViews();

                } else {

                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        layout_askcontainer.addView(view_referralbox);

    }

    /**
     * Same mPin flow as askAppPin2, but it first hides two prompts: "TAG_PROmoOptions1" and
     * "Do You Have RefferalCode1".
     */
    private void askAppPin12() {


        // Both tagged views must be present in layout_scrollView when this runs, or the call
        // on the null result throws.
        layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);


        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        view.setTag("NoIssue");
        TextView txtview_msg_chatbot = view.findViewById(R.id.txtview_msg_chatbot);
        TextView txtview_chatbot_heading = view.findViewById(R.id.txtview_msg_chatbot);

        txtview_msg_chatbot.setText(getString(R.string.oopsyouenteredwrondpassword));
        txtview_chatbot_heading.setText(getString(R.string.msg_rejectreferralcode));
        AppConstants.user.setReferralid("SBGLOBAL");

        View view_mpin_options = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view_mpin_options.setTag("Alex");
        TextView txtview_msg_chatbotmpin = view_mpin_options.findViewById(R.id.txtview_msg_chatbot);
        txtview_msg_chatbotmpin.setText(getString(R.string.msg_mpin_ques));

        List<View> views = new ArrayList<>(1);
        views.add(view_mpin_options);
        // Queued with no first delay, so the question appears on a later main-loop pass, after
        // this method has already placed the box in the container.
        chat(views, 0, true, 0);

        View view_mpin_options1 = LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false);
        view_mpin_options1.setTag("mPinOptions");

        final LinearLayout layout_askcontainer = findViewById(R.id.layout_askcontainer);
        LayoutInflater factory = LayoutInflater.from(SignupActivity.this);
        final View view_referralbox = factory.inflate(R.layout.layout_mpin, null);

        view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
                AppConstants.user.setMpin(mpin);

                UserInformatuion.sMpin = mpin;
                layout_askcontainer.removeAllViews();
                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    // hide the software keyboard
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                } catch (Exception e) {

                }


                layout_askcontainer.addView(view_referralbox);

                // An accepted mPin starts registration through validateApplicationMPin; the box is
                // cleared afterwards.
                if ((mpin.length() >= 4) && (mpin.length() <= 4)) {
                    UserInformatuion.sMpin = mpin;
                    validateApplicationMPin();
                    layout_askcontainer.removeAllViews();

                } else {

                    Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        layout_askcontainer.addView(view_referralbox);
    }

    // Back press is ignored on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Required by NetworkHelper.ResponseNavigator; the body is empty, so any response delivered
     * here is ignored.
     */
    @Override
    public void returnResponse(Object response, boolean isError) {

    }

    /**
     * Also required by the interface and left empty; the requests in this class are built and
     * queued with Volley directly.
     */
    @Override
    public void hitAPI(LinkedHashMap<String, Object> arrayList) {

    }

}
