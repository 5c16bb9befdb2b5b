/*
 * Fetches one page of company packages for a recommend list. There is no subscription composite:
 * the getPackageList request is not kept, and start and unSubscribe are empty.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.CompanyResp;
import cn.syviro.eightplates.userapp.mvp.contract.RecommendContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecommendPresenter implements RecommendContract.Presenter {

    private RecommendContract.View mView;

    public RecommendPresenter(RecommendContract.View view) {
        mView = view;
    }

    @Override
    public void getPackageList(int page) {
        // Asks for the given page with 12 and three empty strings as the remaining arguments.
        // Example: page 1 passes true as the second initPackageList argument, and page 2 passes
        // false. On "S000" with null data the view gets initPackageList(null, ...); other codes
        // only end the network state.
        RetrofitServices.getUserAppRepository().companyList(page, 12, "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CompanyResp>() {
                    @Override
                    public void call(CompanyResp companyResp) {
                        // Called before the respcode check so refresh or load-more state ends on
                        // every response; the error handler ends it on a network error.
                        mView.finishNetwork();
                        if (companyResp.respcode.equals("S000")) {
                            if (companyResp.data != null) {
                                mView.initPackageList(companyResp.data.list, page == 1 ? true : false);
                            }else {
                                mView.initPackageList(null, page == 1 ? true : false);
                            }
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mView.finishNetwork();
                });
    }

    @Override
    public void start() {
        
    }

    @Override
    public void unSubscribe() {

    }
}
