// Stand-in for FlycoAnimation (not served by Maven Central): an enter/exit animation that subclasses describe and a dialog plays on its content view.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet;

    /** Fills {@link #animatorSet} with the animators for the given view. */
    public abstract void setAnimation(View view);

    public void playOn(View view, Animator.AnimatorListener listener) {
        // Only alpha and translationY are reset here, unlike FlycoAnimation, which also resets
        // scale, rotation and translationX.
        view.setAlpha(1f);
        view.setTranslationY(0f);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    protected static float dp(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
