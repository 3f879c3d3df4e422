/*
 * Runs a screen where a signed-in user sends wallet money to another account, typed by hand or
 * prefilled from a scanned barcode. onCreate reads the sender id from the "login" preferences,
 * checks connectivity, wires the views, then asks the server for the sender's user type, which the
 * proceed and confirm handlers later read from userType1. Editing the account id starts a lookup
 * whose reply fills in the recipient's name and country flag. Proceed checks the amount against
 * the wallet balance and tier limits and reveals a confirm panel. Confirm revalidates every field
 * and posts the transfer, in dollars outside India or as rupees divided by 68 inside India, then
 * turns the server's reason code into a confirmation screen or a toast.
 */
package org.fenrivio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.fenrivio.application.StartupApplication;
import org.fenrivio.utils.UserInformatuion;

/**
 * The state lives in plain fields shared by click listeners and Volley callbacks. Both run on the
 * main thread, so a reply always sees the fields as the last handler left them, not as they were
 * when the request was queued.
 */
public class SendMoneyA extends AppCompatActivity {
        Button btnViaWallet;

        /**
         * userId is the sender id read from preference key "k1" and sent as userid and
         * userid_from. username, scountryFlag and url are written only by a successful recipient
         * lookup.
         */
        String userId,username,username1,scountryFlag,url;
      /**
       * costValue holds the amount as typed: dollars outside India, rupees in India. costValue1
       * holds a rupee amount divided by 68, so 680 becomes 10.0.
       */
      double costValue,costValue1;
      /**
       * scostValue1 is costValue1 formatted by df2, for example "10.00". It is the amount string
       * that the India transfer sends.
       */
      String scostValue1;
      TextView sendMoney,loadMoney;
      TextInputLayout TextInputForiegn;
      public static final String BARCODE_KEY = "BARCODE";
      static {
            // Lets AppCompat inflate vector drawables from resources. It runs once when the class
            // loads, before any instance exists.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
      }
      LinearLayout linearLayoutMAin,linearLayoutConfirm;
      /**
       * The "login" preferences are opened in private mode (0) and are only read in this class.
       */
      SharedPreferences obj;
      SharedPreferences.Editor edt;
      EditText editText_AccountId,editText_AccountFlag,editTextMpin,editText_ValueDeduct, editText_Remarks,editText_ValueRupees;
      /**
       * pDialog is the full-screen progress popup built in initView. It is shown while a transfer
       * request is in flight and dismissed on both the reply path and the error path.
       */
      private Dialog pDialog = null;
      ImageView imgview_navigational_arrow,imgview_navigational_home,countryFlag;
      TextView txtview_please_enter_your_card_pin,balance,txtview_account_title;
      Button btn_proceed,btn_cancel,btn_confirm_transfer;
      /**
       * Holds the elapsedRealtime of the last transfer that was sent, and both confirm paths share
       * it. Because it starts at 0, the first tap passes once the device has been up for more than
       * ten seconds.
       */
      private long mLastClickTime = 0;


