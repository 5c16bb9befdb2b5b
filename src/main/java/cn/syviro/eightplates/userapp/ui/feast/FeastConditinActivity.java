/*
 * Collects kitchen requests for an order and submits them when the pay button is tapped. The
 * presenter fills two lists through callbacks: saveTasteList supplies taste tags for a
 * three-column grid, and initSkuTagList supplies the dish SKUs. On tap, the selected SKUs go out
 * as JSON, and the typed taste text plus the selected tags go out as one remark string. orderId
 * and orderStatus come from the launch intent and are passed on to OrderInfoActivity when orderOk
 * is called.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration;
import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.GSONUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.CookSkuAdapter;
import cn.syviro.eightplates.userapp.adapter.viewholder.TasteViewHolder;
import cn.syviro.eightplates.userapp.model.entity.Sku;
import cn.syviro.eightplates.userapp.model.entity.SkuData;
import cn.syviro.eightplates.userapp.model.feast.Son;
import cn.syviro.eightplates.userapp.model.feast.StringBean;
import cn.syviro.eightplates.userapp.mvp.contract.ConditionContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ConditionPresenter;
import cn.syviro.eightplates.userapp.ui.user.order.OrderInfoActivity;
import cn.syviro.eightplates.userapp.utils.ValidateUtils;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeastConditinActivity extends BaseToolbarActivity implements ConditionContract.View {


    private final static String TAG = FeastConditinActivity.class.getSimpleName();


    @BindView(R.id.recycler_view_remark)
    RecyclerView recycler_view_remark;
    @BindView(R.id.rv_goods)
    RecyclerView mCookGoodsRv;

    @BindView(R.id.tv_go_pay)
    TextView tv_go_pay;

    @BindView(R.id.et_taste)
    EditText et_taste;

    @BindView(R.id.et_invoicetitle)
    EditText et_invoicetitle;

    private EfficientRecyclerAdapter<StringBean> mTasteAdapter;


    private CookSkuAdapter mSkuAdapter;


    private int orderStatus;
    private int orderId;
    private boolean invoicetitle;
    private double actuallypay;

    private ConditionPresenter conditionPresenter;


    /**
     * The extra keys must match the ones read in initData; any extra that is missing falls back
     * there to 0 or false.
     */
    public static void newInstance(Context context, int orderId,int orderStatus,boolean invoicetitle,double actuallypay) {
        Intent intent = new Intent(context, FeastConditinActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("orderStatus",orderStatus);
        intent.putExtra("invoicetitle",invoicetitle);
        intent.putExtra("actuallypay",actuallypay);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feast_condition);
        // Binding runs before the init steps so the injected views are non-null when they are
        // used.
        ButterKnife.bind(this);
        setTitleText("厨房信息");
        // The presenter must exist before initData, which calls it, and mSkuAdapter is built
        // before the tags are requested because initSkuTagList clears and refills it.
        conditionPresenter=new ConditionPresenter(this);
        initView();
        initCookSkuView();
        initData();


    }







    private void initData() {

        orderStatus=getIntent().getIntExtra("orderStatus",0);
        orderId=getIntent().getIntExtra("orderId",0);
        invoicetitle=getIntent().getBooleanExtra("invoicetitle",false);
        actuallypay=getIntent().getDoubleExtra("actuallypay",0);

        // The button text changes only for a positive amount; otherwise it keeps the layout's
        // text. For example, 88.5 gives the price suffix "¥88.5".
        if(actuallypay>0)
        tv_go_pay.setText("确认支付 ¥"+actuallypay);
        conditionPresenter.getCookSkuTags();
        conditionPresenter.initTimeList();
    }




    private void initCookSkuView() {
        mSkuAdapter = new CookSkuAdapter();
        mCookGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        mCookGoodsRv.setAdapter(mSkuAdapter);
    }


    @Override
    public void saveTasteList(List<Son> list) {


        if (list == null) {
            return;
        }

        List<StringBean> stringBeanList = new ArrayList<>();


        for (Son son : list) {
            stringBeanList.add(new StringBean(son.value, son.id, son.order, 0));
        }

        if (mTasteAdapter == null) {
            mTasteAdapter = new EfficientRecyclerAdapter<StringBean>(
                    R.layout.item_ivtaste,
                    TasteViewHolder.class,
                    stringBeanList);
            recycler_view_remark.setAdapter(mTasteAdapter);
            recycler_view_remark.setLayoutManager(new GridLayoutManager(getContext(), 3));
            //添加分割线
            Drawable listDivider = getResources().getDrawable(R.drawable.div_trans_10dp);
            recycler_view_remark.addItemDecoration(new GridDividerItemDecoration(listDivider, listDivider, 3));
            mTasteAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<StringBean>() {
                @Override
                public void onItemClick(EfficientAdapter<StringBean> adapter, View view, StringBean item, int position) {

                    // A tap flips the tag between 0 and 1, and tv_go_pay reads 1 as selected.
                    if(item.isSelect==0){
                        item.isSelect=1;
                    }else{
                        item.isSelect=0;
                    }
                    // Notifying the whole data set redraws every cell so the toggled state shows
                    // at once.
                    mTasteAdapter.notifyDataSetChanged();

                }
            });
        } else {
            mTasteAdapter.clear();
            mTasteAdapter.addAll(stringBeanList);
        }

    }



    @Override
    public void initSkuTagList(List<SkuData> list) {
        mSkuAdapter.clear();
        mSkuAdapter.addAll(list);
    }


    @Override
    public void saveMarkSucee() {
    }


    @Override
    public void orderOk() {
        // The order screen is opened with the same id and status this screen received.
        OrderInfoActivity.newInstance(this,orderId,orderStatus);
    }


    @Override
    public void showToast(String msg) {
        // String concatenation turns a null msg into the text "null" instead of passing null to
        // the toast.
        Toast.makeText(getContext(),""+msg,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void saveToast(String msg) {
        Toast.makeText(getContext(),""+msg,Toast.LENGTH_SHORT).show();
    }


    @OnClick(R.id.tv_go_pay)
    void tv_go_pay() {


        ArrayList<Sku> skuArrayList = getSkuSelect();


        // An empty selection is sent as an empty string rather than a JSON array.
        String skuJson = ValidateUtils.isListEmpty(skuArrayList) ? "" : GSONUtils.getString(skuArrayList);


        // The remark is the trimmed typed text followed by each selected tag in brackets, in
        // adapter order. For example, "less salt" with tags A and C selected gives "less
        // salt【A】【C】".
        StringBuffer remark=new StringBuffer();
        remark.append(et_taste.getText().toString().trim());
        // mTasteAdapter is null until saveTasteList has delivered a non-null list; until then no
        // tags are appended.
        List<StringBean> beanList=mTasteAdapter==null ? new ArrayList<StringBean>() : mTasteAdapter.getObjects();
        for(StringBean stringBean:beanList){
            if(stringBean.isSelect==1){
                remark.append("【"+stringBean.value+"】");
            }
        }


        Log.d(TAG, "ddddd");
        // Both requests are sent on every tap, the SKUs first and then the remark with the invoice
        // title text.
        conditionPresenter.saveCookSkus(orderId, skuJson);
        conditionPresenter.savaRemark(orderId,remark.toString(),et_invoicetitle.getText().toString());
    }


    /**
     * Merges the per-key lists in the adapter's selection map into one list, in the map's
     * iteration order.
     */
    private ArrayList<Sku> getSkuSelect() {

        ArrayList<Sku> arrayList = new ArrayList<>();

        Map<Integer, List<Sku>> map = mSkuAdapter.getSelectSkuMap();

        for (Map.Entry<Integer, List<Sku>> entrys : map.entrySet()) {

            arrayList.addAll(entrys.getValue());
        }

        return arrayList;


    }


    private void initView() {
    }
}
