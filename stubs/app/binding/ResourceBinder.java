// Stand-in for a library's binder callback that configures a target for a call (role unidentified; ConstructorFactory's is a no-op).
package app.binding;

import app.core.ResourceHolder;

public interface ResourceBinder {
    void configure(ResourceHolder resourceHolder, BindingTarget target);
}
