/*
 * Shows a fixed list of dishes, passed in as a serializable list, in a vertical list with
 * dividers, and reports over RxBus when the user scrolls to either end. newInstance stores the
 * list and onViewCreated builds the list and its scroll listener. onActivityCreated then fills the
 * adapter, which is why the adapter has to exist before that callback runs. The scroll listener
 * tracks the direction in isUp and posts a ListFlyEvent from the last item after a downward
 * scroll, or from the first item after an upward one.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.syviro.eightplates.library.adapter.DividerItem2Decoration;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.AddFeastAdapter;
import cn.syviro.eightplates.userapp.event.ListFlyEvent;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;

import java.util.ArrayList;

public class AddMainFeatFragment extends Fragment {

    private static final String TAG = AddMainFeatFragment.class.getSimpleName();
    @BindView(R.id.viewpager)
    BannerViewpager viewPager;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private long companyId;

    private AddFeastAdapter mAdapter;
    private Unbinder unbinder;
    private boolean isUp;
    private int totalItemCount;
    private int lastVisibleItem;
    private int firstItemPostion;
    private int cate;


    public static AddMainFeatFragment newInstance(ArrayList<Dish> dishes) {

        Bundle args = new Bundle();
        AddMainFeatFragment fragment = new AddMainFeatFragment();
        args.putSerializable("dishes", dishes);
        fragment.setArguments(args);
        return fragment;
    }

    public AddMainFeatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feast_add_dish, container, false);
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recycler_view.setFocusable(false);
        mAdapter = new AddFeastAdapter();
        recycler_view.setAdapter(mAdapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.addItemDecoration(new DividerItem2Decoration(getContext(), DividerItem2Decoration.VERTICAL,
                getResources().getDrawable(R.drawable.divider_item_praiseheader_h)));
        // isUp is worked out once per gesture. currentIndex records the last visible position when
        // dragging starts, and at idle a larger last visible position means the list moved toward
        // its end. Example: a drag from last visible 5 to idle at 9 gives isUp false.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int currentIndex;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (layoutManager.findLastVisibleItemPosition() > currentIndex) {
                            isUp = false;
                        } else {
                            isUp = true;
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        currentIndex = layoutManager.findLastVisibleItemPosition();
                        break;

                    default:
                        break;
                }
                // These checks run on every state change, not only at idle, and use completely
                // visible positions. With 10 items and isUp false, a last complete position of 9
                // posts ListFlyEvent(9, 0).
                lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                firstItemPostion = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (lastVisibleItem == totalItemCount - 1 && !isUp) {
                    RxBus.getDefault().post(new ListFlyEvent(lastVisibleItem, 0));
                } else if (firstItemPostion == 0 && isUp) {
                    RxBus.getDefault().post(new ListFlyEvent(firstItemPostion, 0));
                }
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on mAdapter having been created in onViewCreated, which runs before this
        // callback.
        ArrayList<Dish> dishes = (ArrayList<Dish>) getArguments().getSerializable("dishes");
        mAdapter.addAll(dishes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the unbinder to null keeps a repeated call from unbinding twice, which the
        // binding would reject with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
