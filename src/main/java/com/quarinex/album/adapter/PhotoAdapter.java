/*
 * Drives the album grid from two lists. datas holds the cells shown: a CameraPhoto cell opens the
 * camera and every other cell is media. checkList holds the picks and may include photos that are
 * not in the grid. The two lists are matched through indexOf, by the same object or by an equal
 * path, so a photo rebuilt from a parcel still counts as checked. Check taps ask the activity
 * about multiple mode and the selection limit, and each change is reported through
 * OnPhotoListener.
 */
package com.quarinex.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.R;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The album grid: the camera cell, then the media; in a multiple pick each media cell has a check box (no more
 * checks than the album allows), a tap on the picture opens it.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

    /**
     * Callbacks to the album screen. All of them are optional, because every call site checks for
     * a null listener first.
     */
    public interface OnPhotoListener {
        void onSelectionChanged();

        void onPhotoClicked(View v, int position);

        void onCameraClicked();
    }

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_MEDIA = 1;

    protected final AlbumGalleryActivity activity;
    /**
     * Final and changed in place by setData and clear, so the list returned by getDatas stays the
     * same object.
     */
    private final ArrayList<Photo> datas = new ArrayList<>();
    /**
     * Replaced rather than edited by setCheckList and updateCheckList, so a list obtained earlier
     * from getCheckList no longer reflects the checks after either call.
     */
    private ArrayList<Photo> checkList = new ArrayList<>();
    private AlbumMediaOptions mediaOptions;
    private OnPhotoListener listener;

    public PhotoAdapter(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    public void setMediaOptions(AlbumMediaOptions mediaOptions) {
        this.mediaOptions = mediaOptions;
    }

    public void setOnPhotoListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    public void setData(List<Photo> photos) {
        datas.clear();
        datas.addAll(photos);
        notifyDataSetChanged();
    }

    public ArrayList<Photo> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Photo> getCheckList() {
        return checkList;
    }

    public void setCheckList(ArrayList<Photo> list) {
        // Copies the argument, so later edits to the caller's list do not move any checks; null
        // means nothing is checked.
        checkList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** The checks {@code list} holds, as the grid's own items where the grid shows them. */
    public void updateCheckList(ArrayList<Photo> list) {
        ArrayList<Photo> matched = new ArrayList<>();
        if (list != null) {
            for (Photo p : list) {
                // Swaps each incoming check for the grid's own object with the same path, so later
                // identity matches hit; a check that is not in the grid is kept as given.
                int i = indexOf(datas, p);
                matched.add(i >= 0 ? datas.get(i) : p);
            }
        }
        checkList = matched;
        notifyDataSetChanged();
    }

    /** A photo taken with the camera during a multiple pick: checked. */
    public void addPhoto(Photo photo) {
        // Guards against duplicates: a photo already checked, as the same object or by path, is
        // not added again. The grid is not redrawn here.
        if (indexOf(checkList, photo) < 0) {
            checkList.add(photo);
        }
    }

    /** Checks {@code photo} (a pick made in the preview). */
    public void selectPhoto(View view, Photo photo) {
        addPhoto(photo);
    }

    /** Whether a picture (not a video) is checked. */
    public boolean isPhotoSelected() {
        // Returns at the first checked item that is not a video; an empty check list gives false.
        for (Photo p : checkList) {
            if (!p.isVideo()) {
                return true;
            }
        }
        return false;
    }

    /** Thumbnails are the media files themselves (Glide draws a video's first frame). */
    public static void prepareThumbnails(List<Photo> photos) {
        // Walks a copy of the list, skips null entries and leaves any thumbnail path that is
        // already set.
        for (Photo p : new ArrayList<>(photos)) {
            if (p != null && p.thumbPath == null) {
                p.thumbPath = p.path;
            }
        }
    }

    static int indexOf(List<Photo> list, Photo photo) {
        for (int i = 0; i < list.size(); i++) {
            Photo p = list.get(i);
            // Matches the same object or the same non-null path. For example, a checked photo with
            // path a.jpg matches a distinct grid item with path a.jpg. Returns -1 when nothing
            // matches.
            if (p == photo || (p.path != null && p.path.equals(photo.path))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows each item's class, so a CameraPhoto anywhere in the list gets the
        // camera layout.
        return datas.get(position) instanceof CameraPhoto ? TYPE_CAMERA : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.album_camera_item : R.layout.album_photo_item;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Camera cells get only a click handler; nothing else is bound for them.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCameraClicked();
                }
            });
            return;
        }
        final Photo photo = datas.get(position);
        // Prefers the thumbnail path and falls back to the file path when no thumbnail was set.
        Glide.with(activity).load(photo.thumbPath != null ? photo.thumbPath : photo.path).into(holder.image);
        holder.image.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the holder's position at click time rather than the position it was bound
                // at, which may have shifted since.
                listener.onPhotoClicked(v, holder.getAdapterPosition());
            }
        });
        boolean multiple = activity.isMultiplePick();
        // In a single pick the check box is gone, so the image tap is the only action left.
        holder.check.setVisibility(multiple ? View.VISIBLE : View.GONE);
        holder.check.setSelected(indexOf(checkList, photo) >= 0);
        holder.check.setOnClickListener(v -> {
            // Looked up again at tap time, because checkList may have been replaced since this
            // cell was bound.
            int i = indexOf(checkList, photo);
            if (i >= 0) {
                checkList.remove(i);
            } else if (!activity.checkMaxSelection()) {
                checkList.add(photo);
            } else {
                return;
            }
            // Redraws only this cell, so the check mark flips without rebinding the whole grid.
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
    }

    /**
     * Shared by both layouts; onBindViewHolder uses image and check only for media cells.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.album_photo_image);
            check = itemView.findViewById(R.id.album_photo_check);
        }
    }
}
