/*
 * Decides the first screen. Once the saved privacy flag is true, it goes straight to the main
 * screen. Otherwise it shows the privacy dialog: agreeing saves the flag and opens the main
 * screen, and refusing closes this activity.
 */
package com.mimerix.junyu.launcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mimerix.junyu.MainActivity;
import com.mimerix.junyu.shareprefrence.SpConfig;

/**
 * Start screen: asks for the privacy agreement on the first run, then opens the main screen.
 */
public class LaucherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SpConfig.getPrivacy()) {
            openMain();
            return;
        }
        new DialogPrivacy(this) {
            @Override
            protected void onAgree() {
                super.onAgree();
                // Saved before openMain so that later launches skip the dialog.
                SpConfig.savePrivacy(true);
                openMain();
            }

            @Override
            protected void onDisAgree() {
                super.onDisAgree();
                finish();
            }
        }.show();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
