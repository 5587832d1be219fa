/*
 * Shows one tab of a material library as a vertical list of cards. The list comes from
 * MaterialCacheManager when it holds the tab, and otherwise from a request for page 1 of the tab's
 * materials. onCreateView reads the tab id and screen id from the arguments set by newInstance and
 * builds the list and adapter. onViewCreated then fills the list, and onDestroyView cancels a
 * request still in flight.
 */
package com.quarinex.material.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.material.adapter.BaseMaterialContentRecyclerAdapter;
import com.quarinex.material.manager.MaterialCacheManager;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.router.Router;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import service.MaterialZoneService;

/**
 * The materials of one tab of a material library, as cards; a tap opens the material's detail, whose confirm
 * answers the library screen (provideId). The list is kept in MaterialCacheManager under provideId + "_" + tab id.
 */
public class MaterialCategoryItemFragment extends Fragment {
    /**
     * Only the first page is ever requested, so a tab shows at most this many materials.
     */
    private static final int PAGE_SIZE = 20;

    private String tabId;
    private int provideId;
    private RecyclerView recyclerView;
    private BaseMaterialContentRecyclerAdapter adapter;
    private Disposable request;

    public static MaterialCategoryItemFragment newInstance(String tabId, int provideId, String pid) {
        MaterialCategoryItemFragment fragment = new MaterialCategoryItemFragment();
        Bundle args = new Bundle();
        args.putString("key_tab_id", tabId);
        args.putInt("key_provide_id", provideId);
        args.putString("key_pid", pid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here, before onViewCreated builds the cache key from them.
        tabId = requireArguments().getString("key_tab_id");
        provideId = requireArguments().getInt("key_provide_id");
        recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new BaseMaterialContentRecyclerAdapter(requireContext()) {
            @Override
            public void onItemClick(Material model, MaterialContent content) {
                // The screen id is passed on with the material so the detail screen knows which
                // library screen opened it.
                Router.getInstance().build("resourse_shop_detail")
                        .withParcelable("KEY_MATERIAL", model)
                        .withInt("key_provide_id", provideId)
                        .navigation(requireContext());
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, screen id 7 and tab "12" give "7_12", so the same tab in two library
        // screens keeps separate lists.
        String key = provideId + "_" + tabId;
        ArrayList<Material> cached = MaterialCacheManager.getInstance().get(key);
        if (cached != null) {
            // A cache hit skips the network entirely; the cached list is copied into a new Object
            // list for the adapter rather than handed over as is.
            adapter.setNewList(new ArrayList<Object>(cached));
            return;
        }
        request = ServiceFactory.create(MaterialZoneService.class)
                .getCategoryMaterials(MaterialZoneService.CATEGORY_MATERIALS_URL, tabId, 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // An unsuccessful answer is cached as an empty list, so the tab shows empty on
                    // later views without asking again; a thrown error is not cached, so the next
                    // view asks again.
                    ArrayList<Material> list = bean.isSuccess() && bean.getData() != null ? bean.getData() : new ArrayList<Material>();
                    MaterialCacheManager.getInstance().put(key, list);
                    adapter.setNewList(new ArrayList<Object>(list));
                }, e -> adapter.setNewList(new ArrayList<Object>()));
    }

    /** The list is at its top (the library may refresh on a pull). */
    public boolean isTop() {
        // canScrollVertically(-1) is false when nothing lies above; before the view exists this
        // reports true.
        return recyclerView == null || !recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (request != null) {
            request.dispose();
        }
    }
}
