// Stand-in for an ML Kit component built from three registered dependencies (ConstructorFactory default kind).
package app.composite;

import app.services.ServiceSettings;
import app.services.ServiceStore;

public final class CompositeService {
    public final CompositeSource source;
    public final ServiceSettings settings;
    public final ServiceStore store;

    public CompositeService(CompositeSource source, ServiceSettings settings, ServiceStore store) {
        this.source = source;
        this.settings = settings;
        this.store = store;
    }
}
