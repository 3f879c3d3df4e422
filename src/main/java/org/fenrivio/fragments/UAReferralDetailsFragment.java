/*
 * Builds a screen where the user picks a type from a spinner and a from/to date range from two
 * date pickers, and the details button posts these with UserInformatuion.userid to a remote
 * endpoint through Volley. A successful JSON reply reveals the details frame and rewrites the
 * registration, premium and confirmation lines with dates from the reply. A failed request opens
 * the ServerNoTFound screen instead. Both date listeners write one shared Calendar, and the host
 * activity must be a UserAccountActivity, whose title is set on every resume.
 */
package org.fenrivio.fragments;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.fenrivio.R;
import org.fenrivio.ServerNoTFound;
import org.fenrivio.UserAccountActivity;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.FileUtils;
import org.fenrivio.utils.TextStyleUtils;
import org.fenrivio.utils.UserInformatuion;

/**
 * Holds view references set in onCreateView, so doServerCall, onJsonLoginResponse and the label
 * helpers must only run after the view has been inflated.
 */
public class UAReferralDetailsFragment extends Fragment {
    private Context context;
    FrameLayout frameLayoutDetails;
    /**
     * date fills the to-date field and date1 fills the from-date field; the names do not follow
     * the field order.
     */
    DatePickerDialog.OnDateSetListener date, date1;
    Spinner spinner_referraltypes;
    private TextView txtview_fromdate;
    private TextView txtview_todate;

    /**
     * Filled only by a successful reply in onJsonLoginResponse and stay null until then.
     */
    String sRegistrationDate, sConfirmationAdte, sPremiumAccountDate, sInvolvementwithLoanLimit, SUserName, sUserId;

    private CircleImageView circleimageview_userprofile;
    private Button btn_checkyourbuddyTeam, btn_detailsbutton;
    /**
     * One Calendar shared by both pickers, so each dialog opens on the date last chosen in either
     * field, or on today before any choice.
     */
    Calendar myCalendar;

    /**
     * Snapshot of the spinner and date texts taken in doServerCall and read later by the request's
     * getParams.
     */
    String  sSpinner_referraltypes  ,  stxtview_fromdate  ,   stxtview_todate ;

    SharedPreferences obj;
    SharedPreferences.Editor edt;
    String userId;

    static {
        // Runs once when the class is loaded and turns on AppCompat vector drawables from
        // resources for the whole process, not just this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout's root layout parameters are not applied
        // against the container.
        View v = inflater.inflate(R.layout.layout_account_referraldetails, null);

        context = getActivity();
        myCalendar = Calendar.getInstance();

        obj = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        // userId is null when the "login" preferences have no "k1" entry.
        userId = obj.getString("k1", null);
        edt.commit();

        txtview_todate = (TextView) v.findViewById(R.id.txtview_todate);
        txtview_fromdate = (TextView) v.findViewById(R.id.txtview_fromdate);
        spinner_referraltypes = v.findViewById(R.id.spinner_referraltypes);
        frameLayoutDetails = v.findViewById(R.id.frameLayoutDetails);
        btn_checkyourbuddyTeam = v.findViewById(R.id.btn_checkyourbuddyTeam);

        btn_checkyourbuddyTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged: 2 is
                // kept as 2 and later printed as 03 by the MM pattern.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        date1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }

        };


        List<String> list = new ArrayList<String>();

