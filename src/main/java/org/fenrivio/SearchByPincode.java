/*
 * Lets the user look up retailers by a postal code typed into a field. Tapping the search image
 * hides the keyboard and checks the code's length, then either shows a bottom-sheet message or
 * posts the code through the application-wide Volley queue. While the request runs, a full-screen,
 * non-cancelable dialog covers the screen, and both the success and error callbacks dismiss it. A
 * JSON array reply becomes Retailer objects in a static list that backs the RecyclerView, and an
 * empty reply shows a separate text instead. initView must run before any click because it builds
 * both dialogs and wires the search listener.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenrivio.adapter.SearchByPinCodeAdapter;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.model.Retailer;

/**
 * Search Nearest Retailer Based on PinCode
 * */
public class SearchByPincode extends AppCompatActivity implements View.OnClickListener
{
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Runs once when the class is loaded, before any instance exists, so vector drawables
     * referenced by resource id can be inflated through AppCompat on this screen.
     */
    static
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * After every parsed reply textview_mapviewer is hidden, while textview_sad becomes visible
     * only when the reply array is empty.
     */
    TextView textview_mapviewer ,textview_sad;
    EditText editText_Pincode;
    ImageView imgSearch;

    RecyclerView recycler_view;
    SearchByPinCodeAdapter searchByPinCodeAdapter;

    public static int marker_index = 0;

    /**
     * Static, so it is shared by every instance of this activity and reachable from the package;
     * each parsed reply clears it before refilling, and the adapter is built over this same list.
     */
    protected static ArrayList<Retailer> retailerList = new ArrayList<>();

    Button btnTicketId;

    /**
     * Progress overlay built in initView, shown by doServerCall and dismissed in both the response
     * and the error callback.
     */
    private Dialog pDialog = null;
    private View view = null;


    /**
     * Bottom sheet that shows the validation message; it can't be cancelled by touch or back, so
     * its dismiss button is the way to close it.
     */
    BottomSheetDialog dialog;

