/*
 * Shows the step-by-step status history of one order, identified by the int passed to newInstance,
 * in a RecyclerView that an OrderStatusPresenter fills through initStatusData. The fragment
 * instance is retained across configuration changes. The confirm button leaves for MainActivity
 * with "index" 1 and finishes the hosting activity.
 */
package cn.syviro.eightplates.userapp.ui.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.OrderStepsAdapter;
import cn.syviro.eightplates.userapp.model.user.order.StatusBean;
import cn.syviro.eightplates.userapp.mvp.contract.OrderStatusContract;
import cn.syviro.eightplates.userapp.mvp.presenter.OrderStatusPresenter;
import cn.syviro.eightplates.userapp.ui.MainActivity;

import java.util.List;

public class OrderStatusFragment  extends BaseFragment implements OrderStatusContract.View{

    private static final String ARG_TYPE = "ORDER_ID";

    private OrderStatusContract.Presenter mPresenter;

    private OrderStepsAdapter mAdapter;


    @BindView(R.id.recycler_view)
    RecyclerView mStepRecyclerView;
    @BindView(R.id.btn_certain)
    Button btn_certain;

    public OrderStatusFragment() {
        // Required empty public constructor
    }

    /**
     * The id travels in the arguments bundle under ARG_TYPE, so it survives recreation of the
     * fragment.
     */
    public static OrderStatusFragment newInstance(int orderId) {
        OrderStatusFragment fragment = new OrderStatusFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, orderId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        // Retaining keeps the same fragment object, and its arguments, when the activity is
        // recreated.
        setRetainInstance(true);

        return view;
    }

    @OnClick(R.id.btn_certain)
    void btn_certain(){
        // Uses getContext for the intent and then getActivity to finish, so the fragment must be
        // attached when the button is tapped.
        Intent intent = new Intent(getContext(),MainActivity.class);
        intent.putExtra("index",1);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before anything below touches mStepRecyclerView.
        ButterKnife.bind(this,view);
        int orderId = getArguments().getInt(ARG_TYPE);

        mPresenter = new OrderStatusPresenter(this);
        mPresenter.bingOrderId(orderId);
        mPresenter.start();

        mAdapter = new OrderStepsAdapter();

        mStepRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mStepRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initStatusData(List<StatusBean> statusBeans) {
        // A null result is ignored and keeps the steps already shown; otherwise the list is
        // replaced, not appended to.
        if(statusBeans != null) {
            mAdapter.clear();
            mAdapter.addAll(statusBeans);
        }
    }
}
