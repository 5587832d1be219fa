/*
 * Posts form-encoded requests to the cloud-print URLs the callers give. Each call answers in a
 * BaseCloudPrintDataEntity whose payload type depends on the call.
 */
package api;

import com.quarinex.cloudprinter.base.BaseCloudPrintDataEntity;
import com.quarinex.cloudprinter.model.CloudPrintBrandModel;
import com.quarinex.cloudprinter.model.PrinterStatusModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The cloud printer service: bind, status, makers. Each call posts pid, time, sign and the JSON
 * params as a form.
 */
public interface CloudPrintApi {

    /**
     * The success payload here is a plain String.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseCloudPrintDataEntity<String>> bindCloudPrinter(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseCloudPrintDataEntity<PrinterStatusModel>> getCloudPrinterStatus(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<BaseCloudPrintDataEntity<List<CloudPrintBrandModel>>> getDeviceProducers(@Url String url, @FieldMap Map<String, String> params);
}
