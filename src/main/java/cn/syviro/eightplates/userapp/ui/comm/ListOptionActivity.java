/*
 * Shows a list of options for one profile field and saves the tapped one. The caller passes the
 * field label and a serializable list of Option. A tap marks that row as the only checked one,
 * refreshes the list and asks EditProfilePresenter to save the option's name under the label. The
 * presenter's success callback closes the screen, and its error callback shows a toast.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.user.info.Option;
import cn.syviro.eightplates.userapp.mvp.contract.EditProfileContract;
import cn.syviro.eightplates.userapp.mvp.presenter.EditProfilePresenter;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.viewholder.ListOptionViewHolder;

import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;

public class ListOptionActivity extends BaseToolbarActivity implements EditProfileContract.View{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private EditProfileContract.Presenter mPresenter;

    private String mObjType;
    /**
     * Starts empty so a list exists even without extras; onCreate replaces it with the passed
     * list.
     */
    private ArrayList<Option> mOptionData = new ArrayList<>();

    private EfficientRecyclerAdapter<Option> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_option);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            mObjType = bundle.getString("objType");
            // The passed list becomes the same instance the adapter shows and the click handler
            // mutates.
            mOptionData = (ArrayList<Option>)bundle.getSerializable("options");
        }

        mPresenter = new EditProfilePresenter(this);

        setTitleText(mObjType);

        initView();
    }

    private void initView() {
        // The adapter shares mOptionData, so setChecked changes made in the click handler appear
        // after notifyDataSetChanged.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_list_option, ListOptionViewHolder.class, mOptionData);
        mAdapter.setOnItemClickListener((efficientAdapter, view, option, i) -> {

            // Single choice: with three options and a tap on index 1, rows 0 and 2 become
            // unchecked and row 1 becomes checked.
            for (int j = 0; j < mOptionData.size(); j ++) {
                if(j == i) {
                    mOptionData.get(j).setChecked(true);
                } else {
                    mOptionData.get(j).setChecked(false);
                }
            }

            mAdapter.notifyDataSetChanged();
            // Saves right away with the option's name; the check mark is set before the
            // presenter's result is known.
            mPresenter.modifyProfile(mObjType, option.getName());
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Passed as Serializable, so the Option elements must be serializable to travel in the intent.
     */
    public static void newInstance(Context context, String objType, ArrayList<Option> objContent) {
        Intent intent = new Intent(context, ListOptionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("objType", objType);
        bundle.putSerializable("options", objContent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showEditSuccess() {
        finish();
    }
}
