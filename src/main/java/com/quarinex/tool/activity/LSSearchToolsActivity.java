/*
 * Adds LSSearchToolsFragment to the container on first creation, passing a copy of the intent's
 * extras or an empty Bundle. commitNow attaches it before onCreate returns.
 */
package com.quarinex.tool.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.LSSearchToolsFragment;

import route.Route;

/**
 * 工具搜索：hosts LSSearchToolsFragment with the caller's extras (menuItems, key_appTabCodes).
 */
@Route(path = "lssearchtools")
public class LSSearchToolsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_activity_container);
        // Skipped after recreation, when the restored fragment is already in the container.
        if (savedInstanceState == null) {
            LSSearchToolsFragment fragment = new LSSearchToolsFragment();
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.tool_container, fragment).commitNow();
        }
    }
}
