/*
 * Runs Rx network calls for the community subsidy screens and posts their results to LiveData
 * fields. Each request subscribes on the io scheduler and observes on the main thread, so every
 * LiveData value is set from the UI thread. Loading indicators wrap companyDetail,
 * getCommunityList and submitComment, while reloadPackage shows none. Results are published only
 * when respcode is "S000", except in companyDetail, which publishes the data field on any
 * successful call. submitComment chains two stages: image uploads first, then openPartner once the
 * upload stream ends.
 */
package cn.syviro.eightplates.userapp.ui.model

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import cn.syviro.eightplates.library.BaseResp
import cn.syviro.eightplates.library.BaseViewModel
import cn.syviro.eightplates.userapp.model.feast.PackageDetails
import cn.syviro.eightplates.userapp.model.rx.RxUploadImage
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices
import cn.syviro.eightplates.userapp.ui.ludish.resp.CommunityListResp
import cn.syviro.eightplates.userapp.ui.ludish.resp.PriceListResp
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

class CommuintySubsidiesModel: BaseViewModel(){

    var companyLiveData = MutableLiveData<PackageDetails>()
    //获取企业/社区套餐
    fun companyDetail(companyId:Long) {
        showLoading()
        RetrofitServices.getUserAppRepository().companyDetail(companyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoading()
                    // If the response or its data is null, observers receive null.
                    companyLiveData.value = it?.data
                },{
                    hideLoading()
                })

    }

    var priceListResp = MutableLiveData<PriceListResp>()

    //获取价格列表
    fun reloadPackage() {
        RetrofitServices.getUserAppRepository().obtain().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.respcode == "S000") {
                        priceListResp.value = it
                    }
                }, {
                    it.printStackTrace()
                })
    }

    val communityListLiveData = MutableLiveData<CommunityListResp>()

    fun getCommunityList() {
        showLoading()
        RetrofitServices.getUserAppRepository().communityList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoading()
                    if (it.respcode == "S000") {
                        communityListLiveData.value = it
                    }
                }, {
                    hideLoading()
                    it.printStackTrace()
                })
    }

    var payResp = MutableLiveData<BaseResp>()
    //合作申请
    fun submitComment(context: Context, imageObjList:List<Any>?, hashMap:HashMap<String, String>){

        showLoading()
        var array = org.json.JSONArray()
        // Only the last uploaded image's URL survives here. With no successful upload it keeps its
        // initial value.
        var receiptImageUrl = ""
        // With an empty list nothing is uploaded, and openPartner is called once the empty upload
        // run ends; with a null list nothing is sent.
        if (imageObjList != null) {
            Observable.from(imageObjList)
                    .filter{ return@filter it is String }//过滤
                    .map { it.toString()}//Any -> String
                    .map {
                        val uri = Uri.parse(it) //Uri解析
                        val path = uri.path //Uri转路径
                        File(path)
                    }
                    //切换到主线程，之后当一个File转换为Observable<Map<String,Any>>时相应的操作都是主线程
                    .observeOn(AndroidSchedulers.mainThread())
                    //上传图片文件，返回Map<String,Any>
                    .flatMap { RxUploadImage.uploadImage(context, it) }
                    .doAfterTerminate {
                        if (array.length() > 0) {
                        }

                        // Because doAfterTerminate sits before the subscriber, every successful
                        // upload has already set receiptImageUrl by now. It also runs after an
                        // upload error, so openPartner is still sent.
                        hashMap["receiptImageUrl"] = receiptImageUrl

                        RetrofitServices.getUserAppRepository().openPartner(hashMap).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // Loading is hidden on both outcomes, but payResp only changes
                                    // on "S000".
                                    hideLoading()
                                    if (it.respcode == "S000") {
                                        payResp.value = it
                                    }
                                }, {
                                    hideLoading()
                                    it.printStackTrace()
                                })

                    }.filter{
                        // Null upload results are dropped so it["url"] below is never read from a
                        // null map.
                        return@filter it != null
                    }.subscribe({
                        // For an upload map whose url is "a.jpg", the stored value is the fixed
                        // prefix followed by "a.jpg".
                        receiptImageUrl = "http://images.example/" + it["url"]
                        array.put("http://images.example/" + it["url"])
                    }, {
                        // A failed upload only logs here; the partner request above still runs.
                        it.printStackTrace()
                    })
        }
    }
}
