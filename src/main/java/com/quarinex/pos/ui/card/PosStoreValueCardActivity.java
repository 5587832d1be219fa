/*
 * Shows the cards from a trial result and lets the cashier change the choice. Each change goes
 * back to PosChoiceCardPresenter for a new trial rather than being ticked locally. The starting
 * list comes in the intent's info extra, and every later list replaces the adapter's contents
 * through showCardList. Confirming sums useTotalAmount over the ticked cards and returns it as
 * fee, and a showCardPayment from the presenter confirms the same way.
 */
package com.quarinex.pos.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CardPayRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.presenter.PosChoiceCardContract;
import com.quarinex.pos.presenter.PosChoiceCardPresenter;
import com.quarinex.pos.ui.card.model.PosChooseCardModel;

import java.util.ArrayList;
import java.util.List;

import route.Route;

/**
 * The stored-value card choice the goods cashier opens ("card", after the card trial): the
 * member's cards, the ones the trial took ticked with what each pays; a tap takes a card in or out
 * and the trial runs again. Confirming hands the cards' amount (fee, in fen) and, where the pay
 * type asks for a remark, the cards' codes (contentDesc) back to the cashier, which writes the
 * payment back.
 */
@Route(path = "card")
public class PosStoreValueCardActivity extends BSBaseActivity<PosChoiceCardContract.View, PosChoiceCardPresenter>
        implements PosChoiceCardContract.View {

    private PosStoreValueCardAdapter adapter;
    private MemberLoginInfo member;
    private String orderId;
    /**
     * The amount already paid, from the paid extra. It is 0 when absent and is passed into every
     * trial.
     */
    private int paid;
    /** The entity card's number (PosEntityCardActivity); null for a member's cards. */
    protected String cardCode;

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public PosChoiceCardPresenter createPresenter() {
        return new PosChoiceCardPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setupTitleBarWithBack((TitleBarLayout) findViewById(R.id.title_bar), this, "选择储值卡");
        member = (MemberLoginInfo) getIntent().getSerializableExtra("memberinfo");
        orderId = getIntent().getStringExtra("orderid");
        paid = getIntent().getIntExtra("paid", 0);
        CardListResponse info = getIntent().getParcelableExtra("info");
        adapter = new PosStoreValueCardAdapter(new ArrayList<>(), card -> {
            onCardClick(card);
            // The adapter takes a Kotlin function, so the Java lambda must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.comfirm).setOnClickListener(v -> confirm());
        // Without an info extra, the list stays empty until a trial answers.
        if (info != null) {
            showCardList(info);
        }
    }

    private void onCardClick(CardListResponse.CardInfo clicked) {
        if (clicked == null) {
            return;
        }
        List<PosChooseCardModel> chosen = new ArrayList<>();
        for (CardListResponse.CardInfo card : adapter.getList()) {
            // Builds the choice after the tap: every card keeps its state except the tapped one,
            // which flips. Example: with A ticked and B not, tapping B chooses A and B, while
            // tapping A chooses none.
            if (card._select != (card == clicked)) {
                chosen.add(new PosChooseCardModel(card.virtualOrderNo));
            }
        }
        // The tapped card's index goes with the trial. The screen changes only when the presenter
        // answers.
        getPresenter().tryCards(member, orderId, paid, cardCode, chosen, adapter.getList().indexOf(clicked));
    }

    /** The trial of the entity card typed (cardCode). */
    protected void tryEntityCard(String code) {
        cardCode = code;
        // An index of -1 means no card was tapped.
        getPresenter().tryCards(member, orderId, paid, code, new ArrayList<>(), -1);
    }

    private void confirm() {
        long fee = 0;
        StringBuilder codes = new StringBuilder();
        for (CardListResponse.CardInfo card : adapter.getList()) {
            // A ticked card without an amount is skipped entirely, from both the fee and the
            // codes.
            if (card._select && !TextUtils.isEmpty(card.useTotalAmount)) {
                // Example: amounts 1500 and 500 on cards c1 and c2 give a fee of 2000 and codes
                // "c1,c2".
                fee += Long.parseLong(card.useTotalAmount);
                codes.append(codes.length() == 0 ? "" : ",").append(card.outCardCode);
            }
        }
        // With nothing ticked, or amounts summing to 0, the screen stays open.
        if (fee <= 0) {
            showMessage("请选择储值卡");
            return;
        }
        Intent data = new Intent();
        data.putExtra("fee", (int) fee);
        // The card codes go back only when the caller set is_remark to 1.
        if (getIntent().getIntExtra("is_remark", 0) == 1) {
            data.putExtra("contentDesc", codes.toString());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showCardList(CardListResponse cardList) {
        adapter.getList().clear();
        if (cardList.getAllCardList() != null) {
            adapter.getList().addAll(cardList.getAllCardList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCardListWithIndex(CardListResponse model, int selectIndex) {
        // The index is not used here; the whole list is redrawn.
        showCardList(model);
    }

    @Override
    public void showCardPayment(CardPayRequest cardPayRequest) {
        confirm();
    }

    @Override
    public void showError(String msg) {
        showToast(TextUtils.isEmpty(msg) ? "卡试算失败" : msg);
    }

    @Override
    public void showMessage(String s) {
        showToast(s);
    }
}
