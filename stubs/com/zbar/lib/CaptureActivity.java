// Stand-in for ZBar's QR scan screen (camera scanner); written from this app's calls.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valmetor.partner.activity.ScanDeviceResultActivity;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

import app.api.ApiPresenter;
import app.api.DeviceBindListener;

/**
 * No camera here: the "scanned" text is the starting Intent's "result" extra (the name the app
 * reads a scan result under) or, when the app starts the screen without one, the system property
 * "zbar.result" through which the run supplies the code held up to the camera. A device's code
 * ("serial|password|type", as DeviceInfoActivity encodes it; an empty code too) is bound through
 * the app's ApiPresenter.bindDeviceCode, and ScanDeviceResultActivity shows the reply. Any other
 * text finishes the screen with RESULT_OK and the text in the "result" extra; no text at all, with
 * RESULT_CANCELED. A team's QR code (32 upper-case hex characters, as the app makes them) also opens
 * the team screen with it in "result", as that screen, which closes when it opens the scanner, reads it.
 */
public class CaptureActivity extends Activity implements DeviceBindListener {
    public static final String EXTRA_RESULT = "result";
    public static final String PROPERTY = "zbar.result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView status = new TextView(this);
        String text = getIntent().getStringExtra(EXTRA_RESULT);
        if (text == null) {
            text = System.getProperty(PROPERTY);
        }
        setContentView(status);
        if (text != null && (text.isEmpty() || text.contains("|"))) {
            status.setText("Scanned: " + text);
            String[] parts = (text + "||").split("\\|", -1);
            new ApiPresenter().bindDeviceCode(parts[0], parts[1], parts[2], this);
            return;
        }
        if (text != null) {
            status.setText("Scanned: " + text);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
            if (text.matches("[0-9A-F]{32}")) {
                startActivity(new Intent().setClassName(this, "com.valmetor.partner.activity.CreateTeamActivity").putExtra(EXTRA_RESULT, text));
            }
        } else {
            status.setText("Nothing to scan");
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onDeviceQueried(MoguData<DeviceUserDomain> data) {
        startActivity(new Intent(this, ScanDeviceResultActivity.class).putExtra("moguData", data));
        finish();
    }

    @Override
    public void onDeviceDone() {
    }
}
