/*
 * Accessibility command that dismisses a view at once, without a gesture. When the
 * SwipeDismissBehavior allows it, the view is shifted a full width sideways and made transparent,
 * and the behavior's listener is told. The side is chosen from the behavior's swipe direction,
 * read by reflection, and the view's layout direction.
 */
package widget.swipe;

import android.view.View;

import java.lang.reflect.Field;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class SwipeDismissAction implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissAction(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean perform(View child, AccessibilityViewCommand.CommandArguments args) {
        boolean dismiss = false;
        if (behavior.canSwipeDismissView(child)) {
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            int swipeDirection = swipeDirection(behavior);
            // Moves left for start-to-end under RTL or end-to-start under LTR. For example,
            // end-to-start with LTR gives dismiss=true and offset -width. Every other case,
            // SWIPE_DIRECTION_ANY included, moves right.
            if ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
                    || (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)) {
                dismiss = true;
            }

            // Moves the view out by its own width, to the left when dismissing to the left
            int offset = child.getWidth();
            if (dismiss) {
                offset = -offset;
            }

            child.offsetLeftAndRight(offset);
            child.setAlpha(0.0f);
            if (behavior.getListener() != null) {
                behavior.getListener().onDismiss(child);
            }

            return true;
        } else {
            // When canSwipeDismissView rejects the view, it is left untouched and the command
            // reports that it was not handled.
            return false;
        }
    }

    // The direction that setSwipeDirection gave the behaviour: a field that Material keeps package-private
    private static int swipeDirection(SwipeDismissBehavior behavior) {
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an unchecked IllegalStateException that carries the
            // cause.
            throw new IllegalStateException(e);
        }
    }
}
