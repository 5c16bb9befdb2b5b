// Stand-in for FlycoAnimation (not served by Maven Central): exit animations that slide the view out of sight.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public final class SlideExit {

    private SlideExit() {
    }

    public static class SlideBottomExit extends BaseAnimatorSet {
        @Override
        public void setAnimation(View view) {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", 0f, dp(view, 250)),
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        }
    }
}
