/*
 * Gathers the options for creating a party (backgrounds, time and price choices, time limits,
 * addresses, company price lists), validates the form, uploads its local pictures and then submits
 * the party. fromParty drives submission: it runs verdictData, uploads each picture through
 * RxUploadImage and collects the returned image descriptors. Once the upload stream ends, it
 * passes those descriptors as JSON to form. Requests run on the io scheduler, and view callbacks
 * run on the main thread. Only getCompanyPriceList stores its subscription in the composite, so
 * unSubscribe cancels just that request.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.UserApp;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.resp.BgResp;
import cn.syviro.eightplates.userapp.model.resp.ConfigResp;
import cn.syviro.eightplates.userapp.model.rx.RxUploadImage;
import cn.syviro.eightplates.userapp.mvp.contract.FromPartyContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FromPartyPresenter implements FromPartyContract.Presenter {

    private FromPartyContract.View mView;
    private Activity mContext;
    private CompositeSubscription mCompositeSubscription;

    public FromPartyPresenter(FromPartyContract.View view){
        this.mView = view;
        // The view must be an Activity: it is cast here and later passed as the context for image
        // uploads. Any other view type fails with ClassCastException at construction.
        this.mContext = ((Activity) this.mView);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }

    @Override
    public void getBgList(int pageIndex,int num) {
        RetrofitServices.getUserAppRepository().getBgList(pageIndex,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BgResp>() {
                    @Override
                    public void call(BgResp resp) {
                        // A response without data is ignored, so the view keeps whatever
                        // backgrounds it already shows.
                        if ( resp.data != null )
                            mView.initBgPic(resp.data.list);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void getTimeList() {
        // Four dictionary tags are requested in one call, but only banquetPriceList and
        // banquetTimeList reach the view. Entries for the other two tags pass through the chain
        // and fall through the branch below.
        RetrofitServices.getUserAppRepository().diction("[\"banquetTimeList\",\"partyAddressList\",\"partyUpRate\",\"banquetPriceList\"]")
                .subscribeOn(Schedulers.io())
                .filter(resp -> resp.respcode.equals("S000"))
                .map(resp -> resp.data.list)
                .flatMap(Observable::from)
                .filter(diction -> !TextUtils.isEmpty(diction.tag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diction -> {
                                // Each entry's child values are copied in order into a string
                                // list. For example, sons with values a, b, c give [a, b, c].
                                ArrayList<String> list = new ArrayList<>();
                                for (Son son : diction.sonList) {
                                    list.add(son.value);
                                }
                                if (diction.tag.equals("banquetPriceList")) {
                                    mView.initSelfPriceTexts(list);
                                }else if (diction.tag.equals("banquetTimeList")){
                                    mView.initTime(list);
                                }
                            },
                        Throwable::printStackTrace);

    }

    @Override
    public void getCompanyPriceList(int companyId) {
        Subscription subscribe = RetrofitServices.getUserAppRepository().getCompanyPriceList(companyId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> mView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> resp.data.list)
                .doOnError(e -> mView.hideLoading())
                .doOnNext(list -> mView.hideLoading())
                .subscribe(list -> mView.initPriceList(list), Throwable::printStackTrace);

        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void getTimeMinMax() {
        RetrofitServices.getUserAppRepository().config("[\"minPartyTimeToStartTime\",\"maxPartyTimeToStartTime\"]")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConfigResp>() {
                    @Override
                    public void call(ConfigResp resp) {
                        // The minimum is set before the maximum, and both come from the same
                        // config response. Nothing is sent to the view on other codes.
                        if (resp.respcode.equals( "S000" ) ){
                            mView.initMinTime(resp.data.list.minPartyTimeToStartTime);
                            mView.initMaxTime(resp.data.list.maxPartyTimeToStartTime);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void getAddressList() {
        RetrofitServices.getUserAppRepository()
                .getCompanyList(1,50,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Only a non-empty address list is forwarded; an empty or missing list leaves
                    // the view as it is.
                    if ( resp.data != null  && resp.data.list != null && resp.data.list.size() > 0 ){
                        mView.initAddressList( resp.data.list  );
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing its message and
     * returning false. companyId, partyType, discount, flag and the extra fields are not checked.
     * A zero time, number or price counts as missing, and the literal 请选择 counts as no address
     * chosen.
     */
    public boolean verdictData(long companyId, int partyType, double price, String introduce, double discount, String address, int number, long time, String bg, int flag, String theme, String extra1, String extra2, String extra3, List<Object> pictures){
        if ( TextUtils.isEmpty(theme)){
            mView.showMsg(UserApp.getContext().getString(R.string.party_no_theme));
            return false;
        }
        if ( time == 0 ){
            mView.showMsg(UserApp.getContext().getString(R.string.party_no_time));
            return false;
        }
        if ( address.equals("请选择") ){
            mView.showMsg(UserApp.getContext().getString(R.string.party_no_address));
            return false;
        }
        if ( number == 0 ){
            mView.showMsg(UserApp.getContext().getString(R.string.party_no_number));
            return false;
        }
        if ( price == 0){
            mView.showMsg(UserApp.getContext().getString(R.string.party_no_price));
            return false;
        }
        if ( TextUtils.isEmpty(introduce+"") ){
            mView.showMsg(UserApp.getContext().getString(R.string.party_no_introduce));
            return false;
        }
        // The introduction needs at least 50 characters. For example, a 49-character text passes
        // the emptiness check above but fails here.
        if ( introduce.length() < 50 ){
            mView.showMsg(UserApp.getContext().getString(R.string.party_intro_no50));
            return false;
        }
        if ( TextUtils.isEmpty(bg+"") ){
            mView.showMsg(UserApp.getContext().getString(R.string.party_no_bg));
            return false;
        }
        // Only the lower bound is enforced here: three pictures fail, while any count of four or
        // more passes.
        if ( pictures.size() < 4 ){
            mView.showMsg("请上传4-6张图片");
            return false;
        }
        return true;
    }

    @Override
    public void fromParty(long companyId,int partyType,int menuType,double price, String introduce, double discount, String address,
                          int number, long time, ArrayList<Object> pictures,String bg,int flag,String theme,String extra1,String extra2,String extra3) {
        if (!verdictData( companyId,partyType,price,introduce, discount, address, number, time, bg, flag, theme, extra1, extra2, extra3 ,pictures )){
            return ;
        }
        // Filled by the upload callbacks on the main thread and read once in doAfterTerminate,
        // after the upload stream ends.
        List<Map<String, Object>> list = new ArrayList<>();

        Observable.from(pictures)
                .filter(o -> o instanceof String)
                .map(String::valueOf)
                .map(s1 -> Uri.parse(s1).getPath())
                .map(filePath -> new File(filePath))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(file -> RxUploadImage.uploadImage(mContext , file))
                .doAfterTerminate(() -> {
                    if ( list.size()>0){
                        form(companyId,partyType,menuType,price,introduce, discount, address, number, time, GSONUtils.getString(list), bg, flag, theme, extra1, extra2, extra3);
                    }
                })
                .filter(map -> map != null)
                .subscribe(map -> {
                    Map<String ,Object> data = new HashMap<>();
                    // The returned url is appended to a fixed image host. Width and height come
                    // from the upload result under the keys image-width and image-height.
                    data.put("img", "http://img.partyhost.example/" + map.get("url"));
                    data.put("width" , map.get("image-width"));
                    data.put("height" , map.get("image-height"));
                    list.add(data);
                }, Throwable::printStackTrace);
    }

    /**
     * Submits the party with the pictures already encoded as a JSON string. On code S000 the view
     * gets the new party id and url; otherwise it gets the server's message.
     */
    public void form(long companyId,int partyType,int menuType,double price, String introduce, double discount, String address,
                     int number, long time, String imgStrJson,String bg,int flag,String theme,String extra1,String extra2,String extra3){
        RetrofitServices.getUserAppRepository().fromParty(companyId,partyType,menuType, price, introduce, discount, address,
                number, time, imgStrJson, bg, flag, theme,
                extra1, extra2, extra3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resp -> {
                            if ( resp.respcode.equals("S000")) {
                                mView.formSuccess(resp.data.partyId, resp.data.url);
                            }else {
                                mView.showMsg(resp.msg);
                            }
                        } , Throwable::printStackTrace
                );
    }

    @Override
    public void start() {

    }
}
