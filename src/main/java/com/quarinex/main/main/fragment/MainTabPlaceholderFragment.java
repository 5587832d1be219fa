/*
 * A fragment whose whole view is one centred TextView, which shows the title passed to
 * newInstance.
 */
package com.quarinex.main.main.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The page of a bottom tab whose route no screen serves (the router's lost link): it shows the
 * tab's title, as the degrade path leaves the tab in place instead of opening anything.
 */
public class MainTabPlaceholderFragment extends Fragment {

    public static final String KEY_TITLE = "title";

    public static MainTabPlaceholderFragment newInstance(String title) {
        MainTabPlaceholderFragment fragment = new MainTabPlaceholderFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        // Kept in the arguments rather than in a field, so the title survives the system
        // recreating the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built in code with no layout file. The inflater's context gives it the host's theme.
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        // With no arguments the text is left empty.
        text.setText(getArguments() != null ? getArguments().getString(KEY_TITLE) : null);
        return text;
    }
}
