/*
 * Shows one dish category, fed by DishPresenter. onActivityCreated reads companyId, cate and
 * categoryName from the arguments that newInstance stored, then asks the presenter for either
 * specials (cate 30) or that category's dishes. The presenter answers through showSpecials, which
 * fills a self-advancing banner, or through initDish and setMoreData, which fill the list.
 * Counting, totalling, collecting and clearing the chosen dishes all read one list: the banner
 * adapter's list when cate is 30 and specials have arrived, otherwise the list adapter's objects.
 * Selection counts therefore live on the Dish objects themselves.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.adapter.DividerItem2Decoration;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SpecialAdapter;
import cn.syviro.eightplates.userapp.adapter.viewholder.ChooseDishViewHolder;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.entity.SpecialsData;
import cn.syviro.eightplates.userapp.mvp.contract.DishContract;
import cn.syviro.eightplates.userapp.mvp.presenter.DishPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DishFragment extends BaseDishFragment implements DishContract.View {
    @BindView(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.viewpager)
    BannerViewpager viewPager;
    private DishPresenter mPresenter;
    private EfficientRecyclerAdapter<Dish> mAdapter;
    private int cate;
    /**
     * Page number for load-more. It starts at 1 and is increased before each further request, so
     * the first load-more asks for page 2.
     */
    private int page = 1;
    private String categoryName;
    private long companyId;

    /**
     * Set only when specials arrive with at least one entry. While it is null, the dish methods
     * fall back to the list adapter even when cate is 30.
     */
    private SpecialAdapter myPagerAdapter;

    /**
     * Values go into the arguments Bundle rather than fields so the system can recreate the
     * fragment with the same category and company.
     */
    public static DishFragment newInstance(int cate, String categoryName, long companyId) {
        DishFragment fragment = new DishFragment();
        Bundle args = new Bundle();
        args.putLong("companyId", companyId);
        args.putInt("cate", cate);
        args.putString("categoryName", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feast_frag_dish, container, false);
        // Keeps this fragment instance across configuration changes, so fields such as page and
        // the adapters survive while the view is rebuilt.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything below touches recycler_view, mRefreshLayout or viewPager, which
        // are null until bound.
        ButterKnife.bind(this, view);
        recycler_view.setFocusable(false);
        // Starts with an empty list; initDish and setMoreData fill it later.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_choose_dish, ChooseDishViewHolder.class, new ArrayList<>());
        recycler_view.setAdapter(mAdapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new DividerItem2Decoration(getContext(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_item_praiseheader_h)));
        ProgressLayout header = new ProgressLayout(getContext());
        mRefreshLayout.setHeaderView(header);
        LoadingView loadingView = new LoadingView(getContext());
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.setOverScrollRefreshShow(false);
        mRefreshLayout.setOverScrollBottomShow(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout twinklingRefreshLayout) {
                super.onRefresh(twinklingRefreshLayout);
                // Pull-to-refresh reloads nothing; it only closes the header straight away.
                mRefreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is incremented before the request, and setMoreData never changes it, so
                // each pull asks for the next page number.
                page++;
                mPresenter.loadMoreDish(page, cate, companyId);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here, after onViewCreated, so cate and companyId hold their real
        // values only from this point on.
        companyId = getArguments().getLong("companyId");
        cate = getArguments().getInt("cate");
        categoryName = getArguments().getString("categoryName");
        mPresenter = new DishPresenter(this);
        // Category 30 comes from a separate specials request and is shown in the banner instead of
        // the list.
        if (cate == 30) {
            mPresenter.getSpecials();
        } else {
            mPresenter.getDish(cate, companyId);
        }
    }

    @Override
    public void showSpecials(List<SpecialsData> specials) {
        viewPager.setVisibility(View.VISIBLE);
        recycler_view.setVisibility(View.GONE);
        // With null or empty specials the banner stays visible but gets no adapter, and no
        // auto-advance is scheduled.
        if (specials != null && !specials.isEmpty()) {
            // Only the first specials entry's typeList is shown.
            List<Dish> dishList = specials.get(0).typeList;
            myPagerAdapter = new SpecialAdapter(getContext(), dishList);
            viewPager.setAdapter(myPagerAdapter);
            viewPager.setCurrentItem(0);
            // Starts the advance loop; each handled message schedules the next one.
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    // Advances the banner by one page every 3 seconds
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The index simply grows by one, for example from 2 to 3. No wrap-around is done here.
            int currentItem = viewPager.getCurrentItem();
            viewPager.setCurrentItem(++currentItem);
            // The loop ends only when onDestroyView removes the pending message.
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    @Override
    public void onDestroyView() {
        // Clearing pending messages before the view is destroyed stops the loop from touching
        // viewPager afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void initDish(List<Dish> dishes) {
        viewPager.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        // A null result hides the list and leaves the old items in the adapter. An empty list
        // shows an empty list.
        if (dishes == null) {
            recycler_view.setVisibility(View.GONE);
            return;
        }
        // Replaces the items rather than appending, so repeating the initial load does not
        // duplicate dishes.
        mAdapter.clear();
        mAdapter.addAll(dishes);
    }

    @Override
    public void setMoreData(List<Dish> dishes) {
        // Ends the footer's loading state first, on both paths.
        mRefreshLayout.finishLoadmore();
        if (dishes == null) {
            // A null page means there is nothing more to load, and the toast says so.
            ToastUtils.showToast("没有更多了~");
            return;
        }
        mAdapter.addAll(dishes);
    }

    @Override
    public int getDishCount() {
        List<Dish> dishes;
        if (cate == 30 && myPagerAdapter != null) {
            dishes = myPagerAdapter.getSpecialList();
        } else {
            dishes = mAdapter.getObjects();
        }
        // Dishes with a count of 0 or less add nothing. For example, counts 2, 0 and 3 give 5.
        int count = 0;
        for (Dish d : dishes) {
            if (d.count > 0) {
                count += d.count;
            }
        }
        return count;
    }

    @Override
    public double getDishMoney() {
        List<Dish> dishes;
        if (cate == 30 && myPagerAdapter != null) {
            dishes = myPagerAdapter.getSpecialList();
        } else {
            dishes = mAdapter.getObjects();
        }
        double count = 0.0;
        for (Dish d : dishes) {
            if (d.count > 0) {
                // Example: counts 2 and 1 at prices 12.5 and 30 give 2 × 12.5 + 1 × 30 = 55.0.
                count += (double) d.count * d.price;
            }
        }
        return count;
    }

    @Override
    public List<Dish> getChoosedDish() {
        List<Dish> choosedDishs = new ArrayList<>();
        List<Dish> dishes;
        if (cate == 30 && myPagerAdapter != null) {
            dishes = myPagerAdapter.getSpecialList();
        } else {
            dishes = mAdapter.getObjects();
        }
        for (Dish d : dishes) {
            if (d.count > 0) {
                // Changes the shared Dish objects in place. Each chosen dish gets type 1 plus this
                // fragment's category id and name, and the returned list holds those same objects,
                // not copies.
                d.type = 1;
                d.category_id = cate;
                d.categoryName = categoryName;
                choosedDishs.add(d);
            }
        }
        return choosedDishs;
    }


    @Override
    void clearChoosedDish() {
        List<Dish> dishes;
        if (cate == 30 && myPagerAdapter != null) {
            dishes = myPagerAdapter.getSpecialList();
        } else {
            dishes = mAdapter.getObjects();
        }
        for (Dish d : dishes) {
            // Resets every dish, not only the chosen ones.
            d.count = 0;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    void refreshData() {
        // Redraws the list rows so they show the counts currently stored on the Dish objects.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView getListView() {
        return recycler_view;
    }
}
