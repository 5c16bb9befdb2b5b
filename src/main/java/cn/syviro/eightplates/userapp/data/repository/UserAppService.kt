/*
 * Declares the HTTP contract the user app uses to reach its backend, and every method maps to one
 * POST path. Retrofit builds the implementation from these annotations, so the interface holds no
 * state and runs no logic of its own. Most methods send an application/x-www-form-urlencoded body
 * built from their @Field or @FieldMap parameters, while getMileages sends a caller-built
 * RequestBody unchanged. Methods returning an rx Observable run their call only when subscribed
 * and need an RxJava 1 call adapter on the Retrofit instance. Suspend methods must be called from
 * a coroutine and return the parsed body directly. Replies are parsed by the converter registered
 * on that instance, which is why several methods can post to the same path yet read the reply as
 * different classes.
 */
package cn.syviro.eightplates.userapp.data.repository

import cn.syviro.eightplates.library.ActionResp
import cn.syviro.eightplates.library.BaseResp
import cn.syviro.eightplates.userapp.model.comm.Dictionary
import cn.syviro.eightplates.userapp.model.feast.FollowResp
import cn.syviro.eightplates.userapp.model.resp.ADResp
import cn.syviro.eightplates.userapp.model.resp.AddOrderResp
import cn.syviro.eightplates.userapp.model.resp.AddressResp
import cn.syviro.eightplates.userapp.model.resp.AliPayResp
import cn.syviro.eightplates.userapp.model.resp.BgResp
import cn.syviro.eightplates.userapp.model.resp.CartResp
import cn.syviro.eightplates.userapp.model.resp.CategoryResp
import cn.syviro.eightplates.userapp.model.resp.CollectStateResp
import cn.syviro.eightplates.userapp.model.resp.CompanyResp
import cn.syviro.eightplates.userapp.model.resp.ConfigResp
import cn.syviro.eightplates.userapp.model.resp.CookResp
import cn.syviro.eightplates.userapp.model.resp.CountResp
import cn.syviro.eightplates.userapp.model.resp.CouponResp
import cn.syviro.eightplates.userapp.model.resp.DictionResp
import cn.syviro.eightplates.userapp.model.resp.DishResp
import cn.syviro.eightplates.userapp.model.resp.DishTypeResp
import cn.syviro.eightplates.userapp.model.resp.EvaluateResp
import cn.syviro.eightplates.userapp.model.resp.FilterCustomeCookResp
import cn.syviro.eightplates.userapp.model.resp.FoodListResp
import cn.syviro.eightplates.userapp.model.resp.FoodResp
import cn.syviro.eightplates.userapp.model.resp.JoinPartyResp
import cn.syviro.eightplates.userapp.model.resp.MallDetailResp
import cn.syviro.eightplates.userapp.model.resp.MsgResp
import cn.syviro.eightplates.userapp.model.resp.ObjectListResp
import cn.syviro.eightplates.userapp.model.resp.OrderDetailResp
import cn.syviro.eightplates.userapp.model.resp.OrderDetailsResp
import cn.syviro.eightplates.userapp.model.resp.OrderListResp
import cn.syviro.eightplates.userapp.model.resp.OrderResp
import cn.syviro.eightplates.userapp.model.resp.OrderStatusResp
import cn.syviro.eightplates.userapp.model.resp.PackageDetailsResp
import cn.syviro.eightplates.userapp.model.resp.PackagePriceResp
import cn.syviro.eightplates.userapp.model.resp.PackageResp
import cn.syviro.eightplates.userapp.model.resp.PackageTaoCanResp
import cn.syviro.eightplates.userapp.model.resp.PartyDetailResp
import cn.syviro.eightplates.userapp.model.resp.PartyFromResp
import cn.syviro.eightplates.userapp.model.resp.PartyPersonResp
import cn.syviro.eightplates.userapp.model.resp.PartyResp
import cn.syviro.eightplates.userapp.model.resp.PayResp
import cn.syviro.eightplates.userapp.model.resp.ProductImportantResp
import cn.syviro.eightplates.userapp.model.resp.ProductResp
import cn.syviro.eightplates.userapp.model.resp.PromoteReverseResp
import cn.syviro.eightplates.userapp.model.resp.QrcodeResp
import cn.syviro.eightplates.userapp.model.resp.RecommendDishResp
import cn.syviro.eightplates.userapp.model.resp.RegionResp
import cn.syviro.eightplates.userapp.model.resp.ShareUrlResp
import cn.syviro.eightplates.userapp.model.resp.ShopIndexResp
import cn.syviro.eightplates.userapp.model.resp.SingleTagListResp
import cn.syviro.eightplates.userapp.model.resp.SingleTagResp
import cn.syviro.eightplates.userapp.model.resp.SpecialFoodResp
import cn.syviro.eightplates.userapp.model.resp.TypeDishResp
import cn.syviro.eightplates.userapp.model.resp.UpdateVersionResp
import cn.syviro.eightplates.userapp.model.resp.WithdrawResultResp
import cn.syviro.eightplates.userapp.model.rx.AvaliableNumResp
import cn.syviro.eightplates.userapp.model.rx.CheckVipResp
import cn.syviro.eightplates.userapp.model.rx.CurFirstFundResp
import cn.syviro.eightplates.userapp.model.rx.CurFundResp
import cn.syviro.eightplates.userapp.model.user.Login
import cn.syviro.eightplates.userapp.model.user.SomeInfoResp
import cn.syviro.eightplates.userapp.model.user.coupon.CookCoupon
import cn.syviro.eightplates.userapp.model.user.coupon.Coupon
import cn.syviro.eightplates.userapp.model.user.coupon.FavoriteInn
import cn.syviro.eightplates.userapp.model.user.coupon.FavoriteMeal
import cn.syviro.eightplates.userapp.model.user.coupon.FavoriteParty
import cn.syviro.eightplates.userapp.model.user.info.Address
import cn.syviro.eightplates.userapp.model.user.info.User
import cn.syviro.eightplates.userapp.model.user.kitchen.MileageCostResp
import cn.syviro.eightplates.userapp.model.user.order.MOrder
import cn.syviro.eightplates.userapp.model.user.order.MOrderDetail
import cn.syviro.eightplates.userapp.model.user.order.OverTime
import cn.syviro.eightplates.userapp.model.user.promotion.Article
import cn.syviro.eightplates.userapp.model.user.promotion.EarningBill
import cn.syviro.eightplates.userapp.model.user.promotion.EnterPriseCode
import cn.syviro.eightplates.userapp.model.user.promotion.LowerLevel
import cn.syviro.eightplates.userapp.model.user.promotion.Promotion
import cn.syviro.eightplates.userapp.model.user.walllet.Bill
import cn.syviro.eightplates.userapp.model.vip.VipTypeResp
import cn.syviro.eightplates.userapp.ui.bean.CalendarResp
import cn.syviro.eightplates.userapp.ui.bean.NewCompanyResp
import cn.syviro.eightplates.userapp.ui.extension.bean.InviteBeanList
import cn.syviro.eightplates.userapp.ui.extension.res.EnterPriseEventResp
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList
import cn.syviro.eightplates.userapp.ui.extension.res.ParticipateActivitesResp
import cn.syviro.eightplates.userapp.ui.extension.res.PromoteBill
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ConditionResp
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ImageUrlResp
import cn.syviro.eightplates.userapp.ui.ludish.resp.CommentListResp
import cn.syviro.eightplates.userapp.ui.ludish.resp.CommunityListResp
import cn.syviro.eightplates.userapp.ui.ludish.resp.NearByAddressResp
import cn.syviro.eightplates.userapp.ui.ludish.resp.PriceListResp
import cn.syviro.eightplates.userapp.ui.ludish.resp.ShopRangeResp
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import rx.Observable

