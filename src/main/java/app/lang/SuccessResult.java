package app.lang;

/**
 * A successful result as a suspending call hands it on (kotlin.Result cannot be built from Java).
 */
public final class SuccessResult {
    /**
     * This may hold null. The class has no failure case.
     */
    public final Object value;

    public SuccessResult(Object value) {
        this.value = value;
    }
}
