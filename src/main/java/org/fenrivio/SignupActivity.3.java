package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.network.NetworkHelper;

public class SignupActivity extends AppCompatActivity implements NetworkHelper.ResponseNavigator {
    private final String TAG = getClass().getSimpleName();
    private static View view;
    private Context context;
    private int delay_time_feature;
    private LinearLayout layout_scrollView;
    private static Dialog dialog;
    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;
    private String suserid;
    private String susername;
    LinearLayout linearLayout1;
    FirebaseUser user2;
    LinearLayout linearLayoutNew;
    private String suserid1;
    private String susername1;


    /**
     * Branches on the server's "status" value, compared case-insensitively. "true" means this
     * device already has an account, "false" starts the signup conversation, and any other value
     * sends the user to login. A missing "status" or "user" key throws JSONException and skips all
     * three branches.
     */
    private void onJsonUpdateProfileResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                JSONObject userjsonObject = jsonObject.getJSONObject("user");
                suserid=userjsonObject.getString("userid");
                susername=userjsonObject.getString("name");
                // doSereverCallSentEma1 reads these copies, so they must be set before it runs.
                suserid1=suserid;
                susername1=susername;
                doSereverCallSentEma1();

            } else if (jsonObject.getString("status").equalsIgnoreCase("false")) {
                List<View> inflateViews;
                // 9 is only the initial capacity. This branch adds 12 views, and the list grows as
                // needed; the add order is the order passed to chat.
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
                // Only the video card is clickable; it opens ReviewVideoActivityA on top of this
                // screen.
                featureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), ReviewVideoActivityA.class);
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
                // onActivityResult finds this card through layout_scrollView using this exact tag
                // string, so both must stay identical.
                valueView.setTag("Quick Registration");
                linearLayoutNew = (LinearLayout) valueView.findViewById(R.id.linearLayoutNew);

                //Quick Registration code Starting
                Button btn_filldetails = (Button) valueView.findViewById(R.id.btn_filldetails);
                btn_filldetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), FillDetailsActivity.class);
                        // Request code 100 is shared with the checked-email path, and
                        // onActivityResult treats both the same way.
                        startActivityForResult(intent, 100);
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    }
                });
                //Quick Registration Code End

                inflateViews.add(valueView);
                ///////////
                chat(inflateViews, 1000, true, delay_time_feature);
            } else {
                // Reached only when "status" is neither "true" nor "false". finish() removes this
                // screen from the back stack.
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
        mAuth.getCurrentUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED counts as completed details and marks all four
        // rows done.
        if (requestCode == 100) {
            // nothing to update when the details screen was cancelled
            if (resultCode == RESULT_CANCELED)
                return;

            // Returns null when the card is not under layout_scrollView, for example before chat
            // has added it.
            View quickRegistrationView = layout_scrollView.findViewWithTag("Quick Registration");
            if (quickRegistrationView == null) {
                Log.i(TAG, "Quick Registration view is null");
                return;
            }
            ((TextView) quickRegistrationView.findViewById(R.id.txtview_register_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_success, 0);
            ((TextView) quickRegistrationView.findViewById(R.id.txtview_register_selfie)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_success, 0);
            ((TextView) quickRegistrationView.findViewById(R.id.txtview_register_email)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_success, 0);
            ((TextView) quickRegistrationView.findViewById(R.id.txtview_register_mobile)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_success, 0);
            // Hiding the button prevents the details screen from being opened again after it
            // succeeded.
            quickRegistrationView.findViewById(R.id.btn_filldetails).setVisibility(View.GONE);
            Log.i(TAG, "Saving the user profile information.. ");
            congratUser();

        }
    }

    /**
     * dialog must already be assigned; it is shown here and dismissed by abcTesting on success.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + acct.getId());
        dialog.show();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(SignupActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d("GoogleActivity", "signInWithCredential:success");
                            // user2 is set only on success. abcTesting, doSereverCheckEmail and
                            // onJsonLoginResponseCheckEmail all read it, so they must run after
                            // this point.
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
     * Shows the signed-in Google email as a chat card. The user can confirm it or tap the second
     * text to pick another account.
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
        // A single card with no leading delay, unlike the 1000 used for the signup sequence.
        chat(inflateViews, 0, true, 500);

    }

    /**
     * Posts the signed-in email so the server can report whether it is already registered.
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
                // Any Volley error, including timeouts and HTTP error codes, opens ServerNoTFound
                // without finishing this screen.
                startActivity(new Intent(SignupActivity.this, ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("email", user2.getEmail());

                return params;
            }

        };

        // Adding request to request queue
        StartupApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Only a "true" status continues to the details screen. Every other value, including "false",
     * is reported as an already registered email.
     */
    private void onJsonLoginResponseCheckEmail(String response) {
        hidepDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                Intent intent = new Intent(this, FillDetailsActivity.class);
                // The Google name and email are handed to FillDetailsActivity under these extra
                // keys.
                intent.putExtra("name", user2.getDisplayName());
                intent.putExtra("email", user2.getEmail());
                startActivityForResult(intent, 100);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

            } else {
                Toast.makeText(this, "This email Id is already registered", Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            Log.getStackTraceString(e);
        }

    }


    /**
     * Firebase sign-out completes immediately, but the Google client sign-out is asynchronous. The
     * picker is reopened only in its completion callback, after the Google session is cleared.
     */
    private void signOut() {
        mAuth.signOut();
        // The card is hidden right away and again in the callback, so it stays hidden however long
        // the sign-out takes.
        linearLayout1.setVisibility(View.GONE);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        linearLayout1.setVisibility(View.GONE);
                        updateUI(null);
                    }
                });
    }



    /**
     * The account argument is not read; this always reopens the Google picker.
     */
    private void updateUI(FirebaseUser account) {
        Signin1();
    }

    /**
     * Request code 9001 marks Google sign-in results.
     */
    public void Signin1() {
        Intent signinIntent = mGoogleSignInClient.getSignInIntent();
        // Google sign-in request code
        startActivityForResult(signinIntent, 9001);
    }

    public void Signin() {
        Intent signinIntent = mGoogleSignInClient.getSignInIntent();
        // Google sign-in request code
        startActivityForResult(signinIntent, 9001);
    }

    /**
     * Shown when the server reports an account already tied to this device. It names that account
     * and offers only a route to login.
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
                // Finishing here keeps Back from returning to the signup screen.
                finish();


            }
        });

        List<View> inflateViews;
        inflateViews = new ArrayList<>(1);
        inflateViews.add(valueView);
        chat(inflateViews, 0, true, 500);
    }






}
