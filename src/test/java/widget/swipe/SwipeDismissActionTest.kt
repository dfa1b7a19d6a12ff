/*
 * Checks that SwipeDismissAction, registered as the view's accessibility dismiss action, moves the
 * view out by its full width toward the behaviour's swipe direction, fades it to zero alpha and
 * notifies the dismiss listener. Both directions run on a 100 by 40 view laid out left to right.
 */
package widget.swipe

import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import com.google.android.material.behavior.SwipeDismissBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SwipeDismissActionTest {
    @Test
    fun dismissMovesTheViewOutByItsWidthInTheBehaviourDirection() {
        // With a width of 100, end-to-start should put the left edge at -100 and start-to-end at
        // 100.
        for ((direction, left) in listOf(
            SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START to -100,
            SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END to 100
        )) {
            val view = FrameLayout(RuntimeEnvironment.getApplication())
            // A fixed left-to-right direction keeps start and end mapped to left and right.
            view.layoutDirection = View.LAYOUT_DIRECTION_LTR
            view.layout(0, 0, 100, 40)

            // As in the README
            val behavior = SwipeDismissBehavior<View>()
            behavior.setSwipeDirection(direction)
            view.layoutParams = CoordinatorLayout.LayoutParams(100, 40).apply { this.behavior = behavior }
            var dismissed: View? = null
            behavior.listener = object : SwipeDismissBehavior.OnDismissListener {
                override fun onDismiss(view: View) { dismissed = view }
                override fun onDragStateChanged(state: Int) {}
            }
            // The label is null; the test only performs the action.
            ViewCompat.replaceAccessibilityAction(view, AccessibilityActionCompat.ACTION_DISMISS, null, SwipeDismissAction(behavior))

            // performAccessibilityAction must return true, showing that the replaced command
            // handled it.
            assertTrue(ViewCompat.performAccessibilityAction(view, AccessibilityActionCompat.ACTION_DISMISS.id, null))
            assertEquals(left, view.left)
            assertEquals(0f, view.alpha)
            assertSame(view, dismissed)
        }
    }
}
