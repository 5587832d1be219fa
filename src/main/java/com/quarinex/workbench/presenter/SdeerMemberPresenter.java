/*
 * Drives a member dashboard screen. It fetches four sources in parallel, merges them into one
 * PresenterResult, turns the member-ops part into a ShortcutItem and passes both to the view. Each
 * source has its own onErrorReturn fallback that returns an empty object or list, so one failed
 * request still lets the other three render. A separate call fetches rules, and requestData only
 * routes to the member opportunity list page. Work runs on the io scheduler, and results reach the
 * view on the Android main thread.
 */
package com.quarinex.workbench.presenter;

import android.annotation.SuppressLint;

import com.dralezo.behaviortrack.BehaviorTrackManager;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.quarinex.component.function.behaviortrack.model.DailyToolMenu;
import com.quarinex.component.function.behaviortrack.model.MenuData;
import com.quarinex.component.function.net.KidException;
import com.quarinex.router.Router;
import com.quarinex.router.util.TextUtils;
import com.quarinex.workbench.contract.SdeerMemberContract;
import com.quarinex.workbench.model.CommunicationContent;
import com.quarinex.workbench.model.CommunicationContentResult;
import com.quarinex.workbench.model.MemberOpsResponse;
import com.quarinex.workbench.model.OpportunityInfoListResponse;
import com.quarinex.workbench.model.OpportunityResultResponse;
import com.quarinex.workbench.model.RulesDetailsModel;

import network.ServiceFactory;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;
import workbench.item.ShortcutItem;
import urls.OpportunityUrls;
import api.WorkbenchService;

import java.util.ArrayList;
import java.util.List;

public class SdeerMemberPresenter extends BSBasePresenterImpl<SdeerMemberContract.View> implements SdeerMemberContract.Presenter {

    /**
     * Created once in the constructor from ServiceFactory and shared by both loading methods.
     */
    private final WorkbenchService service;

    /**
     * Passed, together with the "retailapp" string, to getMenuData when the shortcut entries are
     * built.
     */
    private String memberId;

    public SdeerMemberPresenter(String memberId) {
        this.memberId = memberId;
        service = ServiceFactory.create(WorkbenchService.class);
    }

    /**
     * Loads no data itself; it navigates to URL_MEMBER_OPP_LIST with the view's context, so it
     * needs an attached view.
     */
    @Override
    public void requestData() {

        Router.getInstance().build(OpportunityUrls.URL_MEMBER_OPP_LIST).navigation(getView().provideContext());
    }

