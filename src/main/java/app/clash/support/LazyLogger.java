/*
 * Creates a java.util.logging Logger for a class name on first use and returns that same Logger
 * after that, using double-checked locking over a volatile field.
 */
package app.clash.support;

import java.util.logging.Logger;

public final class LazyLogger {

    public final String loggerName;
    public volatile Logger logger;
    public final Object lock = new Object();

    public LazyLogger(Class outerClass) {
        this.loggerName = outerClass.getName();
    }

    public final Logger getLogger() {
        // Reading the volatile field once into a local keeps the common path to a single read.
        Logger result = logger;
        if (result != null) {
            return result;
        }
        synchronized (lock) {
            // try again in case 'logger' has been assigned
            if (logger == null) {
                logger = Logger.getLogger(loggerName);
            }
            return logger;
        }
    }
}
