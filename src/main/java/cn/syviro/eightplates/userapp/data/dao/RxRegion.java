/*
 * Gives process-wide access to the stored region table. The table holds provinces ("state"),
 * cities ("city") and areas ("region"), linked through their Fid parent id. Provinces are kept in
 * an in-memory list, filled on an IO thread at construction and by refreshProvinces. The province
 * observables read that list, while the city and area observables query the DAO when subscribed.
 * None of them sets a scheduler, so their work runs on the subscribing thread unless the caller
 * adds subscribeOn.
 */
package cn.syviro.eightplates.userapp.data.dao;

import cn.syviro.eightplates.userapp.data.local.Session;
import cn.syviro.eightplates.userapp.model.entity.Region;
import cn.syviro.eightplates.userapp.model.entity.RegionDao;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxRegion {

    private RegionDao mRegionDao;
    /**
     * Province rows, cleared and refilled in place on each refresh, so anyone holding the list
     * from getAllProvinces sees later refreshes. It can still be empty just after construction,
     * because the first query runs in the background.
     */
    private List<Region> mProvinceCache;
    private static RxRegion sInstance;

    private RxRegion() {
        mRegionDao = Session.getInstance().getRegionDao();
        mProvinceCache = new ArrayList<>();
        refreshProvinces(); //初始化地区缓存
    }

    /**
     * Lazily creates the single instance under a class lock, checking twice so the lock is taken
     * only while the instance is unset.
     */
    public static RxRegion getInstance() {
        if (sInstance == null) {
            synchronized (RxRegion.class) {
                if (sInstance == null) {
                    sInstance = new RxRegion();
                }
            }
        }
        return sInstance;
    }

    /**
     * Emits the cache list object itself rather than a copy, then completes; it emits an empty
     * list if the background load has not finished.
     */
    public Observable<List<Region>> getAllProvinces() {
        return Observable.create(new Observable.OnSubscribe<List<Region>>() {
            @Override
            public void call(Subscriber<? super List<Region>> subscriber) {
                subscriber.onNext(mProvinceCache);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Builds a fresh name list from the cache at subscribe time and in cache order, so name i
     * belongs to element i of getAllProvinces.
     */
    public Observable<ArrayList<String>> getAllProvinceName() {
        return Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                ArrayList<String> stringList = new ArrayList<>();
                for (Region region : mProvinceCache) {
                    stringList.add(region.getName());
                }
                subscriber.onNext(stringList);
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Returns before the query finishes; the cache is emptied and refilled on the IO thread once
     * the rows arrive.
     */
    public void refreshProvinces() {
        mRegionDao.queryBuilder().where(RegionDao.Properties.Type.eq("state")).rx().list()
                .subscribeOn(Schedulers.io())//在io线程中查询数据库
                .subscribe(new Action1<List<Region>>() {
                    @Override
                    public void call(List<Region> regions) {
                        mProvinceCache.clear();
                        mProvinceCache.addAll(regions);
                    }
                });
    }

    /**
     * Inserts the whole list in one DAO transaction when subscribed, then emits true and
     * completes.
     */
    public Observable<Boolean> saveAllRegions(List<Region> regions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                mRegionDao.insertInTx(regions);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits true when the table holds at least one row of any type; a count of 0 emits false.
     */
    public Observable<Boolean> haveRegionSaved() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                long regionCount = mRegionDao.count();
                subscriber.onNext(regionCount > 0);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the "city" rows whose Fid equals parentId; an id with no children yields an empty
     * list.
     */
    public Observable<List<Region>> findCitiesByParentId(final long parentId) {
        return Observable.create(new Observable.OnSubscribe<List<Region>>() {
            @Override
            public void call(Subscriber<? super List<Region>> subscriber) {
                List<Region> regions = mRegionDao.queryBuilder()
                        .where(RegionDao.Properties.Fid.eq(parentId),
                                RegionDao.Properties.Type.eq("city")).list();
                subscriber.onNext(regions);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread. It looks up the province named "江苏" and returns
     * its index in the cache, comparing with Region.equals through indexOf. The result is 0, the
     * first province, if no row matches or the row is not in the cache yet, for example before the
     * first refresh completes.
     */
    public int getDefaultProvinceIndex() {
        List<Region> regionList = mRegionDao.queryBuilder()
                .where(RegionDao.Properties.Type.eq("state"),
                        RegionDao.Properties.Name.eq("江苏")).list();
        int index = 0;
        if (!ValidateUtils.isListEmpty(regionList)) {
            index = mProvinceCache.indexOf(regionList.get(0));
        }
        return index < 0 ? 0 : index;
    }

    /**
     * Synchronous lookup of the city named "南京"; returns the first match, or null when the table
     * has none, so callers must handle null.
     */
    public Region getDefaultCity() {
        List<Region> regionList = mRegionDao.queryBuilder()
                .where(RegionDao.Properties.Type.eq("city"),
                        RegionDao.Properties.Name.eq("南京")).list();
        if (!ValidateUtils.isListEmpty(regionList)) {
            return regionList.get(0);
        }
        return null;
    }

    /**
     * Like findCitiesByParentId but emits only the names, as a non-null list that is empty when
     * nothing matches.
     */
    public Observable<ArrayList<String>> findCityNameByParentId(final long parentId) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                ArrayList<String> list = new ArrayList<>();
                List<Region> regions = mRegionDao.queryBuilder()
                        .where(RegionDao.Properties.Fid.eq(parentId),
                                RegionDao.Properties.Type.eq("city")).list();
                if (regions != null && regions.size() > 0) {
                    for (Region r : regions) {
                        list.add(r.getName());
                    }
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the "region" rows under parentId, the level below cities.
     */
    public Observable<List<Region>> findAreasByParentId(final long parentId) {
        return Observable.create(new Observable.OnSubscribe<List<Region>>() {
            @Override
            public void call(Subscriber<? super List<Region>> subscriber) {
                List<Region> regions = mRegionDao.queryBuilder()
                        .where(RegionDao.Properties.Fid.eq(parentId),
                                RegionDao.Properties.Type.eq("region")).list();
                subscriber.onNext(regions);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Name-only form of findAreasByParentId; it emits a non-null list, empty when nothing matches.
     */
    public Observable<ArrayList<String>> findAreaNameByParentId(final long parentId) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<String>>() {
            @Override
            public void call(Subscriber<? super ArrayList<String>> subscriber) {
                List<Region> regions = mRegionDao.queryBuilder()
                        .where(RegionDao.Properties.Fid.eq(parentId),
                                RegionDao.Properties.Type.eq("region")).list();
                ArrayList<String> list = new ArrayList<>();
                if (regions != null && regions.size() > 0) {
                    for (Region r : regions) {
                        list.add(r.getName());
                    }
                }
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        });
    }
}
