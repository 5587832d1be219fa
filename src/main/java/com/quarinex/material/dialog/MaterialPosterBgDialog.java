/*
 * Lets the user pick a poster background from a code-built dialog: a close/title/confirm bar above
 * a horizontal row of thumbnails. onCreateView builds the views and starts load, which fetches the
 * backgrounds for posterType off the main thread. show then fills items and marks the entry whose
 * image equals imageUrl, and BgAdapter draws the row from items and selected. A tap moves selected
 * and reports onSelect at once, confirm and close only notify and dismiss, and onDestroyView
 * cancels a load still running.
 */
package com.quarinex.material.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldenia.component.network.bean.AppGenericBean;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPosterContent;

import java.util.ArrayList;
import java.util.List;

import constant.MaterialConstants;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import service.MaterialService;

/**
 * The poster background chooser: the backgrounds of a poster type in a row, the current one (its picture address)
 * framed; a tap picks one (onSelect), "确定" applies it (onConfirm), "关闭" leaves it (onClose).
 */
public class MaterialPosterBgDialog extends DialogFragment {

    public interface OnPosterBgListener {
        void onConfirm();

        void onSelect(Material material);

        void onClose();
    }

    private String posterType;
    private String imageUrl;
    private OnPosterBgListener listener;
    private final List<Material> items = new ArrayList<>();
    /**
     * Index into items of the framed background, or -1 while none is framed; it is reset on every
     * load and set by taps.
     */
    private int selected = -1;
    private RecyclerView list;
    /**
     * Kept so onDestroyView can cancel the request, because show writes to list, which exists only
     * while the view does.
     */
    private Disposable loading;

    public static MaterialPosterBgDialog newInstance(String posterType, String imageUrl, OnPosterBgListener listener) {
        MaterialPosterBgDialog dialog = new MaterialPosterBgDialog();
        dialog.posterType = posterType;
        dialog.imageUrl = imageUrl;
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = barButton("关闭");
        TextView title = barButton("更换背景");
        title.setGravity(Gravity.CENTER);
        TextView confirm = barButton("确定");
        bar.addView(close);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new BgAdapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));
        // Close always reports onClose before dismissing, whether or not a background was picked.
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
            dismissAllowingStateLoss();
        });
        // Confirm reports only when a background is selected; with selected still -1 it dismisses
        // without any callback.
        confirm.setOnClickListener(v -> {
            if (selected >= 0 && listener != null) {
                listener.onConfirm();
            }
            dismissAllowingStateLoss();
        });
        // Started only after list and its adapter exist, because show writes to them when the
        // answer arrives.
        load();
        return root;
    }

    private void load() {
        loading = ServiceFactory.create(MaterialService.class)
                .getPosterBgList(MaterialConstants.POSTER_BG_URL, posterType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> toast("背景加载失败"));
    }

    private void show(AppGenericBean<List<Material>> bean) {
        // A failed answer, or one without data, leaves the current items untouched and toasts the
        // server's message, or the fixed failure text when that message is empty.
        if (!bean.isSuccess() || bean.getData() == null) {
            toast(TextUtils.isEmpty(bean.getMsg()) ? "背景加载失败" : bean.getMsg());
            return;
        }
        items.clear();
        items.addAll(bean.getData());
        selected = -1;
        // Every entry is compared, so when several entries share imageUrl the last one is framed;
        // a null imageUrl never matches because only non-null urls are compared.
        for (int i = 0; i < items.size(); i++) {
            String url = imageOf(items.get(i));
            if (url != null && url.equals(imageUrl)) {
                selected = i;
            }
        }
        list.getAdapter().notifyDataSetChanged();
    }

    /**
     * Only poster content with an image object yields a url; any other content type, or a material
     * without parsed content, gives null, which never matches the current background.
     */
    static String imageOf(Material material) {
        MaterialContent content = material.getMaterialContent();
        if (content instanceof MaterialPosterContent && ((MaterialPosterContent) content).image != null) {
            return ((MaterialPosterContent) content).image.image;
        }
        return null;
    }

    private void toast(String msg) {
        // Guards a toast requested while the fragment has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    private TextView barButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(int dp) {
        // Truncates the scaled value: at density 2.75, dp(90) is 247.5 and becomes 247 pixels.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDestroyView() {
        if (loading != null) {
            // Disposing stops a late answer from reaching show after the list view is gone.
            loading.dispose();
        }
        super.onDestroyView();
    }

    private class BgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each thumbnail is 90dp wide and as tall as the 160dp row, with a 6dp margin on every
            // side.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(dp(90), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(dp(6), dp(6), dp(6), dp(6));
            image.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            // The selected thumbnail gets 3dp padding over a red background, which shows as a red
            // frame around the image; the others get no padding and a transparent background, so a
            // reused view loses any old frame.
            int padding = position == selected ? dp(3) : 0;
            image.setPadding(padding, padding, padding, padding);
            image.setBackgroundColor(position == selected ? Color.RED : Color.TRANSPARENT);
            Glide.with(image).load(imageOf(items.get(position))).into(image);
            image.setOnClickListener(v -> {
                // Read at tap time rather than using the bound position, which can be stale; a
                // negative value means the holder no longer has a place in the list, and the tap
                // is ignored.
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                selected = pos;
                if (listener != null) {
                    listener.onSelect(items.get(pos));
                }
                // Rebinds every thumbnail so the frame leaves the old selection and appears on the
                // new one.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
