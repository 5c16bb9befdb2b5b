/*
 * Builds the whole dialog in its constructor: the CommDialog style, an indeterminate ProgressBar
 * as content, and outside taps ignored. The back key can still cancel it.
 */
package cn.syviro.eightplates.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import cn.syviro.eightplates.library.R;

/**
 * The app-wide loading dialog: a spinner in a transparent window, not cancelled by outside taps.
 */
public class MaterialDialog extends Dialog {

    public MaterialDialog(Context context) {
        super(context, R.style.CommDialog);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