/**
 * An implementation is obtained through Retrofit.create, and every call shares the OkHttp client,
 * interceptors and any cache configured on that Retrofit instance. The Cache-Control lines below
 * are ordinary request headers, so how they affect the reuse of a stored response depends on the
 * cache, if any, in that client.
 */
interface UserAppService {

    /**
     * The Kotlin parameter mobile is sent under the form key phone, and the reply is parsed
     * straight into Login rather than into a BaseResp wrapper.
     */
    @FormUrlEncoded
    @POST("/common/activeLogin")
    fun login(@Field("phone") mobile: String, @Field("code") code: String): Observable<Login>

    /**
     * The Int type is sent as its decimal text, so a value of 2 goes out as type=2. The server
     * alone gives it meaning; nothing in this interface checks its range.
     */
    @FormUrlEncoded
    @POST("/common/sendsms")
    fun getVerifyCode(
        @Field("phone") mobile: String,
        @Field("type") type: Int
    ): Observable<BaseResp>

    /**
     * Sends the same phone and type keys as getVerifyCode plus the code. Fields are written in
     * parameter order: code, phone, type.
     */
    @FormUrlEncoded
    @POST("/common/checkSms")
    fun checkSms(
        @Field("code") code: String,
        @Field("phone") phone: String,
        @Field("type") type: Int
    ): Observable<BaseResp>

    /**
     * The token goes in the form body, not in an Authorization header. max-age=1 asks any cache on
     * the path for a reply no older than one second.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/user/getInfo")
    fun profile(@Field("token") token: String): Observable<User>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path.
     * getRelateCount's leading slash resolves from the host root. The two reach the same endpoint
     * only when the base URL has no path below the host. With no parameters, the POST carries an
     * empty body.
     */
    @POST("custom/user/someInfo")
    fun applyInfo(): Observable<SomeInfoResp>

    /**
     * Same server route as applyInfo, but the same reply is parsed as CountResp, so each caller
     * sees only the fields its class declares.
     */
    @POST("/custom/user/someInfo")
    fun getRelateCount(): Observable<CountResp>

    /**
     * Carries no field at all, so anything that identifies the session must reach the server
     * outside this method's parameters.
     */
    @POST("/common/logOut")
    fun logOut(): Observable<BaseResp>

    /**
     * The caller serialises the JSON itself, and Retrofit then form-encodes it as a single value.
     * For example, {"a":1} travels as keyValueJson=%7B%22a%22%3A1%7D.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/user/update")
    fun modifyProfile(@Field("keyValueJson") jsonValue: String): Observable<BaseResp>

    /**
     * Each map entry becomes its own form field, and an empty map posts an empty form. As a
     * suspend function returning BaseResp, a non-2xx status is thrown as an HttpException instead
     * of being returned, and I/O failures are thrown too, so callers need a try/catch.
     */
    @FormUrlEncoded
    @POST("/common/changeProfile")
    suspend fun performInfo(@FieldMap maps: Map<String, String>): BaseResp

    /**
     * Kotlin parameter mobile is sent as phone. The fields go out in the order phone, password,
     * code.
     */
    @FormUrlEncoded
    @POST("/common/register")
    fun register(
        @Field("phone") mobile: String,
        @Field("password") password: String,
        @Field("code") code: String
    ): Observable<BaseResp>

    /**
     * Both values are sent as given. Any check that the new value differs from the old one happens
     * outside this call.
     */
    @FormUrlEncoded
    @POST("/common/changePwd")
    fun modifyPassword(
        @Field("oldPwd") oldPwd: String,
        @Field("newPwd") newPwd: String
    ): Observable<BaseResp>

