// Stand-in for ZBar's QR scan screen (camera scanner); written from this app's calls.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * No camera here: the "scanned" text is the starting Intent's "result" extra (the name the app
 * reads a scan result under). With one, the screen finishes with RESULT_OK and that text in the
 * "result" extra; without one, with RESULT_CANCELED. A team's QR code (32 upper-case hex characters,
 * as the app makes them) opens the team screen with it in "result", as that screen, which closes
 * when it opens the scanner, reads it.
 */
public class CaptureActivity extends Activity {
    public static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView status = new TextView(this);
        String text = getIntent().getStringExtra(EXTRA_RESULT);
        if (text != null && !text.isEmpty()) {
            status.setText("Scanned: " + text);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
            if (text.matches("[0-9A-F]{32}")) {
                startActivity(new Intent().setClassName(this, "com.valmetor.partner.activity.CreateTeamActivity").putExtra(EXTRA_RESULT, text));
            }
        } else {
            status.setText("Nothing to scan");
            setResult(RESULT_CANCELED);
        }
        setContentView(status);
        finish();
    }
}
