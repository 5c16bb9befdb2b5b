/*
 * Shows recommended banquet packages for an order whose values arrive in the launch Intent.
 * newInstance packs the values as extras. onCreate binds the views, initView reads the extras back
 * into fields and fills the header, and then the presenter is asked for packages matching the
 * price, serial and special values. The presenter reports back through showPackageList or
 * showError. Tapping a package opens PackageDetailsActivity with the stored order values.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.RecommendPackageViewHolder;
import cn.syviro.eightplates.userapp.model.feast.Package;
import cn.syviro.eightplates.userapp.mvp.contract.CustomizationRecommendContract;
import cn.syviro.eightplates.userapp.mvp.presenter.CustomizationRecommendPresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

public class CustomizationRecommendActivity extends BaseToolbarActivity implements CustomizationRecommendContract.View {
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private CustomizationRecommendContract.Presenter mPresenter;
    private EfficientRecyclerAdapter<Package> mPackageAdapter;

    /**
     * Each of these fields falls back to 0 when its extra is missing from the Intent; dateString
     * falls back to null.
     */
    private int mPrice, mNumberOfPeople, mNumberOfTable, serial, special, waitersNum, waiterWinNum, cookNum;
    private String dateString;
    private long mDate;

    /**
     * The extra keys must match those read in initView. The fund argument is stored under "fund"
     * and read back into mPrice.
     */
    public static void newInstance(Context context, long date, int numberOfPeople, int numberOfTable, int fund, int serial, int special, String dateString, int cookNum, int waitersNum, int waiterWinNum) {
        Intent intent = new Intent(context, CustomizationRecommendActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("numberOfPeople", numberOfPeople);
        intent.putExtra("numberOfTable", numberOfTable);
        intent.putExtra("fund", fund);
        intent.putExtra("serial", serial);
        intent.putExtra("special", special);
        intent.putExtra("dateString", dateString);
        intent.putExtra("cookNum", cookNum);
        intent.putExtra("waitersNum", waitersNum);
        intent.putExtra("waiterWinNum", waiterWinNum);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feast_act_customizationrecommend);
        // Binding must come before initView, because initView writes into tv_detail and tv_price.
        ButterKnife.bind(this);
        initView();
        // The presenter is created after initView, so mPrice, serial and special already hold the
        // Intent values when initPackageList runs.
        mPresenter = new CustomizationRecommendPresenter(this);
        mPresenter.initPackageList(mPrice, serial, special);
    }

    private void initView() {
        setTitleText(R.string.customization);
        Intent intent = getIntent();
        mDate = intent.getLongExtra("date", 0);
        dateString = intent.getStringExtra("dateString");
        mNumberOfPeople = intent.getIntExtra("numberOfPeople", 0);
        mNumberOfTable = intent.getIntExtra("numberOfTable", 0);
        mPrice = intent.getIntExtra("fund", 0);
        serial = intent.getIntExtra("serial", 0);
        special = intent.getIntExtra("special", 0);
        cookNum = intent.getIntExtra("cookNum", 0);
        waitersNum = intent.getIntExtra("waitersNum", 0);
        waiterWinNum = intent.getIntExtra("waiterWinNum", 0);
        StringBuffer buffer = new StringBuffer();
        // For example, 10 people and 2 tables give the text "10人 / 2桌".
        buffer.append(mNumberOfPeople + "人 / ").append(mNumberOfTable + "桌");
        tv_detail.setText(buffer.toString());
        // For example, a fund of 888 with 2 tables shows "¥888  x2桌". The amount is not multiplied
        // by the table count.
        tv_price.setText("¥" + mPrice + "  x" + mNumberOfTable + "桌");
    }

    @OnClick(R.id.tv_edit)
    void tv_edit(View view) {
        // finish closes this screen and returns to the activity below it in the back stack.
        finish();
    }

    @OnClick(R.id.tv_custom)
    void tv_custom(View view) {
    }

    @Override
    public void showPackageList(List<Package> Packages) {
        // The first call builds the adapter, layout manager, spacing and click listener. Later
        // calls only replace the rows, so the decoration and listener are added once and do not
        // stack.
        if (mPackageAdapter == null) {
            mPackageAdapter = new EfficientRecyclerAdapter<>(R.layout.item_home_package, RecommendPackageViewHolder.class, Packages);
            recycler_view.setAdapter(mPackageAdapter);
            // Vertical scrolling is turned off for this list's layout manager.
            recycler_view.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recycler_view.addItemDecoration(new SpaceItemDecoration(20));
            mPackageAdapter.setOnItemClickListener((EfficientAdapter.OnItemClickListener<Package>) (viewGroup, view, item, pos) -> {
                // The table count is passed before the people count, in this exact argument order,
                // and the final true is passed along with the order values.
                PackageDetailsActivity.newInstance(getContext(), item.id, mNumberOfTable,
                        mNumberOfPeople, mDate, dateString, cookNum, waitersNum, waiterWinNum, true);
            });
        } else {
            // clear followed by addAll swaps in the new package list while keeping the same
            // adapter instance.
            mPackageAdapter.clear();
            mPackageAdapter.addAll(Packages);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(msg);
    }
}
