/*
 * Checks that the two image views derive their height from the width. Also checks that
 * ProgressBarAnimation clamps its target to 0..max, with a duration proportional to the distance
 * moved.
 */
package com.oblevan.layouts;

import android.content.Context;
import android.view.View.MeasureSpec;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageViewsTakeTheirHeightFromTheWidth() {
        int width = MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY);
        // An AT_MOST height of 50 is below both expected heights, so the views ignore the height
        // limit.
        int height = MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST);

        GameImageView game = new GameImageView(context);
        game.measure(width, height);
        // 320 wide gives 200 high, five eighths of the width; SquareImageView below takes the
        // width itself.
        assertEquals(200, game.getMeasuredHeight());

        SquareImageView square = new SquareImageView(context);
        square.measure(width, height);
        assertEquals(320, square.getMeasuredHeight());
    }

    @Test
    public void progressAnimationClampsTheTargetAndScalesItsDuration() {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(10);
        ProgressBarAnimation animation = new ProgressBarAnimation(bar, 2000);

        animation.setProgress(40);
        // Going from 10 to 40 is 30 of a max of 100, so 30% of 2000 gives 600.
        assertEquals(600, animation.getDuration());
        run(animation);
        assertEquals(40, bar.getProgress());

        animation.setProgress(500);
        // 500 clamps to 100, and moving 60 of 100 takes 1200.
        assertEquals(1200, animation.getDuration());
        run(animation);
        assertEquals(100, bar.getProgress());

        animation.setProgress(-5);
        // -5 clamps to 0, and the full 100 back down takes all 2000.
        assertEquals(2000, animation.getDuration());
        run(animation);
        assertEquals(0, bar.getProgress());
    }

    private static void run(ProgressBarAnimation animation) {
        // The first call at time 0 starts the animation, and the second at its duration applies
        // the end value.
        animation.getTransformation(0, new Transformation());
        animation.getTransformation(animation.getDuration(), new Transformation());
    }
}
