/*
 * Lists messages for the stored user in a one-column RecyclerView. onCreateView reads the user id
 * from the "login" preferences, sets up the list and checks connectivity. Each onResume clears the
 * list and posts the user id, and the JSON array reply becomes InboxModel rows. An empty reply
 * shows the no-ticket layout, and a network error opens ServerNoTFound.
 */
package org.fenrivio.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenrivio.InternetNotFound;
import org.fenrivio.R;
import org.fenrivio.ServerNoTFound;
import org.fenrivio.adapter.InboxAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.InboxModel;

public class Inbox extends Fragment {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    RecyclerView recyclerview;
    InboxAdapter inboxAdapter;
    String answer;
    String userId;
    /**
     * This list is shared by the request start and the parser: it is cleared before each request
     * and filled by the reply, and each adapter wraps this same instance.
     */
    private ArrayList<InboxModel> inboxModelArrayList = new ArrayList<>();
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    LinearLayout linearLayoutNoTicket;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inbox, null);


        prefs = getActivity().getSharedPreferences("login", 0);
        editor = prefs.edit();
        userId = prefs.getString("k1", null);
        editor.commit();

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        linearLayoutNoTicket = (LinearLayout) view.findViewById(R.id.linearLayoutNoTicket);
        // A grid with one span lays the items out like a vertical list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        recyclerview.setLayoutManager(manager);
        doCheckInternet();
        return view;
    }

    /**
     * With no active network it launches InternetNotFound; otherwise it only records the kind of
     * network in answer.
     */
    private void doCheckInternet() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) { // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                answer = "You are connected to a WiFi Network";

            }

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer = "You are connected to a Mobile Network";

            }

        } else {
            Intent intent = new Intent(getActivity(), InternetNotFound.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in onCreateView refreshes the list every time the screen returns
        // to the foreground.
        doServerCall1();
    }

    private void doServerCall1() {

        // Clearing first stops a reload from duplicating rows. Notifying the old adapter keeps it
        // in step with the emptied list while the reply is pending.
        inboxModelArrayList.clear();
        if (inboxAdapter != null) {
            inboxAdapter.notifyDataSetChanged();
        }

        String url = "https://api.lender.example/digiapi/MasterData.ashx?method=loan001_messagetouser";
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                onJsonLoginResponse2(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The error can arrive after the fragment is detached, and then there is no
                // activity to start a screen from.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = (new Intent(getActivity(), ServerNoTFound.class));
                startActivity(intent);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                return params;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Parsing the inbox messages response into the message list
     *
     * @param response
     */

    private void onJsonLoginResponse2(String response) {

        try {
            // Expects a top-level array. A non-array body or a missing key throws and is caught
            // below, which leaves any rows added so far in the list but sets no new adapter.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                InboxModel inboxModel = new InboxModel();

                // The server field Details becomes the title and ID becomes the ticket, so the
                // names differ between the reply and the model.
                inboxModel.setTitle(jsonObject.getString("Details"));
                inboxModel.setTicket(jsonObject.getString("ID"));
                inboxModel.setSubject(jsonObject.getString("Subject"));
                inboxModel.setDate(jsonObject.getString("CreatedOn"));

                inboxModelArrayList.add(inboxModel);
            }

            // A non-empty list shows the RecyclerView and hides the empty view. An empty list only
            // shows the empty view and leaves the list's visibility as it was.
            if (inboxModelArrayList.size() != 0) {
                recyclerview.setVisibility(View.VISIBLE);
                linearLayoutNoTicket.setVisibility(View.GONE);
            } else if (inboxModelArrayList.size() == 0) {
                linearLayoutNoTicket.setVisibility(View.VISIBLE);
            }
            // A new adapter is made on each reply. Because it wraps the same list, doServerCall1
            // can notify it at the next clear.
            inboxAdapter = new InboxAdapter(getActivity(), inboxModelArrayList);
            recyclerview.setAdapter(inboxAdapter);
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }
}
