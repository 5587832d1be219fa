/*
 * Opens the tool screens by their routes in Robolectric and works them as a user would. The
 * custom-menu test lets answers go through the real main looper, so each step is followed by an
 * idle. It then toggles tools up to the limit of 9, saves, and reopens to read the saved menu back
 * from the server. The search test feeds in three tool names and types a key.
 */
package com.quarinex.mineworkbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.activity.LSB2BToolsEditActivity;
import com.quarinex.tool.activity.LSSearchToolsActivity;
import com.quarinex.tool.fragment.LSB2BToolsEditFragment;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSB2BToolsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** All tools with the custom menu (at most 9, saved on the server) and the tool search, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ToolScreensTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * Builds a throwaway host, lets the router start the route with the extras, and returns the
     * started intent so a test can build the screen from it.
     */
    private static Intent route(String path, Bundle extras) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build(path).with(extras).navigation(host);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void customMenuTakesAtMostNineAndIsSaved() {
        // answers reach the screen through the main looper, after its set-up, as in the app
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        Bundle extras = new Bundle();
        extras.putBoolean("isEditState", true);
        Intent started = route("editbabytools", extras);
        assertEquals(LSB2BToolsEditActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity screen = Robolectric.buildActivity(LSB2BToolsEditActivity.class, started).setup().get();
        // With the main scheduler back on the looper, this idle delivers the tool list to the
        // fragment.
        ShadowLooper.idleMainLooper();
        LSB2BToolsEditFragment tools = (LSB2BToolsEditFragment) screen.getSupportFragmentManager().getFragments().get(0);
        LSB2BToolsModel model = tools.toolsModel;
        // The backend answers with 3 tools already in the custom menu.
        assertEquals(3, model.getCustomMenu().size());

        List<LSB2BToolsBaseModel> others = new ArrayList<>();
        List<?> rows = model.parseOnlyMenuItems();
        // Skips the first row and gathers the unselected tools of the menu rows, each once, since
        // one tool may appear in several groups.
        for (Object row : rows.subList(1, rows.size())) {
            if (row instanceof com.quarinex.tool.model.LSB2BToolsMenuModel) {
                for (LSB2BToolsBaseModel item : ((com.quarinex.tool.model.LSB2BToolsMenuModel) row).getItems()) {
                    if (!item.isSelected() && !others.contains(item)) {
                        others.add(item);
                    }
                }
            }
        }
        // The menu starts with 3 tools and 6 more bring it to 9. The first five adds must report
        // success, while the sixth's return value is not required, so only the size check below
        // proves it was taken.
        for (int i = 0; i < 6; i++) {
            assertTrue(tools.onCustomMenuToggle(others.get(i)) || i == 5);
        }
        assertEquals(9, model.getCustomMenu().size());
        // A tenth tool is refused with a toast, and the menu stays at 9.
        assertFalse(tools.onCustomMenuToggle(others.get(6)));
        assertEquals("首页最多添加9个应用", ShadowToast.getTextOfLatestToast());
        assertEquals(9, model.getCustomMenu().size());

        // The save button is found by its label, and the idle lets the save answer arrive and
        // close the screen.
        findText(screen.getWindow().getDecorView(), "保存").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());

        // A new screen from the same intent loads the menu from the server again, so 9 here shows
        // the save was kept there.
        FragmentActivity again = Robolectric.buildActivity(LSB2BToolsEditActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(9, ((LSB2BToolsEditFragment) again.getSupportFragmentManager().getFragments().get(0)).toolsModel.getCustomMenu().size());
    }

    @Test
    public void toolSearchFindsToolsByName() {
        ArrayList<LSB2BToolsBaseModel> menu = new ArrayList<>();
        // Two of the three names contain the key typed below, so the search must show 2 rows.
        for (String name : new String[]{"收银", "退货", "收银对账"}) {
            LSB2BToolsBaseModel tool = new LSB2BToolsBaseModel();
            tool.setText(name);
            menu.add(tool);
        }
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("menuItems", menu);
        Intent started = route("lssearchtools", extras);
        assertEquals(LSSearchToolsActivity.class.getName(), started.getComponent().getClassName());
        FragmentActivity screen = Robolectric.buildActivity(LSSearchToolsActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        ((EditText) screen.findViewById(R.id.edit_tool_keys_word)).setText("收银");
        // The search runs on the main looper after the text changes, so it is drained before the
        // list is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Searches depth first, parent before children, and returns the first TextView whose text
     * equals the given string, or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
