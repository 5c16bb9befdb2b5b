/*
 * Edits one text value, a name or phone, for the address form and returns it by posting a
 * ProfileEvent of (objType, text) on RxBus. objType doubles as the title and as the key
 * AddAddressActivity uses to match the event to a row. An empty entry is refused with a toast.
 */
package cn.syviro.eightplates.userapp.ui.user.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.library.utils.RxBus;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.event.ProfileEvent;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

import com.code19.library.SystemUtils;

import java.util.Timer;
import java.util.TimerTask;

public class EditAddressActivity extends BaseToolbarActivity {

    @BindView(R.id.edit_profile)
    EditText mAddressEdit;

    @BindString(R.string.input_please)
    String mInputPlease;
    public String mObjType;
    public String mObjContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Both extras are read without checks, so launch through newInstance, which always sets
        // them.
        mObjType = bundle.getString("objType");
        mObjContent = bundle.getString("objContent");
        setTitleText(mObjType);
        setRightText(R.string.save);

        mAddressEdit.setFocusable(true);
        mAddressEdit.setFocusableInTouchMode(true);
        mAddressEdit.requestFocus();

        // A placeholder as content means nothing was entered yet, so the placeholder plus type
        // becomes the hint; otherwise the text is prefilled with the cursor at its end.
        if (mObjContent.equals(mInputPlease)) {
            mAddressEdit.setHint(mObjContent + mObjType);
        } else {
            mAddressEdit.setText(mObjContent);
            mAddressEdit.setSelection(mObjContent.length());
        }
        // Only the fixed phone label switches the field to phone-number input.
        if (mObjType.equals("联系电话")) {
            mAddressEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        //获得焦点之后200毫秒 自动弹出软键盘
        Timer timer = new Timer();
        // Toggles the soft keyboard 200 ms after the field requests focus; the task runs on the
        // Timer's thread.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        mObjContent = mAddressEdit.getText().toString();
        // An empty value shows the type followed by a fixed message and keeps the screen open.
        if (TextUtils.isEmpty(mObjContent)) {
            ToastUtils.showToast(mObjType + "不能为空");
            return;
        }
        // The receiver matches this event by objType, so it must equal the row title the editor
        // was opened with.
        RxBus.getDefault().post(new ProfileEvent(mObjType, mObjContent));
        finish();
    }

    @Override
    public void finish() {
        //点击返回的时候隐藏软键盘
        SystemUtils.closeSoftInput(getContext());
        super.finish();
    }

    public static void newInstance(Context context, String objType, String objContent) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("objType", objType);
        bundle.putString("objContent", objContent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
