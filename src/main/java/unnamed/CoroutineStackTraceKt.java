/*
 * Builds a StackTraceElement for a suspended coroutine continuation. It combines the DebugMetadata
 * annotation on the continuation's class with the private label field read by reflection.
 * getStackTraceElement turns the label into an index into l() to pick the line number. It prefixes
 * the class name from c() with the module name when ModuleNameRetriever returns one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import java.lang.reflect.Field;

public final class CoroutineStackTraceKt {
    private static final DebugMetadata getDebugMetadata(BaseContinuationImpl continuation) {
        return continuation.getClass().getAnnotation(DebugMetadata.class);
    }

    /**
     * Reads the label field reflectively and subtracts one, so label 3 gives index 2. A missing or
     * non-Integer value counts as 0 and yields -1, and any reflection failure also returns -1.
     */
    private static final int getLabelValue(BaseContinuationImpl continuation) {
        int label;
        try {
            Field field = continuation.getClass().getDeclaredField("label");
            field.setAccessible(true);
            Object value = field.get(continuation);
            Integer labelValue = value instanceof Integer ? (Integer) value : null;
            label = labelValue != null ? labelValue.intValue() : 0;
        } catch (Exception e) {
            return -1;
        }
        return label - 1;
    }

    /**
     * Returns null when the class carries no DebugMetadata or its v() is below 1.
     */
    public static final StackTraceElement getStackTraceElement(BaseContinuationImpl continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        DebugMetadata debugMetadata = getDebugMetadata(continuation);
        if (debugMetadata == null) {
            return null;
        } else if (debugMetadata.v() < 1) {
            return null;
        } else {
            int label = getLabelValue(continuation);
            // A negative index means the label was unknown, so the line number becomes -1 instead
            // of indexing l().
            int lineNumber = label < 0 ? -1 : debugMetadata.l()[label];
            String moduleName = ModuleNameRetriever.INSTANCE.getModuleName(continuation);
            String moduleAndClass = moduleName == null ? debugMetadata.c() : moduleName + "/" + debugMetadata.c();
            StackTraceElement caller = new StackTraceElement(moduleAndClass, debugMetadata.m(), debugMetadata.f(), lineNumber);
            return caller;
        }
    }
}
