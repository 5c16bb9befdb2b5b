/*
 * Shows one product category as three lists: a pinned top list, a main paged list and a two-column
 * "recommended for you" grid, each of which opens the product detail screen on tap. The category
 * id and title come from intent extras written by newInstance. onCreate asks the presenter for
 * page 1 of the category and for the important list. Pull-to-refresh resets the page to 1 and
 * repeats both requests, while load-more advances the page and requests only the category list.
 * Results come back through the contract's view callbacks, which fill the adapters and stop the
 * refresh or load-more animation.
 */
package cn.syviro.eightplates.userapp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.GridSpacingItemDecoration;
import cn.syviro.eightplates.userapp.adapter.viewholder.MallTypeViewHolder;
import cn.syviro.eightplates.userapp.model.mall.Product;
import cn.syviro.eightplates.userapp.mvp.contract.MallTypeListContract;
import cn.syviro.eightplates.userapp.mvp.presenter.MallTypeListPresenter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's view so the presenter can push each list back through the init
 * callbacks below.
 */
public class MallTypeListActivity extends BaseToolbarActivity implements MallTypeListContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_top)
    RecyclerView recycler_view_top;
    @BindView(R.id.recycler_view_recommend)
    RecyclerView recycler_view_recommend;
    @BindView(R.id.layout_recommend)
    LinearLayout mRecommendLayout;
    @BindView(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    /**
     * Backs the main category list; replaced by initMidList.
     */
    private EfficientRecyclerAdapter<Product> adapter;
    /**
     * Backs the pinned top list; filled by initTopList.
     */
    private EfficientRecyclerAdapter<Product> topAdapter;
    /**
     * Backs the recommendation grid; replaced by initBottomList and extended by
     * initMoreBottomList.
     */
    private EfficientRecyclerAdapter<Product> recommendAdapter;
    /**
     * One-based page index sent with each category request, with rows as the page size, so the
     * first load-more asks for page 2 with 20 rows.
     */
    private int page = 1;
    private int rows = 20;
    /**
     * Category id read from the extras and passed to every presenter request.
     */
    private int type;
    private String name;
    private MallTypeListContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_typelist);
        ButterKnife.bind(this);

        // Expects the extras put by newInstance; getExtras returns null when there are none, and
        // getInt gives 0 if the "type" key is absent.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        name = bundle.getString("name");

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null.
        setTitleText(""+name);
        mPresenter = new MallTypeListPresenter(this);
        mPresenter.getTypeList(type,page,rows);
        mPresenter.getImportantList(type);

        ProgressLayout headerView = new ProgressLayout(getContext());
        mRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getContext());
        mRefreshLayout.setBottomView(bottomView);
        // Hides the overscroll effect at both the top and the bottom.
        mRefreshLayout.setOverScrollRefreshShow(false);
        mRefreshLayout.setOverScrollBottomShow(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request, so the presenter receives the new page
                // number.
                page++;
                mPresenter.getTypeList(type,page,rows);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts paging and also reloads the important list, as onCreate does.
                page = 1;
                mPresenter.getTypeList(type,page,rows);
                mPresenter.getImportantList(type);
            }
        });
        // Creates the three adapters, layout managers, spacing and click handlers.
        initData();
    }

    private void initData() {
        //置顶列表
        topAdapter = new EfficientRecyclerAdapter<>(R.layout.item_typelist_top, MallTypeViewHolder.class,new ArrayList<Product>());
        recycler_view_top.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view_top.addItemDecoration(new SpaceItemDecoration(20));
        recycler_view_top.setAdapter(topAdapter);
        // Every list opens the detail screen with the tapped product's id.
        topAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<Product>() {
            @Override
            public void onItemClick(EfficientAdapter<Product> adapter, View view, Product item, int position) {
                MallDetailActivity.newInstance(getContext(),item.id);
            }
        });

        //商品列表
        adapter = new EfficientRecyclerAdapter<>(R.layout.item_mall_typelist, MallTypeViewHolder.class,new ArrayList<Product>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<Product>() {
            @Override
            public void onItemClick(EfficientAdapter<Product> adapter, View view, Product item, int position) {
                MallDetailActivity.newInstance(getContext(),item.id);
            }
        });

        //为你推荐
        recommendAdapter = new EfficientRecyclerAdapter<>(R.layout.item_typelist_recommend, MallTypeViewHolder.class,new ArrayList<Product>());
        // The recommendation list is laid out two items per row.
        recycler_view_recommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_view_recommend.addItemDecoration(new GridSpacingItemDecoration(2,10,false));
        recycler_view_recommend.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<Product>() {
            @Override
            public void onItemClick(EfficientAdapter<Product> adapter, View view, Product item, int position) {
                MallDetailActivity.newInstance(getContext(),item.id);
            }
        });
    }

    /**
     * Starts the screen; the "type" and "name" keys must match the ones onCreate reads.
     */
    public static void newInstance(Context context,int type,String name){
        Intent intent = new Intent(context,MallTypeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("name",name);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void initTopList(List<Product> list) {
        // The refresh layout is checked for null before it is used.
        if (mRefreshLayout!=null){
            mRefreshLayout.finishRefreshing();
        }
        // A null or empty result keeps the items already shown.
        if (list != null && list.size() > 0) {
            topAdapter.clear();
            topAdapter.addAll(list);
        }
    }

    @Override
    public void initMidList(List<Product> list) {
        if (mRefreshLayout!=null){
            mRefreshLayout.finishRefreshing();
        }
        if (list != null && list.size() > 0) {
            // The main list's contents are replaced with the returned list rather than appended
            // to.
            adapter.clear();
            adapter.addAll(list);
        }
    }

    @Override
    public void initBottomList(List<Product> list) {
        if (mRefreshLayout!=null){
            mRefreshLayout.finishRefreshing();
            // Ends both the refresh and the load-more animation, unlike the top and main
            // callbacks, which end only refreshing.
            mRefreshLayout.finishLoadmore();
        }
        // Clearing before the check means an empty or null result leaves the grid empty and hides
        // the whole recommendation section.
        recommendAdapter.clear();
        if (list != null && list.size() > 0) {
            recommendAdapter.addAll(list);
            mRecommendLayout.setVisibility(View.VISIBLE);
        }else{
            mRecommendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initMoreBottomList(List<Product> list) {
        if (mRefreshLayout!=null){
            mRefreshLayout.finishLoadmore();
        }
        if (list != null && list.size() > 0) {
            // Appends to the recommendation grid; an empty or null result leaves it unchanged and
            // only stops load-more.
            recommendAdapter.addAll(list);
        }
    }



}
