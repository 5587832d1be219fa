package com.quarinex.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.TestMediaStore;
import com.quarinex.album.model.Photo;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.decoration.poster.activity.PosterCategoryActivity;
import com.quarinex.decoration.poster.activity.PosterCreateActivity;
import com.quarinex.decoration.poster.activity.PosterShareActivity;
import com.quarinex.decoration.poster.model.TemplateInfo;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendData;
import backend.BackendStandIn;
import storage.SpHelper;

/**
 * The poster editor (route posteredit, opened from the poster categories)
 * and the share screen it hands the poster to (posterpreview); "${host}" in a router link.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosterEditorTest {

    /**
     * Every activity started through start is recorded here so tearDown can end it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        TestMediaStore.forgetFileProviderRoots();
        BackendStandIn.start();
        // With lazy application loading on, this call creates the application now, before the
        // login model below is set on the BSInternal singleton.
        RuntimeEnvironment.getApplication();
        // Each test runs as user 10001 on platform 100100 with mini-program data attached;
        // tearDown sets the model back to null so the next test starts without it.
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10001");
        login.setPlatformNum("100100");
        AuthAppModel.Data mini = new AuthAppModel.Data();
        mini.setAppid("wxdemo");
        mini.setUserName("gh_demo");
        login.setMiniProgressModel(mini);
        BSInternal.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void tearDown() {
        // Controllers are torn down in the order they were started; setup had taken each to
        // resumed, so pause, stop and destroy are the matching steps.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        BSInternal.getInstance().setLsLoginInfoModel(null);
        BackendData.reset();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create and resume and makes the activity visible, so its
        // views exist once this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives the condition up to ten seconds, idling the main looper and sleeping 20 ms between
        // checks so background work can post its results; it returns without failing on timeout,
        // leaving the caller's assertion to report it.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs anything posted between the last check and the return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T dialog(Activity activity, Class<T> type) {
        // Returns the first fragment of the requested class; the activity must be a
        // FragmentActivity, and when no such fragment is attached an AssertionError names the
        // class.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void templateFromTheCategoriesIsEditedSavedAndHandedToTheShareScreen() throws Exception {
        PosterCategoryActivity categories = start(PosterCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosterCategoryActivity.class));
        waitFor(() -> categories.findViewById(R.id.recycler_view) != null);
        RecyclerView grid = categories.findViewById(R.id.recycler_view);
        // A RecyclerView lays out no children until it is measured and laid out, so without this
        // 1080 by 1920 pass findViewHolderForAdapterPosition(0) would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap's intent is only recorded by the shadow, so the test starts the editor itself
        // from it.
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(PosterCreateActivity.class.getName(), open.getComponent().getClassName());

        PosterCreateActivity editor = start(PosterCreateActivity.class, open);
        FrameLayout canvas = editor.posterContainer;
        // Four children are expected, and the last must have its picture loaded before the element
        // checks run.
        waitFor(() -> canvas.getChildCount() == 4 && ((ImageView) canvas.getChildAt(3)).getDrawable() != null);
        // the background first (layer "1" elements lie over it), then picture, price and the mini-program code
        assertNotNull(((ImageView) canvas.getChildAt(3)).getDrawable());
        TextView price = canvas.getChildAt(2).findViewById(R.id.text);
        // The price element of the first template starts as ¥99.
        assertEquals("¥99", price.getText().toString());

        // Tapping a text element opens PosterEditDialog once the looper runs; the value entered,
        // 59, comes back with the ¥ prefix as ¥59.
        price.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment edit = dialog(editor, com.quarinex.decoration.poster.dialog.PosterEditDialog.class);
        ((EditText) edit.getView().findViewById(R.id.edit_text)).setText("59");
        edit.getView().findViewById(R.id.confirm).performClick();
        assertEquals("¥59", price.getText().toString());

        ImageView picture = canvas.getChildAt(1).findViewById(R.id.image);
        picture.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(editor, com.quarinex.decoration.poster.dialog.PosterImageDialog.class).getView().findViewById(R.id.album).performClick();
        Intent album = shadowOf(editor).getNextStartedActivity();
        Photo photo = new Photo();
        photo.uri = Uri.parse(BackendStandIn.baseUrl() + "static/color/2DB36A.png");
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data_album_media", photos));
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);

        editor.saveButton.performClick();
        // The share screen is started from the application after the save completes, so the wait
        // peeks at the application's started activities without consuming the intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PosterShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the poster title and the rendered poster as a non-empty byte
        // array under bitmap.
        assertEquals("春节海报", share.getStringExtra("title"));
        assertTrue(share.getByteArrayExtra("bitmap").length > 0);
    }

    /** The editor on the festival template opened by a server link (themeID, themeURL), loaded. */
    private PosterCreateActivity openEditor() throws InterruptedException {
        // The link's cmd=posteredit picks the editor route, and themeID, posterTitle and themeURL
        // describe the template; navigation only records the intent, which start then launches.
        Router.getInstance().build("https://m.example/p?cmd=posteredit&themeID=festival_1&posterTitle=春节海报&themeURL="
                + BackendStandIn.baseUrl() + "static/color/E23C3C.png").navigation(RuntimeEnvironment.getApplication());
        PosterCreateActivity editor = start(PosterCreateActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Waits only for the four elements, not for their pictures.
        waitFor(() -> editor.posterContainer.getChildCount() == 4);
        return editor;
    }

    @Test
    public void backgroundFromTheMaterialsRecoloursTheThemedTexts() throws Exception {
        PosterCreateActivity editor = openEditor();
        editor.changeBgButton.performClick();
        // The materials dialog is added as a fragment, so the wait ends once any fragment is
        // attached.
        waitFor(() -> !editor.getSupportFragmentManager().getFragments().isEmpty());
        android.view.ViewGroup root = (android.view.ViewGroup) dialog(editor, com.quarinex.material.dialog.MaterialPosterBgDialog.class).getView();
        // In the dialog's root, child 1 is the background list and child 0 a group whose third
        // view is tapped after an item is chosen.
        RecyclerView list = (RecyclerView) root.getChildAt(1);
        // The list is used only after its adapter reports two backgrounds.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 400 layout then gives the list
        // room to create the view holder for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        TextView price = editor.posterContainer.getChildAt(2).findViewById(R.id.text);
        // After the first background is chosen and the third view tapped, the price text must
        // carry 0xFFD0021B, compared as the packed ARGB int from getCurrentTextColor.
        assertEquals(0xFFD0021B, price.getCurrentTextColor());
    }

    /** Taps the goods picture element and chooses a goods picture: the goods search it opens. */
    private Intent openGoodsSearch(PosterCreateActivity editor) {
        // Child 1 of the canvas is the goods picture element; tapping it shows PosterImageDialog
        // once the looper idles, and the dialog's goods view starts the search whose intent is
        // returned.
        editor.posterContainer.getChildAt(1).findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog(editor, com.quarinex.decoration.poster.dialog.PosterImageDialog.class).getView().findViewById(R.id.goods).performClick();
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void productPictureIsCroppedToTheElementShape() throws Exception {
        PosterCreateActivity editor = openEditor();
        Intent search = openGoodsSearch(editor);
        assertEquals(2, search.getIntExtra("from", 0));
        // The search is opened with from set to 2 and hands back a cover URL; once the cover
        // loads, the editor starts the crop action with aspectX and aspectY both 300, a square
        // crop.
        shadowOf(editor).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("cover", BackendStandIn.baseUrl() + "static/color/2DB36A.png"));
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(300, crop.getIntExtra("aspectX", 0));
        assertEquals(300, crop.getIntExtra("aspectY", 0));
    }

    @Test
    public void productPictureThatFailsToLoadEndsTheLoading() throws Exception {
        PosterCreateActivity editor = openEditor();
        Intent search = openGoodsSearch(editor);
        shadowOf(editor).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra("cover", new java.io.File(editor.getCacheDir(), "no-such-cover.png").toURI().toString()));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pictureChoiceShownAgainAfterARotationStillFillsItsElementFromTheAlbum() throws Exception {
        PosterCreateActivity before = openEditor();
        before.posterContainer.getChildAt(1).findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's controller is the last one recorded; recreate rebuilds the activity as a
        // rotation does, and the new instance has to be fetched again from the controller.
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        controller.recreate();
        PosterCreateActivity editor = (PosterCreateActivity) controller.get();
        waitFor(() -> editor.posterContainer.getChildCount() == 4);
        ImageView picture = editor.posterContainer.getChildAt(1).findViewById(R.id.image);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        // The template's own picture is kept so the later wait can tell the album's picture apart
        // from it by identity.
        android.graphics.drawable.Drawable template = picture.getDrawable();
        // The image dialog opened before the rotation is looked up on the new activity, and its
        // album choice must fill the element of the recreated editor.
        dialog(editor, com.quarinex.decoration.poster.dialog.PosterImageDialog.class).getView().findViewById(R.id.album).performClick();
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        Photo photo = new Photo();
        photo.uri = Uri.parse(BackendStandIn.baseUrl() + "static/color/2DB36A.png");
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data_album_media", photos));
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && picture.getDrawable() != template);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable && picture.getDrawable() != template);
    }

    @Test
    public void sharedPosterIsSavedToTheAlbum() throws Exception {
        // The posterpreview route takes the title as a string and the poster PNG bytes from the
        // extra bundle under bitmap, and the share screen must show them as a bitmap.
        Router.getInstance().build("posterpreview").withString("title", "春节海报")
                .with(bundleWithPoster()).navigation(RuntimeEnvironment.getApplication());
        PosterShareActivity share = start(PosterShareActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(share.ivImg.getDrawable() instanceof BitmapDrawable);
        share.tvSave.performClick();
        // Saving to the album is reported through the toast text compared here.
        assertEquals("成功保存到相册", ShadowToast.getTextOfLatestToast());
    }

    private static android.os.Bundle bundleWithPoster() {
        // A blank 20 by 30 bitmap encoded as PNG; the quality argument of 100 has no effect on
        // lossless PNG.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(20, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        android.os.Bundle b = new android.os.Bundle();
        b.putByteArray("bitmap", out.toByteArray());
        return b;
    }

    @Test
    public void editorWithoutItsTemplateOrForAnUnknownPosterKindSaysSo() throws Exception {
        // With no template extra, the editor finishes itself during setup.
        PosterCreateActivity none = start(PosterCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosterCreateActivity.class));
        assertTrue(none.isFinishing());

        TemplateInfo unknown = new TemplateInfo();
        unknown.setName("未知");
        unknown.setPosterType("nope");
        unknown.setDefaultImageUrl(BackendStandIn.baseUrl() + "static/color/E23C3C.png");
        // Toasts are cleared so the wait below can only end on a toast from this editor.
        ShadowToast.reset();
        // A template with posterType nope, given with a store name, must produce the failure toast
        // and no elements.
        PosterCreateActivity editor = start(PosterCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosterCreateActivity.class).putExtra("info", unknown).putExtra("storename", "好店"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("内容获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.posterContainer.getChildCount());
    }

    @Test
    public void hostPlaceholderOfARouterLinkBecomesTheAppHostName() {
        // appInfo is stored as JSON whose result.appHost is shop7.store.example.
        SpHelper.putString("appInfo", "{\"result\":{\"appHost\":\"shop7.store.example\"}}");
        Router.getInstance().build("https://m.${host}.example/poster?cmd=posterlist&src=https://${host}.example/a")
                .navigation(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PosterCategoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://shop7.example/a", opened.getStringExtra("src"));
        // Clears appInfo afterwards so later tests do not route with this host.
        SpHelper.putString("appInfo", "");
    }
}
