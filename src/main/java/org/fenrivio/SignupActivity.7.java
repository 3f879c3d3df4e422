package org.fenrivio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import org.fenrivio.constants.AppConstants;
import org.fenrivio.network.NetworkHelper;
import org.fenrivio.utils.TextStyleUtils;
import org.fenrivio.utils.UserInformatuion;

/**
 * Signup screen laid out as a chat: each prompt is a view inflated on the fly, and earlier prompts
 * are later looked up and hidden by their string tags.
 */
public class SignupActivity extends AppCompatActivity implements NetworkHelper.ResponseNavigator {

    private String referralcode;

    String mpin;
    private Context context;
    private LinearLayout layout_scrollView;
    TextView oopsyouenteredwrondpassword;

    @Override
    protected void onPause() {
        super.onPause();
    }
/**
 * Sets the referral ID to the fixed value "SBGLOBAL", shows the mPin question, then puts the mPin
 * entry box into layout_askcontainer. Unlike the other askAppPin variants, it hides no earlier
 * prompts first.
 */
private  void  askAppPin2(){
    View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
    view.setTag("NoIssue");
    TextView txtview_msg_chatbot = view.findViewById(R.id.txtview_msg_chatbot);
    TextView txtview_chatbot_heading = view.findViewById(R.id.txtview_msg_chatbot);

    txtview_msg_chatbot.setText(getString(R.string.oopsyouenteredwrondpassword));
    txtview_chatbot_heading.setText(getString(R.string.msg_rejectreferralcode));
    // This overwrites any referral ID the user typed earlier, so it must run before anything reads
    // the referral ID for this flow.
    AppConstants.user.setReferralid("SBGLOBAL");

    View view_mpin_options = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
    view_mpin_options.setTag("Jordan");
    TextView txtview_msg_chatbotmpin = view_mpin_options.findViewById(R.id.txtview_msg_chatbot);
    txtview_msg_chatbotmpin.setText(getString(R.string.msg_mpin_ques));

    List<View> views = new ArrayList<>(1);
    views.add(view_mpin_options);
    // Only the mPin question goes into chat; the other views inflated above are never added to it.
    chat(views, 0, true, 0);

    View view_mpin_options1 = LayoutInflater.from(context).inflate(R.layout.layout_reg_options1, null, false);
    view_mpin_options1.setTag("mPinOptions");

    final LinearLayout layout_askcontainer = findViewById(R.id.layout_askcontainer);
    LayoutInflater factory = LayoutInflater.from(SignupActivity.this);
    final View view_referralbox = factory.inflate(R.layout.layout_mpin, null);

    view_referralbox.findViewById(R.id.imgview_mpinsubmit).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The typed value is stored on the user and in UserInformatuion.sMpin before the
            // length check, so a rejected entry still replaces the previous mPin.
            mpin = ((EditText) view_referralbox.findViewById(R.id.edittext_mpin)).getText().toString();
            AppConstants.user.setMpin(mpin);

            UserInformatuion.sMpin = mpin;
            // The container is emptied and the same box is added back. On a rejected entry it
            // stays on screen for another try, and on an accepted one it is removed again.
            layout_askcontainer.removeAllViews();
            // getCurrentFocus() returns null when no view has focus. That NullPointerException is
            // caught here so the submit still goes on.
            try {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                // hide the software keyboard
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            } catch (Exception e) {

            }


            layout_askcontainer.addView(view_referralbox);

            // Both bounds are 4, so only a length of exactly 4 passes. The characters are not
            // checked, so "12ab" passes and "123" or "12345" shows the toast.
            if ((mpin.length() >= 4) && (mpin.length() <= 4)) {
                UserInformatuion.sMpin = mpin;
                validateApplicationMPin();
                // This runs after validateApplicationMPin() returns, so the entry box is gone once
                // validation has been started.
                layout_askcontainer.removeAllViews();

            } else {

                Toast.makeText(getApplicationContext(), "4 digit mPin mandatory", Toast.LENGTH_SHORT).show();
            }
        }
    });

    layout_askcontainer.addView(view_referralbox);
}
    /**
     * Shows a congratulation message, a card with the entered registration details, and a
     * referral-ID prompt, in that order. Its submit button checks the referral ID.
     */
    private void congratUser() {

        View view_congrats = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view_congrats.setTag(null);
        TextView txtview_congrats = view_congrats.findViewById(R.id.txtview_msg_chatbot);
        txtview_congrats.setText(getString(R.string.msg_instruct_reginfo));

        View view_reg_details = LayoutInflater.from(context).inflate(R.layout.layout_reginfo, null, false);
        view_reg_details.setTag(null);

        // When no gallery bitmap is set, the image from the layout is kept.
        if (AppConstants.bitmap_gallery != null) {
            ((ImageView) view_reg_details.findViewById(R.id.imgview_user)).setImageBitmap(AppConstants.bitmap_gallery);
        }
        // The email text is styled around the ":" separator by TextStyleUtils.
        String message = getString(R.string.msg_regdetails_email, AppConstants.user.getEmail());

        ((TextView) view_reg_details.findViewById(R.id.txtview_regname)).setText((AppConstants.user.getName()));
        ((TextView) view_reg_details.findViewById(R.id.txtview_regemail)).setText(TextStyleUtils.getSpanStringFlagged(context, message, ":", false, R.color.alpha_black, false, -1));
        ((TextView) view_reg_details.findViewById(R.id.txtview_regmobile)).setText(getString(R.string.msg_regdetails_mobile, AppConstants.user.getMobile().getNumber()));
        ((TextView) view_reg_details.findViewById(R.id.txtview_regcountry)).setText(getString(R.string.msg_regdetails_country, UserInformatuion.Countryname));


        final View view_promocode_options1 = LayoutInflater.from(context).inflate(R.layout.enter_refferalid, null, false);
        view_promocode_options1.setTag("Start");

        view_promocode_options1.findViewById(R.id.imgview_refferalsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The referral ID is saved on the user before the empty check, so an empty entry
                // is stored even though it is refused below.
                referralcode = ((EditText) view_promocode_options1.findViewById(R.id.edittext_referralcode)).getText().toString();
                AppConstants.user.setReferralid(referralcode);

                try {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    // hide the software keyboard
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                } catch (Exception e) {

                }

                // Only an empty string is refused. A single space counts as text and goes on to
                // validateReferralCode(), which matches the toast asking for any text when there
                // is no referral ID.
                if (referralcode.length() <= 0) {

                    Toast.makeText(getApplicationContext(), "Please enter Referral ID and if you don't have Referral ID than enter any text to continue", Toast.LENGTH_SHORT).show();
                } else {
                    validateReferralCode();

                }


            }
        });

        // The list order is the order the three views are passed to chat: message, details card,
        // then the referral prompt.
        List<View> views = new ArrayList<>(3);
        views.add(view_congrats);
        views.add(view_reg_details);
        views.add(view_promocode_options1);

        chat(views, 0, true, 2000);
    }

    /**
     * Same mPin flow as askAppPin2, but it first hides three earlier prompts by tag.
     */
    private void askAppPin3() {
        // Each tag must match a view already under layout_scrollView. findViewWithTag returns null
        // otherwise, and setVisibility then throws.
        layout_scrollView.findViewWithTag("TAG_PROmoOptions1").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("Do You Have RefferalCode1").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("ABCDE").setVisibility(View.GONE);


        View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null);
        view.setTag("NoIssue");
        TextView txtview_msg_chatbot = view.findViewById(R.id.txtview_msg_chatbot);
        TextView txtview_chatbot_heading = view.findViewById(R.id.txtview_msg_chatbot);

        txtview_msg_chatbot.setText(getString(R.string.oopsyouenteredwrondpassword));
        txtview_chatbot_heading.setText(getString(R.string.msg_rejectreferralcode));
        AppConstants.user.setReferralid("SBGLOBAL");

        View view_mpin_options = LayoutInflater.from(context).inflate(R.layout.layout_scroll_msg_chatbot, null, false);
        view_mpin_options.setTag("Jordan");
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
     * Same mPin flow as askAppPin2, but it first hides the two prompts tagged "Do You Have
     * RefferalCode2" and "ZXY".
     */
    private void askAppPin4() {
        // Both tagged views must already exist in layout_scrollView, or this line throws a
        // NullPointerException.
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
        view_mpin_options.setTag("Jordan");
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
     * Same mPin flow as askAppPin2, but it first hides the three prompts tagged "TAG_PROMOTION3",
     * "Do You Have RefferalCode3" and "ABCDEF".
     */
    private void askAppPin5() {
        // Tag lookup is exact and case-sensitive, so "TAG_PROMOTION3" here does not match
        // "TAG_PROmoOptions1" used in askAppPin3. Each tagged view must exist, or this throws.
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
        view_mpin_options.setTag("Jordan");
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
     * Same mPin flow as askAppPin2, but it first hides four prompts: "CHECK", "CHECK1",
     * "TAG_PROmoOptions1" and "Do You Have RefferalCode1".
     */
    private void askAppPin12() {


        // All four tagged views must be present in layout_scrollView when this runs, or the call
        // on the null result throws.
        layout_scrollView.findViewWithTag("CHECK").setVisibility(View.GONE);
        layout_scrollView.findViewWithTag("CHECK1").setVisibility(View.GONE);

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
        view_mpin_options.setTag("Jordan");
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

    // Back press is ignored on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Names the API calls this screen deals with: device ID check, booster video review URL, and
     * user registration.
     */
    private enum APIMode {
        CheckDeviceId,
        BoosterVideoReviewURL,
        UserRegister
    }

    @Override
    public void returnResponse(Object response, boolean isError) {

    }

    @Override
    public void hitAPI(LinkedHashMap<String, Object> arrayList) {

    }
}
