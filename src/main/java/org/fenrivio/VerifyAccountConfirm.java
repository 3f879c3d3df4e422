/*
 * Declares an activity with no behavior beyond AppCompatActivity's own.
 */
package org.fenrivio;

import androidx.appcompat.app.AppCompatActivity;

public class VerifyAccountConfirm extends AppCompatActivity {

}
