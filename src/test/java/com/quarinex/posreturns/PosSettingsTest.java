/*
 * Drives the POS settings screens under Robolectric: each test opens the settings page through the
 * router, works its views as a cashier would, then checks what PosUtils and the preferences hold
 * afterwards. Screens are launched by hand from the intent the previous screen started, since
 * Robolectric records started intents without opening them. Every screen opened through open is
 * kept in screens so tearDown can close it, and PosStandIn is started before each test and stopped
 * after it.
 */
package com.quarinex.posreturns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.contrarywind.view.WheelView;
import com.quarinex.basic.utils.preferences.PreferencesUtil;
import com.quarinex.pos.R;
import com.quarinex.pos.databinding.PosSetting1LayoutBinding;
import com.quarinex.pos.dialog.PrintCountSettingDialog;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.ui.possetting.activity.PosChoiceStoreActivity;
import com.quarinex.pos.ui.possetting.activity.PosSetting1FragmentActivity;
import com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSelectActivity;
import com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSettingActivity;
import com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment;
import com.quarinex.pos.util.PosUtils;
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
import org.robolectric.shadows.ShadowLooper;

import backend.BackendData;

import java.util.ArrayList;
import java.util.List;

/** POS settings ("posnewsetting"): store choice, print count, ticket template, saved into the till's settings. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PosSettingsTest {

    /**
     * Controllers of every screen opened through open, kept in the order they were opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        PosStandIn.start();
    }

    @After
    public void tearDown() {
        // Closes screens from the last opened back to the first, each through pause, stop and
        // destroy, so a screen goes before the one that opened it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        PosStandIn.stop();
    }

    /**
     * Builds the activity from the captured intent and runs it through create, start and resume
     * with setup. It then records the controller for tearDown and idles the main looper, so work
     * the screen posts during start-up has run before the test reads its views.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    private PosSetting1LayoutBinding openSettings() {
        // A bare activity serves only as the context the router navigates from; the route records
        // a started intent on it rather than opening the settings screen, so that intent is read
        // back below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Template type "0" is the type whose template code ticketTemplateIsChosenForItsType later
        // reads back with getTemplateCode("0").
        Router.getInstance().build("posnewsetting").withString("pos_ticket_template_type", "0").navigation(host);
        PosSetting1FragmentActivity settings = open(PosSetting1FragmentActivity.class, shadowOf(host).getNextStartedActivity());
        // Finds the settings fragment among those the activity attached and hands back its view
        // binding; null comes back when none is a PosSetting1Fragment, and the caller's first view
        // access would then throw.
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosSetting1Fragment) {
                return ((PosSetting1Fragment) f).getBinding();
            }
        }
        return null;
    }

    @Test
    public void storeAndPrintCountChosenAreSaved() {
        PosSetting1LayoutBinding page = openSettings();
        // Before any choice, the page shows the store already saved in the settings.
        assertEquals("S001星河一店", page.shop.getText().toString());
        // the store, chosen from the cashier's stores
        ((android.view.View) page.shop.getParent()).performClick();
        // The binding's root was inflated by the settings activity, so its context is that
        // activity, and the store list's intent is read from it.
        Activity settings = (Activity) page.getRoot().getContext();
        PosChoiceStoreActivity stores = open(PosChoiceStoreActivity.class, shadowOf(settings).getNextStartedActivity());
        // Picking the second row (position 1) updates the settings page at once; the department
        // code saved later is D002, the code this row's text begins with.
        PosStandIn.list(stores, R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("D002解放路店", page.shop.getText().toString());
        // three copies, from the print count wheel
        page.templateSettingLayout.performClick();
        // Lets the dialog fragment commit so it can be found among the child fragments.
        ShadowLooper.idleMainLooper();
        PrintCountSettingDialog dialog = null;
        // The dialog is shown from the settings fragment, the first fragment of the activity; the
        // loop keeps the last child fragment and casts it, so any other kind of child fragment
        // there makes the cast fail.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) settings).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            dialog = (PrintCountSettingDialog) f;
        }
        WheelView wheel = dialog.getView().findViewById(R.id.wvPrintCount);
        // The wheel is zero-based: item 2 is saved as a print count of 3.
        wheel.setCurrentItem(2);
        // the confirm button, right of the dialog's top row
        android.view.ViewGroup top = (android.view.ViewGroup) ((android.view.ViewGroup) wheel.getParent()).getChildAt(0);
        top.getChildAt(top.getChildCount() - 1).performClick();
        // Checking both switches is saved as is_member 1 and is_print 1, as the asserts below
        // show.
        page.memberOff.setChecked(true);
        page.printOff.setChecked(true);
        page.saveButton.performClick();
        // Saving closes the settings screen and writes the model that PosUtils.getPosSettingModel
        // reads back.
        assertTrue(settings.isFinishing());
        PosSettingModel saved = PosUtils.getPosSettingModel();
        assertEquals("D002", saved.getDeptCode());
        assertEquals(3, saved.getPrintCount());
        assertEquals(1, saved.getIs_member());
        assertEquals(1, saved.getIs_print());
    }

    @Test
    public void ticketTemplateIsChosenForItsType() {
        PosSetting1LayoutBinding page = openSettings();
        Activity settings = (Activity) page.getRoot().getContext();
        // The ticket print setting row opens the template setting screen, whose intent is read
        // from the settings activity.
        page.getRoot().findViewById(R.id.tv_ticket_print_setting).performClick();
        PosTicketTemplateSettingActivity template = open(PosTicketTemplateSettingActivity.class, shadowOf(settings).getNextStartedActivity());
        // The text showing the chosen template sits in a row; clicking that parent row opens the
        // select screen.
        TextView shown = template.findViewById(R.id.tv_ticket_template_content);
        ((android.view.View) shown.getParent()).performClick();
        PosTicketTemplateSelectActivity select = open(PosTicketTemplateSelectActivity.class, shadowOf(template).getNextStartedActivity());
        RecyclerView rows = select.getBinding().recyclerCateList.getRecyclerView();
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // by hand; without this, findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Choosing the first template closes the select screen, and the setting screen shows it
        // straight away.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(select.isFinishing());
        assertEquals("T00标准小票", shown.getText().toString());
        assertEquals("T00", PosUtils.getPosSettingModel().getTemplateCode("0"));
    }

    /** The member login environment chosen before shows checked and stays chosen when the settings are saved. */
    @Test
    public void testEnvironmentChosenBeforeIsKeptOnSave() {
        // Initialises the blankj Utils with the test application before PreferencesUtil is used
        // here.
        Utils.init(RuntimeEnvironment.getApplication());
        PreferencesUtil.putBoolean("member_login_key_test_environment", true);
        PosSetting1LayoutBinding page = openSettings();
        assertTrue(page.tvMemberLoginTestEnvironment.isChecked());
        page.saveButton.performClick();
        assertTrue(PreferencesUtil.getBoolean("member_login_key_test_environment", false));
        // Puts the flag back to false so it does not carry over into other tests that read the
        // same preference.
        PreferencesUtil.putBoolean("member_login_key_test_environment", false);
    }

    /** No store chosen yet and none listed for the cashier: the settings page still opens. */
    @Test
    public void settingsOpenWithoutAnyStore() {
        PosSettingModel setting = PosUtils.getPosSettingModel();
        // An empty department code means no store has been chosen yet.
        setting.setDeptCode("");
        PosUtils.setPosSettingModel(setting);
        // Removes both stores the cashier lists, D001 and D002, so the store list is empty when
        // the page opens.
        BackendData.remove("pos_stores", "deptCode", "D001");
        BackendData.remove("pos_stores", "deptCode", "D002");
        PosSetting1LayoutBinding page = openSettings();
        // The page counts as opened when the activity is not finishing right after setup.
        assertFalse(((Activity) page.getRoot().getContext()).isFinishing());
    }
}
