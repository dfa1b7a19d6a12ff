package lambda;

import kotlin.jvm.internal.Lambda;

// Base class of the tasks: a Kotlin lambda with the given arity
public abstract class LambdaImpl<R> extends Lambda<R> {
	public LambdaImpl(int arity) {
		super(arity);
	}
}
