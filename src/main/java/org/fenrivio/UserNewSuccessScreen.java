/*
 * Shows the confirmation screen after a new account is created. onCreate reads the user name, user
 * id and channel-partner name, logo URL and web address from the launching Intent, then initView
 * binds the views and fills them. The partner name picks one of two fixed logo and color schemes,
 * and any other name keeps the layout's defaults. Two HTML strings become the greeting lines.
 * Tapping the web address opens it in a browser, and the login button moves on to LoginActivity.
 */
package org.fenrivio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import org.fenrivio.utils.UserInformatuion;

public class UserNewSuccessScreen extends AppCompatActivity {
    Button btnLoginNow;
    TextView txtUserName;
    TextView txtUserName1;
    String username;
    String userid;

    String CHP_Name;
    AppCompatImageView imgCountryChannelPartner;

    TextView txtCountryChannelName;
    TextView txtWebSiteName;

    String CHP_URL_LOGO;
    String CHP_URL_WEB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_new_successscreen);
        //get Values
        Intent k = getIntent();
        username = k.getStringExtra("username");
        userid = k.getStringExtra("userid");

        CHP_Name = k.getStringExtra("CHP_Name");
        CHP_URL_LOGO = k.getStringExtra("CHP_URL_LOGO");
        CHP_URL_WEB = k.getStringExtra("CHP_URL_WEB");
        // initView must run after the extras are read, because it copies the partner and user
        // fields straight into the views and click handlers.
        initView();
    }

    /**
     * Left empty so the back key is ignored; this screen is left through the login button or the
     * web link.
     */
    @Override
    public void onBackPressed() {

    }

    private void initView() {
        txtUserName = findViewById(R.id.txtUserName);
        txtUserName1 = findViewById(R.id.txtUserName1);
        btnLoginNow = findViewById(R.id.btnLoginNow);

        imgCountryChannelPartner=findViewById(R.id.imgCountryChannelPartner);

        txtCountryChannelName=findViewById(R.id.txtCountryChannelName);
        txtWebSiteName=findViewById(R.id.txtWebSiteName);

        txtCountryChannelName.setText(CHP_Name);
        txtWebSiteName.setText(CHP_URL_WEB);

        // Only exact, case-sensitive matches of the two known partner names change the logo and
        // colors; any other value keeps the layout's image and text colors.
        if(CHP_Name.equals("Bluestone Savings Union"))
        {
            imgCountryChannelPartner.setImageResource(R.drawable.annapurna);
            txtCountryChannelName.setTextColor(getResources().getColor(R.color.dark_oragne));
            txtWebSiteName.setTextColor(getResources().getColor(R.color.country_channel_partner_color));
        }

        else if(CHP_Name.equals("Greenfield Mutual Trust"))
        {
            // Sizes are raw pixels: a 250 by 250 image, centered, with a 30 pixel top margin,
            // replacing the layout-defined size for this partner only.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(250,250);
            txtCountryChannelName.setTextColor(getResources().getColor(R.color.new_color));
            txtWebSiteName.setTextColor(getResources().getColor(R.color.new_color));
            params.gravity=Gravity.CENTER;
            params.topMargin=30;
            imgCountryChannelPartner.setLayoutParams(params);
            imgCountryChannelPartner.setImageResource(R.drawable.svds);
        }
        
        txtWebSiteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://"+CHP_URL_WEB));
                startActivity(intent);
            }
        });

        btnLoginNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity starts on top; this screen is not finished, so it stays on the
                // back stack.
                startActivity(new Intent(UserNewSuccessScreen.this, LoginActivity.class));
            }
        });

        String init_dat = "<font color=\"#004D40\"><bold>Hey </bold></font><font color=\"#000`222222222\"><bold>" + username + "</bold></font>";
        // The second line repeats the name and adds the account number from userid and the mPin
        // read from UserInformatuion.sMpin, each wrapped in the same colored font tag.
        String init_dat1 =" Hey " + " <font color=\"#004D40\"><bold>" + username + "</bold></font> " +  ", your Circle Loan Account is successfully created. Your Account Number is " +" <font color=\"#004D40\"><bold>" + userid + "</bold></font> "
                  + "and mPin is " + " </bold></font><font color=\"#004D40\"><bold>" + UserInformatuion.sMpin + "</bold></font>" + "</bold></font> " +  ".</bold></font><font color=\"#004D40\"><bold>" ;

        // Html.fromHtml parses the tags into styled spans, so the TextViews show colored text
        // rather than raw markup.
        txtUserName.setText(Html.fromHtml(init_dat));
        txtUserName1.setText(Html.fromHtml(init_dat1));


    }
}
