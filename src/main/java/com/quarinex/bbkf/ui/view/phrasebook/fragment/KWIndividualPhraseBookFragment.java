/*
 * Shows the user's own phrases in a list and handles picking, adding, editing and deleting them.
 * onViewCreated binds the views, loads the PhraseBookAdapter and sets its item listener. Picking a
 * phrase posts a KWSelectPhraseBookEvent and finishes the host activity. The options callback
 * opens an ActionMenuPopup whose edit choice launches KWPhraseBookEditActivity and whose delete
 * choice removes the phrase through PhraseBookHelper after confirmation. After a delete, or when a
 * KWEditPhraseBookEvent arrives through BusManager, the adapter reloads and refreshEmptyState
 * swaps between the list and the empty layout.
 */
package com.quarinex.bbkf.ui.view.phrasebook.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.model.MenuItem;
import com.quarinex.bbkf.ui.dialog.ActionMenuPopup;
import com.quarinex.bbkf.ui.event.KWEditPhraseBookEvent;
import com.quarinex.bbkf.ui.event.KWSelectPhraseBookEvent;
import com.quarinex.bbkf.ui.view.phrasebook.KWPhraseBookEditActivity;
import com.quarinex.kidim.util.DensityUtil;
import com.quarinex.bbkf.util.PhraseBookHelper;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.BusManager;

import tools.AnalyticsTracker;

import phrasebook.PhraseBookAdapter;

import java.util.ArrayList;

/**
 * 类说明：
 * 1、提供界面容器
 * 2、提供增删改逻辑处理
 */

public class KWIndividualPhraseBookFragment extends KidBaseFragment implements View.OnClickListener {

