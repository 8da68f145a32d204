/*
 * Keeps process-wide static interceptor data in shared maps and a list, plus one prebuilt error
 * for duplicate priorities.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.HashMap;

import app.error.DuplicatePriorityError;

public abstract class InterceptorRegistry {
    public static final HashMap interceptorsIndex = new HashMap<>();
    public static final HashMap interceptorInstances = new HashMap<>();
    public static final HashMap registeredEntries = new HashMap<>();
    public static final HashMap registeredIndex = new HashMap<>();
    public static final DuplicatePriorityError priorityException;
    public static final ArrayList interceptors;

    static {
        // The error is built once, with a format whose %s takes the priority that clashes.
        DuplicatePriorityError error = new DuplicatePriorityError();
        error.messageFormat = "More than one interceptors use same priority [%s]";
        priorityException = error;
        // DispatchTask sizes its interceptor latch from the size of this list.
        interceptors = new ArrayList<>();
    }
}
