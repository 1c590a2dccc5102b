// Stand-in for ML Kit's firelog logging options: built with fixed values, so any two are equal and share one logger.
package logging;

public final class LogOptions {
    @Override
    public boolean equals(Object other) {
        return other instanceof LogOptions;
    }

    @Override
    public int hashCode() {
        return LogOptions.class.hashCode();
    }
}
