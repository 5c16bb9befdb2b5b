/*
 * Serves the profit screen from a stored month range in epoch seconds. start sets the range,
 * setSelectTime sets it for a chosen month, and both earnings calls read it. getEarningList
 * fetches page 1 and loadMoreData a later page, each with 12 rows, and both also push that reply's
 * total income to the view. Promotion details, extension records and agent remarks use fixed or
 * caller-given arguments and do not read the range. Every request runs on io, reports on the main
 * thread and is tracked so unSubscribe can cancel it.
 */
package cn.syviro.eightplates.userapp.ui.ludish.pst;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;
import cn.syviro.eightplates.userapp.ui.extension.res.ExtentionList;
import cn.syviro.eightplates.userapp.ui.user.partner.bean.InfomarkBeanList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CommunityHeadProfitPresenter implements CommunityHeadProfitContract.Presenter {

  private CommunityHeadProfitContract.View mView;
  /**
   * The first bound is 00:00:00 on the month's first day and the second is 23:59:59 on its last
   * day, both in seconds.
   */
  private long mStartTime;
  private long mEndTime;
  private CompositeSubscription mCompositeSubscription;


  public CommunityHeadProfitPresenter(CommunityHeadProfitContract.View view) {
    mView = view;
    mCompositeSubscription = new CompositeSubscription();
  }

  @Override
  public void setSelectTime(String date) {
    // Appending "01日 00:00:00" only parses if date holds the year and month in the "yyyy年MM月"
    // shape, so it matches the pattern used below.
    String start = date + "01日 00:00:00";
    String end = DateUtils.getLastDayByMonth("yyyy-MM-dd",date) + " 23:59:59";

    // getTime returns milliseconds, so dividing by 1000 gives seconds, the unit of both stored
    // bounds.
    mStartTime = DateUtils.getDateByFormat(start, "yyyy年MM月dd日 HH:mm:ss").getTime() / 1000;
    mEndTime = DateUtils.getDateByFormat(end, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
  }

  @Override
  public void getEarningList() {

    // The first page is always 12 rows and filters by the stored range, so start or setSelectTime
    // must run first or both bounds stay 0.
    Subscription subscription = RetrofitServices.getUserAppRepository().getIncomeList(1, 12, mStartTime, mEndTime)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .filter(res -> {
          // A reply without data reaches the view as null and is then filtered out, so map never
          // sees a null data.
          if (res.data == null) {
            mView.initPageData(null);
          }
          return res.data != null;
        })
        .map(res -> res.data)
        .doOnNext(res -> mView.setTotalIncome(res.allMoney))
        .subscribe(res -> {
          // The total income is set before the list on each reply that has data.
          mView.initPageData(res.list);
        }, Throwable::printStackTrace);

    mCompositeSubscription.add(subscription);
  }

  @Override
  public void getPromoteDetailsList() {

    // Requests page 1 with 100 rows and passes 0 for both range arguments, so the stored month is
    // not used here.
    Subscription subscription = RetrofitServices.getUserAppRepository().getPromoteDetailsList(1, 100, 0, 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .filter(res -> {
          // Null handling is the same as for the earnings list. The total income from this reply
          // overwrites any value set by an earlier earnings reply, and whichever reply arrives
          // last wins.
          if (res.data == null) {
            mView.initPromotePageData(null);
          }
          return res.data != null;
        })
        .map(res -> res.data)
        .doOnNext(res -> mView.setTotalIncome(res.allMoney))
        .subscribe(res -> {
          mView.initPromotePageData(res.list);
        }, Throwable::printStackTrace);

    mCompositeSubscription.add(subscription);
  }


  @Override
  public void getExtensionList() {
    // Sends the fixed arguments 1, 1 and 100 whatever the stored range is. Only code S000 updates
    // the view, with null when the reply carries no data.
    Subscription subscribe = RetrofitServices.getUserAppRepository().getEnterpriseEventList(1, 1, 100
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<ExtentionList>() {
        @Override
        public void call(ExtentionList extentionList) {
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
      mCompositeSubscription.add(subscribe);
  }

  @Override
  public void agentRemarkList(int agent_user_id) {
    // The id is sent as given, and a reply with another code sends nothing to the view.
    Subscription subscription = RetrofitServices.getUserAppRepository().getagentRemarkList(agent_user_id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<InfomarkBeanList>() {
          @Override
          public void call(InfomarkBeanList infomarkBeanList) {
            if (infomarkBeanList.getRespcode().equals("S000")){
              mView.InfomarkBeanList(infomarkBeanList.getData());
            }

          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            throwable.printStackTrace();
            // On error the view is sent null, while a reply with a non-S000 code sends it nothing
            // at all.
            mView.InfomarkBeanList(null);
          }
        });
    mCompositeSubscription.add(subscription);
  }
  @Override
  public void agentRemarkAdd(int agent_user_id, String remarkMsg) {
    // Loading goes up before the request and comes down on any reply or error. Only S000 calls
    // addRemarkSuccess, and other codes or errors show no message.
    mView.showLoading();
    Subscription subscription = RetrofitServices.getUserAppRepository().getagentRemarkAdd(agent_user_id,remarkMsg)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<BaseResp>() {
          @Override
          public void call(BaseResp resp) {
            mView.hideLoading();
            if (resp.respcode.equals("S000")){
              mView.addRemarkSuccess(resp);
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
    // Like the first page, later pages filter by the stored range, so start or setSelectTime
    // must run first or both bounds stay 0.
    Subscription subscription = RetrofitServices.getUserAppRepository().getIncomeList(page, 12, mStartTime, mEndTime)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .filter(res -> {
          // A page without data is reported to setMoreData as null. Each page that has data also
          // refreshes the total income before the list arrives.
          if (res.data == null) {
            mView.setMoreData(null);
          }
          return res.data != null;
        })
        .map(res -> res.data)
        .doOnNext(res -> mView.setTotalIncome(res.allMoney))
        .subscribe(res -> {
          mView.setMoreData(res.list);
        }, Throwable::printStackTrace);

    mCompositeSubscription.add(subscription);
  }

  @Override
  public void start() {
    //获取当月开始时间和结束时间戳
    String start = DateUtils.getFirstDayOfMonth("yyyy-MM-dd") + " 00:00:00";
    String end = DateUtils.getLastDayOfMonth("yyyy-MM-dd") + " 23:59:59";
    // Uses the same pattern and second-based bounds as setSelectTime, built from the first and
    // last day that DateUtils returns.
    mStartTime = DateUtils.getDateByFormat(start, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
    mEndTime = DateUtils.getDateByFormat(end, "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
  }


  @Override
  public void unSubscribe() {
    // clear cancels every tracked request but leaves the presenter able to start new ones.
    mCompositeSubscription.clear();
  }


}
