package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.SecKillTest.click;
import static com.quarinex.decoration.marketing.SecKillTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.GroupBuyingActivity;
import com.quarinex.decoration.marketing.activity.MarketingSearchV3Activity;
import com.quarinex.decoration.marketing.activity.TagListActivity;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The pickers the campaign forms open: the goods search and the service tag list send their choice back to the form. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PickersTest extends MarketingScreens {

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
    public void theGoodsSearchHandsTheChosenGoodsToTheCampaign() throws Exception {
        Router.getInstance().build("create_group_buying").navigation(RuntimeEnvironment.getApplication());
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupBuyingActivity form = open(GroupBuyingActivity.class, create.putExtra("key_refer_url", "create_group_buying"));
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the product pre-choice
        click(form, R.id.tv_add);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketingSearchV3Activity.class.getName(), intent.getComponent().getClassName());

        MarketingSearchV3Activity search = open(MarketingSearchV3Activity.class, intent);
        waitFor(() -> withText(search.getWindow().getDecorView(), "全麦面包") != null);
        ((EditText) search.findViewById(R.id.et_search)).setText("面包");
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
        click(form, R.id.ll_line_fwts);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TagListActivity.class.getName(), intent.getComponent().getClassName());

        TagListActivity tags = open(TagListActivity.class, intent);
        RecyclerView list = tags.findViewById(R.id.rv_content);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lin_item).performClick();
        withText(tags.getWindow().getDecorView(), "确定").performClick();
        waitFor(tags::isFinishing);

        assertTrue(tags.isFinishing());
        assertEquals("已选1项", ((TextView) form.findViewById(R.id.ll_line_fwts).findViewById(R.id.tv_right)).getText().toString());
    }
}
