/*
 * An activity that runs only the toolbar base setup, with no layout or title of its own.
 */
package cn.syviro.eightplates.userapp.ui.externalorder;

import android.os.Bundle;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;

public class PackageTaocanPicActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
