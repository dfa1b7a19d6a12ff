package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

// The command of an accessibility action, as ViewCompat.replaceAccessibilityAction takes it
public interface AccessibilityActionHandler extends AccessibilityViewCommand {
	boolean perform(View view, ActionRequest args);

	@Override
	default boolean perform(View view, CommandArguments args) {
		return perform(view, (ActionRequest) args);
	}

	// The arguments of the action
	abstract class ActionRequest extends CommandArguments {
	}
}
