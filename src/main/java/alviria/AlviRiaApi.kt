package alviria

import com.alibaba.fastjson.JSONObject
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.common.model.BaseDataEntity6
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.model.DownZipResponse
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.UserInfoModel

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Desc:盘点计划
 */
internal interface AlviRiaApi {

    /**
     * 查询盘点任务状态
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun queryCountTaskList(
        @Url url: String?,
        @Body jsonObject: JSONObject
    ): Observable<BaseDataEntity6<java.util.ArrayList<RePlayTaskModel>?>?>

    /**
     * 保存复盘数据
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun saveReplayTable(
        @Url url: String?,
        @Body jsonObject: String
    ): Observable<BaseDataEntity6<String?>?>


    /**
     * 上传盘点表格
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun saveCountTable(@Url url: String?, @Body jsonObject: String): Observable<BaseDataEntity6<String?>?>


    /**
     * 获取盘点计划信息
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    fun queryAlviRiaState(
        @Url url: String?,
        @Body jsonObject: String
    ): Observable<BaseAppEntity<String?>?>


    /**
     * 请求下载地址
     */
    @Headers("Content-Type: application/json")
    @POST
    fun requestDownloadZip(@Url url: String?, @Body jsonObject: JSONObject): Observable<BaseAppEntity<DownZipResponse?>?>

    /**
     * 查询店铺信息（判断用户是否为省区经理或者盘点中心）
     */
    @GET
    fun queryUserDetail(
        @Url url: String?,
        @QueryMap fields: MutableMap<String?, String?>
    ): Observable<BaseAppEntity<UserInfoModel?>?>

    /**
     * 下载文件的网络请求
     * @Streaming 注解 用于处理稍大的文件
     * @param url 下载文件的url地址
     */
    @GET
    @Streaming
    fun downloadFile(@Url url: String?): Observable<ResponseBody?>?

    @POST
    fun postPlanList(
        @Url url: String?,
        @Body jsonObject: RequestBody
    ): Observable<BaseDataEntity6<PlanListModel?>?>
}
