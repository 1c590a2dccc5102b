package errors;

/**
 * Same failure as {@link Checks#fail}, under its other outlined name.
 */
public final class Failures extends Checks {
}
