/*
 * Shows the tools list inside a layout container. On first creation it adds LSB2BToolsEditFragment
 * with a copy of the intent's extras, or an empty Bundle when there are none.
 */
package com.quarinex.tool.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.LSB2BToolsEditFragment;

import route.Route;

/**
 * 全部工具：hosts LSB2BToolsEditFragment, handing it the extras the caller sent (isEditState,
 * key_appTabCodes, title, h5CallBack).
 */
@Route(path = "editbabytools")
public class LSB2BToolsEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_activity_container);
        // After recreation the fragment manager restores the fragment, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            LSB2BToolsEditFragment fragment = new LSB2BToolsEditFragment();
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.tool_container, fragment).commitNow();
        }
    }
}
