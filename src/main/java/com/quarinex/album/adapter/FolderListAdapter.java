/*
 * Feeds a folder chooser list. setData replaces the folders and setSelectedFolderId moves the
 * marker, and both redraw every row. Each row shows a folder's display name, its count and a cover
 * image loaded through Glide. The mark appears only on the row whose folderId equals the selected
 * id.
 */
package com.quarinex.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.album.R;

import java.util.ArrayList;

import folder.FolderItem;

/** The album's folder list: cover, name, count; the current folder marked. */
public class FolderListAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<FolderItem> data;
    /**
     * Starts as "all_folder", the same id FolderLoader treats as every folder, so that row is
     * marked before any choice is made.
     */
    private String selectedFolderId = "all_folder";

    public FolderListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<FolderItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<FolderItem> getData() {
        return data;
    }

    public void setSelectedFolderId(String folderId) {
        selectedFolderId = folderId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view can attach before any data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public FolderItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; every field below is set on each call, so
        // nothing left over from a previous folder shows through.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.album_folder_item, parent, false);
        FolderItem item = getItem(position);
        ((TextView) view.findViewById(R.id.album_folder_name)).setText(item.getDisplayName());
        ((TextView) view.findViewById(R.id.album_folder_count)).setText(String.valueOf(item.count));
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the row is
        // marked.
        view.findViewById(R.id.album_folder_selected).setVisibility(item.folderId.equals(selectedFolderId) ? View.VISIBLE : View.INVISIBLE);
        Glide.with(context).load(item.coverPath).into((ImageView) view.findViewById(R.id.album_folder_cover));
        return view;
    }
}
