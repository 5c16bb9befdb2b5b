// Stand-in for TwinklingRefreshLayout (not served by Maven Central): the spinner a TwinklingRefreshLayout shows at its top while refreshing.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressLayout extends ProgressBar {

    public ProgressLayout(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
