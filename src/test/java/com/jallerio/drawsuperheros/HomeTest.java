/*
 * Checks that DrawList's grid and banner pager show their card and banner images and that taps
 * open Animator on the right steps. shownImage reads which drawable resource a view's background
 * was created from. openedSteps idles the looper, asserts that the next started activity is
 * Animator and sets it up with that same intent. assertStep compares its counter text and shown
 * step image.
 */
package com.jallerio.drawsuperheros;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallerio.drawsuperheros.common.Shared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private DrawList home;

    @Before
    public void openHome() {
        Shared.cards.clear();
        Shared.banners.clear();
        home = Robolectric.setupActivity(DrawList.class);
    }

    private static int shownImage(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Checks that the screen just started is Animator, and returns it once it is set up. */
    private Animator openedSteps() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Animator.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Animator.class, next).setup().get();
    }

    private static void assertStep(Animator steps, String counter, int image) {
        assertEquals(counter, ((TextView) steps.findViewById(R.id.count)).getText().toString());
        assertEquals(image, shownImage(steps.findViewById(R.id.img_anim)));
    }

    @Test
    public void gridAndPagerShowTheDatabase() {
        RecyclerView grid = home.findViewById(R.id.recycle);
        // Two columns and three cards, showing card_1 to card_3 in adapter order.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        int[] cards = {R.drawable.card_1, R.drawable.card_2, R.drawable.card_3};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(cards[i], shownImage(grid.findViewHolderForAdapterPosition(i).itemView));
        }
        ViewPager pager = home.findViewById(R.id.pager_banner);
        // Two banners, the first child showing banner_1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(R.drawable.banner_1, shownImage(pager.getChildAt(0)));
    }

    @Test
    public void tappingABannerOpensTheStepsOfItsType() {
        ViewPager pager = home.findViewById(R.id.pager_banner);
        // The first banner leads to type 2's first step, and the counter 1/3 means that type has
        // three steps.
        pager.getChildAt(0).performClick();
        assertStep(openedSteps(), "1/3", R.drawable.step_2_1);
    }

    @Test
    public void tappingACategoryOpensItsSteps() {
        RecyclerView grid = home.findViewById(R.id.recycle);
        // The card at position 2 opens type 3's first step.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertStep(openedSteps(), "1/3", R.drawable.step_3_1);
    }

    @Test
    public void stepViewerWalksTheStepsWithinTheFirstAndTheLast() {
        // Shared.type is set directly and Animator is started by hand, so type 1's steps show
        // without any tap.
        Shared.type = 1;
        home.startActivity(new Intent(home, Animator.class));
        Animator steps = openedSteps();
        View previous = steps.findViewById(R.id.btn_remove);
        View next = steps.findViewById(R.id.btn_draw);
        // Both ends are clamped. Previous on the first step stays at 1/3, next goes 1, 2, 3 and
        // then stays at 3, and previous returns to 2/3.
        previous.performClick();
        assertStep(steps, "1/3", R.drawable.step_1_1);
        next.performClick();
        assertStep(steps, "2/3", R.drawable.step_1_2);
        next.performClick();
        next.performClick();
        assertStep(steps, "3/3", R.drawable.step_1_3);
        previous.performClick();
        assertStep(steps, "2/3", R.drawable.step_1_2);
    }
}
