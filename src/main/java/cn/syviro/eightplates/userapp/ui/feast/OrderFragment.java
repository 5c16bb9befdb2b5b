/*
 * Shows a company's dish pages and a child wine list, and answers the host's questions about the
 * order. Counts, money, the chosen dishes, clearing and redrawing all walk the dish pages whose
 * lists are built, plus the wine fragment. The host may hand over the pager adapter and tab strip,
 * or report that there are no dishes, either before or after this fragment's view exists.
 * setViewPager and showNoDish store that state, and onViewCreated applies it. An event bus
 * subscription tied to the view's life forwards "wine" and "dish" messages to a shared refresh
 * hook.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.ChooseDishViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewpageradapter.FragmentAdapter;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.feast.DishType;
import cn.syviro.eightplates.userapp.mvp.contract.OrderContract;
import cn.syviro.eightplates.userapp.mvp.contract.RecommendOfCompanyContract;
import cn.syviro.eightplates.userapp.mvp.presenter.OrderPresenter;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;
import cn.syviro.eightplates.userapp.widget.WrapContentHeightViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * "点菜" tab of a company: one page of dishes per dish type (the host builds the pages and the tab
 * strip) and the wine list below them. Counts and totals are summed over every page that has been
 * built, wine included.
 */
public class OrderFragment extends BaseFragment implements OrderContract.View {

    private WrapContentHeightViewPager mViewPager;
    private TextView mNoDishText;
    private WineFragment mWineFragment;

    /**
     * The host's adapter and tab strip are kept here so they can be attached once the view exists.
     */
    private FragmentAdapter mAdapter;
    private SlidingTabLayout mTabs;
    /**
     * Set by showNoDish and reset by setViewPager; it decides what onViewCreated shows when no
     * adapter has arrived yet.
     */
    private boolean mNoDish;
    private OrderPresenter mPresenter;

    /**
     * The company id travels in the arguments, so it survives recreation and the empty-state click
     * can read it again.
     */
    public static OrderFragment newInstance(long companyId) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putLong("companyId", companyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feast_frag_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager = view.findViewById(R.id.order_view_pager);
        mNoDishText = view.findViewById(R.id.tv_no_dish);
        mPresenter = new OrderPresenter(this);
        // The empty state asks for the dish types again, e.g. after the host's request failed.
        mNoDishText.setOnClickListener(v -> {
            // Without arguments the id falls back to 0.
            long companyId = getArguments() == null ? 0 : getArguments().getLong("companyId");
            mPresenter.getDishType(companyId);
        });

        // After a recreation the child manager already holds the wine fragment in fl_wine, so that
        // fragment is reused instead of a second one being added.
        mWineFragment = (WineFragment) getChildFragmentManager().findFragmentById(R.id.fl_wine);
        if (mWineFragment == null) {
            mWineFragment = WineFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fl_wine, mWineFragment).commit();
        }
        // Wine rows and the cart's rows announce their changes on the bus; the host's dish hook
        // recomputes the totals.
        RxBus.getDefault().addSubscription(this, RxBus.getDefault().toObserverable(String.class)
                .subscribe(msg -> {
                    // Other strings on the bus are ignored, and so are these two when no refresh
                    // hook is set.
                    if (("wine".equals(msg) || "dish".equals(msg)) && ChooseDishViewHolder.refreshDishListener != null) {
                        ChooseDishViewHolder.refreshDishListener.doRefresh();
                    }
                }));

        // The host may have delivered the dish types before this view existed.
        if (mAdapter != null) {
            setViewPager(mAdapter, mTabs);
        } else {
            showEmpty(mNoDish);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the subscription registered under this fragment, so no refresh runs after the view
        // is gone; the next view subscribes again.
        RxBus.getDefault().unSubscribe(this);
    }

