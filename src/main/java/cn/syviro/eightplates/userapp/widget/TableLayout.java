/*
 * Composite row view that inflates an item layout with title, subtitle, description and value
 * texts and adds it as a child. The title text and the title and value colors come from XML
 * attributes at construction. After that, callers set the subtitle, description and value through
 * setters, which also reveal the optional views.
 */
package cn.syviro.eightplates.userapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.userapp.R;

public class TableLayout extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;

    private int mTitleColor;
    private int mValueColor;

    @BindView(R.id.title)
    TextView mTitleText;

    @BindView(R.id.sub_title)
    TextView mSubTitleText;

    @BindView(R.id.description)
    TextView mDescriptionText;

    @BindView(R.id.value)
    TextView mValueText;

    private String mTitle;

    private String mSubTitle;

    public TableLayout(Context context) {
        super(context);
        init(context, null);
    }

    public TableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = mInflater.inflate(R.layout.widget_order_list_item,null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(root, params) ;
        // Binds the annotated fields to views in the inflated root, so the four TextViews are
        // usable only after this line.
        ButterKnife.bind(this,root);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TableLayout);
        mTitleColor = ContextCompat.getColor(mContext,R.color.font_medium_gray);
        mValueColor = ContextCompat.getColor(mContext,R.color.font_medium_gray);
        // Both colors read styleable index 1, falling back to the medium gray set just above;
        // index 0 supplies the title, which stays null when the attribute is absent.
        mTitleColor = typedArray.getColor(1,mTitleColor);
        mValueColor = typedArray.getColor(1,mValueColor);
        mTitle = typedArray.getString(0);
        mTitleText.setTextColor(mTitleColor);
        mTitleText.setText(mTitle);
        mValueText.setTextColor(mValueColor);
        // Recycled once every attribute has been read, since the array must not be used
        // afterwards.
        typedArray.recycle();
    }

    public void setSubTitle(String subTitle){
        mSubTitleText.setText(subTitle);
        mSubTitleText.setVisibility(VISIBLE);
    }

    public void setValue(String value){
        mValueText.setText(value);
    }

    public TextView getValueText(){
        return mValueText;
    }

    public void setDescription(String description){
        mDescriptionText.setText(description);
        mDescriptionText.setVisibility(VISIBLE);
    }

    /**
     * Returns the title captured from attributes at construction, not the current text of the
     * title view.
     */
    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle(){
        return mSubTitleText.getText().toString();
    }

    public String getValue(){
        return mValueText.getText().toString();
    }
}
