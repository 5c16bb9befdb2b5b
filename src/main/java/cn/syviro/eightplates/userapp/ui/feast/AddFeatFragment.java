/*
 * Shows one feast category's dishes: category 30 asks the presenter for specials and shows them in
 * a banner pager that turns on its own, and any other category asks for a vertical list of dishes.
 * The presenter answers through showSpecials or initDish, and each of them hides the other view.
 * The arguments are read in onActivityCreated, after ButterKnife has bound both views in
 * onViewCreated, so both views are set when the callbacks run. While the list scrolls, reaching
 * either end is posted over RxBus as a ListFlyEvent. A Handler timer moves the banner forward
 * every three seconds until onDestroyView drops its messages.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.adapter.DividerItem2Decoration;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.AddFeastAdapter;
import cn.syviro.eightplates.userapp.adapter.SpecialAdapter;
import cn.syviro.eightplates.userapp.event.ListFlyEvent;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.entity.SpecialsData;
import cn.syviro.eightplates.userapp.mvp.contract.DishContract;
import cn.syviro.eightplates.userapp.mvp.presenter.DishPresenter;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;

import java.util.List;

public class AddFeatFragment extends Fragment implements DishContract.View{
    private static final String TAG = AddFeatFragment.class.getSimpleName();
    private long companyId;
    private DishPresenter mPresenter;
    private int page = 1;
    private int cate;
    private String categoryName;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private AddFeastAdapter mAdapter;

    private SpecialAdapter myPagerAdapter;
    @BindView(R.id.viewpager)
    BannerViewpager viewPager;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * True when the last settled scroll did not carry the last visible row past where the drag
     * began, meaning the list moved toward the top; only the scroll listener sets it, and it
     * starts false.
     */
    private boolean isUp;
    private int firstItemPostion;

    /**
     * Each message moves the banner one page on and then queues the next message 3000 ms later, so
     * a single send from showSpecials keeps it turning; the default constructor ties it to the
     * Looper of the thread that creates the fragment.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int currentItem = viewPager.getCurrentItem();
            viewPager.setCurrentItem(currentItem + 1);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    /**
     * Stores companyId, cate and categoryName in the arguments bundle, which survives the fragment
     * being re-created and is read back in onActivityCreated.
     */
    public static AddFeatFragment newInstance(int cate, final String categoryName, long companyId,int doorCostAmount){
        AddFeatFragment fragment = new AddFeatFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("companyId", companyId);
        bundle.putInt("cate", cate);
        bundle.putString("categoryName",categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feast_add_dish, container, false);
        // Keeps this fragment instance, with its fields and presenter, when the activity is
        // re-created; the view is still inflated again each time.
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        recycler_view.setFocusable(false);
        mAdapter = new AddFeastAdapter();
        recycler_view.setAdapter(mAdapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new DividerItem2Decoration(getContext(), LinearLayoutManager.VERTICAL,
                getResources().getDrawable(R.drawable.divider_item_praiseheader_h)));

        // Scroll direction comes from the last visible position, recorded when a drag starts and
        // compared when scrolling stops. For example, a drag that begins with row 5 last visible
        // and stops with row 8 gives 8 > 5, so isUp is false; stopping at row 5 or lower gives
        // true.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int currentIndex;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动结束释放
                    int position = layoutManager.findLastVisibleItemPosition();
                    if (position > currentIndex) {
                        isUp = false;
                    } else {
                        isUp = true;
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 记录当前位置
                    currentIndex = layoutManager.findLastVisibleItemPosition();
                }

                // These positions are read again on every scroll state change, including settling,
                // so the edge checks below run on each change, not only when scrolling stops.
                lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();

                firstItemPostion = layoutManager.findFirstCompletelyVisibleItemPosition();

                // Only fully visible end rows count. With 10 items, row 9 fully shown after a
                // downward scroll posts position 9, and row 0 fully shown after an upward scroll
                // posts 0; both events carry 0 as their second value.
                if (lastVisibleItem == totalItemCount - 1 && !isUp) {
                    // 滑动到最底部
                    RxBus.getDefault().post(new ListFlyEvent(lastVisibleItem, 0));
                } else if (firstItemPostion == 0 && isUp) {
                    // 滑动到最顶部
                    RxBus.getDefault().post(new ListFlyEvent(firstItemPostion, 0));
                }

            }

        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        companyId = getArguments().getLong("companyId");
        cate = getArguments().getInt("cate");
        categoryName = getArguments().getString("categoryName");
        // The presenter answers through the DishContract.View methods below.
        mPresenter = new DishPresenter(this);
        if (cate == 30) {
            // 特色菜品以图片轮播显示
            mPresenter.getSpecials();
        } else {
            mPresenter.getDish(cate, companyId, 1000);
        }
    }

    @Override
    public void showSpecials(List<SpecialsData> data) {
        viewPager.setVisibility(View.VISIBLE);
        recycler_view.setVisibility(View.GONE);
        // Only the first entry's typeList feeds the pager. With null or empty data the pager stays
        // visible, but it gets no adapter and the timer does not start.
        if (data != null && !data.isEmpty()) {
            List<Dish> dishList = data.get(0).typeList;
            myPagerAdapter = new SpecialAdapter(getContext(), dishList);
            viewPager.setAdapter(myPagerAdapter);
            viewPager.setCurrentItem(0);
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    @Override
    public void initDish(List<Dish> data) {
        viewPager.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        // A null list hides both views, because the pager was already hidden above.
        if (data == null) {
            recycler_view.setVisibility(View.GONE);
            return;
        }
        mAdapter.addAll(data);
    }

    @Override
    public void onDestroyView() {
        // Pending ticks are dropped before the views are torn down, so handleMessage never touches
        // a released pager; passing null removes every queued message and callback.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setMoreData(List<Dish> data) {

    }
}
