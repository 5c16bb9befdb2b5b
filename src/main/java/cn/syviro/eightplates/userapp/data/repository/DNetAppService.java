/*
 * Declares the backend HTTP calls as a Retrofit interface; Retrofit generates the implementation,
 * and each method returns an RxJava Observable that emits the decoded response once subscribed.
 */
package cn.syviro.eightplates.userapp.data.repository;

import cn.syviro.eightplates.library.ActionResp;
import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.userapp.model.resp.DictionResp;
import cn.syviro.eightplates.userapp.model.resp.DishDataResp;
import cn.syviro.eightplates.userapp.model.resp.SkuDataResp;
import cn.syviro.eightplates.userapp.model.resp.SpecialsDataResp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DNetAppService {
    /**
     * Every path below starts with a slash, so Retrofit resolves it against the host root of the
     * client's base URL.
     */
    public static final String API_SERVER = "https://api.backend.example:999";
    @GET("/api/Identity/BindUserTokenUDID")
    Observable<BaseResp> bindUDID();

    @GET("/api/Identity/GrantUDIDToken")
    Observable<ActionResp> grantToken();


    /**
     * Each Field is sent as a name=value pair in the POST body; Retrofit rejects form-encoded
     * methods without Field parameters.
     */
    @FormUrlEncoded
    @POST("/common/diction")
    Observable<DictionResp> diction(@Field("tagList") String tag_list);

    @GET("/api/Food/GetListDiscountFoodView")
    Observable<SpecialsDataResp> getSpecialsList(@Query("packageId") int packageId);


    @POST("/api/Identity/ExitLoginApp")
    Observable<BaseResp> logout();

    /**
     * modelList is one string, so callers serialize the list before calling.
     */
    @FormUrlEncoded
    @POST("/api/Order/VerificationFoodPeople")
    Observable<DishDataResp> verifyAddFood(@Field("people_num") int people_num,
                                           @Field("table_num") int table_num,
                                           @Field("company_id") long company_id,
                                           @Field("modelList") String modelList);

    /**
     * Query values go into the URL, e.g. orderType 2 adds ?orderType=2.
     */
    @GET("/api/OrderExtension/GetOrderExtensionSelectByOrderType")
    public Observable<SkuDataResp> getCookSkuData(@Query("orderType") int orderType);

    @FormUrlEncoded
    @POST("/api/OrderExtension/SaveAppOrderExtensionSelect")
    public Observable<BaseResp> saveCookSkuData(@Field("order_id") int order_id,
                                                @Field("modelList") String modelList);


}