    private Button addButton;
    private PhraseBookAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Add row beside the list; onClick sends it to addPhrase, and refreshEmptyState hides it
     * together with the list when there are no phrases.
     */
    private RelativeLayout addLayout;
    private LinearLayout emptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bbkf_kidim_fragment_phrasebook_individual, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_kidim_phrasebook_individual);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        addLayout = view.findViewById(R.id.rl_kidim_add_individual_phrasebook);
        emptyLayout = view.findViewById(R.id.ll_kidim_empty_phrasebook_individual);
        addButton = view.findViewById(R.id.btn_phrasebook_add);
        addButton.setOnClickListener(this);
        adapter = new PhraseBookAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Data must be loaded before refreshEmptyState runs, because that method decides
        // visibility from adapter.hasData().
        adapter.loadData();
        refreshEmptyState();

        adapter.setOnPhreaseBookItemClickListener(new PhraseBookAdapter.OnPhraseBookItemClickListener() {
            @Override
            public void onPhraseSelected(String phrase) {
                AnalyticsTracker.trackEventWithParam("", "");
                // The chosen phrase travels to subscribers inside the event, and finishing the
                // activity right after makes a selection close the screen.
                BusManager.post(new KWSelectPhraseBookEvent(900, phrase));
                getActivity().finish();
            }

            @Override
            public void onPhraseOptions(final View view, final int position) {
                // The menu order is edit then delete, but the handler below matches the choice by
                // its text rather than by index, so the two resource strings must differ.
                ArrayList<MenuItem> menuItems = new ArrayList<>();

                MenuItem deleteItem = new MenuItem();
                MenuItem editItem = new MenuItem();
                deleteItem.setItemTextColor(Color.parseColor(""));
                deleteItem.setItemText(getResources().getString(R.string.im_delete));
                editItem.setItemText(getResources().getString(R.string.im_edit));
                menuItems.add(editItem);
                menuItems.add(deleteItem);

                final ActionMenuPopup actionMenuPopup = new ActionMenuPopup(getActivity(), menuItems, new ActionMenuPopup.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index, String itemText) {
                        if (itemText.equals(getResources().getString(R.string.im_delete))) {
                            ConfirmDialog.newInstance(getResources().getString(R.string.im_confirm_delete_phrase),
                                    getResources().getString(R.string.im_sure_qr),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AnalyticsTracker.trackEvent("");
                                            // Deletes by the adapter position of the tapped item;
                                            // the list is reloaded and the empty state rechecked
                                            // only when the helper reports success, so after a
                                            // failed delete the list stays as it was.
                                            boolean result = PhraseBookHelper.deletePhrase(getContext(), position);
                                            if (result) {
                                                adapter.loadData();
                                                refreshEmptyState();
                                            }
                                        }
                                    }, getResources().getString(R.string.im_cancel), null
                            ).show(getFragmentManager(), null);
                        } else if (itemText.equals(getResources().getString(R.string.im_edit))) {
                            AnalyticsTracker.trackEvent("");
                            Intent intent = new Intent(getActivity(), KWPhraseBookEditActivity.class);
                            Bundle bundle = new Bundle();
                            // The item position is sent as a string extra, under the same extra
                            // key that addPhrase fills with null, so the edit screen can tell
                            // editing from adding.
                            String data = String.valueOf(position);
                            bundle.putString("", data);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
                actionMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resets the tapped item's background to white once the menu closes,
                        // whichever way it was dismissed.
                        view.setBackgroundColor(getResources().getColor(R.color.kidim_FFFFFF));
                    }
                });
                showPopup(actionMenuPopup, view);
            }
        });

        addLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The add button and the add row lead to the same action.
        if (v.getId() == R.id.btn_phrasebook_add || v.getId() == R.id.rl_kidim_add_individual_phrasebook){
            addPhrase();
        }
    }

    private void addPhrase(){
        AnalyticsTracker.trackEvent("");
        // Opens the edit screen with a null phrase position, which is what separates adding from
        // editing.
        Intent intent = new Intent(getActivity(), KWPhraseBookEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("", null);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void refreshEmptyState() {
        // Returns early when called before onViewCreated has bound the adapter and views.
        if (adapter == null || emptyLayout == null || recyclerView == null) {
            return;
        }

        // With zero phrases the empty layout is shown and both the list and the add row are
        // hidden. With one or more phrases the reverse applies.
        if (!adapter.hasData()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called through BusManager while this fragment is registered. It reloads the list so that
     * phrases saved in KWPhraseBookEditActivity appear on return. The adapter check skips the
     * reload if the view was never created.
     */
    public void onEventMainThread(KWEditPhraseBookEvent event) {
        if (event == null) return;
        if (adapter != null) {
            adapter.loadData();
            refreshEmptyState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart means edit events are received from the first start until
        // onDestroy unregisters.
        BusManager.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    private int getScreenWidth() {
        // Reads the display size in pixels from the host activity, so the fragment must be
        // attached when this runs.
        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    private int getScreenHeight() {
        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    // Shows the menu below the item when there is room, otherwise near the bottom of the screen
    private void showPopup(ActionMenuPopup actionMenuPopup, View anchorView) {
        // The menu drops below the item when the space left under the item is at least the popup
        // height. For example, with a screen height of 1920, a dp2px(230) value of 690 and an
        // anchor bottom of 800, 430 pixels remain; a popup up to 430 high opens as a dropdown,
        // shifted up by half the item height. A taller popup is instead pinned to the bottom of
        // the screen, 46 dp up.
        if (getScreenHeight() - DensityUtil.dp2px(getContext(), 230) - anchorView.getBottom() >= actionMenuPopup.getHeight()){
            int offset = getScreenWidth() / 2 - 152;
            actionMenuPopup.showAsDropDown(anchorView,offset,-anchorView.getHeight() / 2);
        }else {
            actionMenuPopup
                    .showAtLocation(anchorView, Gravity.BOTTOM,
                            getScreenWidth() / 2 - DensityUtil.dp2px(getContext(), 152),
                            -DensityUtil.dp2px(getContext(), 46));
        }

    }
}