    /**
     * The argument order is code first, then phone, which is the reverse of register and login.
     */
    @FormUrlEncoded
    @POST("/common/changePhone")
    fun modifyPhone(
        @Field("code") code: String,
        @Field("phone") phone: String
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/feedback")
    fun submitFeedback(@Field("text") text: String): Observable<BaseResp>

    /**
     * num is the only input, and the reply is read as RecommendDishResp.
     */
    @FormUrlEncoded
    @POST("/common/foodCategoryPeople")
    fun recommendDish(@Field("num") num: Int): Observable<RecommendDishResp>

    /**
     * The Kotlin parameter tabList is sent under the key tagName. The one-second max-age header
     * applies as on the other cached calls.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/ads")
    fun getADS(@Field("tagName") tabList: String): Observable<ADResp>

    /**
     * Paged list for one category within one company. The Long ids go out as decimal digits, for
     * example companyId=1024.
     */
    @FormUrlEncoded
    @POST("/common/cateFoodList")
    fun cateFoodList(
        @Field("cateId") cateId: Long,
        @Field("companyId") companyId: Long,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<DishResp>

    /**
     * Has the same form keys and reply type as cateFoodList and differs only in its path, so the
     * two can share a parsing and paging path on the caller side.
     */
    @FormUrlEncoded
    @POST("/common/coldCateFoodList")
    fun coldCateFoodList(
        @Field("cateId") cateId: Long,
        @Field("companyId") companyId: Long,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<DishResp>

    /**
     * The categories returned here go with the cateId argument of cateFoodList for the same
     * companyId.
     */
    @FormUrlEncoded
    @POST("/common/foodCategoryList")
    fun foodCategoryList(@Field("companyId") companyId: Long): Observable<DishTypeResp>

    /**
     * Has the same form and DishTypeResp reply as foodCategoryList; only the path differs.
     */
    @FormUrlEncoded
    @POST("/common/coldFoodCategoryList")
    fun coldFoodCategoryList(@Field("companyId") companyId: Long): Observable<DishTypeResp>

    @POST("/common/indexCookList")
    fun getCookList(): Observable<FilterCustomeCookResp>

    /**
     * max-age=604800 is seven days, far longer than the one-second value elsewhere, so a cache may
     * reuse an older list. The Kotlin price parameter is sent as fund, and date and time are
     * passed through as raw strings.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=604800")
    @POST("/common/companyList")
    fun companyList(
        @Field("page") page: Int,
        @Field("rows") rows: Int,
        @Field("date") date: String,
        @Field("time") time: String,
        @Field("fund") price: String
    ): Observable<CompanyResp>

    /**
     * Only page and rows are sent. The reply type, PackageResp, is shared with both packageList
     * overloads.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/packageTypeList")
    fun packageTypeList(@Field("page") page: Int, @Field("rows") rows: Int): Observable<PackageResp>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/packageList")
    fun packageList(
        @Field("page") page: Int,
        @Field("fund") price: Int?,
        @Field("rows") rows: Int,
        @Field("sence") sence: Int,
        @Field("series") series: Int,
        @Field("special") special: Int
    ): Observable<PackageResp>

    /**
     * Second overload to the same path, sending companyId, keywords and typeId instead of series
     * and special. companyId, price and typeId are each omitted from the form whenever they are
     * null, while keywords is always present.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/packageList")
    fun packageList(
        @Field("companyId") companyId: Long?,
        @Field("keywords") keywords: String,
        @Field("page") page: Int,
        @Field("fund") price: Int?,
        @Field("rows") rows: Int,
        @Field("sence") sence: Int,
        @Field("typeId") typeId: Int?
    ): Observable<PackageResp>

    /**
     * Each map entry is posted as its own field. Keys and values are form-encoded by Retrofit, so
     * callers pass raw text rather than pre-encoded text.
     */
    @FormUrlEncoded
    @POST("/common/fund/openPartner")
    fun openPartner(@FieldMap maps: Map<String, String>): Observable<BaseResp>

    /**
     * The Long packageId is sent as decimal digits. The reply groups dishes as TypeDishResp.
     */
    @FormUrlEncoded
    @POST("/common/packageFoodList")
    fun packageFoodList(@Field("packageId") packageId: Long): Observable<TypeDishResp>

    /**
     * Sends the id under the key id and parses the reply as PackageDetailsResp.
     */
    @FormUrlEncoded
    @POST("/common/packageDetail")
    fun packageDetail(@Field("id") id: Long): Observable<PackageDetailsResp>

    /**
     * Parses into the same PackageDetailsResp class as packageDetail, but keys the request by
     * companyId, so fields absent from a company reply stay at their parsed defaults.
     */
    @FormUrlEncoded
    @POST("/common/companyDetail")
    fun companyDetail(@Field("companyId") company_id: Long): Observable<PackageDetailsResp>

    /**
     * A suspend call that uses the snake_case key company_id and an Int, unlike companyDetail's
     * Long under companyId, so callers convert the id before calling. Errors are thrown as on the
     * other suspend methods.
     */
    @FormUrlEncoded
    @POST("/common/companySchedule")
    suspend fun companySchedule(@Field("company_id") company_id: Int): CalendarResp

    /**
     * The order of the annotations does not matter to Retrofit. The header, form encoding and POST
     * path are all applied the same way.
     */
    @FormUrlEncoded
    @POST("/common/likeCompany")
    @Headers("Cache-Control: public, max-age=1")
    suspend fun getLikeCompany(@Field("company_id") company_id: Int): BaseResp

    /**
     * A suspend call that sends only company_id and reads a plain BaseResp.
     */
    @FormUrlEncoded
    @POST("/common/shareCompany")
    suspend fun shareCompany(@Field("company_id") company_id: Int): BaseResp

    /**
     * Posts to the same path as companyList with sence in place of date, time and fund. This
     * variant sends no cache header.
     */
    @FormUrlEncoded
    @POST("/common/companyList")
    fun getCompanyList(
        @Field("page") page: Int,
        @Field("rows") rows: Int,
        @Field("sence") sence: Int
    ): Observable<CompanyResp>

    /**
     * A suspend variant that reads the reply into NewCompanyResp and sends only paging fields.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/newCompanyList")
    suspend fun getNewCompanyList(
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): NewCompanyResp

    /**
     * diction and dictionaryList post an identical form to the same path. They differ only in the
     * class the reply is parsed into, DictionResp here and Dictionary below.
     */
    @FormUrlEncoded
    @POST("/common/diction")
    fun diction(@Field("tagList") tagList: String): Observable<DictionResp>

    @FormUrlEncoded
    @POST("/common/diction")
    fun dictionaryList(@Field("tagList") tagList: String): Observable<Dictionary>

    /**
     * single and getSingleList share a path and form as well, parsing into SingleTagResp and
     * SingleTagListResp respectively.
     */
    @FormUrlEncoded
    @POST("/common/single")
    fun single(@Field("tagList") tagList: String): Observable<SingleTagResp>

    @FormUrlEncoded
    @POST("/common/single")
    fun getSingleList(@Field("tagList") tagList: String): Observable<SingleTagListResp>

    /**
     * config and configKt send the same request. One wraps it in an Observable, and the other
     * suspends and returns ConfigResp directly.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/config")
    fun config(@Field("tagList") tagList: String): Observable<ConfigResp>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/config")
    suspend fun configKt(@Field("tagList") tagList: String): ConfigResp

    @POST("/common/shop/category")
    fun getCategory(): Observable<CategoryResp>

    /**
     * Paged product list for one category. categoryId, page and rows are all sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/common/shop/goodList")
    fun getTypeList(
        @Field("categoryId") categoryId: Int,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<ProductResp>

    @POST("/common/shop/index")
    fun getShop(): Observable<ShopIndexResp>

    /**
     * Takes the same categoryId key as getTypeList but no paging fields, and returns
     * ProductImportantResp.
     */
    @FormUrlEncoded
    @POST("/common/shop/pointGoodsList")
    fun getImportantList(@Field("categoryId") categoryId: Int): Observable<ProductImportantResp>

    /**
     * idList is a single form value. Retrofit does not split or join it, so the caller decides how
     * several ids are packed into the string.
     */
    @FormUrlEncoded
    @POST(" /common/shop/carDel")
    fun delCart(@Field("idList") idList: String): Observable<BaseResp>

    @POST("/common/horn")
    fun getMsgList(): Observable<MsgResp>

    /**
     * orderReminder and hurryUp build identical requests, posting orderId to the same alert path
     * with the same BaseResp reply.
     */
    @FormUrlEncoded
    @POST("/common/shop/alert")
    fun orderReminder(@Field("orderId") orderId: Int): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/shop/alert")
    fun hurryUp(@Field("orderId") orderId: Int): Observable<BaseResp>

    /**
     * status is sent alongside page and rows, and the reply is parsed into MOrder.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/shop/orderList")
    fun mallOrderList(
        @Field("page") page: Int,
        @Field("rows") rows: Int,
        @Field("status") status: Int
    ): Observable<MOrder>

    /**
     * Single mall order by its Int id, with a one-second max-age header.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/shop/orderDetail")
    fun getMOrderDetail(@Field("orderId") orderId: Int): Observable<MOrderDetail>

    /**
     * This overload of getMOrderDetail, picked by its extra status argument, posts to orderUpdate
     * with exactly the form that updateMallOrder sends.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/shop/orderUpdate")
    fun getMOrderDetail(
        @Field("orderId") orderId: Int,
        @Field("status") status: Int
    ): Observable<BaseResp>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/shop/orderUpdate")
    fun updateMallOrder(
        @Field("orderId") orderId: Int,
        @Field("status") status: Int
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/shop/goodDetail")
    fun getMallDetail(@Field("id") id: Int): Observable<MallDetailResp>

    /**
     * goodsInfo is passed through as one opaque string, and isCar is sent as an Int. The reply,
     * AddOrderResp, is distinct from the OrderResp used by the banquet flows.
     */
    @FormUrlEncoded
    @POST("/common/shop/addOrder")
    fun addOrder(
        @Field("addressId") addressId: Int, @Field("couponId") couponId: Int,
        @Field("goodsInfo") goodsInfo: String, @Field("isCar") isCar: Int
    ): Observable<AddOrderResp>

    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/fund/aliInfo")
    fun aliPayInfo(): Observable<AliPayResp>

    /**
     * money is a String, so the amount goes out exactly as the caller formatted it, with no
     * floating-point conversion. The Kotlin payScene parameter is sent under the key paySence.
     */
    @FormUrlEncoded
    @POST("/common/fund/pay")
    fun pay(
        @Field("money") money: String, @Field("orderId") orderId: Long,
        @Field("payPwd") payPwd: String, @Field("paySence") payScene: Int,
        @Field("payType") payType: Int
    ): Observable<PayResp>

    /**
     * money is a String here too. Five fields are sent: cardId, money, sence, type and code.
     */
    @FormUrlEncoded
    @POST("/common/fund/withdrawApply")
    fun withdraw(
        @Field("cardId") cardId: String, @Field("money") money: String,
        @Field("sence") sence: Int, @Field("type") type: Int, @Field("code") code: String
    ): Observable<BaseResp>

    /**
     * level is sent as a String, whereas getEnterpriseEventList sends its level as an Int.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/agent/underlineList")
    fun getLowerLevelList(
        @Field("page") page: Int,
        @Field("rows") rows: Int,
        @Field("level") level: String
    ): Observable<LowerLevel>

    @POST("/common/Fund/curFund")
    fun curFund(): Observable<CurFundResp>

    /**
     * startTime and endTime are Longs sent as decimal digits. currency and type are free strings
     * that are not checked here.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/fund/log")
    fun fundRecorderList(
        @Field("currency") currency: String,
        @Field("type") type: String,
        @Field("page") page: Int,
        @Field("rows") rows: Int,
        @Field("startTime") startTime: Long,
        @Field("endTime") endTime: Long
    ): Observable<Bill>

    /**
     * Looks up one withdrawal by its Int id.
     */
    @FormUrlEncoded
    @POST("/common/fund/withdrawDetail")
    fun getWithdrawResult(@Field("id") id: Int): Observable<WithdrawResultResp>

    @POST("/common/fund/reloadPackage")
    fun reloadPackage(): Observable<PriceListResp>

    /**
     * Posts with an empty body and reuses PriceListResp, the same reply class as reloadPackage.
     */
    @POST("/custom/coupon/partner/obtain")
    fun obtain(): Observable<PriceListResp>

    @POST("/custom/coupon/coldFood/obtain")
    fun obtainCoupon(): Observable<BaseResp>

    /**
     * Paged income list bounded by timeStart and timeEnd. Both bounds are Longs sent as decimal
     * text.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/agent/incomeList")
    fun getIncomeList(
        @Field("page") page: Int,
        @Field("rows") rows: Int,
        @Field("timeStart") timeStart: Long,
        @Field("timeEnd") timeEnd: Long
    ): Observable<EarningBill>

    /**
     * The value passed as event_id travels under the form key money.
     */
    @FormUrlEncoded
    @POST("/common/agent/toPocket")
    fun toPocket(@Field("money") event_id: String): Observable<BaseResp>

    /**
     * uid is nullable. When it is null, Retrofit omits the uid field and the form body is empty.
     */
    @FormUrlEncoded
    @POST("/common/agent/apply")
    fun appplyRecommender(@Field("uid") uid: Long?): Observable<BaseResp>

    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/agent/info")
    fun getPromotionInfo(): Observable<Promotion>

    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/agent/qrcode")
    fun getPartnerCode(): Observable<EnterPriseCode>

    /**
     * All eight fields are non-null Strings, so each is always present in the form, in the order
     * of the parameters.
     */
    @FormUrlEncoded
    @POST("/common/agent/enterprise_event")
    fun enterprisEvent(
        @Field("event_name") event_name: String,
        @Field("event_datetime") event_datetime: String,
        @Field("event_ppl") event_ppl: String,
        @Field("event_host") event_host: String,
        @Field("event_phone") event_phone: String,
        @Field("gift_code_status") gift_code_status: String,
        @Field("event_enter_status") event_enter_status: String,
        @Field("event_address") event_address: String
    ): Observable<EnterPriseEventResp>

    @POST("/common/agent/enterprise_isfirst")
    fun enterpriseIsfirst(): Observable<ParticipateActivitesResp>

    /**
     * Adds one invitee to the event identified by event_id, sending name, phone and event_id.
     */
    @FormUrlEncoded
    @POST("/common/agent/enterprise_invite_add")
    fun enterpriseInviteAdd(
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("event_id") event_id: String
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/agent/enterprise_invite_list")
    fun enterpriseInviteList(@Field("event_id") event_id: String): Observable<InviteBeanList>

    /**
     * The value passed as event_id is sent under the key id.
     */
    @FormUrlEncoded
    @POST("/common/agent/enterprise_invite_del")
    fun enterpriseInviteDel(@Field("id") event_id: String): Observable<BaseResp>

    /**
     * enterpriseRemarkAdd and getagentRemarkAdd take the same fields but post to different paths.
     * Their list counterparts both return InfomarkBeanList.
     */
    @FormUrlEncoded
    @POST("/common/agent/enterprise_remark_add")
    fun enterpriseRemarkAdd(
        @Field("remark_uid") remark_uid: Int,
        @Field("remark") remark: String
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/agent/enterprise_remark_list")
    fun enterpriseRemarkList(@Field("remark_uid") remark_uid: Int): Observable<InfomarkBeanList>

    @FormUrlEncoded
    @POST("/common/agent/agent_remark_add")
    fun getagentRemarkAdd(
        @Field("remark_uid") remark_uid: Int,
        @Field("remark") remark: String
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/agent/agent_remark_list")
    fun getagentRemarkList(@Field("remark_uid") remark_uid: Int): Observable<InfomarkBeanList>

    /**
     * level is an Int here and is sent before page and rows.
     */
    @FormUrlEncoded
    @POST("/common/agent/enterpriseEventList")
    fun getEnterpriseEventList(
        @Field("level") level: Int,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<ExtentionList>

    @FormUrlEncoded
    @POST("/common/agent/enterprise_qrcode")
    fun getEnterPriseCode(@Field("event_id") event_id: String): Observable<EnterPriseCode>

    /**
     * Uses the same time-window fields as getIncomeList but posts to the enterprise path and reads
     * PromoteBill.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/agent/enterprise_incomelist")
    fun getPromoteDetailsList(
        @Field("page") page: Int,
        @Field("rows") rows: Int,
        @Field("timeStart") timeStart: Long,
        @Field("timeEnd") timeEnd: Long
    ): Observable<PromoteBill>

    /**
     * event_id is an Int here, whereas the other enterprise calls send it as a String.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/agent/enterprise_underlinelist")
    fun getPromoteUnderlinelist(
        @Field("event_id") event_id: Int,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<PromoteBill>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/agent/shareArticle")
    fun getShareArticles(
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<Article>

    /**
     * fid is the only input, and the reply is read as RegionResp.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/common/regionList")
    fun getRegionData(@Field("fid") fid: Int): Observable<RegionResp>

    @FormUrlEncoded
    @POST("/custom/user/defaultAddress")
    fun defaultAddress(@Field("id") id: Int): Observable<BaseResp>

    /**
     * idList is sent as one string, as in delCart. getAddressInfo below sends its id argument
     * under this same key, idList.
     */
    @FormUrlEncoded
    @POST("/custom/user/delAddr")
    fun deleteAddress(@Field("idList") idList: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/custom/user/selAddr")
    fun getAddressInfo(@Field("idList") id: String): Observable<Address>

    @POST("/custom/user/getDefaultAddr")
    fun getDefaultAddress(): Observable<AddressResp>

    /**
     * Its reply is parsed into Address, the same class getAddressInfo uses, so both lists can be
     * read the same way.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/user/addrList")
    fun getAddressList(@Field("page") page: Int, @Field("rows") rows: Int): Observable<Address>

    /**
     * id is a String and always sent. The Kotlin parameter isDefault is sent under the key
     * default. The reply type, ActionResp, differs from the BaseResp used by the other address
     * calls.
     */
    @FormUrlEncoded
    @POST("/custom/user/addressMif")
    fun addEditAddress(
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("regionId") regionId: String,
        @Field("addr") addr: String,
        @Field("default") isDefault: Int
    ): Observable<ActionResp>

    @FormUrlEncoded
    @POST("/common/wineList")
    fun wineList(@Field("page") page: Int, @Field("rows") rows: Int): Observable<DishResp>

    /**
     * key is sent as typed, and the reply mixes results in ObjectListResp.
     */
    @FormUrlEncoded
    @POST("/common/search")
    fun search(
        @Field("key") key: String,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<ObjectListResp>

    /**
     * Sixteen fields, all non-null. cost and everyFee (sent as costPer) are Doubles formatted with
     * toString, so 88.0 goes out as "88.0" and 1.0E7 stays in exponent form. The times are Longs
     * sent as decimal digits.
     */
    @FormUrlEncoded
    @POST("/custom/party/apply")
    fun fromParty(
        @Field("applyEndTime") applyEndTime: Long, @Field("companyId") companyId: Int,
        @Field("packageId") packageId: Int, @Field("cost") cost: Double,
        @Field("description") desc: String, @Field("costPer") everyFee: Double,
        @Field("partyAddress") partyAddress: String, @Field("partyNumber") partyNumber: Int,
        @Field("partyTime") partyTime: Long, @Field("picContent") picContent: String,
        @Field("picTheme") picTheme: String, @Field("tableNumber") tableNumber: Int,
        @Field("theme") theme: String, @Field("descOne") descOne: String,
        @Field("descTwo") descTwo: String, @Field("descThree") descThree: String
    ): Observable<PartyFromResp>

    @FormUrlEncoded
    @POST("/custom/party/backgroundList")
    fun getBgList(@Field("page") page: Int, @Field("rows") rows: Int): Observable<BgResp>

    /**
     * type, status and content are always sent. content is a String, so the caller supplies the
     * filter text directly.
     */
    @FormUrlEncoded
    @POST("/custom/party/oList")
    fun getPartyList(
        @Field("page") page: Int, @Field("rows") rows: Int,
        @Field("type") type: Int, @Field("status") status: Int, @Field("content") content: String
    ): Observable<PartyResp>

    @FormUrlEncoded
    @POST("/custom/party/detail")
    fun getPartyDetail(@Field("id") id: Int): Observable<PartyDetailResp>

    /**
     * getFavoriteInnList, getFavoritePartyList and getFavoritePackageList post the same fields to
     * the same path. Only the type value a caller passes and the reply class (FavoriteInn,
     * FavoriteParty or FavoriteMeal) set them apart.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/follow/oList")
    fun getFavoriteInnList(
        @Field("page") page: Int, @Field("rows") rows: Int,
        @Field("type") type: String
    ): Observable<FavoriteInn>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/follow/oList")
    fun getFavoritePartyList(
        @Field("page") page: Int, @Field("rows") rows: Int,
        @Field("type") type: String
    ): Observable<FavoriteParty>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/follow/oList")
    fun getFavoritePackageList(
        @Field("page") page: Int, @Field("rows") rows: Int,
        @Field("type") type: String
    ): Observable<FavoriteMeal>

    /**
     * cost is a Double formatted with toString, so 50.0 is sent as 50.0. anonymous is sent as an
     * Int.
     */
    @FormUrlEncoded
    @POST("/custom/party/partIn")
    fun joinParty(
        @Field("anonymous") anonymous: Int,
        @Field("cost") cost: Double,
        @Field("number") number: Int,
        @Field("partyId") partyId: Int
    ): Observable<JoinPartyResp>

    @FormUrlEncoded
    @POST("/custom/party/partInList")
    fun getPartyPerson(@Field("partyId") partyId: Int): Observable<PartyPersonResp>

    @FormUrlEncoded
    @POST("/custom/party/open")
    fun openParty(@Field("partyId") id: Int): Observable<BaseResp>

    /**
     * Sends the same partyId field as openParty but posts to the banquet path.
     */
    @FormUrlEncoded
    @POST("/custom/banquet/open")
    fun sharePartyFrom(@Field("partyId") partyId: Int): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/shop/carList")
    fun getCartList(@Field("page") page: Int, @Field("rows") rows: Int): Observable<CartResp>

    /**
     * joinCart and midCart post to the same carAdd path. midCart adds a carId field, which is the
     * only difference in the form.
     */
    @FormUrlEncoded
    @POST("/common/shop/carAdd")
    fun joinCart(
        @Field("goodId") goodId: Int,
        @Field("num") num: Int,
        @Field("tagId") tagId: Int
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/shop/carAdd")
    fun midCart(
        @Field("carId") carId: Int,
        @Field("goodId") goodId: Int,
        @Field("num") num: Int,
        @Field("tagId") tagId: Int
    ): Observable<BaseResp>

    /**
     * collectProduct, cancelCollect and collectState send oid as an Int. doFollow, quit and
     * isFollow further down hit the same three paths with a Long oid, and isFollow reads
     * FollowResp rather than CollectStateResp.
     */
    @FormUrlEncoded
    @POST("/custom/follow/doFollow")
    fun collectProduct(
        @Field("oid") oid: Int,
        @Field("type") type: Int
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/custom/follow/quit")
    fun cancelCollect(
        @Field("oid") oid: Int,
        @Field("type") type: Int
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/custom/follow/isFollow")
    fun collectState(
        @Field("oid") oid: Int,
        @Field("type") type: Int
    ): Observable<CollectStateResp>

    @FormUrlEncoded
    @POST("/custom/order/orderConfirm")
    fun orderConfirm(@Field("orderId") orderId: Int): Observable<BaseResp>

    /**
     * Sends customStatus rather than status, alongside orderId.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/order/update")
    fun updateOrder(
        @Field("orderId") orderId: Int, @Field("customStatus") customStatus: Int
    ): Observable<BaseResp>

    /**
     * The package_type key is snake_case, unlike the camelCase keys beside it.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/order/oList")
    fun getOrderList(
        @Field("page") page: Int, @Field("rows") rows: Int,
        @Field("status") status: Int, @Field("package_type") package_type: Int
    ): Observable<OrderListResp>

    /**
     * getOrderDetail and orderDetails post to the same path. They differ in the id type (Int or
     * Long), the cache header, and the reply class: OrderDetailResp or OrderDetailsResp.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/order/detail")
    fun getOrderDetail(@Field("orderId") orderId: Int): Observable<OrderDetailResp>

    @FormUrlEncoded
    @POST("/custom/order/detail")
    fun orderDetails(@Field("orderId") orderId: Long): Observable<OrderDetailsResp>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/order/orderStatus")
    fun getOrderStatus(@Field("orderId") orderId: Int): Observable<OrderStatusResp>

    /**
     * orderCommentList and orderCommentLists share a path. The suspend form also sends company_id
     * and returns CommentListResp directly, throwing on failure.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/order/orderCommentList")
    fun orderCommentList(@Field("type") type: Int): Observable<CommentListResp>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/order/orderCommentList")
    suspend fun orderCommentLists(@Field("type") type: Int, @Field("company_id") company_id: Int): CommentListResp

    /**
     * Ten fields are sent in parameter order. imageList is a single string, so the caller joins
     * several image references before calling. The reply is parsed as ShareUrlResp.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/order/evaluateAdd")
    fun comment(
        @Field("anonymous") anonymous: Int, @Field("assignText") assignText: String,
        @Field("cookServer") cookServer: Int, @Field("texture") texture: Int,
        @Field("partyServer") partyServer: Int, @Field("partyId") partyId: Int,
        @Field("orderId") orderId: Int, @Field("imageList") imageList: String,
        @Field("text") text: String, @Field("eType") eType: Int
    ): Observable<ShareUrlResp>

    /**
     * The quality ratings are Strings and are sent exactly as passed. order_id is a Long.
     */
    @FormUrlEncoded
    @POST("/custom/order/orderComment")
    fun orderComment(
        @Field("order_id") order_id: Long,
        @Field("food_quality") food_quality: String,
        @Field("cook_quality") cook_quality: String,
        @Field("ontime_quality") ontime_quality: String,
        @Field("serve_quality") serve_quality: String,
        @Field("remark") remark: String,
        @Field("image_url") image_url: String
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/custom/coupon/getByType")
    fun getByType(@Field("oid") oid: Long): Observable<CouponResp>

    /**
     * page and rows are nullable, so either one is left out of the form when it is null.
     * getCouponList below sends the same fields minus status.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/coupon/oList")
    fun getCouponBanquetList(
        @Field("page") page: Int?, @Field("rows") rows: Int?, @Field("flat") flat: Int,
        @Field("price") price: String, @Field("status") status: Int
    ): Observable<Coupon>

    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/coupon/oList")
    fun getCouponList(
        @Field("page") page: Int?, @Field("rows") rows: Int?, @Field("flat") flat: Int,
        @Field("price") price: String
    ): Observable<Coupon>

    /**
     * couponId is nullable, so a null leaves only couponNo in the form.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/coupon/obtain")
    fun submitCouponCode(
        @Field("couponNo") couponNo: String,
        @Field("couponId") couponId: Long?
    ): Observable<CouponResp>

    @FormUrlEncoded
    @POST("/common/cookList")
    fun cookList(
        @Field("companyId") companyId: Long, @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<CookResp>

    /**
     * Any null id is dropped from the form. With cookId = null, packageId = 5, page = 1, partyId =
     * null, companyId = null and rows = 10, the body is packageId=5&page=1&rows=10.
     */
    @FormUrlEncoded
    @POST("/common/evaluateList")
    fun evaluateList(
        @Field("cookId") cookId: Long?, @Field("packageId") packageId: Long?, @Field("page") page: Int,
        @Field("partyId") partyId: Long?, @Field("companyId") companyId: Long?, @Field("rows") rows: Int
    ): Observable<EvaluateResp>

    @POST("/custom/user/chefCouponList")
    fun chefCouponList(): Observable<CookCoupon>

    /**
     * The path has no leading slash, so it is resolved against the base URL's path, as with
     * applyInfo.
     */
    @POST("custom/user/availableNum")
    fun getAvailableNum(): Observable<AvaliableNumResp>

    /**
     * Sends orderId as an Int, with the one-second cache header.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: public, max-age=1")
    @POST("/custom/order/foodList")
    fun getFoodList(@Field("orderId") orderId: Int): Observable<FoodListResp>

    /**
     * foodListPreview and foodListOrderDetail take the same orderId field and differ only in path
     * and reply class.
     */
    @FormUrlEncoded
    @POST("/custom/order/foodListPreview")
    fun foodListPreview(@Field("orderId") orderId: Int): Observable<PackageTaoCanResp>

    @FormUrlEncoded
    @POST("/custom/order/foodListOrderDetail")
    fun foodListOrderDetail(@Field("orderId") orderId: Int): Observable<PromoteReverseResp>

    @POST("/common/selFoodSeries")
    fun getFoodSeries(): Observable<FoodResp>

    @POST("/common/selFoodSpecial")
    fun getFoodSpecial(): Observable<SpecialFoodResp>

    /**
     * Sends companyId as an Int and returns PackagePriceResp.
     */
    @FormUrlEncoded
    @POST("/custom/party/companyPriceList")
    fun getCompanyPriceList(@Field("companyId") companyId: Int): Observable<PackagePriceResp>

    /**
     * couponId is the only nullable field, so a null removes it from the form. costService is a
     * Double formatted with toString, and serverTime is a Long sent as decimal digits.
     */
    @FormUrlEncoded
    @POST("/custom/banquet/apply")
    fun apply(
        @Field("costService") costService: Double,
        @Field("couponId") couponId: Long?,
        @Field("linkAddress") linkAddress: String,
        @Field("linkMan") linkMan: String,
        @Field("linkPhone") linkPhone: String,
        @Field("optionList") optionList: String,
        @Field("personNumber") personNumber: Int,
        @Field("remark") remark: String,
        @Field("serverTime") serverTime: Long,
        @Field("tableNumber") tableNumber: Int,
        @Field("tea") tea: Int,
        @Field("waiter") waiter: Int
    ): Observable<OrderResp>

    /**
     * Eighteen parameters, of which couponId and packageId are nullable and omitted when null. The
     * Kotlin waiterWinNum is sent as sommNumber, and the key ServerList begins with a capital
     * letter. packagePrice and mileageCost are Strings, so their text goes out as given; a caller
     * can pass a cost obtained from getMileage.
     */
    @FormUrlEncoded
    @POST("/custom/order/postOrder")
    fun postOrder(
        @Field("ServerList") serverList: String,
        @Field("address") address: String,
        @Field("companyId") companyId: Long,
        @Field("couponId") couponId: Long?,
        @Field("number") number: Int,
        @Field("orderLinkMan") orderLinkMan: String,
        @Field("orderPhone") orderPhone: String,
        @Field("packageId") packageId: Long?,
        @Field("personNumber") personNumber: Int,
        @Field("remark") remark: String,
        @Field("teaNumber") teaNumber: Int,
        @Field("time") time: Long,
        @Field("waiterNumber") waiterNumber: Int,
        @Field("sommNumber") waiterWinNum: Int,
        @Field("packagePrice") packagePrice: String,
        @Field("mileageCost") mileageCost: String,
        @Field("driverPackage") driverPackage: Int,
        @Field("chef_only") chef_only: Int
    ): Observable<OrderResp>

    /**
     * Sends code and payPwd as plain form fields.
     */
    @FormUrlEncoded
    @POST("/common/fund/setPayPassword")
    fun setPayPassword(@Field("code") code: String, @Field("payPwd") payPwd: String): Observable<BaseResp>

    /**
     * realName, aliNo and code are sent as given.
     */
    @FormUrlEncoded
    @POST("/common/fund/bindAli")
    fun bindAliPay(@Field("aliNo") aliNo: String, @Field("code") code: String, @Field("realName") realName: String): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/common/qrcode")
    fun qrcode(@Field("source") source: String): Observable<QrcodeResp>

    @POST("/app/android/client")
    fun getAppVersion(): Observable<UpdateVersionResp>

    /**
     * Sends invoicetitle together with remark and orderId.
     */
    @FormUrlEncoded
    @POST("/custom/order/updateRemark")
    fun saveMark(
        @Field("orderId") orderId: Int,
        @Field("remark") remark: String,
        @Field("invoicetitle") invoicetitle: String
    ): Observable<BaseResp>

    /**
     * Takes a Long orderId and returns OverTime.
     */
    @FormUrlEncoded
    @POST(" /custom/order/haveAdditionFee")
    fun haveOvertimeFee(@Field("orderId") orderId: Long): Observable<OverTime>

    @FormUrlEncoded
    @POST("/custom/follow/doFollow")
    fun doFollow(
        @Field("oid") oid: Long,
        @Field("type") type: Int
    ): Observable<BaseResp>

    @FormUrlEncoded
    @POST("/custom/follow/isFollow")
    fun isFollow(
        @Field("oid") oid: Long,
        @Field("type") type: Int
    ): Observable<FollowResp>

    @FormUrlEncoded
    @POST("/custom/follow/quit")
    fun quit(
        @Field("oid") oid: Long,
        @Field("type") type: Int
    ): Observable<BaseResp>

    @POST("/custom/order/voiceOrder")
    fun voiceOrder(): Observable<BaseResp>

    @POST("/custom/user/kitchenImageList")
    fun getKitchenImageList(): Observable<ImageUrlResp>

    @FormUrlEncoded
    @POST("/custom/user/updateKitchenImage")
    fun updateKitchenImage(@Field("image_url") image_url: String): Observable<BaseResp>

    @POST("/custom/user/kitchenCondition")
    fun getKitchenCondition(): Observable<ConditionResp>

    @FormUrlEncoded
    @POST("/custom/user/updateKitchenCondition")
    fun updateKitchenCondition(@Field("condition_text") condition_text: String, @Field("remark") remark: String): Observable<BaseResp>

    @POST("/custom/user/shareCount")
    fun shareCount(): Observable<BaseResp>

    /**
     * Posts company_id with lng and lat as form fields. lng and lat are Strings, so the caller
     * controls their decimal precision.
     */
    @FormUrlEncoded
    @POST("/custom/user/getMileage")
    fun getMileage(
        @Field("company_id") company_id: Long,
        @Field("lng") lng: String,
        @Field("lat") lat: String
    ): Observable<MileageCostResp>

    @POST("/custom/user/getMileage")
    fun getMileages(@Body body: RequestBody): Observable<MileageCostResp>

    /**
     * Sends a textual address instead of coordinates and reads the same MileageCostResp as
     * getMileage.
     */
    @FormUrlEncoded
    @POST("/custom/user/getMileageCost")
    fun getMileageCost(@Field("company_id") company_id: Long, @Field("address") address: String): Observable<MileageCostResp>

    /**
     * checkShopRange checks one company_id against an address. checkAllShopRange posts only the
     * address (its Kotlin parameter id is sent as address), and both return ShopRangeResp.
     */
    @FormUrlEncoded
    @POST("/custom/user/checkShopRange")
    fun checkShopRange(@Field("company_id") company_id: Long, @Field("address") address: String): Observable<ShopRangeResp>

    @FormUrlEncoded
    @POST("/custom/user/checkAllShopRange")
    fun checkAllShopRange(@Field("address") id: String): Observable<ShopRangeResp>

    @FormUrlEncoded
    @POST("/custom/user/getNearByShopList")
    fun getNearByShopList(
        @Field("address") address: String
    ): Observable<NearByAddressResp>

    /**
     * getNearByShopAddress and getNearByAddressList reply with the same NearByAddressResp as
     * getNearByShopList, but use coordinate strings. The list variant adds a search field.
     */
    @FormUrlEncoded
    @POST("/common/coldFoodHome")
    fun getNearByShopAddress(
        @Field("lng") lng: String,
        @Field("lat") lat: String
    ): Observable<NearByAddressResp>

    @FormUrlEncoded
    @POST("/common/coldFoodShopList")
    fun getNearByAddressList(
        @Field("search") search: String,
        @Field("lng") lng: String,
        @Field("lat") lat: String
    ): Observable<NearByAddressResp>

    /**
     * foodId is a Long, and the request is paged by page and rows.
     */
    @FormUrlEncoded
    @POST("/common/changeFoodList")
    fun changeFoodList(
        @Field("foodId") foodId: Long,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<DishResp>

    @POST("/community/list")
    fun communityList(): Observable<CommunityListResp>

    /**
     * getvipType and getVipData post to the same path. One returns an Observable, and the other
     * suspends and returns VipTypeResp directly.
     */
    @POST("/custom/user/getVipType")
    fun getvipType(): Observable<VipTypeResp>

    @POST("/custom/user/checkVipValid")
    fun checkVipValid(): Observable<CheckVipResp>

    @POST("/custom/user/userFirstFund")
    fun userFirstFund(): Observable<CurFirstFundResp>

    @POST("/custom/user/getVipType")
    suspend fun getVipData(): VipTypeResp

}
