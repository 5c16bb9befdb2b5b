/*
 * Shows a static partner agreement screen: it sets the agreement layout, binds views and sets the
 * toolbar title, and startUI opens it with no extras.
 */
package cn.syviro.eightplates.userapp.ui.user.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

public class PartnerProtocalActivity extends BaseToolbarActivity {
    public static void startUI(Context context) {
        context.startActivity(new Intent(context, PartnerProtocalActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_protocal);
        ButterKnife.bind(this);
        setTitleText("合伙人合作协议");
    }
}
