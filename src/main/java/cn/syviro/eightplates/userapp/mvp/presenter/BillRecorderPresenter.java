/*
 * Presenter for a paged bill record list filtered by currency, type and a time range kept in Unix
 * seconds. bindData sets currency and type, start sets the range to the current calendar month,
 * and setSelectTime replaces it with a chosen month. getPageList and loadMoreData read these
 * fields each time they build a request, so they have to be set first. Subscriptions go into a
 * composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.mvp.contract.InitPageContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 账单记录
 */

public class BillRecorderPresenter implements InitPageContract.Presenter {
    private InitPageContract.View mPageView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Both bounds are seconds since the epoch and cover a whole month inclusively; they stay 0
     * until start or setSelectTime runs.
     */
    private long mStartTime, mEndTime;
    private String mCurrency;
    /**
     * Stays null when bindData receives only one value.
     */
    private String mType;

    public BillRecorderPresenter(InitPageContract.View pageView) {
        this.mPageView = pageView;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bindData(String... data) {
        // At least one value is required, because an empty array throws
        // ArrayIndexOutOfBoundsException here; bindData("A") sets only the currency, while
        // bindData("A","B") sets both fields.
        this.mCurrency = data[0];
        if (data.length > 1)
            this.mType = data[1];
    }

    @Override
    public void getPageList() {
        // Always fetches page 1 with 12 rows, whereas loadMoreData takes the page number from its
        // caller.
        Subscription subscription = RetrofitServices.getUserAppRepository().fundRecorderList(mCurrency, mType, 1, 12,
                mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(listResp -> {
                    if (listResp.data != null) {

                        return true;
                    }
                    // When the payload is missing, the view gets a null first page.
                    mPageView.initPageData(null);
                    return false;
                })
                .map(listResp -> {
                    return listResp.data;
                })
                .subscribe(billList -> {
                    mPageView.initPageData(billList.list);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);

    }

    @Override
    public void loadMoreData(int pageNum) {
        Subscription subscription = RetrofitServices.getUserAppRepository().fundRecorderList(mCurrency, mType, pageNum, 12,
                mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(listResp -> {
                    if (listResp.data != null) {
                        return true;
                    }
                    // A missing payload on a later page goes to initPageData(null), not to
                    // setMoreData.
                    mPageView.initPageData(null);
                    return false;
                })
                .map(listResp -> {
                    return listResp.data;
                })
                .subscribe(billList -> {
                    mPageView.setMoreData(billList.list);
                }, Throwable::printStackTrace);
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void start() {
        String stringFrist = DateUtils.getFirstDayOfMonth("yyyy-MM-dd") + " 00:00:00";
        String stringEnd = DateUtils.getLastDayOfMonth("yyyy-MM-dd") + " 23:59:59";
        // getTime gives milliseconds, and dividing by 1000 gives seconds; ending at 23:59:59 keeps
        // the whole last day inside the range.
        mStartTime = DateUtils.getDateByFormat(stringFrist, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        mEndTime = DateUtils.getDateByFormat(stringEnd, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    }

    public void setSelectTime(String time) {
        // time must already be a year and month in yyyy年MM月 form, so that appending the day and
        // clock text yields a string matching the yyyy年MM月dd日 HH:mm:ss pattern below.
        String timeStr = time + "01日 00:00:00";
        // The end bound comes from getLastDayByMonth with the same month text, formatted
        // yyyy-MM-dd, so the start and end strings are parsed with different patterns.
        String timeStrEnd = DateUtils.getLastDayByMonth("yyyy-MM-dd", time) + " 23:59:59";
        mStartTime = DateUtils.getDateByFormat(timeStr, "yyyy年MM月dd日 HH:mm:ss").getTime() / 1000;
        mEndTime = DateUtils.getDateByFormat(timeStrEnd, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}
