package app.reflect;

/**
 * Called when a registered InstanceCreator matches. ConstructorFactory registers none.
 */
public final class InstanceCreatorHook {
    private InstanceCreatorHook() {
    }

    /**
     * This does nothing, so callers may invoke it any number of times.
     */
    public static void onCreatorFound() {
    }
}