        txtview_todate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the dialog only on ACTION_DOWN, so a single tap opens one dialog rather
                // than one for each touch event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new DatePickerDialog(getActivity(), date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
                // Returning false leaves the event unconsumed, so the TextView's own touch
                // handling still runs.
                return false;
            }
        });
        txtview_fromdate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    new DatePickerDialog(getActivity(), date1, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
                return false;
            }
        });
        // "Select" sits at position 0 and is the default selection, so that text is sent as the
        // type if the user never changes the spinner.
        list.add("Select");
        list.add("Free");
        list.add("Premium");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, list);
        spinner_referraltypes.setAdapter(dataAdapter);

        btn_detailsbutton = v.findViewById(R.id.btn_detailsbutton);
        btn_detailsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doServerCall();
            }
        });


        circleimageview_userprofile = (CircleImageView) v.findViewById(R.id.circleimageview_userprofile);
        // Falls back to the vector_sadface drawable whenever fetchUserImage returns null.
        Bitmap bitmap = new FileUtils().fetchUserImage();
        if (bitmap != null) {
            circleimageview_userprofile.setImageBitmap(bitmap);
        } else {
            circleimageview_userprofile.setImageResource(R.drawable.vector_sadface);
        }

        // Formats lbl_buddyteam_name with a name and a phone number, then colors it through
        // TextStyleUtils; the date lines below get only their labels here, split at ":", until a
        // reply fills them.
        String buddyteamTitle = getString(R.string.lbl_buddyteam_name, "Jane Doe", "+00-0000000000");
        ((TextView) v.findViewById(R.id.txtview_profile_namemob)).setText(
                TextStyleUtils.getSpanString(context, buddyteamTitle, R.color.button_unpreffered )
        );
        ((TextView) v.findViewById(R.id.txtview_profile_regdate)).setText(
                TextStyleUtils.getSpanString(context, getString(R.string.lbl_buddyteam_regdate), R.color.button_unpreffered,":")
        );
        ((TextView) v.findViewById(R.id.txtview_profile_premium)).setText(
                TextStyleUtils.getSpanString(context, getString(R.string.lbl_buddyteam_premiumdate), R.color.button_unpreffered,":")
        );
        ((TextView) v.findViewById(R.id.txtview_profile_involvement)).setText(
                TextStyleUtils.getSpanString(context, getString(R.string.lbl_buddyteam_confirmdate), R.color.button_unpreffered,":")
        );
        ((TextView) v.findViewById(R.id.txtview_profile_country)).setText(
                TextStyleUtils.getSpanString(context, getString(R.string.lbl_buddyteam_country), R.color.button_unpreffered,":")
        );

        return v;
    }

    private void doServerCall() {

        // getSelectedItem is read as text, so the request carries "Select", "Free" or "Premium"
        // rather than an index.
        sSpinner_referraltypes      =   spinner_referraltypes.getSelectedItem().toString();
        stxtview_fromdate      =   txtview_fromdate.getText().toString();
        stxtview_todate    = txtview_todate.getText().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_getreferaldetails", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse(response);
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Returns early when the fragment is no longer attached, since both
                        // startActivity and the toast need the host activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // Opens the error screen first and then shows a long toast using the same
                        // activity as its context.
                        startActivity(new Intent (getActivity(), ServerNoTFound.class));
                        Toast.makeText(getActivity(), "Sorry, we are unable to fetch your data right now as some of our backend platforms are taking longer to respond. We request you to try again after an hour. We appreciate your patience.", Toast.LENGTH_LONG).show();
                    }
                }


        ) {
            // Volley calls this when it builds the request body, so it reads the fields captured
            // at the top of doServerCall and not the current view text.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // The user id comes from UserInformatuion, not from the userId read from
                // preferences in onCreateView.
                params.put("userid",                         UserInformatuion.userid);
                params.put("businessname",                   sSpinner_referraltypes);
                params.put("businesswebsite",                stxtview_fromdate);
                params.put("industry",                       stxtview_todate);


                return params;
            }
        };

        // Volley delivers both listeners on the main thread by default, which lets
        // onJsonLoginResponse update views directly.
        StartupApplication.getInstance().addToRequestQueue(stringRequest);

    }

    private void onJsonLoginResponse(String response) {


        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without "status" or a body that is not JSON throws here, and the catch below
            // absorbs the exception, so no toast is shown.
            String status = jsonObject.getString("status");
            // The comparison ignores case, so "true", "True" and "TRUE" all count as success; any
            // other value takes the else branch.
            if (status.equalsIgnoreCase("true")) {
                Toast.makeText(getActivity(), "Success", Toast.LENGTH_LONG).show();

                // The details frame is made visible only on this path, before any of the reply
                // fields are read.
                frameLayoutDetails.setVisibility(View.VISIBLE);


                // A missing key throws JSONException at this point, after the success toast and
                // the visibility change have already happened, and the labels keep their previous
                // text.
                sRegistrationDate =  jsonObject.getString("CreationDate");
                sConfirmationAdte = jsonObject.getString("Confirmation_Date");
                sPremiumAccountDate = jsonObject.getString("Primium_Accountant_Date");
                sInvolvementwithLoanLimit = jsonObject.getString("Involvement_Limit_Account");
                ((TextView) getView().findViewById(R.id.txtview_profile_regdate)).setText(
                        TextStyleUtils.getSpanString(context, getString(R.string.lbl_buddyteam_regdate) + " " + sRegistrationDate, R.color.button_unpreffered, ":"));
                ((TextView) getView().findViewById(R.id.txtview_profile_premium)).setText(
                        TextStyleUtils.getSpanString(context, getString(R.string.lbl_buddyteam_premiumdate) + " " + sPremiumAccountDate, R.color.button_unpreffered, ":"));
                ((TextView) getView().findViewById(R.id.txtview_profile_involvement)).setText(
                        TextStyleUtils.getSpanString(context, getString(R.string.lbl_buddyteam_confirmdate) + " " + sConfirmationAdte, R.color.button_unpreffered, ":"));
                SUserName = jsonObject.getString("");
                sUserId = jsonObject.getString("UserId");


            } else {
                Toast.makeText(getActivity(), "Some Thing Wrong", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Writes the shared Calendar to the to-date field as yyyy/MM/dd using Locale.US, so the digits
     * stay ASCII whatever the device locale.
     */
    private void updateLabel() {
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        txtview_todate.setText(sdf.format(myCalendar.getTime()));
    }
    /**
     * Same format as updateLabel but targets the from-date field; whichever field was picked last
     * defines the Calendar's current value.
     */
    private void updateLabel1() {
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        txtview_fromdate.setText(sdf.format(myCalendar.getTime()));
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the title is restored after returning from another screen; the
        // cast fails with ClassCastException if another activity hosts this fragment.
        super.onResume();
        ((UserAccountActivity)getActivity()).changeTitle(getString(R.string.lbl_title_refprog));
    }
}
