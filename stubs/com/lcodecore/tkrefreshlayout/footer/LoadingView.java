// Stand-in for TwinklingRefreshLayout (not served by Maven Central): the spinner a TwinklingRefreshLayout shows at its bottom while loading more.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
