/*
 * Shows a fixed list of public phrases for the scene type given in the fragment arguments and lets
 * the user pick one. onViewCreated reads the scene type, loads PublicPhraseBookAdapter with it and
 * registers a selection listener. A pick posts a KWSelectPhraseBookEvent with the phrase and
 * finishes the host activity. refreshEmptyState then chooses between the list and the empty
 * layout. Data is loaded only once per view creation.
 */
package com.quarinex.bbkf.ui.view.phrasebook.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.ui.event.KWSelectPhraseBookEvent;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.eventbus.BusManager;

import tools.AnalyticsTracker;

import phrasebook.PublicPhraseBookAdapter;

/**
 * 类说明：
 * 1、提供界面容器
 */

public class KWPublicPhraseBookFragment extends KidBaseFragment {
    private LinearLayout emptyLayout;
    private RecyclerView phraseList;

    private String sceneType;
    private PublicPhraseBookAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bbkf_kidim_fragment_phrasebook_public, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to be created with an arguments bundle; if the key is absent,
        // getString yields null and that null is what loadData receives.
        sceneType = getArguments().getString("bbkf_sence_type");
        emptyLayout = view.findViewById(R.id.ll_kidim_empty_phrasebook_public);
        phraseList = view.findViewById(R.id.rv_kidim_phrasebook_public);

        phraseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PublicPhraseBookAdapter();
        phraseList.setAdapter(adapter);
        adapter.loadData(sceneType);
        adapter.setIkwPublicPhraseBookSelectedListener(new PublicPhraseBookAdapter.OnPublicPhraseBookSelectedListener() {
            @Override
            public void onPhraseSelected(String phrase) {
                AnalyticsTracker.trackEventWithParam("", "");
                // Posts the same kind of selection event as the individual phrase list, so a
                // subscriber handles picks from either list the same way.
                BusManager.post(new KWSelectPhraseBookEvent(900, phrase));
                getActivity().finish();
            }
        });
        // Runs after loadData so that hasData reflects the phrases loaded for this scene type.
        refreshEmptyState();
    }


    private void refreshEmptyState() {
        // Skips the update if the views or adapter are not bound yet.
        if (adapter == null || emptyLayout == null || phraseList == null) {
            return;
        }

        // Shows the empty layout in place of the list when the scene has no phrases.
        if (!adapter.hasData()) {
            emptyLayout.setVisibility(View.VISIBLE);
            phraseList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            phraseList.setVisibility(View.VISIBLE);
        }
    }
}
