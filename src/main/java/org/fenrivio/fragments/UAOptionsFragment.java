/*
 * Builds the account options list for UserAccountActivity: eight rows, each appended to a
 * scrolling container after a delay and routed on click by its title text. In parallel,
 * doServercall1 fetches the user's bank KYC status into stxtBankStatus, which only the payments
 * row reads when tapped. Logout clears the "login" and "detail" preference files and opens
 * LoginActivity. addFeature inflates a row, and chat and addItemsRecursively schedule its
 * insertion on main-thread handlers.
 */
package org.fenrivio.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.AccountStatementNewScreen;
import org.fenrivio.BankUpdateScreen;
import org.fenrivio.ChangePin;
import org.fenrivio.HelpSupport;
import org.fenrivio.LoginActivity;
import org.fenrivio.NewReferralDetails;
import org.fenrivio.R;
import org.fenrivio.ServerNoTFound;
import org.fenrivio.UserAccountActivity;
import org.fenrivio.application.StartupApplication;

public class UAOptionsFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    /**
     * Overwritten by every chat call, so it only ever holds the most recently scheduled runnable.
     */
    private Runnable runnable;
    /**
     * Both handlers are created in onCreateView, so they post to the main thread. handler runs the
     * first delay and itemHandler runs the per-item delay.
     */
    private Handler handler;
    private Handler itemHandler;
    private LinearLayout.LayoutParams layoutParams;
    private ScrollView scroller;
    private LinearLayout linear_scroller;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    SharedPreferences obj;
    SharedPreferences.Editor edt;
    /**
     * stxtBankStatus stays null until the user info response has been parsed.
     */
    String userId,stxtBankStatus;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_account_scroller, null);
        context = getActivity();
        ((UserAccountActivity) getActivity()).changeTitle(getString(R.string.lbl_title_details));

        handler = new Handler();
        itemHandler = new Handler();
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A single LayoutParams instance with this bottom margin is applied to every row.
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_scroll_layout);
        obj = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        edt = obj.edit();
        userId = obj.getString("k1", null);
        edt.commit();

        scroller = (ScrollView) view.findViewById(R.id.scroller);
        linear_scroller = (LinearLayout) view.findViewById(R.id.linear_scroller);

        // Rows are scheduled before the request is sent; nothing in them waits for the response
        // except the payments click.
        fillFeatures();
        doServercall1();
        return view;
    }

    public void doServercall1() {

        String url = "https://service.example/digiapi/MasterData.ashx?method=loan001_getuserinfobyid";
        final StringRequest strreqlogin = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Logs the whole response body at error level under this tag.
                Log.e("Profile update response", response);
                onJsonUpdateProfileResponse5(response);

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error can arrive after the fragment has detached; with no activity,
                // navigation is skipped.
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), ServerNoTFound.class));
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }

        };
        StartupApplication.getInstance().addToRequestQueue(strreqlogin);
    }

    /**
     * If BANK_KYC_STATUS is missing or the body is not JSON, stxtBankStatus stays null and taps on
     * the payments row are ignored.
     */
    private void onJsonUpdateProfileResponse5(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            stxtBankStatus = jObj.getString("BANK_KYC_STATUS");
        }
        catch (JSONException e)
        {
            String stacktrace = Log.getStackTraceString(e);
        }
    }

    /**
     * Each addFeature schedules its own row about 1000 ms later, and the sleeps push each post a
     * little later. The rows therefore appear together after roughly a second, in call order, and
     * that order is the on-screen order.
     */
    private void fillFeatures() {
        addFeature(R.drawable.vector_identity, getString(R.string.lbl_title_details), getString(R.string.lbl_msg_details), null, false);
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        addFeature(R.drawable.vector_moneywallet, getString(R.string.lbl_title_accstmt), getString(R.string.lbl_msg_accstmt), null, false);
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        addFeature(R.drawable.agreement, getString(R.string.lbl_title_refprog), getString(R.string.lbl_msg_refprog), null, false);
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        addFeature(R.drawable.vector_bank, getString(R.string.lbl_title_payments), getString(R.string.lbl_msg_payments), null, false);
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        addFeature(R.drawable.vector_schoolbell, getString(R.string.lbl_title_notify), getString(R.string.lbl_msg_notify), null, false);
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        addFeature(R.drawable.support, getString(R.string.lbl_title_support), getString(R.string.lbl_msg_support), null, false);
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        addFeature(R.drawable.vector_security, getString(R.string.lbl_title_apppin), getString(R.string.lbl_msg_apppin), null, false);
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The title here is the logout string, which is also the string the click handler matches
        // to run logout.
        addFeature(R.drawable.logout_icon, getString(R.string.logout), getString(R.string.lbl_title_logout), null, false);

    }

    /**
     * Routing compares the row title with string resources, so changing one of those strings
     * changes both the label and the match together.
     */
    private void addFeature(int resId, final String title, String messsage, final Class targetClass, boolean toConsiderFeatService) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_profile_feature, null);
        ((ImageView) view.findViewById(R.id.img_feature)).setImageResource(resId);

        view.findViewById(R.id.linearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (title.equals(getString(R.string.lbl_title_details))) {
                    startActivity(new Intent(getActivity(), UADetailsFragment.class));
                }
                else if (title.equals(getString(R.string.lbl_title_refprog))) {
                    startActivity(new Intent(getActivity(), NewReferralDetails.class));
                }
                else if (title.equals(getString(R.string.lbl_title_payments))) {
                    // bank status is not known until the user info request has answered
                    if (stxtBankStatus == null)
                    {
                        return;
                    }
                    // PENDING and REJECTED open BankUpdateScreen, IN_PROGRESS and APPROVED open
                    // UAPaymentstFragment, and any other status does nothing.
                    if (stxtBankStatus.equalsIgnoreCase("PENDING"))
                    {
                        Intent intent = new Intent(getActivity(), BankUpdateScreen.class);
                        startActivity(intent);
                    }
                    else if (stxtBankStatus.equalsIgnoreCase("REJECTED"))
                    {
                        Intent intent = new Intent(getActivity(), BankUpdateScreen.class);
                        startActivity(intent);
                    }
                    else if (stxtBankStatus.equalsIgnoreCase("IN_PROGRESS"))
                    {
                        Intent intent_disburse = new Intent(getActivity(),UAPaymentstFragment.class);
                        startActivity(intent_disburse);
                    }
                    else if (stxtBankStatus.equalsIgnoreCase("APPROVED"))
                    {
                        Intent intent_disburse = new Intent(getActivity(),UAPaymentstFragment.class);
                        startActivity(intent_disburse);
                    }
                }
                else if (title.equals(getString(R.string.lbl_title_notify))) {
                    Intent intent = new Intent(getActivity(),UANotificationsFagment.class);
                    startActivity(intent);
                }
                else if (title.equals(getString(R.string.lbl_title_support))) {
                    Intent intent = new Intent(getActivity(),HelpSupport.class);
                    startActivity(intent);
                }
                else if (title.equals(getString(R.string.lbl_title_accstmt))) {
                    startActivity(new Intent(getActivity(), AccountStatementNewScreen.class));
                }
                else if (title.equals(getString(R.string.lbl_title_apppin))) {
                    startActivity(new Intent(getActivity(), ChangePin.class));
                }
                else if(title.equals(getString(R.string.logout)))
                {
                    // commit writes both cleared files synchronously before LoginActivity starts,
                    // so the "k1" user id read elsewhere is gone by then. The current activity is
                    // not finished.
                    SharedPreferences preferences = getActivity().getSharedPreferences("login",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=preferences.edit();
                    editor.clear();
                    editor.commit();
                    SharedPreferences preferences1 = getActivity().getSharedPreferences("detail",Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1=preferences1.edit();
                    editor1.clear();
                    editor1.commit();
                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                }
            }
        });

        if (targetClass != null) {
            view.setTag(targetClass.getSimpleName());
        }

        ((TextView) view.findViewById(R.id.txtview_feature_title)).setText(title);
        ((TextView) view.findViewById(R.id.txtview_feature_msg)).setText(messsage);

        List<View> inflateviews = new ArrayList<>(1);
        inflateviews.add(view);

        // Wraps the row in a single-item list and schedules it with no first delay, a 1000 ms item
        // delay and no placeholder.
        chat(inflateviews, 0, false, 1000);
    }

    /**
     * Starts addItemsRecursively at index 0 after firstdelay milliseconds on handler.
     */
    private void chat(final List<View> inflateviews, int firstdelay, final boolean toRemoveLast, final int itemdelay) {
        runnable = new Runnable() {
            @Override
            public void run() {
                addItemsRecursively(inflateviews, 0, itemdelay, toRemoveLast);
            }
        };

        handler.postDelayed(runnable, firstdelay);
    }

    /**
     * Appends one view every itemdelay milliseconds and stops once index reaches the list size.
     * For example, three views with itemdelay 1000 appear at about 1000, 2000 and 3000 ms after
     * the call. When toRemoveLast is set, a wait placeholder is shown during each delay.
     */
    private void addItemsRecursively(final List viewitems, final int index, final int itemdelay, final boolean toRemoveLast) {
        if (viewitems.size() == index) {
            return;
        }

        if (toRemoveLast) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_scroll_waitperiod, null);
            linear_scroller.addView(view);
        }

        itemHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toRemoveLast) {
                    // Removes the wait placeholder appended just before this delay started.
                    linear_scroller.removeViewAt(linear_scroller.getChildCount() - 1);
                }

                View view = (View) viewitems.get(index);
                view.setLayoutParams(layoutParams);

                linear_scroller.addView(view);

                // Each step is a new message on itemHandler rather than a nested call, so the call
                // stack does not grow with the list size.
                addItemsRecursively(viewitems, index + 1, itemdelay, toRemoveLast);
            }
        }, itemdelay);
    }
}
