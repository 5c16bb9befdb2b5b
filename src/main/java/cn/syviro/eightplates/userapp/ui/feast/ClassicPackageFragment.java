/*
 * Loads the classic packages of one company and shows them in a spaced list that does not scroll
 * vertically, where each item opens its package details. onCreateView binds the view, reads the
 * company id and asks the presenter for packages, and the presenter answers through
 * initPackageList. The first answer builds the adapter, the layout manager, the spacing and the
 * click handler. Later answers replace the adapter's contents.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.adapter.SpaceItemDecoration;
import cn.syviro.eightplates.library.ui.BaseFragment;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.adapter.viewholder.HomePackageViewHolder;
import cn.syviro.eightplates.userapp.model.feast.Package;
import cn.syviro.eightplates.userapp.mvp.contract.ClassicPackageContract;
import cn.syviro.eightplates.userapp.mvp.presenter.ClassicPackagePresenter;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.List;

public class ClassicPackageFragment extends BaseFragment implements ClassicPackageContract.View {

    @BindView(R.id.recycler_view_high_quality)
    RecyclerView recycler_view_high_quality;
    private EfficientRecyclerAdapter<Package> mPackageAdapter;
    private ClassicPackagePresenter mPresenter;
    private Long mCompanyId;

    public static ClassicPackageFragment newInstance(long companyId) {

        Bundle args = new Bundle();

        ClassicPackageFragment fragment = new ClassicPackageFragment();

        args.putLong("companyId", companyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classic_package_frag, container, false);
        ButterKnife.bind(this, view);

        recycler_view_high_quality.setFocusable(false);

        // Falls back to 0 when no id was stored in the arguments.
        mCompanyId = getArguments().getLong("companyId", 0);

        // The adapter is reset for each new view, so the first answer after it builds an adapter
        // for this RecyclerView instead of refilling one attached to an earlier view.
        mPackageAdapter = null;
        mPresenter = new ClassicPackagePresenter(this);

        mPresenter.getPackageList(mCompanyId);
        return view;
    }

    @Override
    public void initPackageList(List<Package> packages) {
        if (mPackageAdapter == null) {
            mPackageAdapter = new EfficientRecyclerAdapter<>(R.layout.item_home_package, HomePackageViewHolder.class, packages);
            recycler_view_high_quality.setAdapter(mPackageAdapter);
            // Vertical scrolling is turned off in the list itself.
            recycler_view_high_quality.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            recycler_view_high_quality.addItemDecoration(new SpaceItemDecoration(20));

            mPackageAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<Package>() {
                @Override
                public void onItemClick(EfficientAdapter<Package> adapter, View view, Package p, int position) {
                    // Opens the details screen for the id of the package that was clicked.
                    PackageDetailsActivity.newInstance(getContext(), p.id);
                }
            });

        } else {
            // Later answers replace the rows rather than adding to them, so refreshing the same
            // company does not duplicate packages.
            mPackageAdapter.clear();
            mPackageAdapter.addAll(packages);
        }
    }
}
