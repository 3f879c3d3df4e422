/*
 * Tells a user that an account already exists for this device, shows the name and ID passed in by
 * the caller, and offers a button to LoginActivity.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class NewPage1 extends AppCompatActivity {
    String suserid, susername;
    TextView userName;
    Button btnLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_page1);
        Intent intent = getIntent();
        suserid = intent.getStringExtra("suserid");
        susername = intent.getStringExtra("susername");
        userName=findViewById(R.id.userName);
        btnLogin=findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewPage1.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        // The message is built from HTML pieces, with the name and ID colored differently from the
        // text around them. A missing extra is joined in as the word "null".
        String f1="<font color=\"#000\"><bold>"+"Oops! You have already created account Named "+"</bold></font>";
        String f2="<font color=\"#004D40\"><bold>"+susername+"</bold></font>";
        String f3="<font color=\"#000\"><bold>"+" with this device with Acme Lending account ID: "+"</bold></font>";
        String f4="<font color=\"#004D40\"><bold>"+suserid+"</bold></font>";
        String f5="<font color=\"#000\"><bold>"+". Just Tap Login and Login Now. If you do not have mPIN then tap on \"Forget mPIn\" and get your mPIN. "+"</bold></font>";

        String total = f1+f2+f3+f4+f5;
        // Html.fromHtml turns the font markup into styled text before it is shown.
        userName.setText(Html.fromHtml(total));
    }
}
