/*
 * Shows a 170 dp wide drop-down listing the current month and the four months before it as
 * year-month labels. It hands a tapped label to the caller's item listener and then closes. The
 * constructor builds the whole window: layout, touch behaviour, animation, a RecyclerView with
 * gray dividers, and an adapter filled from getDateList. Callers then call show with an anchor
 * view. A touch release on the content view outside the rows also closes the popup.
 */
package cn.syviro.eightplates.userapp.widget.custompopwin;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syviro.eightplates.library.adapter.DividerItemDecoration;
import cn.syviro.eightplates.library.utils.DateUtils;
import cn.syviro.eightplates.library.utils.PixelUtils;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.viewholder.DateMenuViewHolder;

import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectDatePopwin extends PopupWindow {

    private RecyclerView mRecyclerView;
    private EfficientRecyclerAdapter<String> mAdapter;
    private Activity mContext;

    /**
     * listener may be null; the list still works and only closing happens on a tap.
     */
    public SelectDatePopwin(final Activity context, final EfficientAdapter.OnItemClickListener<String> listener) {
        super();
        this.mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.popwin_select_date, null);
        mRecyclerView = view.findViewById(R.id.rv_date);

        setContentView(view);
        setWidth(PixelUtils.dp2px(170.0f, context)); // 设置宽度
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 设置高度
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.menu_popwin_select);
        // Consumes every touch that reaches the content view and dismisses on ACTION_UP, so
        // releases on the padding around the list close the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        });

        //设置app recyclerview
        Drawable grayDivider = ContextCompat.getDrawable(context, R.drawable.div_gray_1dp);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(grayDivider));
        // Each row uses item_menu_date and is bound by DateMenuViewHolder from one String label.
        mAdapter = new EfficientRecyclerAdapter<>(R.layout.item_menu_date, DateMenuViewHolder.class, getDateList());
        mAdapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(EfficientAdapter<String> stringEfficientAdapter, View view, String s, int i) {
                // The caller is notified before close, so it sees the tap while the popup is still
                // showing.
                if (listener != null)
                    listener.onItemClick(stringEfficientAdapter, view, s, i);
                close();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Five labels, newest first: index 0 is the current month and index i is i months earlier.
     * This matches the position handed to the item listener, which callers can use as a month
     * offset.
     */
    private List<String> getDateList() {
        List<String> list = new ArrayList<>();
        list.add(DateUtils.getCurrentDate("yyyy年MM月"));
        list.add(DateUtils.getCurrentDateByOffset("yyyy年MM月", Calendar.MONTH, -1));
        list.add(DateUtils.getCurrentDateByOffset("yyyy年MM月", Calendar.MONTH, -2));
        list.add(DateUtils.getCurrentDateByOffset("yyyy年MM月", Calendar.MONTH, -3));
        list.add(DateUtils.getCurrentDateByOffset("yyyy年MM月", Calendar.MONTH, -4));
        return list;
    }

    /**
     * Anchors below parent, moved 50 pixels left and 20 pixels up; these offsets are raw pixels,
     * not dp.
     */
    public void show(View parent) {
        showAsDropDown(parent, -50, -20);
    }

    private void close() {
        dismiss();
    }
}
