/*
 * Shows a single fixed kitchen story image in a zoomable view under a titled toolbar.
 */
package cn.syviro.eightplates.userapp.ui.feast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.syviro.eightplates.library.ui.BaseToolbarActivity;
import cn.syviro.eightplates.userapp.R;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class KitchenStoryActivity extends BaseToolbarActivity {

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, KitchenStoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kitchen_story);
        ButterKnife.bind(this);
        setTitleText("厨房故事");
        SubsamplingScaleImageView imageView = findViewById(R.id.imageView);
        // The image comes from a bundled mipmap resource, and the subsampling view decodes it in
        // tiles so a large image can be zoomed and panned without loading it at full size.
        imageView.setImage(ImageSource.resource(R.mipmap.kitchen_story));
    }
}
