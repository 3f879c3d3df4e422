/*
 * Shows the account_decleration layout and routes the user onward from it. The back arrow acts
 * like the system back key, and the home icon opens DashboardActivity. The upgrade button picks
 * the next screen from the country held in UserInformatuion.sCountryName, so that value must be
 * set before this screen is used. Nothing is kept between clicks.
 */
package org.fenrivio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.fenrivio.utils.UserInformatuion;

public class AccountDeclration extends AppCompatActivity {

    Button proceedForUpgrade;
    ImageView imgview_navigational_arrow,imgview_navigational_home;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_decleration);
        proceedForUpgrade=(Button)findViewById(R.id.proceedForUpgrade);
        imgview_navigational_arrow=(ImageView)findViewById(R.id.imgview_navigational_arrow);
        imgview_navigational_home=(ImageView)findViewById(R.id.imgview_navigational_home);

        imgview_navigational_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        imgview_navigational_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a new DashboardActivity on top of this one; this screen is not finished
                // and stays in the back stack.
                startActivity(new Intent(AccountDeclration.this, DashboardActivity.class));

            }
        });

        proceedForUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The match is exact and case-sensitive: only "India" opens IndianStartup, and
                // every other value, such as "india", opens StartupLender. sCountryName must not
                // be null here, because equals is called on it.
                if (!UserInformatuion.sCountryName.equals("India")){
                    Intent intent=new Intent(AccountDeclration.this, StartupLender.class);
                    startActivity(intent);
                }
                else if(UserInformatuion.sCountryName.equals("India")){

                    Intent intent=new Intent(AccountDeclration.this, IndianStartup.class);
                    startActivity(intent);
                }

            }
        });

    }
}
