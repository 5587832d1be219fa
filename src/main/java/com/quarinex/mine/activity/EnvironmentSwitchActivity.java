/*
 * Reads the stored host into an edit field and, on save, writes the trimmed text back under the
 * same key and closes. A blank entry is refused with a toast and nothing is stored.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.mine.R;

import app.format.ConfigStore;

/**
 * Hidden screen (ten quick taps on the settings title): shows the backend host the app talks to
 * (ConfigStore "build_appHost") and lets a tester set another one for this run (hosts built after
 * the change use it).
 */
public class EnvironmentSwitchActivity extends AppCompatActivity {
    /**
     * The same key is read for the prefill and written on save, so the field always opens on the
     * current value.
     */
    private static final String KEY_HOST = "build_appHost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_environment);
        final EditText hostEdit = findViewById(R.id.et_env_host);
        hostEdit.setText(ConfigStore.getString(KEY_HOST));
        findViewById(R.id.tv_env_save).setOnClickListener(v -> {
            String host = hostEdit.getText().toString().trim();
            // Blank or all-space input keeps the screen open and leaves the stored host as it was.
            if (TextUtils.isEmpty(host)) {
                Toast.makeText(this, R.string.mine_env_host, Toast.LENGTH_SHORT).show();
                return;
            }
            ConfigStore.put(KEY_HOST, host);
            finish();
        });
    }
}
