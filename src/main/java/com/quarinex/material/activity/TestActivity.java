/*
 * A test screen whose buttons each open one entry point of the material library with fixed inputs:
 * picking a material for a template, the product edit screen, two share dialogs, a routed product
 * list and the poster background dialog. Results come back only through listener callbacks, which
 * log what they receive. onCreate also fills an embedded MaterialProductView with product content
 * built locally and serialized to JSON with Gson, so that view shows data without any request.
 * createSubject is a separate RxJava helper that onCreate does not call.
 */
package com.quarinex.material.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.material.R;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.dialog.MaterialPosterBgDialog;
import com.quarinex.material.dialog.MaterialProductSingleShareDialog;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.Router;

import route.ActivityRoute;

import com.quarinex.component.internal.KWInternal;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

@ActivityRoute(path = "testActivity")
public class TestActivity extends KidBaseActivity {
    private View contentView;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // blankj's permission requests answer themselves: nothing to hand on.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // The extra is null when the screen starts without it. The click handlers capture this
        // local, which is why it must stay effectively final, and they test it each time a button
        // is tapped.
        String templateId= getIntent().getStringExtra("templateId");
        findViewById(R.id.btn_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to "20001" when the extra is null or empty. For example, a launch
                // with no extras passes "20001", and a launch with templateId "30005" passes
                // "30005".
                MaterialApi.select(TestActivity.this, TextUtils.isEmpty(templateId)?"20001":templateId, new MaterialApi.MaterialCallback() {
                    @Override
                    public void onMaterialSelected(Material data) {
                        // The picked material reaches this callback only, so logging its
                        // category_id is the whole result of the pick.
                        Log.d("mylog-------------", " testActivity 接受到了:    " + data.category_id);
                    }
                });
            }
        });
        findViewById(R.id.btn_material2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fallback as the first button; the library has one pick, so both open it.
                MaterialApi.select(TestActivity.this, TextUtils.isEmpty(templateId)?"20001":templateId, new MaterialApi.MaterialCallback() {
                    @Override
                    public void onMaterialSelected(Material data) {
                        Log.d("mylog-------------", " testActivity 接受到了:    " + data.category_id);
                    }
                });
            }
        });
        findViewById(R.id.btn_product_material).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product editor gets a goods model filled with fixed sku values. The price is
                // a string ("0"), not a number, and the third argument is left null.
                MaterialGoodsModel productInfoModel = new MaterialGoodsModel();
                productInfoModel.setSkuId("53215646");
                productInfoModel.setSkuName("这里是sku Name");
                productInfoModel.setPromotionPrice("0");
                productInfoModel.setProductImg("http://mouapp.com/Mou_128.png");
                MaterialProductEditActivity.startActivity(TestActivity.this,productInfoModel,null);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each setter returns the share builder, so the whole share is set up in one
                // chain. show then attaches it through the support fragment manager.
                KWInternal.getInstance().getShare()
                        .setTitle("这里是title")
                        .setContent("这里是content")
                        .setDesc("这里是描述")
                        .setImageUrl("http://mouapp.com/Mou_128.png")
                        .setSubText("这里是subText")
                        .setLink("www.baidu.com")
                        .setType("19")
                        .setLinkId("链接id")
                        .show(getSupportFragmentManager());
            }
        });
        findViewById(R.id.share2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument and the fragment tag passed to show are both empty strings.
                MaterialProductSingleShareDialog dialog=
                        MaterialProductSingleShareDialog.newInstance("这里title",
                                "这里是subText",
                                "这里desc",
                                "http://mouapp.com/Mou_128.png",
                                "");
                dialog.show(getSupportFragmentManager(),"");
            }
        });
        findViewById(R.id.product_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list by its route name through Router, so this class needs no
                // compile-time reference to the target screen.
                Router.getInstance().build("product_store_list").navigation(TestActivity.this);
            }
        });
        findViewById(R.id.poster_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call returns a dialog that is shown right away with an empty tag. Its
                // listener reports a selection, a close and a confirm as three separate callbacks.
                MaterialApi.createPosterBgDialog("componentId", "content.image", new MaterialPosterBgDialog.OnPosterBgListener() {

                    @Override
                    public void onSelect(Material data) {
                        Log.d("mylog", " onSelectedMaterialPoster:   接受到的素材Id:  " + data.product_id);
                        MaterialContent materialContent = data.getMaterialContent();
                        // getMaterialContent returns the base content type. Only the poster
                        // subtype has the image field, so other kinds of content skip the second
                        // log line instead of failing a cast.
                        if (materialContent instanceof MaterialPosterContent) {
                            Log.d("mylog", " onSelectedMaterialPoster:    " + ((MaterialPosterContent) materialContent).image);
                        }
                    }

                    @Override
                    public void onClose() {
                        Log.d("mylog", " onClose:    ");
                    }

                    @Override
                    public void onConfirm() {
                        Log.d("mylog", " onConfirm:    ");
                    }
                }).show(getSupportFragmentManager(), "");
            }
        });
        // The layout has to declare a MaterialProductView under this id, or the cast fails.
        MaterialProductView itemView = (MaterialProductView) findViewById(R.id.material_product_view);
        // The click handler is empty, so tapping an item does nothing.
        itemView.setActionListener(new MaterialProductView.ProductActionListener() {


            @Override
            public void onProductAction(View view, MaterialProductContent adapter, MaterialGoodsModel entity) {

            }
        });
        MaterialProductContent productContent = buildProductContent();
        // The material keeps its payload as a JSON string in content, with content_type set beside
        // it, and the view reads both.
        Material data = new Material();
        data.content_type = 20001;
        data.content = new Gson().toJson(productContent);
        itemView.setMaterial(data);

    }

    /**
     * Builds sample product content: a title, a long repeated description and three 750x300
     * images.
     */
    private MaterialProductContent buildProductContent() {
        MaterialProductContent content = new MaterialProductContent();
        content.title = "卖货素材1";
        content.desc = "卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述卖货素材1描述";
        ArrayList<MaterialPicContent> materialPicContents = new ArrayList<>();
        // The list is attached before any image is added. Because content.images and the local
        // name refer to the same list, the three later add calls still end up in the returned
        // content.
        content.images = materialPicContents;
        MaterialPicContent materialPicContent1 = new MaterialPicContent();
        materialPicContent1.width = 750;
        materialPicContent1.height = 300;
        materialPicContent1.image = "https://images.example/81fb40d0-34b6-11e9-a7f8-511d57286665_size_750x300";
        materialPicContents.add(materialPicContent1);

        MaterialPicContent materialPicContent2 = new MaterialPicContent();
        materialPicContent2.width = 750;
        materialPicContent2.height = 300;
        materialPicContent2.image = "https://images.example/b7979e50-34b6-11e9-a7f8-511d57286665_size_750x300";
        materialPicContents.add(materialPicContent2);


        MaterialPicContent materialPicContent3 = new MaterialPicContent();
        materialPicContent3.width = 750;
        materialPicContent3.height = 300;
        materialPicContent3.image = "https://images.example/c7220ae0-34b6-11e9-a7f8-511d57286665_size_750x300";
        materialPicContents.add(materialPicContent3);
        return content;
    }

    /**
     * Subscribes before it returns, so the subscription is already in place for anything the
     * caller emits, even though a PublishSubject replays nothing. The Consumers are raw types, so
     * each accept receives Object and casts it: items to Integer, errors to Throwable. A value of
     * any other type makes that cast fail.
     */
    public PublishSubject<Integer> createSubject() {
        PublishSubject<Integer> objectPublishSubject = PublishSubject.<Integer>create();
        objectPublishSubject.subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                printNext((Integer) o);
            }

            public void printNext(Integer o) throws Exception {
                Log.d("mylog", " accept:    " + o);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                printError((Throwable) o);
            }

            public void printError(Throwable o) throws Exception {
                Log.d("mylog", " accept:    " + o.getMessage());
            }
        });
        return objectPublishSubject;
    }
}
