/*
 * Covers the picker screens that the campaign forms start, under Robolectric with
 * MarketingScreens' set-up. Each test reads the picker's intent from the shadow application's
 * queue of started activities and opens it with open. It then works the picker's views and checks
 * what reaches the form that started it. withText finds rows and buttons by their text, and dialog
 * finds the spec dialog once its view exists. The layout steps exist so that RecyclerView rows can
 * be reached at all.
 */
package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.GroupBuyingActivity;
import com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity;
import com.quarinex.decoration.marketing.activity.PreChoiceProductActivity;
import com.quarinex.decoration.marketing.activity.SecKillActivity;
import com.quarinex.decoration.marketing.activity.SpecsActivity;
import com.quarinex.decoration.marketing.dialog.SpecsChoiceDialog;
import com.quarinex.decoration.marketing.activity.TagListActivity;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The pickers the campaign forms open: the product pre-choice, the goods search, the service tag list and the spec picker. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PickersTest extends MarketingScreens {

    /**
     * Depth-first search from v for the first TextView whose text equals text exactly; buttons
     * count, since they are TextViews. Returns null when nothing matches, which the waits use to
     * tell whether a row is shown.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aNewCampaignOpensTheProductPreChoiceWhoseBackClosesBoth() throws Exception {
        Router.getInstance().build("create_group_buying").navigation(RuntimeEnvironment.getApplication());
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupBuyingActivity form = open(GroupBuyingActivity.class, create.putExtra("key_refer_url", "create_group_buying"));
        // The form starts the product pre-choice by itself while opening, so its intent is the
        // next one in the queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreChoiceProductActivity.class.getName(), intent.getComponent().getClassName());

        PreChoiceProductActivity pre = open(PreChoiceProductActivity.class, intent);
        // On a group buying the pre-choice hides its spec section; the seckill test below relies
        // on the same screen's toggle to reach the specs.
        assertEquals(View.GONE, pre.findViewById(R.id.specs_layout).getVisibility());
        // Backing out of the pre-choice also finishes the form that opened it, so the test waits
        // on the form.
        pre.onBackPressed();
        waitFor(form::isFinishing);

        assertTrue(pre.isFinishing());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theGoodsSearchHandsTheChosenGoodsToTheCampaign() throws Exception {
        Router.getInstance().build("create_group_buying").navigation(RuntimeEnvironment.getApplication());
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupBuyingActivity form = open(GroupBuyingActivity.class, create.putExtra("key_refer_url", "create_group_buying"));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the product pre-choice
        // tv_add starts the goods search, whose intent follows the discarded pre-choice in the
        // queue.
        click(form, R.id.tv_add);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketingSearchV3Activity.class.getName(), intent.getComponent().getClassName());

        MarketingSearchV3Activity search = open(MarketingSearchV3Activity.class, intent);
        // Waiting for the unfiltered list to show the bread first makes sure the search term below
        // is applied to a loaded list.
        waitFor(() -> withText(search.getWindow().getDecorView(), "全麦面包") != null);
        ((EditText) search.findViewById(R.id.et_search)).setText("面包");
        // The milk row disappearing is the sign that the term 面包 has taken effect.
        waitFor(() -> withText(search.getWindow().getDecorView(), "有机牛奶 1L") == null);
        ((View) withText(search.getWindow().getDecorView(), "全麦面包")).performClick();
        waitFor(() -> "全麦面包".equals(GroupBuyingTest.input(form, R.id.ll_line_spmc).getText().toString()));

        assertTrue(search.isFinishing());
        assertEquals("全麦面包", GroupBuyingTest.input(form, R.id.ll_line_spmc).getText().toString());
    }

    @Test
    public void theTagListSendsTheTickedTagsToTheCampaign() throws Exception {
        Router.getInstance().build("create_group_buying").navigation(RuntimeEnvironment.getApplication());
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupBuyingActivity form = open(GroupBuyingActivity.class, create.putExtra("key_refer_url", "create_group_buying"));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the product pre-choice
        // ll_line_fwts starts the tag list screen.
        click(form, R.id.ll_line_fwts);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TagListActivity.class.getName(), intent.getComponent().getClassName());

        TagListActivity tags = open(TagListActivity.class, intent);
        RecyclerView list = tags.findViewById(R.id.rv_content);
        // The tags arrive asynchronously; waiting for all four keeps the layout below from running
        // on an empty adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // A RecyclerView creates view holders only when laid out, and nothing lays it out here, so
        // it is measured and laid out at 1080 x 1920 before position 1 is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(4, list.getAdapter().getItemCount());
        // Ticking the second tag and confirming sends one tag, which the form shows as a count in
        // its tv_right.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_item).performClick();
        withText(tags.getWindow().getDecorView(), "确定").performClick();
        waitFor(tags::isFinishing);

        assertTrue(tags.isFinishing());
        assertEquals("已选1项", ((TextView) form.findViewById(R.id.ll_line_fwts).findViewById(R.id.tv_right)).getText().toString());
    }

    /** A new seckill's pre-choice opens the spec picker: a goods found, one spec ticked and priced goes to the form. */
    @Test
    public void theSpecPickerHandsTheTickedPricedSpecsToTheCampaign() throws Exception {
        // Opened directly as createseckill, the form starts the pre-choice itself, and the next
        // recorded intent is opened as that screen.
        SecKillActivity form = open(SecKillActivity.class, new Intent().putExtra("key_refer_url", "createseckill"));
        PreChoiceProductActivity pre = open(PreChoiceProductActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // On a seckill the pre-choice toggle starts SpecsActivity.
        click(pre, R.id.toggle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SpecsActivity.class.getName(), intent.getComponent().getClassName());
        SpecsActivity specs = open(SpecsActivity.class, intent);
        // choice starts the goods search; picking a goods there makes SpecsActivity show its spec
        // dialog.
        click(specs, R.id.choice);
        MarketingSearchV3Activity search = open(MarketingSearchV3Activity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> withText(search.getWindow().getDecorView(), "有机牛奶 1L") != null);
        withText(search.getWindow().getDecorView(), "有机牛奶 1L").performClick();
        waitFor(() -> dialog(specs) != null);
        ((CheckBox) withText(dialog(specs).getView(), "低脂")).setChecked(true);
        withText(dialog(specs).getView(), "确定").performClick();
        RecyclerView list = specs.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Laid out for the same reason as the tag list: no view holder exists for position 0 until
        // layout runs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) row.findViewById(R.id.et_product_active_price)).setText("20");
        ((EditText) row.findViewById(R.id.et_product_number)).setText("5");
        // An activity price of 20 is refused with a toast naming the goods and spec, and the
        // screen stays open; 9.90 is accepted afterwards on the same row.
        click(specs, R.id.commit);
        assertEquals("有机牛奶 1L 低脂特卖价不能大于原价", ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.et_product_active_price)).setText("9.90");
        click(specs, R.id.commit);
        waitFor(specs::isFinishing);

        assertTrue(specs.isFinishing() && pre.isFinishing());
        // The form gets one spec, SKU1001-2, with its price in hundredths: 9.90 becomes 990.
        assertEquals(1, form.specsView.getData().size());
        assertEquals("SKU1001-2", form.specsView.getData().get(0).getSkuId());
        assertEquals("990", form.specsView.getData().get(0).getPrice());
    }

    /**
     * Returns the SpecsChoiceDialog among the screen's fragments only once its view is created,
     * and null until then, so it can serve as a wait condition.
     */
    static Fragment dialog(SpecsActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecsChoiceDialog && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