    /**
     * Runs the four requests in parallel through zip, which emits once every source has emitted an
     * item. The fallbacks keep any single source from ending in an error, so the combiner normally
     * runs even when requests fail.
     */
    @SuppressLint("CheckResult")
    public void loadMemberDashboard() {

        // Turns menu data into shortcut entries. When the menu list is null or empty,
        // toShortcutEntries throws KidException and onErrorReturn turns it into an empty list, so
        // zip still receives an item.
        Observable<List> toShortcutEntriesObservable = BehaviorTrackManager.getInstance().getMenuData(memberId, "retailapp")
                .map(new Function<MenuData, List>() {
                    @Override
                    public List apply(MenuData toManageList) throws Exception {
                        return SdeerMemberPresenter.toShortcutEntries(toManageList);
                    }
                })
                .onErrorReturn(new Function<Throwable, List>() {
                    @Override
                    public List apply(Throwable throwable) throws Exception {
                        return SdeerMemberPresenter.fallbackMemberList(throwable);
                    }
                });

        // The opportunity list call is keyed by the code from the login info model, and its errors
        // yield an empty BaseAppEntity. The member-ops and communication calls go through
        // handleEverythingResult(false) before their fallbacks, so anything raised there is also
        // replaced by an empty entity.
        Observable.zip(service.getOpportunityInfoList(OpportunityUrls.OPPORTUNITY_LIST, BSInternal.getInstance().getLsLoginInfoModel().getCode())
                        .onErrorReturn(new Function<Throwable, BaseAppEntity<OpportunityResultResponse>>() {
                            @Override
                            public BaseAppEntity<OpportunityResultResponse> apply(Throwable throwable) throws Exception {
                                return SdeerMemberPresenter.fallbackOpportunityEntity(throwable);
                            }
                        }),
                service.getMemberOps(OpportunityUrls.MEMBER_OPS)
                        .compose(handleEverythingResult(false))
                        .onErrorReturn(new Function<Throwable, AppBean4Cms<MemberOpsResponse>>() {
                            @Override
                            public AppBean4Cms<MemberOpsResponse> apply(Throwable throwable) throws Exception {
                                return SdeerMemberPresenter.fallbackCmsData(throwable);
                            }
                        }),
                toShortcutEntriesObservable,
                service.getCommunicationList(OpportunityUrls.COMMUNICATION_LIST)
                        .compose(handleEverythingResult(false))
                        .onErrorReturn(new Function<Throwable, BaseAppEntity<CommunicationContent>>() {
                            @Override
                            public BaseAppEntity<CommunicationContent> apply(Throwable throwable) throws Exception {
                                return SdeerMemberPresenter.fallbackCommunicationEntity(throwable);
                            }
                        }),
                new Function4<BaseAppEntity<OpportunityResultResponse>, AppBean4Cms<MemberOpsResponse>, List, BaseAppEntity<CommunicationContent>, PresenterResult>() {
                    @Override
                    public SdeerMemberPresenter.PresenterResult apply(BaseAppEntity<OpportunityResultResponse> opportunityInfo, AppBean4Cms<MemberOpsResponse> memberOpsData, List shortcutEntries, BaseAppEntity<CommunicationContent> communicationContentBaseAppEntity) throws Exception {
                        return combineResults(opportunityInfo, memberOpsData, shortcutEntries, communicationContentBaseAppEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PresenterResult>() {
                    @Override
                    public void accept(PresenterResult presenterResult) throws Exception {

                        // The ShortcutItem is built on the main thread after the results are
                        // combined, from the memberOps that combineResults always sets.
                        ShortcutItem shortcutItem = SdeerMemberPresenter.mapMemberOps(SdeerMemberPresenter.this, presenterResult.memberOps);

                        getView().showMemberData(presenterResult, shortcutItem);
                    }
                }, new Consumer<Throwable>() {
                    // Reached only by errors that no fallback caught, such as one thrown inside
                    // combineResults; the message goes to both showMessage and showToast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showMessage(throwable.getMessage());
                        getView().showToast(throwable.getMessage());
                    }
                });
    }


    /**
     * Fetches the rules on their own. On failure an empty BaseDataEntity3 is passed on, so
     * showRulesDetails receives whatever getData returns for that entity.
     */
    public void loadRules(){
        service.getRules(OpportunityUrls.RULES)
                .onErrorReturn(new Function<Throwable, BaseDataEntity3<RulesDetailsModel>>() {
                    @Override
                    public BaseDataEntity3<RulesDetailsModel> apply(Throwable throwable) throws Exception {
                        return SdeerMemberPresenter.fallbackRulesEntity(throwable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity3<RulesDetailsModel>>() {
                    @Override
                    public void accept(BaseDataEntity3<RulesDetailsModel> rulesEntity) throws Exception {
                        getView().showRulesDetails(rulesEntity.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showMessage(throwable.getMessage());
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * A non-static inner class, so it can only be created through a presenter instance, as
     * combineResults does. Its fields stay null when their source had nothing.
     */
    public class PresenterResult {
        public OpportunityInfoListResponse opportunityInfo;
        public MemberOpsResponse memberOps;
        /**
         * Set only when the member-ops opportunity block exists and has showOpportunity set to
         * true.
         */
        public CommunicationContentResult communicationResult;
    }


    /**
     * Each fallback ignores the throwable and returns a new, empty object of the type its stream
     * expects, turning a failure into an empty value.
     */
    private static List fallbackMemberList(Throwable e) throws Exception {
        return new ArrayList<>();
    }

    private static BaseDataEntity3 fallbackRulesEntity(Throwable e) throws Exception {
        return new BaseDataEntity3<RulesDetailsModel>();
    }

    private static BaseAppEntity fallbackOpportunityEntity( Throwable e ) throws Exception {
        return new BaseAppEntity< OpportunityResultResponse >();
    }

    private static AppBean4Cms fallbackCmsData( Throwable e ) throws Exception {
        return new AppBean4Cms< MemberOpsResponse >();
    }

    private static BaseAppEntity fallbackCommunicationEntity( Throwable e ) throws Exception {
        return new BaseAppEntity< CommunicationContent >();
    }

    /**
     * Flattens every menu's items into ShortcutEntryBean objects, skipping null menus, menus
     * without items and null items. For example, menus [A with items x, null, y; null; B with no
     * items] yield entries for x and y, in that order. It throws KidException only when the
     * top-level menu list is null or empty. When every menu is skipped, it returns an empty list
     * instead.
     */
    private static List toShortcutEntries( MenuData data ) throws Exception {
        List<DailyToolMenu> menus = data.getData();
        if (menus == null || menus.isEmpty()) {
            throw new KidException();
        }
        List<MemberOpsResponse.ShortcutEntryBean> list = new ArrayList<>();
        for (DailyToolMenu menu : menus) {
            if (menu == null) {
                continue;
            }
            if (menu.getItems() == null || menu.getItems().isEmpty()) {
                continue;
            }
            for (DailyToolMenu.DailyToolItem item : menu.getItems()) {
                if (item == null) {
                    continue;
                }
                // Maps limitId to limitId, imageUrl to icon, link to link, and resName to title.
                MemberOpsResponse.ShortcutEntryBean shortcut = new MemberOpsResponse.ShortcutEntryBean();
                shortcut.setLimitId(item.getLimitId());
                shortcut.setIcon(item.getImageUrl());
                shortcut.setLink(item.getLink());
                shortcut.setTitle(item.getResName());
                list.add(shortcut);
            }
        }
        return list;
    }
    /**
     * Static entry point used from the subscriber's anonymous consumer; it forwards to the private
     * instance method on the given presenter.
     */
    public static ShortcutItem mapMemberOps(SdeerMemberPresenter presenter, MemberOpsResponse member ) {
        return presenter.toMemberViewState(member);
    }

    /**
     * Always returns an item with refresh set to true; only the background image and the non-empty
     * shortcut list vary. A null member gives a bare refreshing item.
     */
    private ShortcutItem toMemberViewState(MemberOpsResponse member) {

        ShortcutItem shortcutItem=new ShortcutItem();

        if(member==null){
            shortcutItem.setRefresh(true);
            return shortcutItem;
        }

        //设置背景图
        MemberOpsResponse.BgImage bgImage = member.getBgimage();
        if(bgImage!=null){
            shortcutItem.setBgImage(bgImage.getImage());
        }

        //设置快捷列表
        List<MemberOpsResponse.ShortcutEntryBean> shortcuts = member.getShortcutEntry();
        // A null or empty list leaves the item's items unset rather than setting them to an empty
        // list.
        if(shortcuts!=null&&!shortcuts.isEmpty()){
            shortcutItem.setItems(shortcuts);
            shortcutItem.setRefresh(true);
            return shortcutItem;
        }

        shortcutItem.setRefresh(true);
        return shortcutItem;
    }

    /**
     * Builds the dashboard result. memberOpsData must be non-null. A null data part is replaced by
     * a new MemberOpsResponse, which is also stored back, so later getData calls return it.
     */
    private PresenterResult combineResults( BaseAppEntity<OpportunityResultResponse> opportunityInfo,
                                               AppBean4Cms<MemberOpsResponse> memberOpsData,
                                               List shortcutEntries,
                                               BaseAppEntity<CommunicationContent> communicationContentBaseAppEntity) throws Exception {

        PresenterResult dashbaordData = new PresenterResult();


        // A null content leaves opportunityInfo null for the view to handle.
        OpportunityResultResponse result = opportunityInfo.getContent();
        if (result != null) {
            dashbaordData.opportunityInfo = result.getResult();
        }

        MemberOpsResponse memberOps = memberOpsData.getData() != null ? memberOpsData.getData() : new MemberOpsResponse();

        if (memberOpsData.getData() == null) {
            memberOpsData.setData(memberOps);
        }


        // Day and week targets fall back to "10" and "70" when TextUtils.isEmpty reports the
        // member-ops values as empty. For example, a dayObjective of "" gives "10", while "25" is
        // kept.
        if (memberOpsData.getData() != null && memberOpsData.getData().getOpportunity() != null && memberOpsData.getData().getOpportunity().isShowOpportunity()) {

            String dayObjective = "10";
            String weekObjective = "70";

            // With no communication content or result, a new CommunicationContentResult is made;
            // otherwise the received result object is changed in place. Both branches set the same
            // three fields.
            if (communicationContentBaseAppEntity == null || communicationContentBaseAppEntity.getContent() == null || (communicationContentBaseAppEntity.getContent() != null
                    && communicationContentBaseAppEntity.getContent().getResult() == null)) {
                CommunicationContentResult communicationResult = new CommunicationContentResult();
                communicationResult.setCalledTodayMax(!TextUtils.isEmpty(memberOpsData.getData().getOpportunity().getDayObjective()) ? memberOpsData.getData().getOpportunity().getDayObjective() : dayObjective);
                communicationResult.setCalledWeekMax(!TextUtils.isEmpty(memberOpsData.getData().getOpportunity().getWeekObjective()) ? memberOpsData.getData().getOpportunity().getWeekObjective() : weekObjective);
                communicationResult.setExplanationOppo(memberOpsData.getData().getOpportunity().getExplanationOppo());
                dashbaordData.communicationResult = communicationResult;
            } else {
                CommunicationContentResult communicationResult = communicationContentBaseAppEntity.getContent().getResult();
                communicationResult.setCalledTodayMax(!TextUtils.isEmpty(memberOpsData.getData().getOpportunity().getDayObjective()) ? memberOpsData.getData().getOpportunity().getDayObjective() : dayObjective);
                communicationResult.setCalledWeekMax(!TextUtils.isEmpty(memberOpsData.getData().getOpportunity().getWeekObjective()) ? memberOpsData.getData().getOpportunity().getWeekObjective() : weekObjective);
                communicationResult.setExplanationOppo(memberOpsData.getData().getOpportunity().getExplanationOppo());
                dashbaordData.communicationResult = communicationResult;
            }
        }

        // The shortcut entries from menu data replace whatever list the member-ops response
        // carried. An empty list from the fallback replaces it too, which leaves toMemberViewState
        // with no items.
        memberOps.setShortcutEntry(shortcutEntries);

        dashbaordData.memberOps = memberOps;

        return dashbaordData;
    }
}
