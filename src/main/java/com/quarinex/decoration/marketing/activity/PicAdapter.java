/*
 * Shows a removable list of cover images in a RecyclerView. setData takes the caller's list by
 * reference and redraws. Each bound row loads its URL with Glide and gets a delete button that
 * removes that entry from the same list, so the caller's list shrinks too. setData must run before
 * the RecyclerView asks for the item count.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.CoverImgBean;

import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller: the delete buttons edit this list in place.
     */
    public List<CoverImgBean> coverImages;

    public PicAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return coverImages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PicViewHolder viewHolder = (PicViewHolder) holder;
        final CoverImgBean picItem = coverImages.get(position);
        // Shows the placeholder while loading, crossfades the image in, caches the transformed
        // resource on disk and center-crops it to the view.
        Glide.with(context)
                .load(picItem.getUrl())
                .placeholder(R.drawable.ls_default_icon)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(viewHolder.picImage);
        viewHolder.deleteButton.setVisibility(View.VISIBLE);
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged rebinds every row, so after a removal each delete button
                // gets its shifted position.
                coverImages.remove(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
    }

    public void setData(List<CoverImgBean> coverImageBeans) {
        coverImages = coverImageBeans;
        notifyDataSetChanged();
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public TextView uploadStatus;
        public ImageView deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            uploadStatus = itemView.findViewById(R.id.tv_upload_status);
            deleteButton = itemView.findViewById(R.id.share_pic_del);

        }
    }

}
