/*
 * Shows a screen with a fixed title over the activity_evaluate layout. newInstance starts it with
 * no extras, and this class declares no bound fields or handlers and requests no data of its own.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

public class EvaluatesActivity extends BaseToolbarActivity {

    public static void newInstance(Context mContext) {
        Intent mIntent = new Intent(mContext, EvaluatesActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        setTitleText("评价列表");
    }

}
