/*
 * Lets the user edit one text value (dining place, contact phone or service contact, chosen by the
 * type extra) and hands it back to the calling activity. newInstance starts it for a result with a
 * type and an optional default. initView reads those extras to set the title, the input mode and
 * either the default text or a hint. onRightClick checks the trimmed text and returns it under the
 * "value" extra before finishing.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

import com.code19.library.SystemUtils;

public class UpdateActivity extends BaseToolbarActivity {
    public static final int UPDATE_SITE = 1;
    public static final int UPDATE_PHONE = 2;
    public static final int UPDATE_CONTACTS = 3;

    @BindView(R.id.et)EditText et;

    /**
     * The caller receives the edited text in onActivityResult under requestCode; type should be
     * one of the UPDATE_ constants, otherwise no title or hint is set.
     */
    public static void newInstance(Activity context, int requestCode, int type, String defaultValue) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("defaultValue", defaultValue);
        context.startActivityForResult(intent, requestCode);
    }

    private int mType;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feast_act_update);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mIntent = getIntent();
        // A missing type reads as 0, which matches no branch, so saving only requires non-empty
        // text.
        mType = mIntent.getIntExtra("type", 0);
        String defaultVal = mIntent.getStringExtra("defaultValue");

        if(mType == UPDATE_PHONE) {
            //个人联系电话
            setTitleText(R.string.update_phone_title);
            et.setInputType(InputType.TYPE_CLASS_PHONE);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if(mType == UPDATE_SITE) {
            //就餐地点
            setTitleText(R.string.update_site_title);
        } else if(mType == UPDATE_CONTACTS) {
            //服务人员
            setTitleText(R.string.update_contacts_title);
        }

        setRightText(R.string.save);

        if(defaultVal != null && defaultVal.length()>0) {
            et.setText(defaultVal);
        } else {
            if(mType == UPDATE_SITE) {
                et.setHint(getString(R.string.update_site_hint));
            } else if(mType == UPDATE_PHONE) {
                et.setHint(getString(R.string.update_phone_hint));
            } else if(mType == UPDATE_CONTACTS) {
                et.setHint(getString(R.string.update_contacts_hint));
            }
        }
    }

    @Override
    protected void onRightClick() {
        String str = et.getText().toString().trim();
        if(str.length()>0) {
            // With input capped at 11 characters, a phone number must start with 1 and be exactly
            // 11 long: "13800000000" is accepted, while "1380" and "23800000000" are rejected with
            // a toast.
            if(mType == UPDATE_PHONE && (!str.startsWith("1") || str.length() < 11)) {
                Toast.makeText(getContext(), "请输入正确联系电话", Toast.LENGTH_SHORT).show();
                return;
            }
            SystemUtils.closeSoftInput(getContext());
            // The result reuses the incoming Intent, so the caller also gets the type and
            // defaultValue extras back.
            mIntent.putExtra("value", str);
            setResult(RESULT_OK, mIntent);
            finish();
            return;
        }

        Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
    }
}
