/*
 * Screen titled 待评论 that hosts a CommentOrderListFragment declared in its layout. newInstance
 * starts it with a plain Intent, and onCreate binds the views, sets the title and finds the
 * fragment by its layout id.
 */
package cn.syviro.eightplates.userapp.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

public class   WaitCommentActiviyt extends BaseToolbarActivity {

    private CommentOrderListFragment commentOrderListFragment;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, WaitCommentActiviyt.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_comment);
        ButterKnife.bind(this);
        setTitleText("待评论");
        commentOrderListFragment = (CommentOrderListFragment) getSupportFragmentManager().findFragmentById(R.id.comment_fragment);
    }
}
