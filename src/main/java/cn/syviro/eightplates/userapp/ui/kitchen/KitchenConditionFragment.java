/*
 * Shows three four-column grids of selectable options read from string-array resources, plus a
 * remark box. Tapping an option toggles it in that group's selection list and redraws the grid. On
 * start, a presenter asks for the saved conditions; showKitchenCondition parses the stored JSON
 * string list and puts each saved item back into the group that offers it. Submit joins the three
 * selections in group order, turns them into a string through GSONUtils.getString and sends that
 * with the trimmed remark through the same presenter.
 */
package cn.syviro.eightplates.userapp.ui.kitchen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration;
import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.mvp.contract.KitchenConditionContract;
import cn.syviro.eightplates.userapp.mvp.presenter.KitchenConditionPresenter;
import cn.syviro.eightplates.userapp.ui.kitchen.adapter.KitchenConditionAdapter;
import cn.syviro.eightplates.userapp.ui.kitchen.adapter.KitchenLavoringsAdapter;
import cn.syviro.eightplates.userapp.ui.kitchen.adapter.KitchenTablewareAdapter;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ConditionResp;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ImageUrlResp;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KitchenConditionFragment extends Fragment implements KitchenConditionContract.View {

    public static KitchenConditionFragment getInstance() {
        return new KitchenConditionFragment();
    }

    private KitchenConditionAdapter conditionAdapter;
    private KitchenLavoringsAdapter flavoringsAdapter;
    private KitchenTablewareAdapter tablewareAdapter;

    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    private EditText etRemark;
    private TextView tvSubmit;
    /**
     * Full option lists, one per group, built as fixed-size lists by Arrays.asList over resource
     * arrays; showKitchenCondition also uses them to decide which group a saved item belongs to.
     */
    private List<String> kitchenConditions;
    private List<String> flavoringList;
    private List<String> tablewares;

    /**
     * Current selections, one list per group. These lists are final and changed only in place, and
     * the same instances are given to the adapters in onViewCreated.
     */
    private final List<String> kitchenConditionSelectData = new ArrayList<>();
    private final List<String> flavoringSelectData = new ArrayList<>();
    private final List<String> tableWareSelectData = new ArrayList<>();
    private KitchenConditionPresenter conditionPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the views are only looked up here; their
        // wiring happens in onViewCreated.
        View root = inflater.inflate(R.layout.kitchen_condition_fragment, null);
        recyclerView1 = root.findViewById(R.id.recycler_view1);
        recyclerView2 = root.findViewById(R.id.recycler_view2);
        recyclerView3 = root.findViewById(R.id.recycler_view3);
        etRemark = root.findViewById(R.id.et_remark);
        tvSubmit = root.findViewById(R.id.tv_submit);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conditionPresenter = new KitchenConditionPresenter(this);
        // The request starts before the option lists and adapters below exist, and
        // showKitchenCondition uses them, so the response has to arrive after this method has
        // returned.
        conditionPresenter.getKitchenCondition();

        // The stored selections are matched against these resource strings by equality, so a saved
        // item that no longer matches any entry is dropped when the data is loaded.
        kitchenConditions = Arrays.asList(getResources().getStringArray(R.array.kitchenCondition));
        flavoringList = Arrays.asList(getResources().getStringArray(R.array.flavorings));
        tablewares = Arrays.asList(getResources().getStringArray(R.array.tableware));

        conditionAdapter = new KitchenConditionAdapter();
        flavoringsAdapter = new KitchenLavoringsAdapter();
        tablewareAdapter = new KitchenTablewareAdapter();
        // One transparent divider serves both directions in all three grids.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.div_trans_10dp);
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView1.addItemDecoration(new GridDividerItemDecoration(drawable, drawable, 4));
        recyclerView1.setHasFixedSize(true);
        // With nested scrolling off, each grid leaves scrolling to its parent layout.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setAdapter(conditionAdapter);
        conditionAdapter.setNewData(kitchenConditions);
        conditionAdapter.setSeletctData(kitchenConditionSelectData);
        // Toggle: remove returns true when the item was selected and is now cleared; otherwise the
        // item is added. Tapping the same option twice leaves the selection as it was. The whole
        // grid is redrawn because no single position is reported.
        conditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if (!kitchenConditionSelectData.remove(item)) {
                    kitchenConditionSelectData.add(item);
                }
                conditionAdapter.notifyDataSetChanged();
            }
        });

        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView2.addItemDecoration(new GridDividerItemDecoration(drawable, drawable, 4));
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setAdapter(flavoringsAdapter);
        flavoringsAdapter.setNewData(flavoringList);
        flavoringsAdapter.setSeletctData(flavoringSelectData);
        // Same toggle as in the first grid, applied to the second group's selection list.
        flavoringsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if (!flavoringSelectData.remove(item)) {
                    flavoringSelectData.add(item);
                }
                flavoringsAdapter.notifyDataSetChanged();
            }
        });

        recyclerView3.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView3.addItemDecoration(new GridDividerItemDecoration(drawable, drawable, 4));
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setAdapter(tablewareAdapter);
        tablewareAdapter.setNewData(tablewares);
        tablewareAdapter.setSeletctData(tableWareSelectData);
        // Same toggle again, applied to the third group's selection list.
        tablewareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                if (!tableWareSelectData.remove(item)) {
                    tableWareSelectData.add(item);
                }
                tablewareAdapter.notifyDataSetChanged();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read when the button is tapped, so all edits made before the tap
                // are included.
                conditionPresenter.updateKitchenCondition(GSONUtils.getString(getConditionList()), etRemark.getText().toString().trim());
            }
        });
    }

    /**
     * Joins the selections in group order: conditions, then flavorings, then tableware, each
     * keeping the order of its taps. With nothing selected the result is an empty list. The result
     * is a new list, so changing it does not touch the selection state.
     */
    public List<String> getConditionList() {
        List<String> selectedList = new ArrayList<>();
        selectedList.addAll(kitchenConditionSelectData);
        selectedList.addAll(flavoringSelectData);
        selectedList.addAll(tableWareSelectData);
        return selectedList;
    }

    @Override
    public void updateKitchenConditonSuccess(BaseResp baseResp) {
        // Success only shows a toast; the selections and the remark stay as they are.
        ToastUtils.show(getContext(), "更新厨房条件成功！");
    }

    @Override
    public void updateKitchenImageSuccess(BaseResp baseResp) {

    }

    @Override
    public void showCookList(List<CustomeCook> list, int kitchenId) {

    }

    @Override
    public void showImageUrl(ImageUrlResp imageUrlResp) {

    }

    @Override
    public void showKitchenCondition(ConditionResp conditionResp) {
        String remark = conditionResp.getData().getRemark();
        etRemark.setText(remark);
        String condition_text = conditionResp.getData().getCondition_text();
        // The stored condition text is parsed as a JSON array of strings; Gson returns null for
        // null or empty input, which the fallback below handles.
        List<String> conditionList = new Gson().fromJson(condition_text, new TypeToken<List<String>>() {}.getType());
        if (conditionList == null) {
            conditionList = new ArrayList<>();
        }
        // Split the saved selections back into the three option groups
        List<String> temp = new ArrayList<>();
        temp.addAll(kitchenConditions);
        // retainAll keeps the options that also appear in the saved list, in resource order. For
        // example, options [A,B,C] and saved [C,X,A] give [A,C]; X matches no group and is
        // dropped.
        temp.retainAll(conditionList);
        // The matches are added in place to the final list that was given to the adapter.
        kitchenConditionSelectData.addAll(temp);
        conditionAdapter.notifyDataSetChanged();

        // temp is reused for each group, so clearing it first keeps the previous group's matches
        // out.
        temp.clear();
        temp.addAll(flavoringList);
        temp.retainAll(conditionList);
        flavoringSelectData.addAll(temp);
        flavoringsAdapter.notifyDataSetChanged();

        temp.clear();
        temp.addAll(tablewares);
        temp.retainAll(conditionList);
        tableWareSelectData.addAll(temp);
        tablewareAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
