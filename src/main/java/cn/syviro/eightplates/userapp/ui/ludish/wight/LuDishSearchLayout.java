/*
 * A search bar view built from an EditText, a search icon shown while the text is empty, and a
 * clear button shown while it has text. The view itself is the EditText's TextWatcher and the
 * clear button's click listener. On every text change, and on the keyboard's search action, it
 * passes the trimmed text to the SeachContentListener set through setOnSearchListener, if one is
 * set.
 */
package cn.syviro.eightplates.userapp.ui.ludish.wight;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;

public class LuDishSearchLayout extends LinearLayout implements View.OnClickListener, TextWatcher {
    private ImageView searchIv, imgClear;
    private EditText searchEt;

    //屏幕密度转换
    int dp40 = PixelUtils.dp2px(40, getContext());
    int dp33 = PixelUtils.dp2px(33, getContext());
    int dp10 = PixelUtils.dp2px(10, getContext());

    SeachContentListener seachContentListener;

    public void setOnSearchListener(SeachContentListener seachContentListener) {
        this.seachContentListener = seachContentListener;
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires the TextWatcher, so the listener receives an empty string and
        // the search icon comes back.
        if (v.getId() == R.id.img_clear) {
            searchEt.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every keystroke, so the listener sees live text, trimmed: "  rice " arrives as
        // "rice".
        String content = s.toString().trim();
        if (seachContentListener != null) {
            seachContentListener.doSearchListener(content);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The right padding stays 40dp in both states; the left padding shrinks from 33dp to 10dp
        // once the search icon is hidden.
        if (TextUtils.isEmpty(s)) {
            searchIv.setVisibility(View.VISIBLE);
            imgClear.setVisibility(View.GONE);
            searchEt.setPadding(dp33, 0, dp40, 0);
        } else {
            searchIv.setVisibility(View.GONE);
            imgClear.setVisibility(View.VISIBLE);
            searchEt.setPadding(dp10, 0, dp40, 0);
        }
    }

    public LuDishSearchLayout(Context context) {
        super(context);
        init();
    }

    public LuDishSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LuDishSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.ludish_search_layout, this);

        this.setOrientation(LinearLayout.VERTICAL);
        searchIv = findView(R.id.search_iv);
        searchEt = findView(R.id.search_et);
        imgClear = findView(R.id.img_clear);
        searchEt.addTextChangedListener(this);
        imgClear.setOnClickListener(this);

        // The search key hides the keyboard and sends the trimmed keyword. Returning true consumes
        // that action; any other action returns false and is left to the default handling.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = searchEt.getText().toString().trim();
                hideKeyboard(searchEt);
                if (seachContentListener != null) {
                    seachContentListener.doSearchListener(keyword);
                }
                return true;
            }
            return false;
        });
        // this is registered again as a TextWatcher only after removing the earlier registration,
        // so each change calls onTextChanged and afterTextChanged once and notifies the listener once.
        searchEt.removeTextChangedListener(this);
        searchEt.addTextChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(int id) {
        return (T) super.findViewById(id);
    }

    public void setSearchEtHintText(String text) {
        if (searchEt == null) {
            return;
        }
        searchEt.setHint(text);
    }

    public void setSearchEtContent(String text) {
        if (searchEt == null) {
            return;
        }
        // Setting content also runs the TextWatcher, so the listener is notified with the new
        // text.
        searchEt.setText(text);
    }

    /**
     * Returns false for a null view; otherwise returns the result of hideSoftInputFromWindow for
     * the view's window token.
     */
    public boolean hideKeyboard(View focusView) {
        if (focusView == null) {
            return false;
        }
        Context context = focusView.getContext().getApplicationContext();
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean result = inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return result;
    }

    public interface SeachContentListener {
        void doSearchListener(String text);
    }

}
