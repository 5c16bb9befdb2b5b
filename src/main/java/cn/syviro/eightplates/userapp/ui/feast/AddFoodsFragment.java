/*
 * Shows the dishes of one category in a two-column grid or, for category 30, a banner of specials
 * that advances by itself. After the view is built, onActivityCreated reads the arguments that
 * newInstance stored and asks a DishPresenter for data. The presenter answers through initDish or
 * showSpecials, and each of these decides whether the grid or the banner is visible. setData
 * scrolls the grid so that a given position ends up at the top; when the target lies below the
 * screen, it shares the move flag and mIndex with the scroll listener to finish the move. Item
 * checks are forwarded to the listener passed to setListener.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.AddFeastAdapter;
import cn.syviro.eightplates.userapp.adapter.SpecialAdapter;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.entity.SpecialsData;
import cn.syviro.eightplates.userapp.mvp.contract.DishContract;
import cn.syviro.eightplates.userapp.mvp.presenter.DishPresenter;
import cn.syviro.eightplates.userapp.utils.CheckListener;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;

import java.util.ArrayList;
import java.util.List;

public class AddFoodsFragment extends Fragment
        implements DishContract.View, CheckListener {

    private static final String TAG = AddFoodsFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.viewpager)
    BannerViewpager viewPager;
    protected Context mContext;

    private AddFeastAdapter mAdapter;
    private GridLayoutManager mManager;
    private CheckListener checkListener;

    private int curPosition = 0;
    private String categoryName;
    private int cate;
    private DishPresenter mPresenter;
    private long companyId;
    private SpecialAdapter myPagerAdapter;

    /**
     * The argument keys written here must match the ones read back in onActivityCreated; the
     * position is stored under "position".
     */
    public static AddFoodsFragment newInstance(int cate, String categoryName, long companyId, int curPosition) {

        Bundle args = new Bundle();
        args.putLong("companyId", companyId);
        args.putInt("cate", cate);
        args.putInt("position", curPosition);
        args.putString("categoryName", categoryName);
        AddFoodsFragment fragment = new AddFoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ItemHeaderDecoration mDecoration;

    /**
     * The header decoration is given this same list in onViewCreated. initDish appends to it, so
     * each call adds to the dishes already there rather than replacing them.
     */
    List<Dish> mDishList = new ArrayList<>();

    public AddFoodsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feast_add_dish, container, false);
        // Keeps this fragment instance across configuration changes, so fields such as mDishList
        // outlive the view.
        setRetainInstance(true);
        return view;
    }

    /**
     * Call this before the view is created, because onViewCreated hands the current value to the
     * decoration only once. check also calls this listener directly, so it must be set before any
     * item is checked.
     */
    public void setListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        recycler_view.setFocusable(false);
        mAdapter = new AddFeastAdapter();
        mManager = new GridLayoutManager(mContext, 2);
        recycler_view.setLayoutManager(mManager);
        recycler_view.setAdapter(mAdapter);
        mDecoration = new ItemHeaderDecoration(mContext, mDishList);
        recycler_view.addItemDecoration(mDecoration);
        mDecoration.setCheckListener(checkListener);
        recycler_view.addOnScrollListener(new RecyclerViewListener());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        companyId = getArguments().getLong("companyId");
        cate = getArguments().getInt("cate");
        curPosition = getArguments().getInt("position");
        categoryName = getArguments().getString("categoryName");
        mPresenter = new DishPresenter(this);
        // Category 30 loads specials into the banner; every other category loads dishes for this
        // company.
        if (cate == 30) {
            mPresenter.getSpecials();
        } else
            mPresenter.getDish(cate, companyId, 1000);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initDish(List<Dish> data) {

        if (data != null) {
            mDishList.addAll(data);
        }
        viewPager.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        // A null result hides both the banner and the grid. Otherwise the new dishes go to the
        // adapter, and the decoration is given the list accumulated so far.
        if (data == null) {
            recycler_view.setVisibility(View.GONE);

        } else {
            mAdapter.addAll(data);
            mAdapter.notifyDataSetChanged();
            mDecoration.setData(mDishList);
        }
    }

    @Override
    public void setMoreData(List<Dish> dishes) {

    }

    @Override
    public void check(int position, boolean isCheck) {
        checkListener.check(position, isCheck);
    }

    private int firstVisibleItem;
    private int lastVisibleItem;

    /**
     * Stopping the current scroll first keeps a fling that is still running from carrying the grid
     * past the target after the jump.
     */
    public void setData(final int index) {
        this.mIndex = index;

        recycler_view.stopScroll();
        smoothMoveToPosition(mIndex);

    }

    private int mIndex = 0;// 将要跳到的那一项的位置

    /**
     * Example: with items 4 to 9 on screen, n = 6 is child 2 and is brought to the top by that
     * child's top offset. n = 2 is simply scrolled to. n = 15 is first scrolled into view, and the
     * listener finishes the move once the grid has laid it out.
     */
    private void smoothMoveToPosition(int n) {
        firstVisibleItem = mManager.findFirstVisibleItemPosition();
        lastVisibleItem = mManager.findLastVisibleItemPosition();
        Log.d("first--->", String.valueOf(firstVisibleItem));
        Log.d("last--->", String.valueOf(lastVisibleItem));

        // 然后区分情况
        if (n <= firstVisibleItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            recycler_view.scrollToPosition(n);
        } else if (n <= lastVisibleItem) {
            Log.d("pos---->", String.valueOf(n) + "VS" + firstVisibleItem);

            // 当要置顶的项已经在屏幕上显示时
            int top = recycler_view.getChildAt(n - firstVisibleItem).getTop();
            Log.d("top---->", String.valueOf(top));
            recycler_view.scrollBy(0, top);

        } else {
            // 当要置顶的项在当前显示的最后一项的后面时
            recycler_view.scrollToPosition(n);
            // 标记后由滚动监听继续滚动，使目标项置顶
            move = true;
        }
    }

    /**
     * This flag is set only when the target lay below the screen. Whichever scroll callback sees
     * it first clears it and makes the final adjustment.
     */
    private boolean move = false;

    private class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (move) {
                // The flag is cleared before scrollBy so that the scroll this call triggers does
                // not run this block again.
                move = false;
                // 获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - mManager.findFirstVisibleItemPosition();

                // This block is skipped while the target is still off screen, so getChildAt always
                // receives an index within the current children.
                if (0 <= n && n < recycler_view.getChildCount()) {
                    // 获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = recycler_view.getChildAt(n).getTop();
                    // 最后的移动
                    recycler_view.scrollBy(0, top);
                }
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Handles the case where the grid reaches idle with the flag still set, which happens
            // if onScrolled has not consumed it; here the last step is animated.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                Log.d("n---->", String.valueOf(n));
                if (0 <= n && n < recycler_view.getChildCount()) {
                    // 获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = recycler_view.getChildAt(n).getTop();
                    Log.d("top--->", String.valueOf(top));
                    // 最后的移动
                    recycler_view.smoothScrollBy(0, top);
                }
            }
        }
    }

    /***********
     * 今日特价
     **************/
    @Override
    public void showSpecials(List<SpecialsData> data) {
        viewPager.setVisibility(View.VISIBLE);
        recycler_view.setVisibility(View.GONE);
        if (data != null && !data.isEmpty()) {
            // Only the first entry's typeList is shown; an empty list shows nothing.
            List<Dish> dishList = data.get(0).typeList;
            myPagerAdapter = new SpecialAdapter(getContext(), dishList);
            viewPager.setAdapter(myPagerAdapter);
            viewPager.setCurrentItem(0);
            // Starts the three-second page loop that mHandler keeps running.
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }


    /**
     * Each message moves the banner one page and queues the next. The loop is stopped in
     * onDestroyView.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the banner one page on from whichever page it currently shows,
            // including pages the user swiped to.
            int currentItem = viewPager.getCurrentItem();
            viewPager.setCurrentItem(currentItem + 1);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    @Override
    public void onDestroyView() {
        // Removing all queued messages before the view is destroyed keeps handleMessage from
        // touching viewPager afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

}
