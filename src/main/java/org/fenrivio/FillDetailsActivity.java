/*
 * Nothing here talks to a server. The caller must read the entries from AppConstants and
 * UserInformatuion, because the result carries no Intent data. The selfie is a separate round
 * trip: request 1 goes to SelfiePreviewActivity, and onActivityResult decodes the returned file
 * into AppConstants.bitmap_gallery. Submit doesn't require a selfie to be set.
 */
package org.fenrivio;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;

import org.fenrivio.constants.AppConstants;
import org.fenrivio.model.User;
import org.fenrivio.utils.UserInformatuion;

/**
 * The "Quick Registration" form of SignupActivity (request 100): name, selfie, e-mail and mobile,
 * plus country and gender. On submit it fills AppConstants.user and the UserInformatuion fields
 * that the registration request sends, and returns RESULT_OK.
 */
public class FillDetailsActivity extends AppCompatActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    ImageView imgview_selfie;
    EditText edittext_name, edittext_email, edittext_country, edittext_countrycode, edittext_mobile;
    RadioGroup radiogroup_gender;
    Button btn_submit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_details);
        initView();
    }

    private void initView() {
        imgview_selfie = (ImageView) findViewById(R.id.imgview_selfie);
        edittext_name = (EditText) findViewById(R.id.edittext_name);
        edittext_email = (EditText) findViewById(R.id.edittext_email);
        edittext_country = (EditText) findViewById(R.id.edittext_country);
        edittext_countrycode = (EditText) findViewById(R.id.edittext_countrycode);
        edittext_mobile = (EditText) findViewById(R.id.edittext_mobile);
        radiogroup_gender = (RadioGroup) findViewById(R.id.radiogroup_gender);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        // The Google e-mail path of SignupActivity hands over "name" and "email"; the other
        // path sends no extras, so both fields start empty.
        edittext_name.setText(getIntent().getStringExtra("name"));
        edittext_email.setText(getIntent().getStringExtra("email"));

        imgview_selfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is the only one onActivityResult acts on.
                startActivityForResult(new Intent(FillDetailsActivity.this, SelfiePreviewActivity.class), 1);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty in the check below, and the
                // trimmed text is what gets stored.
                String name = edittext_name.getText().toString().trim();
                String email = edittext_email.getText().toString().trim();
                String country = edittext_country.getText().toString().trim();
                String countrycode = edittext_countrycode.getText().toString().trim();
                String mobile = edittext_mobile.getText().toString().trim();

                // getCheckedRadioButtonId returns -1 while no gender is chosen, which blocks
                // submit just like an empty field.
                if (name.length() == 0 || email.length() == 0 || country.length() == 0
                        || countrycode.length() == 0 || mobile.length() == 0
                        || radiogroup_gender.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(FillDetailsActivity.this, "All Field are Mandatory", Toast.LENGTH_SHORT).show();
                } else {
                    // A new User replaces AppConstants.user outright, so anything stored in it
                    // before is dropped.
                    User user = new User();
                    user.setName(name);
                    user.setEmail(email);
                    User.Mobile userMobile = new User.Mobile();
                    userMobile.setNumber(mobile);
                    user.setMobile(userMobile);
                    // An unmatched country still submits, with "" as the ISO code. For example,
                    // "USA" gives "" because its English display name is "United States".
                    user.setCountryiso(getCountryIso(country));
                    AppConstants.user = user;

                    UserInformatuion.Countryname = country;
                    UserInformatuion.countryPincode = countrycode;
                    // The stored gender is the label text of the checked RadioButton, not its id.
                    UserInformatuion.radioValue = ((RadioButton) findViewById(radiogroup_gender.getCheckedRadioButtonId())).getText().toString();

                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * The ISO code ("IN") of the country typed in English ("India"); "" when no country matches.
     */
    private String getCountryIso(String country) {
        // Walks every two-letter ISO country code and compares its English display name without
        // regard to case, so "india" and "INDIA" both give "IN"; the first match wins.
        for (String iso : Locale.getISOCountries()) {
            if (new Locale("", iso).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country)) {
                return iso;
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SelfiePreviewActivity returns the saved selfie's path; the registration request sends
        // AppConstants.bitmap_gallery as the profile image.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // decodeFile returns null for a file it can't decode, which clears both
            // AppConstants.bitmap_gallery and the preview.
            AppConstants.bitmap_gallery = BitmapFactory.decodeFile(data.getStringExtra(AppConstants.IntentConstants.SelfiePath.name()));
            imgview_selfie.setImageBitmap(AppConstants.bitmap_gallery);
        }
    }
}
