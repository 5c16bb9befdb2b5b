/*
 * Shows the comment result screen, titled "评价结果", and opens a share popup when the share row is
 * tapped. The views are bound in onCreate, after the layout is set.
 */
package cn.syviro.eightplates.userapp.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.syviro.eightplates.userapp.R;
import cn.syviro.eightplates.userapp.ui.comm.BaseShareActivity;

public class CommentCompleteActivity extends BaseShareActivity {

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, CommentCompleteActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_complete);
        ButterKnife.bind(this);
        setTitleText("评价结果");
    }

    @OnClick(R.id.rl_share)
    public void onClick() {
        // Passes empty texts and a null, together with the share row, to showSharePopwin.
        showSharePopwin("", null, "", "", rlShare);
    }
}
