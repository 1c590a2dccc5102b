// Stand-in for ML Kit's firelog logger: the logger made for one set of options.
package logging;

public final class Logger {
    public final LogOptions options;

    public Logger(LogOptions options) {
        this.options = options;
    }
}
