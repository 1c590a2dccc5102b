package app.reflect;

import com.google.gson.internal.ReflectionAccessFilterHelper;

import java.lang.reflect.AccessibleObject;

/**
 * Asks the runtime whether a member can be used without setAccessible.
 */
public final class AccessChecker {
    /**
     * The checker has no state, so one shared instance serves every caller.
     */
    public static final AccessChecker DEFAULT = new AccessChecker();

    /** target is the receiver, null for constructors and static members. */
    public boolean canAccess(Object target, AccessibleObject member) {
        // The helper takes the member first and the target second, the reverse of this method.
        return ReflectionAccessFilterHelper.canAccess(member, target);
    }
}
