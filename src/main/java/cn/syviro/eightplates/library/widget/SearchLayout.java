/*
 * Turns the crm_search_layout views into a search box. Typing swaps a search icon for a clear
 * button, the clear button empties the field, and the search button hands the trimmed text to a
 * SeachContentListener. init inflates the layout, finds the views and registers this object as
 * both click listener and text watcher. All behavior then runs through onClick and
 * afterTextChanged.
 */
package cn.syviro.eightplates.library.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syviro.eightplates.library.R;
import cn.syviro.eightplates.library.utils.PixelUtils;

public class SearchLayout extends LinearLayout implements View.OnClickListener, TextWatcher {
    private ImageView searchIv, imgClear;
    private EditText searchEt;
    private TextView searchTv;

    /**
     * Package-private and null until setOnSearchListener is called; a search click with no
     * listener does nothing.
     */
    SeachContentListener seachContentListener;

    public void setOnSearchListener(SeachContentListener seachContentListener) {
        this.seachContentListener = seachContentListener;
    }

    public interface SeachContentListener {
        void doSearchListener(String key);
    }

    public SearchLayout(Context context) {
        super(context);
        init();
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_tv) {
            // Trimmed, so input of only spaces reaches the listener as an empty string.
            String key = searchEt.getText().toString().trim();
            if (seachContentListener != null) {
                seachContentListener.doSearchListener(key);
            }
        } else if (v.getId() == R.id.img_clear) {
            // Setting empty text fires afterTextChanged, which brings back the search icon and
            // hides this button.
            searchEt.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Field initializers run after the superclass constructor and before init, so getContext is
     * already set. Each value is computed once per instance.
     */
    int dp33 = PixelUtils.dp2px(33f, getContext());
    int dp40 = PixelUtils.dp2px(40f, getContext());
    int dp10 = PixelUtils.dp2px(10f, getContext());

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            searchIv.setVisibility(VISIBLE);
            imgClear.setVisibility(GONE);
            // Empty text leaves 33dp on the left for the search icon; the 40dp on the right stays
            // in both states.
            searchEt.setPadding(dp33, 0, dp40, 0);
        } else {
            searchIv.setVisibility(GONE);
            imgClear.setVisibility(VISIBLE);
            searchEt.setPadding(dp10, 0, dp40, 0);
        }
    }

    /**
     * afterTextChanged is not called here, so the first icon and padding state comes from the
     * layout until the text first changes.
     */
    private void init() {
        inflate(getContext(), R.layout.crm_search_layout, this);
        setOrientation(VERTICAL);
        searchIv = findView(R.id.search_iv);
        searchEt = findView(R.id.search_et);
        searchTv = findView(R.id.search_tv);
        imgClear = findView(R.id.img_clear);
        searchEt.addTextChangedListener(this);
        searchTv.setOnClickListener(this);
        imgClear.setOnClickListener(this);
    }

    private <T extends View> T findView(int resId) {
        // The return type is inferred at each call site, so an id whose view has a different type
        // fails with a ClassCastException at the assignment.
        return super.findViewById(resId);
    }

    public void setSearchEtHintText(String text) {
        if (searchEt == null)
            return;
        searchEt.setHint(text);
    }

    public void setSearchEtContent(String text) {
        if (searchEt == null)
            return;
        // Goes through the text watcher like typing, so the icon and clear button update to match.
        searchEt.setText(text);
    }
}
