/*
 * Takes a QR code's text typed by the user and returns it to the caller. The confirm button trims
 * the input and refuses it with a toast if it is empty; otherwise handleDecode wraps it in a
 * bundle and finishes with RESULT_OK.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.utils.ToastUtils;

/**
 * QR code "scan". No camera scanner is rebuilt here, so the code's text is entered by hand; it goes
 * back as the string "result" inside the bundle extra "result", which is what a decoded scan
 * returns.
 */
public class MipCaptureActivity extends BaseToolbarActivity {

    public static void newIntent(Activity activity, int requestCode) {
        // The caller gets the text in onActivityResult under this request code.
        activity.startActivityForResult(new Intent(activity, MipCaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mip_capture);
        setTitleText("扫一扫");

        EditText codeText = findViewById(R.id.et_qrcode);
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            String text = codeText.getText().toString().trim();
            // Input made only of whitespace is trimmed to empty and refused, so the caller never
            // receives a blank result.
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast("请输入二维码内容");
                return;
            }
            handleDecode(text);
        });
    }

    private void handleDecode(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        // The "result" extra is the bundle, not the bare string, so a caller must read the bundle
        // first and then its "result" string.
        setResult(RESULT_OK, new Intent().putExtra("result", bundle));
        finish();
    }
}