    TextView txtview_dialog_message;
    TextView txtview_dialog_title;
    Button  button_dialog_dismiss;
    /**
     * Holds the text read at the last validation; getParams reads it again when Volley builds the
     * request body, so it must be set before doServerCall.
     */
    String seditText_Pincode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_by_pincode);
        // If there is no active network this starts InternetNotFound, but onCreate still goes on
        // to build this screen, which stays beneath it.
        doCheckInternet();
        initView();
        initUI();
    }

    /**
     * Set to a WiFi or mobile message on those two network types; for any other type, or with no
     * network, it stays null.
     */
    String answer;
    private void doCheckInternet()
    {

        ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no default network is up, which is the branch
        // that opens InternetNotFound.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
        { // connected to the internet

            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            {
                answer="You are connected to a WiFi Network";
            }
            else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                answer="You are connected to a Mobile Network";

            }
        } else
        {
            startActivity(new Intent(this, InternetNotFound.class));
        }
    }

    private void initUI()
    {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        // The title is cleared so only the back arrow shows, and the arrow routes to
        // onBackPressed.
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.vector_leftarrow);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }


    private void initView()
    {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The factor of 1 keeps the full pixel size, so on a 1080x2340 display the dialog window
        // is set to 1080x2340 and covers the whole screen.
        int screenWidth = (int) (1 * getResources().getDisplayMetrics().widthPixels);
        int screenheight = (int) (1 * getResources().getDisplayMetrics().heightPixels);

        // Inflated with no parent; the MATCH_PARENT params are supplied when the view is set as
        // the dialog's content.
        view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);

        pDialog = new Dialog(this, R.style.MyDialogTheme);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setContentView(view, layoutParams);
        // With both cancel flags false, only pDialog.dismiss() in the callbacks can close the
        // overlay.
        pDialog.setCancelable(false);
        pDialog.getWindow().setLayout(screenWidth, screenheight);

        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        editText_Pincode = (EditText) findViewById(R.id.editText_Pincode);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
         textview_mapviewer = (TextView) findViewById(R.id.textview_mapviewer);
        textview_sad=(TextView)findViewById(R.id.textview_sad);

        init_modal_bottomsheet();

        // A span count of 1 lays the results out as a single column.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(gridlayoutManager);

        imgSearch = (ImageView) findViewById(R.id.imgSearch);
        // The activity itself handles the click; onClick tells this view apart by its id.
        imgSearch.setOnClickListener(this);

    }

    public void init_modal_bottomsheet()
    {
        final View dialog_view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialog_view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        // The sheet's own container is made transparent so only the inflated layout's background
        // shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        // Both fields look up the same view id, so text set through either one lands in the same
        // TextView.
        txtview_dialog_message = (TextView) dialog_view.findViewById(R.id.txtview_dialog_title);
        txtview_dialog_title = (TextView) dialog_view.findViewById(R.id.txtview_dialog_title);

        button_dialog_dismiss = (Button) dialog_view.findViewById(R.id.button_dialog_dismiss);

        // Since the sheet is not cancelable, this button is what closes it after a validation
        // message.
        button_dialog_dismiss.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_list,menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The map item opens NearBy; the call still falls through to super so other items get the
        // default handling.
        if(item.getItemId()==R.id.menu_map)
        {
            startActivity(new Intent(SearchByPincode.this,NearBy.class));
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v)
    {

        if(v.getId()==imgSearch.getId())
        {
            try
            {
                InputMethodManager inputManager = (InputMethodManager) SearchByPincode.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus returns null when no view has focus, and the resulting exception
                // is swallowed so validation still runs.
                inputManager.hideSoftInputFromWindow(SearchByPincode.this.getCurrentFocus().getWindowToken(), 0);
            }
            catch (Exception e)
            {
            }
            validateViews();
        }
    }


    private boolean validateViews()
    {
        seditText_Pincode = editText_Pincode.getText().toString();

        // Only the length is checked: "560001" (6 characters) goes to the server, while an empty
        // field or 16 or more characters shows the message instead.
        if (seditText_Pincode.length() == 0 || seditText_Pincode.length() > 15) {
            {
                txtview_dialog_title.setText("Please Enter Valid Postal Code");
                dialog.show();
            }
        }
        else
        {
            doServerCall();
        }
        // Both branches return true, and onClick ignores the result.
        return true;
        }
    private void doServerCall()
    {
        pDialog.show();

        // POST whose body is the form parameters from getParams; the success listener parses the
        // reply, and any network or HTTP error goes to the error listener.
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://api.example/digiapi/MasterData.ashx?method=loan001_dsabypincode",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // Volley delivers this callback on the main thread, so the parser may
                        // touch views directly.
                        onJsonLoginResponse1(response);
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        pDialog.dismiss();
                        // The progress overlay is closed first so it doesn't stay over this
                        // screen, which remains on the back stack under ServerNoTFound.
                        startActivity(new Intent(SearchByPincode.this, ServerNoTFound.class));
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                // Volley calls this when it encodes the body, so it sends whatever
                // seditText_Pincode holds at that moment.
                Map<String, String> params = new HashMap<String, String>();
                params.put("pincode", seditText_Pincode);
                return params;
            }
        };
        // Adding the request to the queue
        StartupApplication.getInstance().addToRequestQueue(postRequest);
    }

    private void onJsonLoginResponse1(String response)
    {
        pDialog.dismiss();

        try
        {
            // The reply must be a top-level JSON array; anything else throws and skips straight to
            // the catch with the views unchanged.
            JSONArray jsonArray = new JSONArray(response);

            // Drop results of any earlier search
            retailerList.clear();

            // Each element maps "Middle_Name" to name, "Last_Name" to address and "Mobile" to
            // phone; getString throws on a missing key, which ends the loop at that element.
            for (int response_index = 0; response_index < jsonArray.length(); response_index++)
            {
                Retailer retailer = new Retailer();
                JSONObject json = jsonArray.getJSONObject(response_index);
                retailer.setName(json.getString("Middle_Name"));
                retailer.setAddress(json.getString("Last_Name"));
                retailer.setPhoneNo(json.getString("Mobile"));
                retailerList.add(retailer);

            }

            if (retailerList.size() != 0)
            {
                recycler_view.setVisibility(View.VISIBLE);
                textview_mapviewer.setVisibility(View.GONE);
                textview_sad.setVisibility(View.GONE);
                // A new adapter is created on each search, over the same static list.
                searchByPinCodeAdapter =new SearchByPinCodeAdapter(SearchByPincode.this, retailerList);
                recycler_view.setAdapter(searchByPinCodeAdapter);
            }

            else
            {
                recycler_view.setVisibility(View.GONE);
                textview_mapviewer.setVisibility(View.GONE);
                textview_sad.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            // The exception is turned into a string, and the views keep the visibility they had
            // before the reply.
            Log.getStackTraceString(e);
        }

    }

}
