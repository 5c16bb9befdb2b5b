/*
 * Lets the user pick an address by typing a keyword. Each text change sends an asynchronous AMap
 * input-tip query, and onGetInputtips replaces the shown list with the answers. Tapping a row
 * returns that tip's district plus name to the caller and closes the screen. The tips and the
 * adapter's strings are filled together in the same order, so a row position indexes both.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the banquet address. The AMap map is not rebuilt here, so the place is chosen from the input
 * tips of a typed keyword instead of a marker on the map; the chosen address goes back as
 * "localAddress".
 */
public class MarkerAnimationActivity extends BaseToolbarActivity implements Inputtips.InputtipsListener {

    /**
     * Holds the tips of the last successful query, in the order the adapter shows them; the click
     * handler reads it by row position.
     */
    private final List<Tip> mTips = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /**
     * The position of the caller's location fix would centre the map; without a map it is not used.
     */
    public static void newInstance(Activity activity, double latitude, double longitude, int requestCode) {
        // Starts the screen for a result, so the caller's onActivityResult receives the chosen
        // address under the request code it passed.
        activity.startActivityForResult(new Intent(activity, MarkerAnimationActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker_animation);
        setTitleText("选择地址");

        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView listView = findViewById(R.id.list_tips);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position matches a tip because mTips and the adapter were filled from the same
            // list in one pass.
            Tip tip = mTips.get(position);
            // The returned string is the district followed by the name with no separator, the same
            // text the row showed.
            setResult(RESULT_OK, new Intent().putExtra("localAddress", tip.getDistrict() + tip.getName()));
            finish();
        });

        EditText keyword = findViewById(R.id.et_keyword);
        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tips are asked for in 南京市, as the LuDish delivery search does.
                Inputtips inputtips = new Inputtips(getContext(), new InputtipsQuery(s.toString().trim(), "南京市"));
                inputtips.setInputtipsListener(MarkerAnimationActivity.this);
                // This fires on every edit, including keywords that are blank after trimming; the
                // answers come back through onGetInputtips on this activity.
                inputtips.requestInputtipsAsyn();
            }
        });
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {
        // Any code other than 1000 shows an error toast and returns, so the previous tips and rows
        // stay as they were.
        if (rCode != 1000) {
            ToastUtils.showerror(this, rCode);
            return;
        }
        // Both lists are cleared before they are refilled, so their positions stay aligned; an
        // empty answer leaves an empty list.
        mTips.clear();
        mTips.addAll(tips);
        mAdapter.clear();
        for (Tip tip : tips) {
            mAdapter.add(tip.getDistrict() + tip.getName());
        }
    }
}
