/*
 * Loads an image URL into a SimpleDraweeView. Once the final image arrives, it resizes the view to
 * a given width, with a height that keeps the image's aspect ratio.
 */
package cn.syviro.eightplates.userapp.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoUtils {
    public static final String WIDTH_720 = "!width720";

    public static void setControllerListener(SimpleDraweeView sdv, String url, int width) {
        // Captured once and changed in place by the listener, then set again so the view lays out
        // with the new size.
        final ViewGroup.LayoutParams layoutParams = sdv.getLayoutParams();
        ControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // Without image info no size is known, so the view keeps its current layout.
                if (imageInfo == null) {
                    return;
                }
                int realH = imageInfo.getHeight();
                int realW = imageInfo.getWidth();
                layoutParams.width = width;
                // Float division keeps precision before truncation, e.g. width 720 with a 1080 by
                // 1920 image gives 720 * 1920 / 1080 = 1280.
                int height = (int) ((width * realH) / ((float) realW));
                layoutParams.height = height;

                sdv.setLayoutParams(layoutParams);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }


        };

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .build();

        sdv.setController(controller);
    }
}
