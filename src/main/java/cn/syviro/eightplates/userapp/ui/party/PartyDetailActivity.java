/*
 * Shows the detail page of one party, identified by the id passed through newInstance. onCreate
 * and pull-to-refresh both fire the same five presenter requests, and the presenter answers
 * through the contract callbacks, each of which fills its own part of the page: banner, people
 * grid, party info, comments or collect icon. After party info, people or menu data is set,
 * initDataAndListener measures section heights into scroll offsets. The three tab clicks scroll to
 * those offsets, and the scroll listener uses them to move the red tab highlight. A Handler turns
 * the dish pager every three seconds, and a video player replaces the image header when the party
 * info carries a video address.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.MyPagerAdapter;
import cn.syviro.eightplates.userapp.adapter.viewholder.EvaluateViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.PartyPeopleViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.SimpleDVViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.SimpleDrawViewViewHolder;
import cn.syviro.eightplates.userapp.data.local.LoginManager;
import cn.syviro.eightplates.userapp.event.FavoriteEvent;
import cn.syviro.eightplates.userapp.model.entity.Dish;
import cn.syviro.eightplates.userapp.model.feast.AD;
import cn.syviro.eightplates.userapp.model.feast.Evaluate;
import cn.syviro.eightplates.userapp.model.feast.TypeDishList;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.model.party.PartyPersonData;
import cn.syviro.eightplates.userapp.mvp.contract.PartyDetailContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PartyDetailPresenter;
import cn.syviro.eightplates.userapp.ui.comm.BaseShareActivity;
import cn.syviro.eightplates.userapp.ui.user.login.LoginDialog;
import cn.syviro.eightplates.userapp.ui.view.MyJzvdStd;
import cn.syviro.eightplates.userapp.utils.DateWeekUtils;
import cn.syviro.eightplates.userapp.widget.BannerViewpager;
import cn.syviro.eightplates.userapp.widget.StickyScrollView;
import cn.syviro.eightplates.userapp.widget.autoviewpager.AutoScrollViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.skocken.efficientadapter.lib.adapter.EfficientPagerAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartyDetailActivity extends BaseShareActivity implements PartyDetailContract.View {
    /**
     * Request code passed to requestPermissions when CALL_PHONE is missing in onCall.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

    @BindView(R.id.recycler_view_comments)
    RecyclerView recycler_view_comments;
    @BindView(R.id.recycler_view_person)
    RecyclerView recycler_view_person;
    @BindView(R.id.view_pager)
    AutoScrollViewPager mViewPager;
    @BindView(R.id.twinkling_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.banner_indicator)
    CirclePageIndicator mBannerIndicator;
    @BindView(R.id.text_owner)
    TextView text_owner;
    @BindView(R.id.text_theme_title)
    TextView text_theme_title;
    @BindView(R.id.text_party_time)
    TextView text_party_time;
    @BindView(R.id.text_party_address)
    TextView text_party_address;
    @BindView(R.id.text_percost)
    TextView text_percost;
    @BindView(R.id.text_comments_tip)
    TextView text_comments_tip;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.text_deadline)
    TextView text_deadline;
    @BindView(R.id.text_join)
    TextView text_join;
    @BindView(R.id.text_person_num)
    TextView text_person_num;
    @BindView(R.id.text_fee)
    TextView text_fee;
    @BindView(R.id.text_owner_identify)
    TextView text_owner_identify;
    @BindView(R.id.text_owner_speak)
    TextView text_owner_speak;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.viewPager)
    BannerViewpager viewPager;
    @BindView(R.id.text_menu)
    TextView text_menu;
    @BindView(R.id.text_theme)
    TextView text_theme;
    @BindView(R.id.text_envir)
    TextView text_envir;
    @BindView(R.id.image_collect)
    ImageView image_collect;
    @BindView(R.id.sdv_theme)
    SimpleDraweeView sdv_theme;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdv_avatar;
    @BindView(R.id.ll_theme)
    LinearLayout ll_theme;
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;
    @BindView(R.id.ll_envir)
    LinearLayout ll_envir;
    @BindView(R.id.ll_above)
    LinearLayout ll_above;
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    @BindView(R.id.sv)
    StickyScrollView sv;
    @BindView(R.id.recycler_view_envir)
    RecyclerView recycler_view_envir;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.rl_viewPager)
    RelativeLayout rl_viewPager;
    @BindView(R.id.videoplayer)
    MyJzvdStd videoplayer;

    private EfficientPagerAdapter<AD> mAdAdapter;
    private EfficientRecyclerAdapter<Evaluate> mCommentsAdapter;
    private EfficientRecyclerAdapter<PartyInfo.PartyPic> mAdapter;
    private EfficientRecyclerAdapter<PartyPersonData.PartyPerson> mPersonAdapter;

    private EfficientRecyclerAdapter<TypeDishList> mMenuAdapter;

    /**
     * Vertical scroll offsets of the sections, filled by the one-shot layout listeners in
     * initDataAndListener and 0 until those run; each builds on the previous one, e.g. an ll_above
     * 900 high gives THEME 824, a 500-high theme block gives MENU 1334, a 600-high menu gives
     * ENVIR 1954.
     */
    private int THEME_LOCATION,MENU_LOCATION,ENVIR_LOCATIOON,COMMENTS_LOCATION;

    /**
     * Flattened dish list for the pager, rebuilt by initMenu, which clears it first so a refresh
     * does not append duplicates.
     */
    private List<Dish> dishes = new ArrayList<>();
    /**
     * Drives the dish carousel: each message moves viewPager one page forward and schedules the
     * next message 3000 ms later, so a single message keeps a chain running until onDestroy
     * empties the queue.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentItem = viewPager.getCurrentItem();
            viewPager.setCurrentItem(currentItem + 1);//更新界面
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    };

    private LoginDialog loginDialog;

    /**
     * Collect state from the server: 1 means collected, while 0 or any other value is treated as
     * not collected by both image_collect and initCollectState.
     */
    private int collectState;

    private PartyDetailContract.Presenter mPresenter;
    private PartyInfo mPartyInfo;
    private boolean canJoin;   //判断活动是否可以报名
    /**
     * When false, the people grid shows only the first three entries; image_more flips it.
     */
    private boolean showAllPerson;
    /**
     * Holds the first person list received; later initPartyPerson calls do not replace it, and
     * image_more re-renders from it.
     */
    private List<PartyPersonData.PartyPerson> personList;
    private int partyId;


    /**
     * Puts the party id under the extra key "id", which onCreate reads without a null check, so
     * launching the activity without this extra fails there.
     */
    public static void newInstance(Context context, int id) {
        Intent intent = new Intent(context, PartyDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_detail);
        setTitleText(getString(R.string.party_info));
        ButterKnife.bind(this);
        loginDialog = new LoginDialog(getContext());
        mPresenter = new PartyDetailPresenter(this);
        // Needs the extras written by newInstance; getExtras() returns null when the intent
        // carries none.
        partyId = getIntent().getExtras().getInt("id");
        // Same five requests as onRefresh below; each result comes back through its own contract
        // callback, in no order fixed by this class.
        mPresenter.getPartADList();  //列表
        mPresenter.getPartyPerson(partyId);
        mPresenter.getPartyInfo(partyId);
        mPresenter.getCommentsList(partyId);    //评论信息
        mPresenter.getPartyCollectState(partyId);  //获取收藏状态

        showAllPerson = false;

        //View样式->(Sine,PathView，Progress,LoadingView)
        ProgressLayout headerView = new ProgressLayout(getContext());
        mRefreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getContext());
        mRefreshLayout.setBottomView(loadingView);

        //设置是否开启越界回弹功能
        mRefreshLayout.setOverScrollRefreshShow(false);
        mRefreshLayout.setOverScrollBottomShow(false);
        //禁止上拉加载
        mRefreshLayout.setEnableLoadmore(false);

        // A refresh reloads everything, but only initData stops the spinner, so it ends when party
        // info arrives rather than when all five requests finish; onLoadMore only calls super
        // because load-more is disabled above.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPresenter.getPartADList();
                mPresenter.getPartyPerson(partyId);
                mPresenter.getPartyInfo(partyId);
                mPresenter.getCommentsList(partyId);
                mPresenter.getPartyCollectState(partyId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }


    @OnClick(R.id.text_theme)
    void text_theme() {
        // THEME_LOCATION stays 0 until ll_above has been measured, so an early tap scrolls to the
        // top; the highlight matches what the scroll listener sets for the theme range.
        sv.scrollTo(0, THEME_LOCATION);
        text_theme.setTextColor(Color.RED);
        text_menu.setTextColor(Color.GRAY);
        text_envir.setTextColor(Color.GRAY);
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.text_menu)
    void text_menu() {
        // Scrolls to MENU_LOCATION and marks the menu tab, with view2 being the indicator shown
        // alongside it.
        sv.scrollTo(0, MENU_LOCATION);
        text_theme.setTextColor(Color.GRAY);
        text_menu.setTextColor(Color.RED);
        text_envir.setTextColor(Color.GRAY);
        view1.setVisibility(View.INVISIBLE);
        view2.setVisibility(View.VISIBLE);
        view3.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.text_envir)
    void text_envir() {
            // Same pattern for the third tab, using ENVIR_LOCATIOON and view3.
            sv.scrollTo(0, ENVIR_LOCATIOON);
            text_theme.setTextColor(Color.GRAY);
            text_menu.setTextColor(Color.GRAY);
            text_envir.setTextColor(Color.RED);
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.text_join)
    void text_join() {
        // canJoin is set only by initData and is true only for status 1, so taps before party info
        // arrives, or for other statuses, do nothing.
        if (canJoin) { //判断是否可报名
            JoinPartyActivity.newInstance(getContext(), mPartyInfo);
        }
    }

    @OnClick(R.id.image_service)
    void image_service() {
        // The fixed number is shown in a confirm dialog; the right button dials through onCall and
        // then dismisses, while the left one only dismisses.
        String number = "4000000000";
        final NormalDialog dialog = new NormalDialog(getContext());

        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content(number)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#090909"))
                .dividerColor(Color.parseColor("#EAEAEA"))
                .btnTextSize(16, 16)
                .btnText("取消", "拨打")
                .btnTextColor(Color.parseColor("#0078ff"), Color.parseColor("#0078ff"))
                .show();

        dialog.setOnBtnClickL(
                dialog::dismiss,
                () -> {
                    onCall(number);
                    dialog.dismiss();
                });
    }

    @OnClick(R.id.image_collect)
    void image_collect() {
        // userLogin shows the login dialog and returns false when logged out, so no request is
        // sent then; an unknown state falls through to collect, the same as 0.
        if (userLogin()) {
            switch (collectState) {
                case 0:
                    mPresenter.collectParty(partyId);
                    break;
                case 1:
                    mPresenter.cancelCollect(partyId);
                    break;
                default:
                    mPresenter.collectParty(partyId);
                    break;
            }
        }
    }

    @OnClick(R.id.image_more)
    void image_more() {
        // Both branches flip the flag and re-render from personList, so the grid toggles between
        // its first three entries and the whole cached list.
        if (showAllPerson) {
            showAllPerson = false;
            initPartyPerson(personList);
        } else {
            showAllPerson = true;
            initPartyPerson(personList);
        }
    }

    @OnClick(R.id.image_share)
    void image_share() {
        // Does nothing until initData has stored the party and that party has a url.
        if (mPartyInfo != null && mPartyInfo.url != null) {
            // Status 0 parties go to SharePartyActivity with id and url; every other status opens
            // the share popup with theme, theme picture and url, anchored at the toolbar.
            if (mPartyInfo.status == 0) {
                SharePartyActivity.newInstance(getContext(), mPartyInfo.id,mPartyInfo.url);
            } else {
                showSharePopwin(mPartyInfo.theme, null, mPartyInfo.picTheme, mPartyInfo.url, mToolbar);
            }
        }
    }


    /**
     * 打电话
     *
     * @param phone
     */
    public void onCall(String phone) {
        // Below API 23 CALL_PHONE is granted at install time, so the method dials directly; from
        // 23 up, when the permission is missing it only requests it and returns without dialing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            //没有打电话权限，申请权限
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);//申请打电话权限
            } else {
                callDirectly(phone);
            }
        } else {
            callDirectly(phone);
        }
    }


    //拨打电话
    private void callDirectly(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL places the call without a dialer step and needs CALL_PHONE; the number gets
        // the tel: scheme prefix.
        intent.setData(Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    /**
     * 计算各区块位置，并监听滚动以切换标签高亮
     */
    private void initDataAndListener() {

        // Each listener removes itself on its first layout pass, so a call records one height per
        // section. The method runs after the party info, people and menu callbacks, so offsets are
        // re-measured once new content is laid out.
        ll_above.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_above.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // ll_above's height less 76 px, e.g. 900 → 824.
                THEME_LOCATION = ll_above.getHeight() - 76;
            }
        });


        ll_theme.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_theme.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Reads THEME_LOCATION, so it relies on the ll_above listener having run first; in
                // the running example 824 + 500 + 10 = 1334.
                MENU_LOCATION = THEME_LOCATION + ll_theme.getHeight()+10;

            }
        });


        ll_menu.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_menu.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Builds on MENU_LOCATION, e.g. 1334 + 600 + 20 = 1954 for a 600-high menu block.
                ENVIR_LOCATIOON = MENU_LOCATION + ll_menu.getHeight()+20;

            }
        });

        ll_envir.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_envir.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                COMMENTS_LOCATION = ENVIR_LOCATIOON + ll_envir.getHeight();

            }
        });


        // Each range excludes its lower bound: with the example offsets, y = 1334 still highlights
        // theme, y = 1335 highlights menu and y = 2000 the third tab; y at or below THEME_LOCATION
        // leaves the current highlight unchanged.
        sv.setScrollViewListener(new StickyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(StickyScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y > THEME_LOCATION && y <= MENU_LOCATION) {

                    text_theme.setTextColor(Color.RED);
                    text_menu.setTextColor(Color.GRAY);
                    text_envir.setTextColor(Color.GRAY);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.INVISIBLE);

                } else if (y > MENU_LOCATION && y <= ENVIR_LOCATIOON) {
                    text_theme.setTextColor(Color.GRAY);
                    text_menu.setTextColor(Color.RED);
                    text_envir.setTextColor(Color.GRAY);
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.INVISIBLE);

                } else if (y > ENVIR_LOCATIOON ) {
                    text_theme.setTextColor(Color.GRAY);
                    text_menu.setTextColor(Color.GRAY);
                    text_envir.setTextColor(Color.RED);
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.INVISIBLE);
                    view3.setVisibility(View.VISIBLE);

                }


            }
        });
    }

    @Override
    public void initData(PartyInfo partyInfo) {
        // This is the only callback that stops the refresh spinner.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
        }

        //取videoContent第一项的img字段作为视频地址
        String videoHref = "";
        // videoContent is round-tripped through Gson into org.json, so it must serialize to a JSON
        // array whose first element is an object with a string "img". An empty array makes opt(0)
        // return null, and the video address then stays empty. Only a JSONException is caught here.
        if (partyInfo.videoContent != null && !TextUtils.isEmpty(String.valueOf(partyInfo.videoContent))) {
            Gson gson = new Gson();
            String strJson = gson.toJson(partyInfo.videoContent);
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(strJson);
                JSONObject jsonObject = (JSONObject) jsonArray.opt(0);
                if (jsonObject != null) {
                    // get throws JSONException when "img" is absent; the catch handles it and
                    // videoHref stays empty.
                    videoHref = (String) jsonObject.get("img");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //视频加载
        if (!TextUtils.isEmpty(videoHref)) {
            //header滚动图片
            rl_viewPager.setVisibility(View.GONE);
            // With a video address the image header is hidden and playback starts at once; without
            // one the image header is shown and the player is hidden.
            videoplayer.setVisibility(View.VISIBLE);

            //视频加载
            videoplayer.setUp(
                    videoHref
                    , "",0);
            videoplayer.startVideo();
        } else {
            //图片加载
            rl_viewPager.setVisibility(View.VISIBLE);
            videoplayer.setVisibility(View.GONE);
        }


        // Stored after the video step; image_share and text_join read it.
        mPartyInfo = partyInfo;

        // Status 1 is the only joinable state: red button with its sign-up text and canJoin true.
        // Other statuses grey the button; -1, 0, 2 and 3 get their own text, and 2 and 3 also set
        // a badge on iv_status. Any other value keeps the previous button text.
        if (partyInfo.status == 1) {
            text_join.setBackgroundColor(Color.RED);
            text_join.setText("立即报名");
            canJoin = true;

        } else {
            text_join.setBackgroundColor(Color.GRAY);
            canJoin = false;

            switch (partyInfo.status) {
                case -1:
                    text_join.setText("未达成");
                    break;
                case 0:
                    text_join.setText("未发起");
                    break;
                case 1:
                    iv_status.setBackgroundDrawable(getResources().getDrawable(R.mipmap.label_join_in));
                    break;
                case 2:
                    text_join.setText("进行中");
                    iv_status.setBackgroundDrawable(getResources().getDrawable(R.mipmap.label_to_begin));
                    break;
                case 3:
                    text_join.setText("已结束");
                    iv_status.setBackgroundDrawable(getResources().getDrawable(R.mipmap.label_finish));
                    break;
            }
        }

        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        text_theme_title.setText( partyInfo.theme+"");  //活动主题
        text_party_time.setText(DateWeekUtils.date(partyInfo.partyTime) + "");  //活动时间
        text_party_address.setText(partyInfo.partyAddress + "");  //活动地址
        // costPer is shown twice: with the currency sign and per-person suffix here, and bare in
        // text_fee.
        text_percost.setText("¥" + partyInfo.costPer + "/人");  //人均花费
        text_fee.setText(partyInfo.costPer + "");  //费用
        text_person_num.setText("/" + partyInfo.partyNumber + "人");  //报名人数
        text_deadline.setText("报名截止 " + DateWeekUtils.date(partyInfo.closingTime));  //饭局报名截止时间
        text_num.setText(partyInfo.hasNumber + ""); //参与人数

        // Images are set only for non-null URLs, so a refresh that returns no URL keeps the
        // previous image.
        if (partyInfo.picTheme != null) {
            sdv_theme.setImageURI(Uri.parse(partyInfo.picTheme));
        }
        if (partyInfo.ownerAvatar != null) {
            sdv_avatar.setImageURI(Uri.parse(partyInfo.ownerAvatar));
        }
        text_owner.setText(partyInfo.ownerName + ""); // 发起人姓名
        text_owner_identify.setText(partyInfo.ownerIdentity + ""); //发起人身份
        text_owner_speak.setText(partyInfo.description + ""); //发起人宣言

        recycler_view_envir.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view_envir.addItemDecoration(new SpaceItemDecoration(20));
        // A new adapter over picContent replaces the previous one on every call.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_simpledrawview_party, SimpleDVViewHolder.class, partyInfo.picContent);
        recycler_view_envir.setAdapter(mAdapter);

        // Runs after the content is set, so the one-shot listeners measure the new layout.
        initDataAndListener();
    }

    @Override
    public void initAdData(List<AD> ADList) {

        // The first call builds the adapter, starts banner auto-scroll every 3000 ms and binds the
        // indicator; later calls, e.g. on refresh, only replace the adapter contents, so
        // auto-scroll is not started again.
        if (mAdAdapter ==null){
            this.mAdAdapter = new EfficientPagerAdapter<>(R.layout.item_simpledrawview, SimpleDrawViewViewHolder.class, ADList);
            mViewPager.setAdapter(mAdAdapter);
            mViewPager.setScrollFactgor(5);
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.startAutoScroll(3000);
            mBannerIndicator.setViewPager(mViewPager);

        }else{
            mAdAdapter.clear();
            mAdAdapter.addAll(ADList);
        }



    }

    @Override
    public void initPartyPerson(List<PartyPersonData.PartyPerson> partyPerson) {
        if (this.personList == null) {
            this.personList = partyPerson;
        }
        List<PartyPersonData.PartyPerson> peopleList = new ArrayList<>();
        // Expanded mode uses the list as is; collapsed mode copies at most the first three, e.g. 5
        // people → 3 shown, 2 people → 2, since the loop walks the whole list but adds only
        // indices 0 to 2.
        if (showAllPerson) {
            peopleList = partyPerson;
        } else {
            for (int i = 0; i < partyPerson.size(); i++) {
                if (i < 3) {
                    peopleList.add(partyPerson.get(i));
                }
            }
        }
        // Three-column grid, so collapsed mode fills at most one row.
        recycler_view_person.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A new layout manager and adapter are set on every call, including each image_more
        // toggle.
        mPersonAdapter = new EfficientRecyclerAdapter<>(R.layout.item_party_people, PartyPeopleViewHolder.class, peopleList);
        recycler_view_person.setAdapter(mPersonAdapter);
        initDataAndListener();

    }

    @Override
    public void initComments(List<Evaluate> evaluates) {
        // A null or empty list shows the no-comments tip; otherwise the tip includes the count,
        // e.g. 12 comments gives 12 in the text.
        if (evaluates != null && evaluates.size() > 0) {
            text_comments_tip.setText("全部评论" + evaluates.size() + "条");
        } else {
            text_comments_tip.setText("暂无评论");
        }
        recycler_view_comments.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentsAdapter = new EfficientRecyclerAdapter<>(R.layout.item_evaluate, EvaluateViewHolder.class, evaluates);
        recycler_view_comments.setAdapter(mCommentsAdapter);

    }

    @Override
    public void initMenu(List<TypeDishList> typeDishLists) {
        // A null list skips the rebuild but still re-measures the sections below.
        if (typeDishLists!=null){
            dishes.clear();
            for (int i =0;i<typeDishLists.size();i++){
                int typeNumber = typeDishLists.get(i).typeNumber;
                List<Dish> typeList = typeDishLists.get(i).typeList;
                String typeNmae = typeDishLists.get(i).typeName;

                // Reads typeNumber entries from typeList, so typeList must hold at least
                // typeNumber dishes or get throws; each dish is tagged with its type name before
                // being flattened.
                for (int j = 0;j<typeNumber;j++){
                    Dish dish = typeList.get(j);
                    dish.setTypeNmae(typeNmae);
                    dishes.add(dish);
                }
            }

            // A new adapter over the shared dishes list is set on each call.
            MyPagerAdapter viewpagerAdapter = new MyPagerAdapter(PartyDetailActivity.this,dishes);
            viewPager.setAdapter(viewpagerAdapter);

            if (dishes.size() > 0) {
                //从靠中间且与第一道菜对齐的位置开始，便于循环滚动
                int i = 400 % dishes.size();
                viewPager.setCurrentItem(400 - i);
                // Each message advances one page and re-posts itself. Pending messages are removed
                // first so that only one chain runs, and onDestroy removes them again.
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 3000);
            }

        }

        initDataAndListener();
    }

    @Override
    public void initCollectState(int state) {
        this.collectState = state;
        switch (state) {
            case 0:
                image_collect.setImageResource(R.mipmap.ic_collect);
                break;
            case 1:
                image_collect.setImageResource(R.mipmap.ic_collected);
                break;
            default:
                image_collect.setImageResource(R.mipmap.ic_collect);
                break;
        }
    }

    @Override
    public void collectSuccess(int state) {
        this.collectState = state;
        image_collect.setImageResource(R.mipmap.ic_collected);
        Toast.makeText(getContext(), "收藏成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void collectCancel(int state) {
        this.collectState = state;
        image_collect.setImageResource(R.mipmap.ic_collect);
        Toast.makeText(getContext(), "取消收藏~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the login dialog when logged out, then returns the login status, read again after the
     * dialog is shown.
     */
    private boolean userLogin() {
        if (!LoginManager.isLogin()) {
            loginDialog.show();
        }
        return LoginManager.isLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all handler messages ends the carousel chain, which would otherwise keep
        // re-posting itself and touching viewPager after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.unSubscribe();
        // Posts a party FavoriteEvent on every exit, whether or not the collect state changed.
        RxBus.getDefault().post(new FavoriteEvent(FavoriteEvent.PARTY));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
