/*
 * Offers two sources for a poster picture, plus a cancel button, and each button closes the
 * dialog. newInstance stores the element's width and height in the arguments. init must follow to
 * add the request code there and to set the context, which onAttach sets again to the host. Both
 * sources start the next screen from that context, cast to an Activity, with the stored request
 * code.
 */
package com.quarinex.decoration.poster.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.album.AlbumPicker;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.R;
import com.quarinex.router.Router;

import event.AspectRatioEvent;

/**
 * Where a poster picture element gets its new picture: the album, or a product's picture (answered as
 * "cover" and cropped to the element's shape, which goes out first as an AspectRatioEvent). Both answer
 * the screen under the element's id as request code.
 */
public class PosterImageDialog extends DialogFragment {
    private Context context;

    /**
     * Width and height go into the arguments bundle, which the fragment keeps when it is
     * recreated.
     */
    public static PosterImageDialog newInstance(int width, int height) {
        Bundle args = new Bundle();
        args.putInt("width", width);
        args.putInt("height", height);
        PosterImageDialog dialog = new PosterImageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Call this only after newInstance, because requireArguments throws if no arguments were set.
     * Without this call, onCreateView reads a request code of 0.
     */
    public void init(Context context, int requestCode) {
        this.context = context;
        requireArguments().putInt("requestCode", requestCode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaces the context that init gave, so once the dialog is attached the field holds the
        // host.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.decoration_dialog_poster_image, container, false);
        // The attached context must be an Activity, or this cast throws ClassCastException.
        final Activity activity = (Activity) context;
        final int requestCode = requireArguments().getInt("requestCode");
        root.findViewById(R.id.album).setOnClickListener(v -> {
            AlbumPicker.getInstance().startForResult(activity, requestCode);
            dismiss();
        });
        root.findViewById(R.id.goods).setOnClickListener(v -> {
            EventBusHelper.post(new AspectRatioEvent(requireArguments().getInt("width"), requireArguments().getInt("height")));
            Router.getInstance().build("decoration_search_product_v2").withInt("from", 2).navigation(activity, requestCode);
            dismiss();
        });
        root.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        return root;
    }
}
