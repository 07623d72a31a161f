/*
 * Holds shared two-argument fold operations for coroutine contexts, one static instance per kind,
 * and invoke switches on that kind. Depending on kind, it joins element texts, merges an element
 * into a context, counts elements, returns the accumulator unchanged or returns null. Every kind
 * casts the second argument to CoroutineElement, so any other element type fails with
 * ClassCastException.
 */
package coroutines.context;

import common.ContinuationKey;

import functions.Operation2;

import lambdas.ContinuationImpl;

import support.Callbacks;

import values.UnitValue;
import kotlin.jvm.internal.Intrinsics;

public final class ContextFoldOperation extends ContinuationImpl implements Operation2 {

    public static final ContextFoldOperation concatNames = new ContextFoldOperation(0);
    public static final ContextFoldOperation combineElements = new ContextFoldOperation(1);
    public static final ContextFoldOperation plusContext = new ContextFoldOperation(2);
    public static final ContextFoldOperation alwaysFalse = new ContextFoldOperation(3);
    public static final ContextFoldOperation countElements = new ContextFoldOperation(4);
    public static final ContextFoldOperation passThrough = new ContextFoldOperation(5);
    public static final ContextFoldOperation ignoreElement = new ContextFoldOperation(6);
    public static final ContextFoldOperation pickPrevious = new ContextFoldOperation(7);

    // selects which operation this instance performs
    public final int kind;

    public ContextFoldOperation(int kind) {
        super(2);
        this.kind = kind;
    }
    /**
     * element is cast to CoroutineContext at the start, so every element passed in must implement
     * both types.
     */
    public CoroutineContext combineContext(CoroutineElement element, CoroutineContext acc) {
        CoroutineContext continuationInterceptor = (CoroutineContext) element;
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Removing element's key first means an older element with the same key is
                // replaced; if nothing else remains, element alone is returned.
                CoroutineContext p1 = acc.minusKey(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                if (p1 != emptyCoroutineContext) {
                    // keep the interceptor as the outermost element
                    ContinuationKey key = ContinuationKey.KEY;
                    ContinuationInterceptor continuationInterceptor2 = (ContinuationInterceptor) p1.get(key);
                    if (continuationInterceptor2 == null) {
                        return new CombinedContext(element, p1);
                    }
                    CoroutineContext minusKey = p1.minusKey(key);
                    if (minusKey == emptyCoroutineContext) {
                        return new CombinedContext(continuationInterceptor2, element);
                    } else {
                        return new CombinedContext(continuationInterceptor2, new CombinedContext(element, minusKey));
                    }
                }
                return continuationInterceptor;
            default:
                // Kind 2, and any kind other than 1, merges through acc.plus with the element as a
                // context.
                return acc.plus(continuationInterceptor);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        String str;
        boolean z = false;
        switch (kind){
            case 0: {
                str = (String) obj;
                CoroutineElement element = (CoroutineElement) obj2;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // An empty accumulator yields the element's text alone, so folding elements A then
                // B from "" gives "A, B".
                if (str.length() == 0) {
                    z = true;
                }
                if (z) {
                    return element.toString();
                }
                return str + ", " + element;
            }
            case 1: // combineElements
            case 2: // plusContext
                CoroutineContext acc = (CoroutineContext) obj;
                CoroutineElement element = (CoroutineElement) obj2;
                return this.combineContext(element, acc);
            case 3:
                // Returns the Boolean accumulator unchanged; the element is only type-checked.
                obj = (Boolean) obj;
                obj2 = (CoroutineElement) obj2;
                return obj;
            case 4:
                // Adds one per element, so folding a three-element context from 0 gives 3.
                intValue = ((Number) obj).intValue();
             obj2 = (CoroutineElement) obj2;
                return intValue + 1;
            case 5:
                obj2 = (CoroutineElement) obj2;
                return obj;
            case 6:
                // The accumulator is passed to Callbacks.check, then null is returned whatever the
                // input.
                Callbacks.check(obj);
                obj2 = (CoroutineElement) obj2;
                return null;
            default:{
                // Kind 7 and any unknown kind return the accumulator, which must be a UnitValue.
                obj = (UnitValue) obj;
                obj2 = (CoroutineElement) obj2;
                return obj;
            }
        }
    }


}
