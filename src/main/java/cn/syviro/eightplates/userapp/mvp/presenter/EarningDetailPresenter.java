/*
 * Loads income, promotion and enterprise-event lists and runs the enterprise invite add, delete
 * and list calls, passing results to the view on the main thread. mStartTime and mEndTime, in
 * epoch seconds, are shared state for the income and promotion requests. start() sets them to the
 * current month and setSelectTime sets them to a chosen month. getEarningList,
 * getPromoteDetailsList and loadMoreData read them, so one of those setters must run first or both
 * bounds stay 0. The invite calls wrap their request in showLoading and hideLoading, and every
 * Subscription goes into one composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.mvp.contract.EarningDetailContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.extension.bean.InviteBeanList;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EarningDetailPresenter implements EarningDetailContract.Presenter {
    private EarningDetailContract.View mView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Window start in seconds since the epoch, 0 until start() or setSelectTime runs.
     */
    private long mStartTime;
    /**
     * Window end in seconds, set to the last second of the month's last day.
     */
    private long mEndTime;

    public EarningDetailPresenter(EarningDetailContract.View view) {
        mView = view;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void setSelectTime(String time) {
        // time must already match the year-and-month part of the pattern used below, so that
        // appending day 01 and midnight gives a string that parses.
        String startTime = time + "01日 00:00:00";
        // getLastDayByMonth must return a yyyy-MM-dd string for the hyphen pattern below to parse
        // it. Appending 23:59:59 makes the end bound cover the whole last day.
        String endTime = DateUtils.getLastDayByMonth("yyyy-MM-dd", time) + " 23:59:59";
        // getTime is in milliseconds, and integer division by 1000 gives seconds. For example,
        // 86,400,500 ms becomes 86,400 s, and the remainder is dropped.
        mStartTime = DateUtils.getDateByFormat(startTime, "yyyy年MM月dd日 HH:mm:ss").getTime() / 1000;
        mEndTime = DateUtils.getDateByFormat(endTime, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;

    }

    @Override
    public void getEarningList() {
        // Requests the first page of 12 rows for the current window.
        Subscription subscription = RetrofitServices.getUserAppRepository().getIncomeList(1, 12, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bill -> {
                    // This filter has a side effect. Null data makes the view receive
                    // initPageData(null), and the item is then dropped, so setTotalIncome and the
                    // subscriber are skipped. respcode is not checked.
                    if (bill.data == null) {
                        mView.initPageData(null);
                    }
                    return bill.data != null;
                })
                .map(bill -> bill.data)
                .doOnNext(income -> mView.setTotalIncome(income.allMoney))
                .subscribe(income -> mView.initPageData(income.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getPromoteDetailsList() {
        // Requests page 1 with 100 rows for the same window. It follows the getEarningList
        // pipeline but reports to initPromotePageData, while still using setTotalIncome for the
        // total.
        Subscription subscription = RetrofitServices.getUserAppRepository().getPromoteDetailsList(1, 100, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(promoteBill -> {
                    if (promoteBill.data == null) {
                        mView.initPromotePageData(null);
                    }
                    return promoteBill.data != null;
                })
                .map(promoteBill -> promoteBill.data)
                .doOnNext(promoteBill -> mView.setTotalIncome(promoteBill.allMoney))
                .subscribe(promoteBill -> mView.initPromotePageData(promoteBill.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getExtensionList() {
        // Takes no time window. The arguments are fixed at 1, 1 and 100.
        Subscription subscription = RetrofitServices.getUserAppRepository().getEnterpriseEventList(1,1,100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExtentionList>() {
                    @Override
                    public void call(ExtentionList list) {
                        // Only "S000" reaches the view, and a success with null data becomes
                        // initExtentionList(null).
                        if (list.getRespcode().equals("S000")) {
                            if (list.getData() != null) {
                                mView.initExtentionList(list.getData());
                            } else {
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
    public void enterpriseInviteAdd(String userName, String phone, String enterpriseId) {
        // Runs synchronously before the request, and both handlers below call hideLoading to end
        // it.
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().enterpriseInviteAdd(userName,phone,enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp list) {
                            mView.hideLoading();
                            // Forwards the whole BaseResp without checking respcode, leaving that
                            // check to the view.
                            mView.EnterPriseInviteAddSuccess(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error only hides the loading indicator, and the view gets no result
                        // call.
                        mView.hideLoading();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void enterpriseInviteDel(String enterpriseId) {
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().enterpriseInviteDel(enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResp>() {
                    @Override
                    public void call(BaseResp list) {
                        mView.hideLoading();
                        // As with add, judging respcode is left to the view.
                        mView.EnterPriseInviteDelSuccess(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    @Override
    public void enterpriseInviteList(String id) {
        mView.showLoading();
        Subscription subscription = RetrofitServices.getUserAppRepository().enterpriseInviteList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteBeanList>() {
                    @Override
                    public void call(InviteBeanList list) {
                        mView.hideLoading();
                        // Passes getData() straight through. The error handler below sends null
                        // instead, so EnterPriseListSuccess receives null on failure.
                        mView.EnterPriseListSuccess(list.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideLoading();
                        mView.EnterPriseListSuccess(null);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void loadMoreData(int page) {
        // Runs the same pipeline as getEarningList for the caller's page, but reports to
        // setMoreData. setTotalIncome is refreshed again with each page.
        Subscription subscription = RetrofitServices.getUserAppRepository().getIncomeList(page, 12, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bill -> {
                    if (bill.data == null) {
                        mView.setMoreData(null);
                    }
                    return bill.data != null;
                })
                .map(bill -> bill.data)
                .doOnNext(income -> mView.setTotalIncome(income.allMoney))
                .subscribe(income -> mView.setMoreData(income.list), Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void start() {
        // The default window is the current month, from its first day at 00:00:00 to its last day
        // at 23:59:59.
        String startTime = DateUtils.getFirstDayOfMonth("yyyy-MM-dd") + " 00:00:00";
        String endTime = DateUtils.getLastDayOfMonth("yyyy-MM-dd") + " 23:59:59";
        // Unlike setSelectTime, both bounds use the hyphen pattern, because both strings are built
        // from yyyy-MM-dd dates.
        mStartTime = DateUtils.getDateByFormat(startTime, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        mEndTime = DateUtils.getDateByFormat(endTime, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    }

    @Override
    public void unSubscribe() {
        // Clears all pending requests, including invite calls. A cleared invite request never
        // reaches its hideLoading call.
        mCompositeSubscription.clear();
    }
}
