package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class KotlinIntrinsics {
	private KotlinIntrinsics() {
	}

	// Null-safe equality
	public static boolean areEqual(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}
}
