/*
 * Shows a mixed list in which each Material is drawn by a view that MaterialViewFactory builds for
 * its content_type. Other items fall back to type 0 and are not bound here. Subclasses add
 * behaviour through the empty onBindItemView and onItemClick hooks.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.view.MaterialView;

import ud.MaterialViewFactory;

public class BaseMaterialContentRecyclerAdapter extends AbsAdapter<Object> {

    public static final int DEFAULT_VIEW_TYPE = 0;
    public Context context;
    public final MaterialViewFactory viewFactory;

    public BaseMaterialContentRecyclerAdapter(Context context) {
        this.context = context;
        this.viewFactory = MaterialViewFactory.getInstance();
    }

    /**
     * Returns the material's content_type as the view type, and onCreateViewHolder hands that same
     * number to the factory.
     */
    @Override
    public int getItemViewType(int position) {
        Object o = getDataList().get(position);
        if (o instanceof Material) {
            return ((Material) o).content_type;
        }
        return DEFAULT_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Object model = getDataList().get(position);
        // Binding happens only for a RecyclerViewHolder holding a Material. The cast to
        // MaterialView relies on the factory returning one for that type.
        if (holder instanceof RecyclerViewHolder && model instanceof Material) {
            RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            final Material material = (Material) model;
            final MaterialView view = (MaterialView) viewHolder.itemView;
            final MaterialContent content = material.getMaterialContent();

            // The subclass hook runs before setMaterial fills the view.
            onBindItemView(view, material);
            view.setMaterial(material);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClick(material, content);
                }
            });
        }
    }

    /**
     * Empty hook for subclasses, called on every bind.
     */
    public void onBindItemView(MaterialView view, Material material) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new RecyclerViewHolder(context, viewFactory.createView(context, viewType));
    }

    /**
     * Empty hook for subclasses. content is the material's content as read at bind time.
     */
    public void onItemClick(Material model, MaterialContent content){

    }
}
