/*
 * Holds a month as start and end Unix timestamps in seconds and fetches the extension-record list
 * for the view. start sets the range from DateUtils' first and last day of the month, and
 * setSelectTime sets it for a chosen month. The list request passes the fixed arguments 1, 1 and
 * 100. Each subscription is collected so unSubscribe can cancel any request that is still running.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommunityHeadDiscountRecordPresenter implements CommunityHeadDiscountRecordContract.Presenter {

  private CommunityHeadDiscountRecordContract.View mView;
  /**
   * Epoch seconds: the first is 00:00:00 on the month's first day, the second is 23:59:59 on its
   * last day. Both are 0 until start or setSelectTime runs.
   */
  private long mStartTime;
  private long mEndTime;
  private CompositeSubscription mCompositeSubscription;

  public CommunityHeadDiscountRecordPresenter(CommunityHeadDiscountRecordContract.View view) {
    mView = view;
    mCompositeSubscription = new CompositeSubscription();
  }

  @Override
  public void setSelectTime(String date) {
    // Appending "01日 00:00:00" only parses if date already holds the year and month in the
    // "yyyy年MM月" shape, so it matches the pattern used two lines below.
    String start = date + "01日 00:00:00";
    String end = DateUtils.getLastDayByMonth("yyyy-MM-dd",date) + " 23:59:59";

    // getTime returns milliseconds, so dividing by 1000 gives seconds. The end string must come
    // back as yyyy-MM-dd to match its parse pattern.
    mStartTime = DateUtils.getDateByFormat(start, "yyyy年MM月dd日 HH:mm:ss").getTime() / 1000;
    mEndTime = DateUtils.getDateByFormat(end, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
  }

  @Override
  public void getExtensionList() {
        Subscription subscribe = RetrofitServices.getUserAppRepository().getEnterpriseEventList(1, 1, 100
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ExtentionList>() {
          @Override
          public void call(ExtentionList extentionList) {
            // Only code S000 reaches the view, and a missing list is passed on as null. Other
            // codes and errors leave the view unchanged.
            if (extentionList.getRespcode().equals("S000")){
              if (extentionList.getData()!=null){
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

    // Kept so that unSubscribe can cancel the request if it runs before the reply arrives.
    mCompositeSubscription.add(subscribe);
  }

  @Override
  public void start() {
  //获取当月开始时间和结束时间戳
    String start = DateUtils.getFirstDayOfMonth("yyyy-MM-dd") + " 00:00:00";
    // Both strings join a yyyy-MM-dd date to a time, so they must keep the same shape as the parse
    // patterns below.
    String end = DateUtils.getLastDayOfMonth("yyyy-MM-dd") + " 23:59:59";

    mStartTime = DateUtils.getDateByFormat(start, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    mEndTime = DateUtils.getDateByFormat(end, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
  }

  @Override
  public void unSubscribe() {
    // clear cancels pending requests but leaves the composite usable, so the presenter can start
    // new requests later.
    mCompositeSubscription.clear();
  }
}
