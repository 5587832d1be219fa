/*
 * Static entry points that other modules use to reach material screens through the Router: picking
 * a material, listing a material's store products, previewing an edited material and building the
 * poster background dialog. Every method builds its extras and navigates at once. Only select
 * waits for an answer, which comes back through a ResultReceiver passed in the extras.
 */
package com.quarinex.material.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.model.Material;
import com.quarinex.router.Router;

/** What other modules open of the material library. */
public final class MaterialApi {

    private MaterialApi() {
    }

    /** A material taken into an edit (picked from the library). */
    public interface Callback {
        void onMaterialLoaded(Material material);
    }

    /** The answer of a material pick. */
    public interface MaterialCallback {
        void onMaterialSelected(Material material);
    }

    /**
     * Opens the material library ("resourse_shop_home") on category pid; the material picked there comes back to
     * callback (the library answers through the "key_finisher" receiver with "KEY_MATERIAL").
     */
    public static void select(Context context, String pid, final MaterialCallback callback) {
        // The receiver posts to a main-looper Handler, so onMaterialSelected always runs on the
        // main thread, whatever thread the library answers from.
        ResultReceiver finisher = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                // No result data, or no KEY_MATERIAL in it, means nothing was picked, and the
                // callback is then not called at all; a null callback is passed over the same way.
                Material material = resultData == null ? null : (Material) resultData.getParcelable("KEY_MATERIAL");
                if (material != null && callback != null) {
                    callback.onMaterialSelected(material);
                }
            }
        };
        Router.getInstance().build("resourse_shop_home")
                .withString("key_pid", pid)
                .withParcelable("key_finisher", finisher)
                .navigation(context);
    }

    /** The poster background chooser for a poster type, the current background preselected. */
    public static MaterialPosterBgDialog createPosterBgDialog(String posterType, String imageUrl, MaterialPosterBgDialog.OnPosterBgListener listener) {
        return MaterialPosterBgDialog.newInstance(posterType, imageUrl, listener);
    }

    /** The store products a material is related to, in the store product list ("product_store_list", key_products). */
    public static void openProductList(Context context, java.util.ArrayList<com.quarinex.material.model.Product> products) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_products", products);
        Router.getInstance().build("product_store_list").with(bundle).navigation(context);
    }

    /** A material saved from an edit that asked to go on to its preview: the preview of the saved material (id). */
    public static void notifyEdited(Context context, Material material, String materialId) {
        Bundle bundle = new Bundle();
        // The material is optional, while the id is always sent, so the preview is reached with
        // the id alone when no material is given.
        if (material != null) {
            bundle.putParcelable("KEY_MATERIAL", material);
        }
        bundle.putString("key_material_id", materialId);
        Router.getInstance().build("product_material_preview").with(bundle).navigation(context);
    }
}
