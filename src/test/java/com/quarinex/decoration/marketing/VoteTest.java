package com.quarinex.decoration.marketing;

import static com.quarinex.decoration.marketing.SecKillTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.AddRuleActivity;
import com.quarinex.decoration.marketing.activity.AddSingleRuleActivity;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The vote campaign's pickers: the sign-up rule. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VoteTest extends MarketingScreens {

    /** A new rule ticks name and phone; with nothing ticked it is refused; a new field is refused without a name. */
    @Test
    public void theSignUpRuleSendsItsTickedFieldsBack() throws Exception {
        Router.getInstance().build("addrule").navigation(RuntimeEnvironment.getApplication());
        AddRuleActivity rule = open(AddRuleActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(rule, R.id.add);
        Intent intent = shadowOf(rule).getNextStartedActivity();
        assertEquals(AddSingleRuleActivity.class.getName(), intent.getComponent().getClassName());
        AddSingleRuleActivity single = open(AddSingleRuleActivity.class, intent);
        click(single, R.id.save);
        assertEquals("名称为空", ShadowToast.getTextOfLatestToast());
        assertFalse(single.isFinishing());

        RecyclerView list = rule.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name).performClick();
        }
        click(rule, R.id.commit);
        assertEquals("报名填写信息为空", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.name).performClick();
        Thread.sleep(1600); // the commit button takes one tap per 1.5 s
        click(rule, R.id.commit);

        assertTrue(rule.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rule).getResultCode());
        AddRuleInfo sent = (AddRuleInfo) shadowOf(rule).getResultIntent().getSerializableExtra("ruleinfo");
        assertEquals(1, sent.getApply_review());
        assertTrue(sent.getApply_fill_info().get(2).isSelect());
        assertFalse(sent.getApply_fill_info().get(0).isSelect());
    }
}
