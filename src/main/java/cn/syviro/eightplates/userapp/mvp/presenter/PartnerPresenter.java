/*
 * Serves the partner earnings screens. It keeps a start and end time in seconds for one calendar
 * month and uses them to page through income, while the promotion, extension and remark methods
 * send their own fixed arguments. start sets the current month's range, which getEarningList and
 * loadMoreData read, so it must run before them; setSelectTime replaces that range with another
 * month. Results reach the view on the main thread, and unSubscribe clears the shared composite so
 * later requests still work.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.mvp.contract.PartnerContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PartnerPresenter implements PartnerContract.Presenter {

    private PartnerContract.View mView;
    /**
     * Both hold seconds, not milliseconds, and stay 0 until start or setSelectTime runs.
     */
    private long mStartTime, mEndTime;
    private CompositeSubscription mCompositeSubscription;

    public PartnerPresenter(PartnerContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    // Start and end of the selected month, in seconds
    @Override
    public void setSelectTime(String time) {
        // time must already read as a year and month in the yyyy年MM月 form, since the result is
        // parsed with yyyy年MM月dd日 HH:mm:ss. Appending 01日 and midnight gives the first second of
        // that month.
        String startStr = time + "01日" + " 00:00:00";
        // The month's last day must come back in yyyy-MM-dd form. It is given the last second of
        // the day, so the range runs inclusively to the end of the month.
        String endStr = DateUtils.getLastDayByMonth("yyyy-MM-dd", time) + " 23:59:59";
        // Dividing getTime by 1000 turns milliseconds into the seconds sent to the server. The
        // parsed time has no milliseconds, so integer division loses nothing.
        mStartTime = DateUtils.getDateByFormat(startStr, "yyyy年MM月dd日 HH:mm:ss").getTime() / 1000;
        mEndTime = DateUtils.getDateByFormat(endStr, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    }

    @Override
    public void getEarningList() {
        // The first page sends the range from start() or setSelectTime, as loadMoreData does,
        // so page 1 and later pages cover the same period.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getIncomeList(1, 12, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bill -> {
                    if (bill.data == null) {
                        mView.initPageData(null);
                    }
                    return bill.data != null;
                })
                .map(bill -> bill.data)
                .doOnNext(list -> mView.setTotalIncome(list.allMoney))
                .subscribe(list -> mView.initPageData(list.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getPromoteDetailsList() {
        // Unlike the income list, this sends 0L for both times instead of the stored range,
        // together with the fixed arguments 1 and 100.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getPromoteDetailsList(1, 100, 0L, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bill -> {
                    if (bill.data == null) {
                        mView.initPromotePageData(null);
                    }
                    return bill.data != null;
                })
                .map(bill -> bill.data)
                .doOnNext(list -> mView.setTotalIncome(list.allMoney))
                .subscribe(list -> mView.initPromotePageData(list.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getExtensionList() {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getEnterpriseEventList(1, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExtentionList>() {
                    @Override
                    public void call(ExtentionList extentionList) {
                        // Only an S000 response reaches the view, which then gets the data or
                        // null; other codes and errors leave it untouched.
                        if (extentionList.getRespcode().equals("S000")){
                            if (extentionList.getData() != null){
                                mView.initExtentionList(extentionList.getData());
                            }else {
                                mView.initExtentionList(null);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void agentRemarkList(int enId) {
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getagentRemarkList(enId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InfomarkBeanList>() {
                    @Override
                    public void call(InfomarkBeanList bean) {
                        if (bean.getRespcode().equals("S000")){
                            mView.InfomarkBeanList(bean.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the view is still told, with null. A non-S000 response, by
                        // contrast, calls nothing.
                        mView.InfomarkBeanList(null);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void agentRemarkAdd(int enId, String enRemark) {
        // Loading is shown before the request starts and hidden both on a response and on an
        // error. addRemarkSuccess therefore runs only after loading closes, and only for S000.
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getagentRemarkAdd(enId, enRemark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp baseResp) {
                        mView.hideLoading();
                        if (baseResp.respcode.equals("S000")) {
                            mView.addRemarkSuccess(baseResp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int page) {
        // Reads the same stored range as the first page, and each page also resets the total
        // income from its own response.
        Subscription subscription = RetrofitServices.getUserAppRepository()
                .getIncomeList(page, 12, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bill -> {
                    if (bill.data == null) {
                        mView.setMoreData(null);
                    }
                    return bill.data != null;
                })
                .map(bill -> bill.data)
                .doOnNext(list -> mView.setTotalIncome(list.allMoney))
                .subscribe(list -> mView.setMoreData(list.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // Builds the current month's first and last day at 00:00:00 and 23:59:59, both in
        // yyyy-MM-dd form, so the range matches the one setSelectTime builds for a chosen month.
        String startString = DateUtils.getFirstDayOfMonth("yyyy-MM-dd") + " 00:00:00";
        String endString = DateUtils.getLastDayOfMonth("yyyy-MM-dd") + " 23:59:59";
        mStartTime = DateUtils.getDateByFormat(startString, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        mEndTime = DateUtils.getDateByFormat(endString, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}
