/*
 * Shows the signed-in user's promo code transfer history as a one-column list. initView reads the
 * user id from the "login" preferences, binds the list and empty-state views, runs the
 * connectivity check, then queues a Volley POST carrying that id. The JSON array in the reply
 * becomes PromoModelA rows in promoModelAArrayListA, which PromoCodeHistoryAdapterA displays. An
 * empty array or any parse failure shows linearLayoutNoTicket instead, and a request error opens
 * ServerNoTFound.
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

import androidx.annotation.NonNull;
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
import org.fenrivio.adapter.PromoCodeHistoryAdapter;
import org.fenrivio.adapter.PromoCodeHistoryAdapterA;
import org.fenrivio.adapter.PromoCodeHistoryAdapterB;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.PromoModel;
import org.fenrivio.model.PromoModelA;
import org.fenrivio.model.PromoModelB;

public class PromoCodeShared extends Fragment {

    RecyclerView recyclerview, recyclerview1, recyclerview2, recyclerview3;
    String answer, userId;
    ArrayList<PromoModel> promoModelArrayList = new ArrayList<PromoModel>();
    ArrayList<PromoModelA> promoModelAArrayListA = new ArrayList<PromoModelA>();
    ArrayList<PromoModelB> promoModelBArrayListB = new ArrayList<PromoModelB>();
    private ArrayList<PromoModel> promoModelList = new ArrayList<>();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    LinearLayout linearLayoutNoTicket;
    PromoCodeHistoryAdapter promoCodeHistoryAdapter;
    PromoCodeHistoryAdapterA promoCodeHistoryAdapterA;
    PromoCodeHistoryAdapterB promoCodeHistoryAdapterB;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.promocodeshared, null);
        initView(view);
        return view;

    }

    private void initView(View view) {
        // userId is null when nothing is stored under "k1"; it goes into the request parameters
        // unchanged.
        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        userId = sharedPreferences.getString("k1", null);
        editor.commit();
        recyclerview1=(RecyclerView)view.findViewById(R.id.recyclerview1);
        linearLayoutNoTicket = (LinearLayout)view.findViewById(R.id.linearLayoutNoTicket);
        // The check returns nothing and only reacts to having no network, by starting
        // InternetNotFound, so the server call below is queued either way.
        doCheckInternet();
        doServerCall1();
        // A span count of 1 gives a single column. Setting the layout manager after queueing still
        // works because Volley delivers the reply on the main thread, which cannot happen until
        // this method returns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview1.setLayoutManager(gridLayoutManager);

    }

    private void doCheckInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null only when nothing is connected. Connection types other
        // than WiFi and mobile leave answer at its previous value, which is null on the first run.
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                answer = "You are connected to a WiFi Network";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                answer = "You are connected to a Mobile Network";
            }
        } else {
            // not connected to the internet

            startActivity(new Intent(getActivity(), InternetNotFound.class));
        }
    }


    private void doServerCall1() {

        // Emptying the list first stops rows from an earlier call from appearing twice when the
        // new reply is appended.
        promoModelAArrayListA.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example/digiapi/MasterData.ashx?method=loan001_getpromocodetransferbyid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onJsonLoginResponse1(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // The reply can arrive after the fragment is detached, and starting an activity
                // from a detached fragment throws IllegalStateException, so the error is dropped
                // in that case.
                if (getActivity() == null) {
                    return;
                }
                startActivity(new Intent(getActivity(), ServerNoTFound.class));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body, so whatever userId holds at
                // that moment is what gets sent.
                Map<String, String> entity = new HashMap<>();
                entity.put("userid", userId);
                return entity;
            }
        };
        StartupApplication.getInstance().addToRequestQueue(stringRequest);
    }

    private void onJsonLoginResponse1(String response) {

        try {
            // The reply must be a top-level JSON array; an object or plain text throws here and
            // falls into the catch below.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                PromoModelA promoModelA = new PromoModelA();
                // getString throws when a key is missing, which aborts the whole loop; numeric
                // values such as the cost come back as their string form.
                promoModelA.setCode_id(jsonObject1.getString("Code_Id"));
                promoModelA.setCreated_by(jsonObject1.getString("Assign_By_Id"));
                promoModelA.setCreated_on(jsonObject1.getString("CreationDate"));
                promoModelA.setAmount(jsonObject1.getString("Promo_Code_Cost"));
                promoModelA.setReceived_by(jsonObject1.getString("Assign_To_Id"));
                promoModelAArrayListA.add(promoModelA);
            }

            // For a reply of "[]" the loop adds nothing, so the else branch shows the empty-state
            // layout and the list stays hidden.
            if (!promoModelAArrayListA.isEmpty()) {
                recyclerview1.setVisibility(View.VISIBLE);
                promoCodeHistoryAdapterA = new PromoCodeHistoryAdapterA(getActivity(), promoModelAArrayListA);
                recyclerview1.setAdapter(promoCodeHistoryAdapterA);
            } else {
                linearLayoutNoTicket.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            // An exception partway through the array also shows only the empty state; rows parsed
            // before it stay in the list but are never given to an adapter.
            linearLayoutNoTicket.setVisibility(View.VISIBLE);
        }
    }



}
