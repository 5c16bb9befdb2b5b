/*
 * Displays the contract and agreement page: it sets its layout, binds views and sets the toolbar
 * title.
 */
package cn.syviro.eightplates.userapp.ui.vip;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

public class VipProtocal extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipprotocal);
        ButterKnife.bind(this);
        setTitleText("合同及协议");
    }
}
