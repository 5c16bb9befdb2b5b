/*
 * Shows one party's details, chosen by the integer id in the launching intent, and lets the user
 * go on to join it. onCreate binds the views and creates a presenter with this activity as its
 * view. It then asks the presenter for the party's attendees and details by that id, and builds
 * two empty lists. Results come back through initData and initPartyPerson. initData keeps the
 * PartyInfo it receives, and the join button later hands that object to JoinPartyActivity.
 */
package cn.syviro.eightplates.userapp.ui.party;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.EvaluateViewHolder;
import cn.syviro.eightplates.userapp.adapter.viewholder.PartyPersonViewHolder;
import cn.syviro.eightplates.userapp.model.feast.Evaluate;
import cn.syviro.eightplates.userapp.model.party.PartyInfo;
import cn.syviro.eightplates.userapp.model.party.PartyPersonData;
import cn.syviro.eightplates.userapp.mvp.contract.PartyInfoContract;
import cn.syviro.eightplates.userapp.mvp.presenter.PartyInfoPresenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one party; the fields below are filled by ButterKnife from activity_party_info when
 * onCreate calls ButterKnife.bind.
 */
public class PartyInfoActivity extends BaseToolbarActivity implements PartyInfoContract.View {
    @BindView(R.id.text_theme)
    TextView text_theme;
    @BindView(R.id.text_host)
    TextView text_host;
    @BindView(R.id.text_host_intro)
    TextView text_host_intro;
    @BindView(R.id.text_person_number)
    TextView text_person_number;
    @BindView(R.id.text_fee)
    TextView text_fee;
    @BindView(R.id.text_person)
    TextView text_person;
    @BindView(R.id.text_times)
    TextView text_times;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.text_deadline)
    TextView text_deadline;
    @BindView(R.id.text_party_intro)
    TextView text_party_intro;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.sdv_bg)
    SimpleDraweeView sdv_bg;

    @BindView(R.id.recycler_view_person)
    RecyclerView recycler_view_person;
    @BindView(R.id.recycler_view_evaluation)
    RecyclerView recycler_view_evaluation;

    private PartyInfoContract.Presenter mPresenter;
    /**
     * Party id read from the "id" extra and sent with both presenter requests.
     */
    private int id;

    private EfficientRecyclerAdapter<PartyPersonData.PartyPerson> personAdapter;
    /**
     * Evaluation list adapter; it starts with an empty list and this class never adds to it.
     */
    private EfficientRecyclerAdapter<Evaluate> mAdapter;


    /**
     * Last PartyInfo passed to initData; it stays null until that call arrives.
     */
    private PartyInfo mPartyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_info);
        ButterKnife.bind(this);

        // The key "id" must match the one newInstance writes; Bundle.getInt gives 0 when the key
        // is absent.
        id = getIntent().getExtras().getInt("id");

        mPresenter = new PartyInfoPresenter(this);
        mPresenter.getPartyPerson(id);
        mPresenter.getPartyInfo(id);


        setTitleText(getString(R.string.party_info));
        setRightImage(R.mipmap.ic_launcher);

        initView();
    }

    @OnClick(R.id.btn_join)
    void onJoin() {
        // Sends whatever initData last stored, so the join screen gets the loaded party object
        // rather than just the id.
        JoinPartyActivity.newInstance(getContext(), mPartyInfo);
    }

    /**
     * Entry point for opening this screen: puts the id under "id", the key onCreate reads back.
     */
    public static void newInstance(Context mContext, int id) {
        Intent intent = new Intent(mContext, PartyInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void initView() {

        List<PartyPersonData.PartyPerson> personDataList = new ArrayList<>();
        // The list starts empty. initPartyPerson appends the real entries to it.
        personAdapter = new EfficientRecyclerAdapter<>(R.layout.item_party_person, PartyPersonViewHolder.class, personDataList);
        recycler_view_person.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view_person.setAdapter(personAdapter);

        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_evaluate, EvaluateViewHolder.class, new ArrayList<Evaluate>());
        recycler_view_evaluation.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view_evaluation.setAdapter(mAdapter);
    }

    @Override
    public void initData(PartyInfo partyInfo) {
        mPartyInfo = partyInfo;

        // Concatenating with "" turns each value into text, for example hasNumber 12 becomes "12",
        // and a null field shows as "null".
        text_theme.setText("" + partyInfo.theme);
        text_host.setText("" + partyInfo.ownerName);
        text_host_intro.setText("" + partyInfo.ownerIdentity);
        text_person_number.setText("" + partyInfo.hasNumber);
        // The fee gets a yen sign in front, so costPer 30 shows as "￥30".
        text_fee.setText("￥" + partyInfo.costPer);
        text_person.setText("" + partyInfo.partyNumber);
        // The times field is always set to empty text.
        text_times.setText("");
        text_address.setText("" + partyInfo.partyAddress);
        text_deadline.setText("" + partyInfo.closingTime);
        text_party_intro.setText("等接口。。");

        // Uri.parse throws on a null string, so a missing avatar or theme picture is passed as null.
        sdv.setImageURI(partyInfo.ownerAvatar == null ? null : Uri.parse(partyInfo.ownerAvatar));
        sdv_bg.setImageURI(partyInfo.picTheme == null ? null : Uri.parse(partyInfo.picTheme));
    }

    @Override
    public void initPartyPerson(List<PartyPersonData.PartyPerson> list) {
        personAdapter.addAll(list);
        personAdapter.notifyDataSetChanged();
    }
}