      private View view = null;
      String answer;
      TextInputLayout TextInputIndia;
      TextView txtview_dollar_amt;
      /**
       * Holds the balance parsed from UserInformatuion.wallettransfer just before each comparison.
       * It is compared with costValue on the dollar path and with costValue1 on the rupee path, so
       * it is always treated as a dollar figure.
       */
      double walletValue=0.00;
      /**
       * The bottom-sheet message box created by init_modal_bottomsheet. Every validation failure
       * shows it and writes the message into txtview_dialog_title.
       */
      BottomSheetDialog dialog;
      /**
       * The pattern "0.00" always prints two decimals, and the US symbols force a '.' separator
       * whatever the device locale. So 10 becomes "10.00", never "10,00".
       */
      private static DecimalFormat df2 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    Button button_dialog_dismiss;
TextView txtview_dialog_message;
    TextView txtview_dialog_title;
      /**
       * The recipient id. initView seeds it, doServercall1 and both validators refresh it from the
       * field, and both transfer requests send it as userid_to.
       */
      String seditText_AccountId;
      private Barcode barcodeResult;
      String seditText_AccountFlag,seditTextMpin,seditText_ValueDeduct, seditText_Remarks,seditText_ValueRupees;
      Button btnScanBarCode;
      /**
       * Reads the preferences first because doCheckUserId's parameters need userId. The views are
       * bound before the user-type request goes out. Until that reply is parsed, userType1 stays
       * null and proceed only re-sends the request.
       */
      @Override
      protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.sendmoneya);
            obj = this.getSharedPreferences("login", 0);
            edt = obj.edit();
            userId = obj.getString("k1", null);
            edt.commit();
            doCheckInternet();// connnectivity of internet if Network has lost
            initView();
            doCheckUserId();
      }
      /**
       * A null active network means no connection, so InternetNotFound is opened. This activity is
       * not finished, so onCreate carries on and its requests are still queued. Network types
       * other than Wi-Fi or mobile leave answer unchanged.
       */
      private void doCheckInternet() {
            // START : Internet checking
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                  if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        answer= "You are connected to a WiFi Network";
                  }
                  if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        answer="You are connected to a Mobile Network";
                  }
            } else {
                  Intent in=new Intent(this,InternetNotFound.class);
                  startActivity(in);
            }
            // END : Internet checking
      }
        /**
         * Posts the sender's id to the check-user method. A reply goes to onJsonCheckUserId, and
         * any Volley error opens ServerNoTFound. It is called from onCreate and again from proceed
         * while userType1 is still null.
         */
        public void doCheckUserId() {
              StringRequest request = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                        new Response.Listener<String>() {
                              @Override
                              public void onResponse(String response) {
                                    Log.e("Profile update response", response);
                                    onJsonCheckUserId(response);
                              }
                        }, new Response.ErrorListener() {
                          @Override
                          public void onErrorResponse(VolleyError error) {
                                Intent in=new Intent(SendMoneyA.this,ServerNoTFound.class);
                                startActivity(in);
                          }
                        }) {
                  // Volley calls getParams when it builds the form body, so userId is read at send
                  // time rather than when the request object was created.
                  @Override
                  protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("userid", userId);
                        return params;
                  }
            };
            StartupApplication.getInstance().addToRequestQueue(request);
      }
       /**
        * userType holds NEW_USER_TYPE from the reply. userType1 is the copy the buttons read: null
        * before any reply, the tier text after success, and empty after a parse failure.
        */
       String userType,userType1;
       /**
        * If the body is not JSON or lacks NEW_USER_TYPE, userType1 is set to "" so proceed stops
        * waiting. An empty tier matches none of the named tiers and takes each chain's final else
        * branch.
        */
       private void onJsonCheckUserId(String response) {
            try {
                  JSONObject jsonObj = new JSONObject(response);
                  userType = jsonObj.getString("NEW_USER_TYPE");
                   userType1=userType;
            } catch (final JSONException e) {
                  userType1 = "";
                  Log.getStackTraceString(e);
            }
      }
      /**
       * Binds the views, builds both dialogs and wires the listeners. The TextWatcher is attached
       * before the barcode prefill, so setting a scanned id into the field already triggers a
       * recipient lookup.
       */
      private void initView() {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            //    Full-screen progress popup starts
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Multiplying by 1 keeps the full display size in pixels. Together with MATCH_PARENT
            // params, the popup covers the whole screen, so nothing underneath can be tapped
            // during a transfer.
            int width = (getResources().getDisplayMetrics().widthPixels * 1);
            int height = (getResources().getDisplayMetrics().heightPixels * 1);
            view = LayoutInflater.from(this).inflate(R.layout.layout_alert, null);
            pDialog = new Dialog(this, R.style.MyDialogTheme);
            pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setContentView(view, params);
            // With both cancel flags false, neither back nor an outside tap closes the popup. Only
            // the verify handlers and the transfer error listeners dismiss it.
            pDialog.setCancelable(false);
            pDialog.getWindow().setLayout(width, height);
            //    Full-screen progress popup ends
            editText_ValueDeduct=(EditText)findViewById(R.id.editText_ValueDeduct);
            editText_AccountId=(EditText)findViewById(R.id.editText_AccountId);
            editText_AccountFlag=(EditText)findViewById(R.id.editText_AccountFlag);
            btn_proceed=(Button)findViewById(R.id.btn_proceed);
            txtview_account_title=(TextView)findViewById(R.id.txtview_account_title);
            editTextMpin=(EditText)findViewById(R.id.editTextMpin);
            editText_ValueRupees=(EditText)findViewById(R.id.editText_ValueRupees);
            linearLayoutConfirm=(LinearLayout)findViewById(R.id.linearLayoutConfirm);
            editText_Remarks=(EditText)findViewById(R.id.editText_Remarks);
            countryFlag=(ImageView)findViewById(R.id.countryFlag);
            btn_cancel=(Button)findViewById(R.id.btn_cancel);
            //        find ViewById of LinearLayout
            linearLayoutMAin=(LinearLayout)findViewById(R.id.linearLayoutMAin);
            // sCountryName decides the currency throughout this class. "India" means rupee amounts
            // from editText_ValueRupees; any other name means dollar amounts from
            // editText_ValueDeduct.
            if(UserInformatuion.sCountryName.equals("India")){
                  txtview_account_title.setText("You can transfer money to any Example Pay user account and money exchanger account. Your transfer limit is ₹68 to ₹340000");
            }
            else if(!UserInformatuion.sCountryName.equals("India")){
                  txtview_account_title.setText("You can transfer money to any Example Pay user account and money exchanger account. Your transfer limit is $2 to $5000");
            }
            // Tapping the main layout repeats the recipient lookup for whatever id is in the field
            // at that moment.
            linearLayoutMAin.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        doServercall1();
                  }
            });

            //        find ImageView of ImageView
            imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
            imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);
            // The arrow and home icons both open DashboardActivity. This activity is not finished,
            // so it stays on the back stack.
            imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        Intent in=new Intent(SendMoneyA.this,DashboardActivity.class);
                        startActivity(in);
                  }
            });
            imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        Intent in=new Intent(SendMoneyA.this,DashboardActivity.class);
                        startActivity(in);
                  }
            });
            
            // Android calls all three callbacks on every edit, and each one calls doServercall1,
            // so one keystroke queues three lookups. beforeTextChanged sees the length before the
            // edit, while the other two see it after.
            editText_AccountId.addTextChangedListener(new TextWatcher() {
                  @Override
                  public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                  // When the field is empty, a lookup still runs but nothing is cleared here; the
                  // reply decides what is shown. When the field is not empty, the old name and
                  // flag are wiped at once, and the reply refills them only if its status is
                  // "true".
                  if(editText_AccountId.length()<=0){
                        doServercall1();
                        return;
                  }
                  else {
                        doServercall1();
                        editText_AccountFlag.setText("");
                        countryFlag.setImageDrawable(null);
                  }
                  }

                  @Override
                  public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                        if(editText_AccountId.length()<=0){
                              doServercall1();
                              return;
                        }
                        else {
                              doServercall1();
                              editText_AccountFlag.setText("");
                              countryFlag.setImageDrawable(null);
                        }
                  }

                  @Override
                  public void afterTextChanged(Editable editable) {
                        if(editText_AccountId.length()<=0){
                              doServercall1();
                              return;
                        }
                        else {
                              doServercall1();
                              editText_AccountFlag.setText("");
                              countryFlag.setImageDrawable(null);
                        }
                  }
            });


            txtview_please_enter_your_card_pin=(TextView)findViewById(R.id.txtview_please_enter_your_card_pin);
            init_modal_bottomsheet();
            //        prefill the account id from a scanned barcode
            if(UserInformatuion.barcode!=null){
                  // The setText on the next line fires the watcher registered above, so a scanned
                  // id is looked up immediately without any typing.
                  seditText_AccountId=(UserInformatuion.barcode);
                  editText_AccountId.setText(UserInformatuion.barcode);
            }
            else{
                  seditText_AccountId= editText_AccountId.getText().toString();
            }
            //             proceed button works
            btn_proceed.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // No amount check runs without a tier. While the tier reply is missing,
                        // proceed re-sends the request and asks the user to wait instead of
                        // guessing a limit.
                        if(userType1 == null) {
                              doCheckUserId();
                              dialog.show();
                              txtview_dialog_title.setText("Please wait while your account details load");
                              return;
                        }
                        // Dollar path example: typed "250", balance "300.00", tier "free". 300 is
                        // not below 250, and 250 lies in 1–5000, so the confirm panel appears. An
                        // unparsable amount shows the message and stops before the balance is
                        // read.
                        if(!UserInformatuion.sCountryName.equals("India")) {
                              seditText_ValueDeduct = editText_ValueDeduct.getText().toString();
                              try {
                                    costValue = Double.parseDouble(seditText_ValueDeduct);
                              } catch (NumberFormatException e) {
                                    dialog.show();
                                    txtview_dialog_title.setText("Please Enter Valid Amount");
                                    return;
                              }
                              walletValue=Double.parseDouble(UserInformatuion.wallettransfer);
                              // The balance check comes before the tier checks, so an amount above
                              // the balance reports insufficient funds even when it is also
                              // outside the limit.
                              if(walletValue<costValue){
                                    dialog.show();
                                    txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
                              }
                              else if(userType1.equalsIgnoreCase("free")){
                                    if(costValue<1||costValue>5000)
                                    {
                                            dialog.show();
                                            txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else if(userType1.equalsIgnoreCase("confirm")){
                                    if(costValue<1||costValue>5000)
                                    {
                                          dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else if(userType1.equalsIgnoreCase("moneyback")){
                                    if(costValue<1||costValue>5000)
                                    {
                                          dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else if(userType1.equalsIgnoreCase("premium")){
                                    if(costValue<1||costValue>5000)
                                    {
                                          dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else if(userType1.equalsIgnoreCase("freedom")){
                                    if(costValue<1||costValue>5000)
                                    {
                                          dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else {
                                          // Tiers other than the five named ones reveal the panel
                                          // with no range check. Confirm's validateViews still
                                          // applies 1–5000 to a longer tier list.
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                              }
                        }
                        else if(UserInformatuion.sCountryName.equals("India")){
                              seditText_ValueRupees=editText_ValueRupees.getText().toString();
                              try {
                                    costValue = Double.parseDouble(seditText_ValueRupees);
                              } catch (NumberFormatException e) {
                                    dialog.show();
                                    txtview_dialog_title.setText("Please Enter Valid Amount");
                                    return;
                              }
                              // Example: 6800 rupees gives 100.0, shown as "100.00". The balance
                              // is compared in dollars, but the limit checks below stay in rupees:
                              // 68 to 340000 rupees corresponds to 1 to 5000 dollars, because 68 ×
                              // 5000 = 340000.
                              costValue1=costValue/68.00;

                              scostValue1=String.valueOf(df2.format(costValue1));
                              walletValue=Double.parseDouble(UserInformatuion.wallettransfer);
                              if(walletValue<costValue1){
                                    dialog.show();
                                    txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
                              }
                              else if(userType1.equalsIgnoreCase("free")){
                                    if(costValue<68||costValue>340000) {
                                          dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else if(userType1.equalsIgnoreCase("confirm")){
                                    if(costValue<68||costValue>340000) {
                                          dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else if(userType1.equalsIgnoreCase("moneyback")){
                                    if(costValue<68||costValue>340000) {
                                                  dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else if(userType1.equalsIgnoreCase("premium")){
                                    if(costValue<68||costValue>340000) {
                                          dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else if(userType1.equalsIgnoreCase("freedom")){
                                    if(costValue<68||costValue>340000) {
                                                  dialog.show();
                                          txtview_dialog_title.setText("Your money transfer limit ₹68 to ₹340000");
                                    }
                                    else {
                                          linearLayoutConfirm.setVisibility(View.VISIBLE);
                                    }
                              }
                              else {
                                    // As on the dollar path, an unnamed tier skips the range check
                                    // here; validateViews1 later applies the rupee range to every
                                    // tier.
                                    linearLayoutConfirm.setVisibility(View.VISIBLE);
                              }
                        }
                  }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // Only hides the confirm panel. The typed values stay in their fields, and
                        // confirm revalidates all of them before sending.
                        linearLayoutConfirm.setVisibility(View.GONE);
                  }
            });
            // Picks the validator by the same country rule as proceed. The validator itself sends
            // the transfer, so it repeats every check rather than relying on proceed having run.
            findViewById(R.id.btn_confirm_transfer).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        if(!UserInformatuion.sCountryName.equals("India")) {
                              validateViews();
                        }
                        else if(UserInformatuion.sCountryName.equals("India")) {
                              validateViews1();
                        }
                  }
            });
      }
      /**
       * Builds the single reusable message sheet. It is not cancelable, so only its dismiss button
       * closes it, and the design_bottom_sheet container is made transparent so the inflated
       * layout's own background shows.
       */
      public void init_modal_bottomsheet()
      {
            View view = getLayoutInflater().inflate(R.layout.activity_ticket_compose, null);
            dialog=new BottomSheetDialog(this);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

            // Both fields look up the same view id, so txtview_dialog_message and
            // txtview_dialog_title are the same TextView. Messages are written through
            // txtview_dialog_title.
            txtview_dialog_message=(TextView)view.findViewById(R.id.txtview_dialog_title);
            txtview_dialog_title=(TextView)view.findViewById(R.id.txtview_dialog_title);
            button_dialog_dismiss=(Button)view.findViewById(R.id.button_dialog_dismiss) ;

            button_dialog_dismiss.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        // hide() keeps the dialog alive for reuse. Each later show() displays the
                        // same sheet, and the caller sets the new text right after showing it.
                        dialog.hide();
                  }
            });
      }
      /**
       * Dollar-path validation for confirm. It reads every field fresh and checks, in order, the
       * id, the amount's presence and format, the mpin, the remarks, the balance and the tier
       * range, then applies a ten-second debounce before doServerCall. Each failure shows the
       * sheet with its own message.
       */
      private boolean validateViews() {
            seditText_AccountFlag= editText_AccountFlag.getText().toString();
            seditText_AccountId= editText_AccountId.getText().toString();
            seditTextMpin= editTextMpin.getText().toString();
            seditText_Remarks= editText_Remarks.getText().toString();
            seditText_ValueDeduct= editText_ValueDeduct.getText().toString();

            // Ids of five characters or fewer are rejected, so the shortest accepted id has six
            // characters.
            if (seditText_AccountId.length() <= 5) {
                  dialog.show();
                  txtview_dialog_title.setText("Please Ente Account ID");
                  return false;
            }
            else if (seditText_ValueDeduct.length() <= 0) {
                  dialog.show();
                  txtview_dialog_title.setText("Please enter amount");
                  return false;
            }
            else if(!seditText_ValueDeduct.matches("(([1-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")){
                  dialog.show();
                  txtview_dialog_title.setText("Please Enter Valid Amount");
                  return false;
            }

            // the amount is only parsed once it is known to be a valid number
            costValue=Double.parseDouble(seditText_ValueDeduct);
            walletValue=Double.parseDouble(UserInformatuion.wallettransfer);

            Double.parseDouble(seditText_ValueDeduct);

            // The mpin is only checked for being non-empty here; the server judges it and answers
            // "wrong mpin" if it does not match.
            if(seditTextMpin.length()<=0){
                  dialog.show();
                  txtview_dialog_title.setText("Please enter your mpin");
                  return false;
            }
            else if(seditText_Remarks.length()<=0){
                  dialog.show();
                  txtview_dialog_title.setText("Please enter remarks");
                  return false;
            }

            else if(seditText_Remarks.length()>49){
                  dialog.show();
                  txtview_dialog_title.setText("Please enter remarks");
                  return false;
            }

            else if(walletValue<costValue){
                  dialog.show();
                  txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
            }

            else if(userType1.equalsIgnoreCase("FREE")){
                  if(costValue<1||costValue>5000)
                  {
                        dialog.show();
                        txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                  }
                  else {
                        {
                              // ignore repeated taps within 10 seconds
                              if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                    return false;
                              }
                              // The timestamp is stored before the request goes out, so a failed
                              // request still blocks retries. Example: sent at 120000 ms, a tap at
                              // 125000 is dropped (5000 < 10000) and one at 131000 passes.
                              mLastClickTime = SystemClock.elapsedRealtime();
                              doServerCall();

                        }
                  }
            }
            else if(userType1.equalsIgnoreCase("PREMIUM")){
                  if(costValue<1||costValue>5000)
                  {
                        dialog.show();
                        txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                  }
                  else {
                        {
                              if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                    return false;
                              }
                              mLastClickTime = SystemClock.elapsedRealtime();
                              doServerCall();

                        }
                  }

            }
            else if(userType1.equalsIgnoreCase("CONFIRM")){
                  if(costValue<1||costValue>5000)
                  {
                        dialog.show();
                        txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                  }
                  else {
                        {
                              if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                    return false;
                              }
                              mLastClickTime = SystemClock.elapsedRealtime();
                              doServerCall();

                        }
                  }

            }
            else if(userType1.equalsIgnoreCase("MONEYBACK")){
                  if(costValue<1||costValue>5000)
                  {
                        dialog.show();
                        txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                  }
                  else {
                        {
                              if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                    return false;
                              }
                              mLastClickTime = SystemClock.elapsedRealtime();
                              doServerCall();

                        }
                  }

            }
            else if(userType1.equalsIgnoreCase("FREEDOM")){
                  if(costValue<1||costValue>5000)
                  {
                        dialog.show();
                        txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                  }
                  else {
                        {
                              if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                    return false;
                              }
                              mLastClickTime = SystemClock.elapsedRealtime();
                              doServerCall();

                        }
                  }

            }
            else if(userType1.equalsIgnoreCase("RUNNER")){
                  if(costValue<1||costValue>5000)
                  {
                        dialog.show();
                        txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                  }
                  else {
                        {
                              if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                    return false;
                              }
                              mLastClickTime = SystemClock.elapsedRealtime();
                              doServerCall();

                        }
                  }

            }
            else if(userType1.equalsIgnoreCase("SEMI")){
                  if(costValue<1||costValue>5000)
                  {
                        dialog.show();
                        txtview_dialog_title.setText("Your money transfer limit $1 to $5000");
                  }
                  else {
                        {
                              if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                    return false;
                              }
                              mLastClickTime = SystemClock.elapsedRealtime();
                              doServerCall();

                        }
                  }
            }
      else{
                              // An unknown or empty tier skips the range check and goes straight
                              // to the debounce and the request.
                              if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                                    return false;
                              }
                              mLastClickTime = SystemClock.elapsedRealtime();
                              doServerCall();

                        }
            return true;
          }
      /**
       * Rupee-path validation. The order matches validateViews, but the amount is converted before
       * the balance check, the range is checked in rupees after the balance, and every failure
       * returns false. It sends through doServerCall7.
       */
      private boolean validateViews1() {
            seditText_AccountFlag= editText_AccountFlag.getText().toString();
            seditText_AccountId= editText_AccountId.getText().toString();
            seditTextMpin= editTextMpin.getText().toString();
            seditText_Remarks= editText_Remarks.getText().toString();
            seditText_ValueRupees= editText_ValueRupees.getText().toString();

            // Ids longer than three characters pass, a lower minimum than the dollar path's six.
            if (seditText_AccountId.length() <= 3) {
                  dialog.show();
                  txtview_dialog_title.setText("Please enter valid Account ID");
                  return false;
            }
            else if (seditText_ValueRupees.length() <= 0) {
                  dialog.show();
                  txtview_dialog_title.setText("Please enter amount");
                  return false;
            }
            else if(!seditText_ValueRupees.matches("(([0-9]{1})([0-9]{0,4})?(\\.)?)?([0-9]{0,2})?")){
                  dialog.show();
                  txtview_dialog_title.setText("Please Enter Valid Amount");
                  return false;
            }

            // rupees are converted to dollars at a fixed rate of 68
            costValue=Double.parseDouble(seditText_ValueRupees);
            costValue1=costValue/68.00;
            // Example: "1000" gives 14.70588…, formatted as "14.71". doServerCall7 sends that
            // string as the amount.
            scostValue1=String.valueOf(df2.format(costValue1));
            walletValue=Double.parseDouble(UserInformatuion.wallettransfer);

            // Parses the same text again, so costValue2 always equals costValue. The range check
            // uses it in rupees.
            double costValue2=Double.parseDouble(seditText_ValueRupees);

            if(seditTextMpin.length()<=0){
                  dialog.show();
                  txtview_dialog_title.setText("Please enter your mpin");
                  return false;
            }
            else if(seditText_Remarks.length()<=0){
                  dialog.show();
                  txtview_dialog_title.setText("Please enter remarks");
                  return false;
            }

            else if(seditText_Remarks.length()>49){
                  dialog.show();
                  txtview_dialog_title.setText("Please enter remarks");
                  return false;
            }

            else if(walletValue<costValue1){
                  dialog.show();
                  txtview_dialog_title.setText("Oops! You have insufficient balance to transfer");
                  return false;
            }
            else if(costValue2<68||costValue2>340000)
            {
                  dialog.show();
                  txtview_dialog_title.setText("Your money transfer limit  ₹68 to ₹340000");
                  return false;
            }
            else {
                  {
                        // This path shares mLastClickTime with the dollar path, so a send from
                        // either blocks both for ten seconds.
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 10000) {
                              return false;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        doServerCall7();

                  }
                  return true;
            }
      }
      /**
       * Recipient lookup. It snapshots the id field into seditText_AccountId and posts it to the
       * same check-user method doCheckUserId uses, with the reply going to
       * onJsonUpdateProfileResponse5. Several lookups can be in flight at once, and each reply
       * overwrites the name and flag, so the screen shows whichever reply arrives last.
       */
      public void doServercall1() {
            seditText_AccountFlag= editText_AccountFlag.getText().toString();
            seditText_AccountId= editText_AccountId.getText().toString();


            StringRequest request = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_checkuserbyid",
                    new Response.Listener<String>() {
                          @Override
                          public void onResponse(String response) {
                                onJsonUpdateProfileResponse5(response);
                          }
                    }, new Response.ErrorListener() {
                          @Override
                          public void onErrorResponse(VolleyError error) {
                                Intent in = new Intent(SendMoneyA.this, ServerNoTFound.class);

                                startActivity(in);
                          }
                    })
            {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // When the field still holds the scanned barcode text, the barcode is sent;
                    // otherwise the typed id. The id is read when Volley builds the body.
                    if (UserInformatuion.barcode != null && UserInformatuion.barcode.equals(seditText_AccountId)) {
                        params.put("userid", UserInformatuion.barcode);
                        }
                    else {
                        params.put("userid",seditText_AccountId);
                        }
                    return params;
                }
            };
            StartupApplication.getInstance().addToRequestQueue(request);
        }

      /**
       * A status of "true" fills in the recipient's name and loads the flag, and "false" clears
       * both. Any other status, or a body that fails to parse, leaves the screen as it was.
       */
      private void onJsonUpdateProfileResponse5(String response) {
          try {
              JSONObject jsonObj = new JSONObject(response);
              final String status = jsonObj.getString("status");
              if (status.equalsIgnoreCase("true")){
                  username=jsonObj.getString("Name");
                  scountryFlag=jsonObj.getString("AlphaCode");
                  editText_AccountFlag.setText(username);
                  username1 = username;
                   // The flag image name comes from AlphaCode. Glide loads it asynchronously into
                   // countryFlag and ties the load to this activity's lifecycle.
                   url = "http://images.example/Images/Country/"+scountryFlag+".png";
                  Glide.with(this).load(url).into(countryFlag);}

              else if(status.equalsIgnoreCase("false")){
                  editText_AccountFlag.setText("");
                  countryFlag.setImageDrawable(null);
              }
              } catch (final JSONException e) {
              Log.getStackTraceString(e);
          }
      }

      /**
       * Sends the dollar transfer. It rereads the trimmed remarks, the mpin and the typed amount
       * text, while the recipient comes from seditText_AccountId as set by validateViews. The
       * progress popup is shown before queueing, so no further input is possible until a reply or
       * error arrives.
       */
      private void doServerCall() {
            // Fetching data
            seditText_Remarks= editText_Remarks.getText().toString().trim();
            seditTextMpin= editTextMpin.getText().toString();
            seditText_ValueDeduct= editText_ValueDeduct.getText().toString();
            pDialog.show();
            StringRequest request = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_userwallettransfer",
                    new Response.Listener<String>() {
                          @Override
                          public void onResponse(String response) {
                                Log.e("Profile update response", response);
                                onJsonVerifyResponse(response);
                          }
                    }, new Response.ErrorListener() {
                          @Override
                          public void onErrorResponse(VolleyError error) {
                                // Dismisses the popup before opening ServerNoTFound, so a
                                // full-screen blocker is not left over if the user comes back.
                                pDialog.dismiss();
                                Intent in=new Intent(SendMoneyA.this,ServerNoTFound.class);
                                startActivity(in);
                          }
                    }){
                  @Override
                  protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("userid_from",userId);
                        params.put("userid_to",seditText_AccountId);
                        params.put("amount",seditText_ValueDeduct);
                        params.put("mpin",seditTextMpin);
                        params.put("remarks",seditText_Remarks);
                        return params;
                  }
            };
            StartupApplication.getInstance().addToRequestQueue(request);
      }
      /**
       * Dismisses the popup first, before parsing, so it closes even when the body is not JSON. A
       * parse failure shows nothing further. Reasons are compared ignoring case, the two
       * "insufficient amount" forms after trimming, and any unlisted reason gets the generic
       * toast.
       */
      private void onJsonVerifyResponse(String response) {
                  pDialog.dismiss();
            try {
                  JSONObject jsonObj = new JSONObject(response);
                  // Only "okay" counts as success and opens MoneyTransferConfirmation. This
                  // activity stays on the back stack underneath it.
                  if(jsonObj.getString("reason").equalsIgnoreCase("okay")) {
                        Intent in=new Intent(SendMoneyA.this,MoneyTransferConfirmation.class);
                        startActivity(in);
                  }
                  else if(jsonObj.getString("reason").equalsIgnoreCase("wrong mpin")){
                        Toast.makeText(this,"Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.",Toast.LENGTH_LONG).show();
                  }
                  else if(jsonObj.getString("reason").equalsIgnoreCase("interest overdue")){
                        Toast.makeText(this," Oops! Interest is overdue on your account. Auto debit and credit process has been started on your account after login. You will be able to transfer money only after the completion of process. Please try after 15-30 minutes.",Toast.LENGTH_LONG).show();

                  }
                  else if(jsonObj.getString("reason").trim().equalsIgnoreCase("insufficient amount")){
                        Toast.makeText(this,"Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.",Toast.LENGTH_LONG).show();
                  }
                  else if(jsonObj.getString("reason").trim().equalsIgnoreCase("insufficient amount_1")){
                        Toast.makeText(this,"Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.",Toast.LENGTH_LONG).show();
                  }
                  else if(jsonObj.getString("reason").equalsIgnoreCase("self user found")){
                        Toast.makeText(this,"Oops! You can’t transfer the amount in your own account. Please try in a different account.",Toast.LENGTH_LONG).show();
                  }
                  else {
                        Toast.makeText(this,"Oops! Due to some technical issue your transfer request can’t be completed. Please try again after 4-8 hours",Toast.LENGTH_LONG).show();
                  }

            } catch (final JSONException e) {
                  Log.getStackTraceString(e);
            }
      }
      /**
       * Sends the rupee-path transfer. The request matches doServerCall except that amount is
       * scostValue1, the dollar string computed in validateViews1, so typing 1000 rupees sends
       * "14.71".
       */
      private void doServerCall7() {
            // Fetching data
            seditText_Remarks= editText_Remarks.getText().toString().trim();
            seditTextMpin= editTextMpin.getText().toString();
            seditText_ValueDeduct= editText_ValueDeduct.getText().toString();
            pDialog.show();
            StringRequest request = new StringRequest(Request.Method.POST, "https://service.example/digiapi/MasterData.ashx?method=loan001_userwallettransfer",
                    new Response.Listener<String>() {
                          @Override
                          public void onResponse(String response) {
                                Log.e("Profile update response", response);
                                onJsonVerifyResponse7(response);
                          }
                    }, new Response.ErrorListener() {
                          @Override
                          public void onErrorResponse(VolleyError error) {
                                pDialog.dismiss();
                                Intent in=new Intent(SendMoneyA.this,ServerNoTFound.class);
                                startActivity(in);
                          }
                    }){
                  @Override
                  protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("userid_from",userId);
                        // The recipient is the id that validateViews1 read from the field just
                        // before the debounce.
                        params.put("userid_to",seditText_AccountId);
                        params.put("amount",scostValue1);
                        params.put("mpin",seditTextMpin);
                        params.put("remarks",seditText_Remarks);
                        return params;
                  }
            };
            StartupApplication.getInstance().addToRequestQueue(request);
      }
      /**
       * Maps the same reason codes as onJsonVerifyResponse for the rupee path. Any change to a
       * reason text or its message has to be made in both handlers to keep the two paths alike.
       */
      private void onJsonVerifyResponse7(String response) {
            pDialog.dismiss();
            try {
                  JSONObject jsonObj = new JSONObject(response);
                  if(jsonObj.getString("reason").equalsIgnoreCase("okay")) {
                        Intent in=new Intent(SendMoneyA.this,MoneyTransferConfirmation.class);
                        startActivity(in);
                  }
                  else if(jsonObj.getString("reason").equalsIgnoreCase("wrong mpin")){
                        Toast.makeText(this,"Oops! You entered wrong mPIN. Kindly enter valid mPIN to complete your transaction.",Toast.LENGTH_LONG).show();
                  }
                  else if(jsonObj.getString("reason").equalsIgnoreCase("interest overdue")){
                        Toast.makeText(this," Oops! Interest is overdue on your account. Auto debit and credit process has been started on your account after login. You will be able to transfer money only after the completion of process. Please try after 15-30 minutes.",Toast.LENGTH_LONG).show();

                  }
                  else if(jsonObj.getString("reason").trim().equalsIgnoreCase("insufficient amount")){
                        Toast.makeText(this,"Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.",Toast.LENGTH_LONG).show();
                  }
                  else if(jsonObj.getString("reason").trim().equalsIgnoreCase("insufficient amount_1")){
                        Toast.makeText(this,"Oops! You entered amount in excess of your available balance for transafer. Please enter amount accordingly and transfer money.",Toast.LENGTH_LONG).show();
                  }
                  else if(jsonObj.getString("reason").equalsIgnoreCase("self user found")){
                        Toast.makeText(this,"Oops! You can’t transfer the amount in your own account. Please try in a different account.",Toast.LENGTH_LONG).show();
                  }
                  else {
                        Toast.makeText(this,"Oops! Due to some technical issue your transfer request can’t be completed. Please try again after 4-8 hours",Toast.LENGTH_LONG).show();
                  }

            } catch (final JSONException e) {
                  Log.getStackTraceString(e);
            }
      }

  }
