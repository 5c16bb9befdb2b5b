/*
 * Pages through packages filtered by mType. start resets paging and loads page 1 with isRefresh
 * true. Each later getPackageList call loads the following page with isRefresh false. page and
 * isRefresh are the only state; they are read and written across calls and callbacks.
 */
package cn.syviro.eightplates.userapp.mvp.presenter;

import cn.syviro.eightplates.userapp.model.resp.PackageResp;
import cn.syviro.eightplates.userapp.mvp.contract.TypePackageContract;
import cn.syviro.eightplates.userapp.retrofit.RetrofitServices;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TypePackagePresenter implements TypePackageContract.Presenter {

    private TypePackageContract.View mView;
    private int mType;

    /**
     * Last page requested. It is 0 after start because getPackageList increments before sending.
     */
    private int page;
    /**
     * True only until the first response or error after start. Its value at response time is what
     * initPackageList receives.
     */
    private boolean isRefresh;

    public TypePackagePresenter(TypePackageContract.View view, long type) {
        this.mView = view;
        // The long type is narrowed to int by a cast, so values outside int range wrap.
        this.mType = (int) type;
    }

    @Override
    public void start() {
        page = 0;
        isRefresh = true;
        getPackageList();
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void getPackageList() {
        // For example, start sets 0, so the first call asks for page 1 and the next call asks for
        // page 2.
        page++;
        RetrofitServices.getUserAppRepository()
                .packageList(null,null,page,null,10,2,mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PackageResp>() {
                    @Override
                    public void call(PackageResp resp) {
                        // finishNetwork runs for every response, whatever the code, and in the
                        // error handler too.
                        mView.finishNetwork();
                        if(resp.respcode.equals("S000")) {
                            if(resp.data != null) {
                                mView.initPackageList(resp.data.list,isRefresh);
                            }else {
                                // Null data is treated as the end of paging: the view gets null
                                // along with the "no more data" toast.
                                mView.initPackageList(null,isRefresh);
                                mView.showToast("没有更多数据");
                            }
                        }
                        isRefresh = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                        mView.finishNetwork();
                        isRefresh = false;
                    }
                });
    }
}
