/*
 * Animates a ProgressBar from its current progress to a target, at a fixed time per unit of
 * change. setProgress clamps the target, sets the duration and starts the animation, and
 * applyTransformation then writes the interpolated progress on each frame.
 */
package com.oblevan.layouts;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {

    private ProgressBar mProgressBar;
    private long mStepDuration;
    private int mFrom;
    private int mTo;

    public ProgressBarAnimation(ProgressBar progressBar, long fullAnimationMaxDuration) {
        mProgressBar = progressBar;
        // Integer time per progress unit; e.g. 1000 ms over a max of 100 gives 10 ms, so a 40-unit
        // change lasts 400 ms.
        mStepDuration = fullAnimationMaxDuration / mProgressBar.getMax();
    }
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        mTo = progress > mProgressBar.getMax() ? mProgressBar.getMax() : progress;
        mFrom = mProgressBar.getProgress();
        setDuration(Math.abs(mTo - mFrom) * mStepDuration);
        mProgressBar.startAnimation(this);
    }
    @Override protected void applyTransformation(float interpolatedTime, Transformation t) {
        float value = mFrom + (mTo - mFrom) * interpolatedTime;
        mProgressBar.setProgress((int) value);
    }
}
