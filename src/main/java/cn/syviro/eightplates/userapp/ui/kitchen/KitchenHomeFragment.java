/*
 * Manages a two-column photo grid that holds up to six images plus an add tile. mShopInnerList
 * mixes image strings with one Drawable placeholder. The placeholder is taken out before each
 * upload or merge and is appended again at the end while fewer than six images remain. Tapping the
 * tile opens PhotoPicker with the current images preselected, and onActivityResult merges the
 * result back into the list. On start, the presenter fetches the saved images; submit sends a copy
 * of the list without the tile.
 */
package cn.syviro.eightplates.userapp.ui.kitchen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.BaseResp;
import cn.syviro.eightplates.library.adapter.GridDividerItemDecoration;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.model.feast.CustomeCook;
import cn.syviro.eightplates.userapp.mvp.contract.KitchenConditionContract;
import cn.syviro.eightplates.userapp.mvp.presenter.KitchenConditionPresenter;
import cn.syviro.eightplates.userapp.ui.kitchen.adapter.KitchenPhotoGridAdapter;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ConditionResp;
import cn.syviro.eightplates.userapp.ui.kitchen.bean.ImageUrlResp;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class KitchenHomeFragment extends Fragment implements KitchenConditionContract.View {

    public static KitchenHomeFragment getInstance() {
        return new KitchenHomeFragment();
    }

    private RecyclerView recyclerView;
    private KitchenPhotoGridAdapter picAdapter;
    private TextView tvSubmit;
    /**
     * Request code that lets onActivityResult recognise the result of this fragment's own picker
     * launch.
     */
    public static final int REQUEST_CODE_IN = 4553;
    /**
     * Backing list of the grid, holding image strings and the add Drawable. The same instance is
     * passed to the adapter's constructor and is changed in place before each
     * notifyDataSetChanged.
     */
    private ArrayList<Object> mShopInnerList = new ArrayList<>();
    // Placeholder tile shown in the grid to add more photos
    private Drawable add;
    private KitchenConditionPresenter conditionPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fr_simple_card, null);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvSubmit = root.findViewById(R.id.tv_submit);
        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conditionPresenter = new KitchenConditionPresenter(this);
        // The saved images arrive later in showImageUrl, which takes off the tile, appends the
        // images and puts the tile back.
        conditionPresenter.getKitchenImageList();
        add = ContextCompat.getDrawable(getContext(), R.mipmap.ic_upload);
        // The list starts with only the tile, so an empty album shows a single add cell.
        mShopInnerList.add(add);
        picAdapter = new KitchenPhotoGridAdapter(mShopInnerList);
        picAdapter.setClose(true);

        // Opens the picker only for the tile and only while the list has fewer than seven entries.
        // The current image strings, with the Drawable skipped, are passed as already selected,
        // and the picker allows at most six photos.
        picAdapter.setOnItemClickListener((isAdd, position) -> {
            if (isAdd && mShopInnerList.size() < 7) {
                ArrayList<String> mSeletedPhotos = new ArrayList<>();
                for (Object urlOrRes : mShopInnerList) {
                    if (urlOrRes instanceof Drawable) {
                        continue;
                    }
                    mSeletedPhotos.add(urlOrRes.toString());
                }

                PhotoPicker.builder()
                        .setPhotoCount(6)
                        .setShowCamera(true)
                        .setSelected(mSeletedPhotos)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(getActivity(), this, REQUEST_CODE_IN);
            }
        });

        // When a removal leaves five entries and no tile, a slot is free again, so the tile is
        // appended. For example, six photos with no tile, remove one: five entries, then the tile
        // is added, giving six entries.
        picAdapter.setOnItemRemoveListener((urlOrRes, position) -> {
            mShopInnerList.remove(urlOrRes);
            if (mShopInnerList.size() == 5 && !mShopInnerList.contains(add)) {
                mShopInnerList.add(add);
            }
            picAdapter.notifyDataSetChanged();
        });
        Drawable div = ContextCompat.getDrawable(getContext(), R.drawable.div_trans_10dp);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(div, div, 2));
        recyclerView.setAdapter(picAdapter);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tile must not be uploaded. A copy without it is sent, and the tile is shown
                // again while there are fewer than six photos.
                if (mShopInnerList.contains(add)) {
                    mShopInnerList.remove(add);
                }
                conditionPresenter.updateKitchenImage(new ArrayList<>(mShopInnerList));
                // For example, five photos after the upload bring the tile back; six photos leave
                // the grid without an add cell.
                if (mShopInnerList.size() < 6) {
                    mShopInnerList.add(add);
                }
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Merges the picker output: the tile is taken off, returned paths are appended unless already
     * present, the loop stops at six entries, and the tile comes back if there is room. For
     * example, with 2 photos, a result of those 2 plus 5 new skips the 2 duplicates, adds 4 new
     * ones to reach 6, ignores the last one and adds no tile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                mShopInnerList.remove(add);
                for (String url : photos) {
                    if (!mShopInnerList.contains(url)) {
                        mShopInnerList.add(url);
                    }
                    if (mShopInnerList.size() >= 6) {
                        break;
                    }
                }
                if (mShopInnerList.size() < 6) {
                    mShopInnerList.add(add);
                }

                picAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateKitchenConditonSuccess(BaseResp baseResp) {

    }

    @Override
    public void updateKitchenImageSuccess(BaseResp baseResp) {
        // Only shows a toast; the grid keeps its current contents.
        ToastUtils.show(getContext(), "更新厨房相册成功！");
    }

    @Override
    public void showImageUrl(ImageUrlResp imageUrlResp) {
        // With an empty data list the grid is left unchanged.
        if (imageUrlResp.getData().isEmpty()) {
            return;
        }
        // Only the first record is read, and its image_url field is parsed as a JSON array of
        // strings.
        String imageUrl = imageUrlResp.getData().get(0).getImage_url();
        List<String> stringList = new Gson().fromJson(imageUrl, new TypeToken<List<String>>() {
        }.getType());
        // The tile is taken off so the fetched images go in front of it; it is appended last again
        // below.
        if (mShopInnerList.contains(add)) {
            mShopInnerList.remove(add);
        }
        mShopInnerList.addAll(stringList);
        picAdapter.notifyDataSetChanged();
        mShopInnerList.add(add);
    }

    @Override
    public void showKitchenCondition(ConditionResp conditionResp) {

    }

    @Override
    public void showCookList(List<CustomeCook> list, int kitchenId) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
