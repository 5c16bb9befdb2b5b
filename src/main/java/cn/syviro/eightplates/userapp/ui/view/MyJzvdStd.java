/*
 * Subclass of JiaoZi's JzvdStd that adds nothing. It gives layouts and code a project type with
 * the same two constructors.
 */
package cn.syviro.eightplates.userapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's video player view: JiaoZi's standard player (controls, full screen, setUp(url,
 * title, screen) and startVideo()).
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