    public void setViewPager(FragmentAdapter adapter, SlidingTabLayout tabs) {
        mAdapter = adapter;
        mTabs = tabs;
        mNoDish = false;
        // Before the view exists only the state is kept, and onViewCreated calls this method again
        // with it.
        if (mViewPager == null) return;
        showEmpty(false);
        // Every page is kept alive, so all chosen dishes can be summed and shown in the cart.
        mViewPager.setOffscreenPageLimit(Math.max(1, adapter.getCount()));
        mViewPager.setAdapter(adapter);
        tabs.setViewPager(mViewPager);
    }

    @Override
    public void showDishType(List<DishType> typeList) {
        // An empty or missing list shows the empty state. Otherwise the types go to the host
        // activity, which builds the pages and calls setViewPager. Nothing happens if the host
        // does not implement that view.
        if (ValidateUtils.isListEmpty(typeList)) {
            showNoDish();
        } else if (getActivity() instanceof RecommendOfCompanyContract.View) {
            ((RecommendOfCompanyContract.View) getActivity()).showDishTypeData(typeList);
        }
    }

    @Override
    public void showNoDish() {
        mNoDish = true;
        // If this is called before the view exists, only the flag is set, and onViewCreated shows
        // the empty state later.
        if (mViewPager != null) showEmpty(true);
    }

    /**
     * This needs both views, so it is only called after onViewCreated has found them.
     */
    private void showEmpty(boolean empty) {
        mNoDishText.setVisibility(empty ? View.VISIBLE : View.GONE);
        mViewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * The dish pages whose lists exist (a page is built the first time the pager shows it).
     */
    private List<BaseDishFragment> dishFragments() {
        List<BaseDishFragment> list = new ArrayList<>();
        if (mAdapter != null) {
            for (BaseDishFragment fragment : mAdapter.getFragments()) {
                // A page whose list view is null has not been created yet and holds no choices to
                // count.
                if (fragment.getListView() != null) {
                    list.add(fragment);
                }
            }
        }
        return list;
    }

    public int getDishCount() {
        // Wine is counted here, unlike in getDishMoney; for example, 2 dishes on one page, 1 on
        // another and 3 wines give 6.
        int count = mWineFragment == null ? 0 : mWineFragment.getDishCount();
        for (BaseDishFragment fragment : dishFragments()) {
            count += fragment.getDishCount();
        }
        return count;
    }

    /**
     * Dishes only; wine is summed apart by getWineMoney, as the minimum order excludes it.
     */
    public double getDishMoney() {
        double money = 0d;
        for (BaseDishFragment fragment : dishFragments()) {
            money += fragment.getDishMoney();
        }
        return money;
    }

    public double getWineMoney() {
        return mWineFragment == null ? 0d : mWineFragment.getDishMoney();
    }

    /**
     * The dishes come first, in page order, and the wines follow.
     */
    public List<Dish> getChoosedDish() {
        List<Dish> list = new ArrayList<>();
        for (BaseDishFragment fragment : dishFragments()) {
            list.addAll(fragment.getChoosedDish());
        }
        if (mWineFragment != null) {
            list.addAll(mWineFragment.getChoosedDish());
        }
        return list;
    }

    /**
     * Pages not yet built are skipped, since they hold no choices.
     */
    public void clearChoosedDish() {
        for (BaseDishFragment fragment : dishFragments()) {
            fragment.clearChoosedDish();
        }
        if (mWineFragment != null) {
            mWineFragment.clearChoosedDish();
        }
    }

    /**
     * Redraws every list after the cart changed counts.
     */
    public void notifyAllData() {
        for (BaseDishFragment fragment : dishFragments()) {
            fragment.refreshData();
        }
        // The wine list is only redrawn once its list and adapter exist, so a call made before the
        // wine fragment's view is ready does nothing for it.
        if (mWineFragment != null && mWineFragment.getListView() != null
                && mWineFragment.getListView().getAdapter() != null) {
            mWineFragment.refreshData();
        }
    }
}
