/*
 * Shows the wine choices loaded by WinePresenter in a RecyclerView and, as a BaseDishFragment,
 * reports what the user picked. The adapter's own object list is the only store of chosen amounts.
 * The count, money, chosen-list and clear methods all read or write the count field of the Dish
 * objects it holds. They therefore report nothing until showWineList has created the adapter.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.ChooseWineViewHolder;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.mvp.contract.WineContract;
import cn.syviro.eightplates.userapp.mvp.presenter.WinePresenter;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WineFragment extends BaseDishFragment implements WineContract.View {
    public static WineFragment newInstance() {
        return new WineFragment();
    }

    @BindView(R.id.twinkling_refresh_layout)TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)RecyclerView recycler_view;

    private EfficientRecyclerAdapter<Dish> mWineAdapter;
    private WinePresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feast_frag_dish, container, false);
        ButterKnife.bind(this, view);

        // A new presenter is created and asked to load the list each time the view is created.
        mPresenter = new WinePresenter(this);
        mPresenter.initWineList();

        mRefreshLayout.setEnableRefresh(false);//取消下拉刷新
        mRefreshLayout.setEnableLoadmore(false);//取消上拉加载
        return view;
    }

    @Override
    public void showWineList(List<Dish> data) {
        if(data == null) return;

        // The first non-null list creates the adapter around that list; later lists replace its
        // contents in place, so the adapter and its item views are kept.
        if(mWineAdapter == null) {
            mWineAdapter = new EfficientRecyclerAdapter<>(R.layout.item_wine, ChooseWineViewHolder.class, data);
            recycler_view.setAdapter(mWineAdapter);
            recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            mWineAdapter.clear();
            mWineAdapter.addAll(data);
        }
    }

    @Override
    int getDishCount() {
        // Only positive counts are added: items with counts 2, 0 and 3 give 5, and the result is 0
        // before any list has arrived.
        int dishCount = 0;
        if(mWineAdapter != null) {
           List<Dish> list = mWineAdapter.getObjects();
           for(Dish d : list) {
               if(d.count > 0) {
                   dishCount += d.count;
               }
           }
        }
        return dishCount;
    }

    @Override
    double getDishMoney() {
        // Each chosen item adds count times price, for example 2 at 38.0 plus 3 at 12.0 gives 76.0
        // + 36.0 = 112.0.
        double dishMoney = 0d;
        if(mWineAdapter != null) {
            List<Dish> list = mWineAdapter.getObjects();
            for(Dish d : list) {
                if(d.count > 0) {
                    dishMoney += d.count*d.price;
                }
            }
        }
        return dishMoney;
    }

    @Override
    public List<Dish> getChoosedDish() {
        List<Dish> dishes = new ArrayList<>();
        if(mWineAdapter != null) {
            List<Dish> list = mWineAdapter.getObjects();
            for(Dish d : list) {
                if (d.count > 0) {
                    // The type is written onto the adapter's own Dish objects, so those items stay
                    // tagged with 2 after the call; the returned list holds those same objects.
                    d.type = 2;
                    dishes.add(d);
                }
            }
        }
        return dishes;
    }

    @Override
    void clearChoosedDish() {
        if(mWineAdapter != null) {
            List<Dish> list = mWineAdapter.getObjects();
            for(Dish d : list) {
                // Zeroing counts on the held objects empties the selection, and
                // notifyDataSetChanged redraws every row so the shown amounts match.
                d.count = 0;
            }
            mWineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    void refreshData() {
        // Does nothing until the first list has arrived, because the adapter is still null.
        if(mWineAdapter != null) {
            mWineAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView getListView() {
        return recycler_view;
    }
}
