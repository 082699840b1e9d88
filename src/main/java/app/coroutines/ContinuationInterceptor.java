/*
 * Declares a coroutine context element that wraps continuations and is later asked to release the
 * wrapped ones. The element is found in a context through the singleton
 * ContinuationInterceptorKey.KEY.
 */
package app.coroutines;

/**
 * Context element that intercepts continuations.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {

    /**
     * Interface fields are implicitly public static final.
     */
    int DEFAULT_VALUE = 0;

    final class ContinuationInterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final ContinuationInterceptorKey KEY = new ContinuationInterceptorKey();
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);
}
