// Stand-in for FlycoAnimation (not served by Maven Central): enter animations that drop in from above or rise from below with a small bounce.
package com.flyco.animation;

import android.animation.ObjectAnimator;
import android.view.View;

public final class BounceEnter {

    private BounceEnter() {
    }

    private static void bounceIn(BaseAnimatorSet set, View view, float from) {
        set.animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", from, -from / 10, from / 25, 0f));
    }

    public static class BounceTopEnter extends BaseAnimatorSet {
        @Override
        public void setAnimation(View view) {
            bounceIn(this, view, -dp(view, 250));
        }
    }

    public static class BounceBottomEnter extends BaseAnimatorSet {
        @Override
        public void setAnimation(View view) {
            bounceIn(this, view, dp(view, 250));
        }
    }
}
