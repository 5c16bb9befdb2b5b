/*
 * Runs a two-state search screen: a panel of hot words and saved history, and a result list that
 * takes its place. Every way in (the search box, a hot tag, a history row) leads to search, which
 * records the word and asks SearchResultPresenter for results. SearchFragPresenter fills the panel
 * through saveHotSearch and showSearchHistory. showSearchResult turns the loosely typed reply into
 * Package or Dish objects and hides the panel, and onBackPressed brings the panel back before it
 * lets the screen close.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.widget.SearchLayout;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.SearchAdapter;
import cn.syviro.eightplates.userapp.adapter.TagAdapter;
import cn.syviro.eightplates.userapp.adapter.viewholder.SearchHistoryViewHolder;
import cn.syviro.eightplates.userapp.db.SearchHistoryManager;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.entity.SearchHistory;
import cn.syviro.eightplates.userapp.model.feast.Package;
import cn.syviro.eightplates.userapp.mvp.contract.SearchFragContract;
import cn.syviro.eightplates.userapp.mvp.contract.SearchResultContract;
import cn.syviro.eightplates.userapp.mvp.presenter.SearchFragPresenter;
import cn.syviro.eightplates.userapp.mvp.presenter.SearchResultPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.flowtag.FlowTagLayout;

import com.google.gson.Gson;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Search of packages and dishes: hot words and the search history first, then the results of a
 * keyword. A package opens its details, a dish opens its company.
 */
public class SearchActivity extends BaseToolbarActivity implements SearchFragContract.View, SearchResultContract.View {

    private SearchLayout mSearchLayout;
    private View mSearchPanel;
    private RecyclerView mResultView;
    private TextView mEmptyResultText;

    private TagAdapter<String> mHotAdapter;
    private EfficientRecyclerAdapter<SearchHistory> mHistoryAdapter;

    private SearchFragPresenter mFragPresenter;
    private SearchResultPresenter mResultPresenter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitleText(R.string.search);

        mSearchLayout = findViewById(R.id.search_layout);
        mSearchPanel = findViewById(R.id.ll_search_panel);
        mResultView = findViewById(R.id.recycler_result);
        mEmptyResultText = findViewById(R.id.tv_empty_result);
        mResultView.setLayoutManager(new LinearLayoutManager(this));
        // The box hands its text to search, which does the empty check, so a blank submit only
        // shows a toast.
        mSearchLayout.setOnSearchListener(this::search);

        mHotAdapter = new TagAdapter<>(this);
        FlowTagLayout hotLayout = findViewById(R.id.flow_hot);
        hotLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        hotLayout.setAdapter(mHotAdapter);
        hotLayout.setOnTagSelectListener((selected, selectedList) -> {
            // Single-check mode allows one selected tag, so the first entry of selectedList is the
            // index of the tapped word in the adapter's data list.
            String key = mHotAdapter.getDataList().get(selectedList.get(0));
            // Redrawing the tags clears the selection, so the same word can be tapped again.
            mHotAdapter.notifyDataSetChanged();
            search(key);
        });

        RecyclerView historyView = findViewById(R.id.recycler_history);
        historyView.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new EfficientRecyclerAdapter<>(R.layout.item_search_history, SearchHistoryViewHolder.class, new ArrayList<>());
        mHistoryAdapter.setOnItemClickListener((adapter, view, history, position) -> search(history.getContent()));
        historyView.setAdapter(mHistoryAdapter);
        // The lambda reads mFragPresenter only when the view is clicked, so it works even though
        // the presenter is created further down.
        findViewById(R.id.tv_clear_history).setOnClickListener(view -> mFragPresenter.cleatHistory());

        mFragPresenter = new SearchFragPresenter(this);
        mResultPresenter = new SearchResultPresenter(this);
        // Hot words and history load once here; later history reloads come from search.
        mFragPresenter.initHotSearch();
        mFragPresenter.initHistory();
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        // Writes the word back into the box, so a tapped tag or history row shows what was
        // searched.
        mSearchLayout.setSearchEtContent(key);
        // The word is saved before the history is reloaded, so it appears in the panel's list at
        // once.
        SearchHistoryManager.saveHisory(key);
        mFragPresenter.initHistory();
        mResultPresenter.search(key);
    }

    @Override
    public void saveHotSearch(List<String> hostList) {
        // Replaces all hot tags with the latest list rather than appending to it.
        mHotAdapter.clearAndAddAll(hostList);
    }

    @Override
    public void showSearchHistory(List<SearchHistory> list) {
        // Clearing first keeps repeated history loads from stacking duplicate rows.
        mHistoryAdapter.clear();
        mHistoryAdapter.addAll(list);
    }

    /**
     * The raw list holds JSON objects; type 1 is a package, anything else a dish.
     */
    @Override
    public void showSearchResult(List list) {
        Gson gson = new Gson();
        List<Object> results = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                // Each item is serialized back to JSON and parsed again into the chosen class, so
                // the map's keys fill the entity's fields.
                String json = gson.toJson(item);
                Object type = item instanceof Map ? ((Map) item).get("type") : null;
                // Gson reads JSON numbers inside a map as Double, so the type is compared through
                // intValue. A type of 1.0 gives 1 and a Package. A missing or non-numeric type, or
                // an item that is not a Map, gives a Dish.
                boolean isPackage = type instanceof Number && ((Number) type).intValue() == 1;
                results.add(gson.fromJson(json, isPackage ? Package.class : Dish.class));
            }
        }
        // A new adapter is built for every search, so rows from the previous word never mix in.
        SearchAdapter adapter = new SearchAdapter(results);
        adapter.setOnItemClickListener((a, view, item, position) -> {
            if (item instanceof Package) {
                PackageDetailsActivity.newInstance(getContext(), ((Package) item).id);
            } else if (((Dish) item).companyId != null) {
                RecommendOfCompanyActivity.newInstance(getContext(), ((Dish) item).companyId);
            }
        });
        mResultView.setAdapter(adapter);
        mSearchPanel.setVisibility(View.GONE);
        // A null or empty reply leaves results empty, which shows the empty-result text instead of
        // the list.
        mResultView.setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
        mEmptyResultText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back from the results returns to the hot words and history.
        if (mSearchPanel.getVisibility() != View.VISIBLE) {
            // The panel is hidden whenever the list or the empty text is on screen, so its
            // visibility alone tells which state is showing.
            mSearchPanel.setVisibility(View.VISIBLE);
            mResultView.setVisibility(View.GONE);
            mEmptyResultText.setVisibility(View.GONE);
        } else {
            // From the panel, back closes the screen as usual.
            super.onBackPressed();
        }
    }
}
