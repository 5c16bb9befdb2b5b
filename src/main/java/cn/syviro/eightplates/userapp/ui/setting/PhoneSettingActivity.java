/*
 * Hosts the two steps of changing the bound mobile in one fragment container. onCreate shows
 * UpdatePhoneFirstFragment, and showSecondFragment swaps in UpdatePhoneSecondFragment in the same
 * container.
 */
package cn.syviro.eightplates.userapp.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

/**
 * 修改绑定手机号: first verifies the current mobile by SMS, then binds the new one.
 */
public class PhoneSettingActivity extends BaseToolbarActivity {

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, PhoneSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_setting);
        setTitleText(R.string.alter_binding_mobile);

        // On recreation the fragment manager restores whichever step was showing, so adding the
        // first fragment again would reset the flow to step one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, UpdatePhoneFirstFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Called by UpdatePhoneFirstFragment once the current mobile's code is accepted.
     */
    public void showSecondFragment() {
        // No back stack entry is added, so the first step is not kept to return to once the second
        // replaces it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, UpdatePhoneSecondFragment.newInstance())
                .commit();
    }
}
