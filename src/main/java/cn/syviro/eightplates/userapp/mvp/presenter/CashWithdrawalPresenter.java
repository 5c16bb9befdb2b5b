/*
 * Presenter for the withdrawal screen that loads a list of enterprise events and keeps a month
 * range in Unix seconds. start sets the range to the current month, and setSelectTime sets it to a
 * chosen month. The list request always passes 1, 1 and 100, runs on the io scheduler and answers
 * on the Android main thread. Its subscription joins a composite that unSubscribe clears.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.mvp.contract.CashWithdrawalContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 提现
 */

public class CashWithdrawalPresenter implements CashWithdrawalContract.Presenter {
    private CashWithdrawalContract.View mView;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Seconds since the epoch, zero until start or setSelectTime runs.
     */
    private long mStartTime, mEndTime;

    public CashWithdrawalPresenter(CashWithdrawalContract.View cashView) {
        mView = cashView;
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void setSelectTime(String time) {
        // time must be a year and month in yyyy年MM月 form, so that the appended day and clock text
        // matches the pattern used to parse it below.
        String timeStr = time + "01日 00:00:00";
        String timeStrEnd = DateUtils.getLastDayByMonth("yyyy-MM-dd", time) + " 23:59:59";
        mStartTime = DateUtils.getDateByFormat(timeStr, "yyyy年MM月dd日 HH:mm:ss").getTime() / 1000;
        // Millisecond values divided by 1000 give seconds, and ending at 23:59:59 includes the
        // last day in full.
        mEndTime = DateUtils.getDateByFormat(timeStrEnd, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    }

    @Override
    public void getExtensionList() {
        Subscription subscription = RetrofitServices.getUserAppRepository().getEnterpriseEventList(1, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExtentionList>() {
                    @Override
                    public void call(ExtentionList extentionList) {
                        // getRespcode is called on directly, so a null code throws and is sent to
                        // the error action.
                        if (extentionList.getRespcode().equals("S000")) {
                            if (extentionList.getData() != null) {
                                mView.initExtentionList(extentionList.getData());
                            } else {
                                // A success reply with no data still calls the view, passing null;
                                // a non-success code triggers no call.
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
    public void start() {
        // The current month's first and last days are built as text and parsed back, giving
        // midnight and 23:59:59 bounds.
        String stringFrist = DateUtils.getFirstDayOfMonth("yyyy-MM-dd") + " 00:00:00";
        String stringEnd = DateUtils.getLastDayOfMonth("yyyy-MM-dd") + " 23:59:59";
        mStartTime = DateUtils.getDateByFormat(stringFrist, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
        mEndTime = DateUtils.getDateByFormat(stringEnd, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.clear();
    }
}
