// Stand-in for uCrop (com.yalantis.ucrop): no registry here serves it. Written from the app's calls.
// It needs an <activity> entry in the app's manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen. The stand-in shows no cropping UI: it writes the source image unchanged to the
 * destination and returns RESULT_OK with the destination Uri (read back by UCrop.getOutput), or
 * RESULT_CANCELED when either cannot be opened.
 */
public class UCropActivity extends Activity {
    /** Every gesture is allowed. */
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (source != null && destination != null && copy(source, destination)) {
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean copy(Uri source, Uri destination) {
        try (InputStream in = getContentResolver().openInputStream(source);
             OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (in == null || out == null) return false;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }
}
