/*
 * Declares the workbench tab's GET calls, each to a full URL the caller gives. Their envelopes
 * differ (BaseAppEntity, AppBean4Cms, BaseDataEntity3, BaseContentEntity), so each caller unwraps
 * its answer its own way.
 */
package api;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseContentEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.net.bean.AppBean4Cms;
import com.quarinex.workbench.model.CommunicationContent;
import com.quarinex.workbench.model.Content;
import com.quarinex.workbench.model.MemberOpsResponse;
import com.quarinex.workbench.model.OpportunityResultResponse;
import com.quarinex.workbench.model.RulesDetailsModel;
import com.quarinex.workbench.model.TargetBoardResponseModel;
import com.quarinex.workbench.model.ToManageList;
import com.quarinex.workbench.model.WorkBenchModel;
import com.quarinex.workbench.model.WorkBenchTabCountModel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Workbench and member operations tab: cards, task counts, tools, target board, opportunities.
 */
public interface WorkbenchService {

    /**
     * The code becomes the "code" query parameter.
     */
    @GET
    Observable<BaseAppEntity<OpportunityResultResponse>> getOpportunityInfoList(@Url String url, @Query("code") String code);

    @GET
    Observable<AppBean4Cms<MemberOpsResponse>> getMemberOps(@Url String url);

    @GET
    Observable<BaseAppEntity<CommunicationContent>> getCommunicationList(@Url String url);

    @GET
    Observable<BaseDataEntity3<RulesDetailsModel>> getRules(@Url String url);

    /**
     * appTabCodes is also passed to getTaskCount and getTools, so the cards, counts and tools can
     * be requested for the same tabs.
     */
    @GET
    Observable<BaseDataEntity3<WorkBenchModel>> getWorkBenchCms(@Url String url, @Query("appTabCodes") String appTabCodes);

    /**
     * Returns one count model per tab, as a list.
     */
    @GET
    Observable<BaseDataEntity3<List<WorkBenchTabCountModel>>> getTaskCount(@Url String url, @Query("appTabCodes") String appTabCodes);

    @GET
    Observable<BaseDataEntity3<List<Content>>> getTools(@Url String url, @Query("appTabCodes") String appTabCodes);

    /**
     * targetType is sent as the query parameter of the same name.
     */
    @GET
    Observable<BaseContentEntity<TargetBoardResponseModel>> getTargetBoard(@Url String url, @Query("targetType") String targetType);

    @GET
    Observable<BaseDataEntity3<ToManageList>> getToManageList(@Url String url, @Query("deptCode") String deptCode);
}
