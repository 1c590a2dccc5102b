// Stand-in for Firebase components' ComponentContainer under the names ConstructorFactory calls (resolve = get).
package app.registry;

import inject.Provider;

public interface DependencyContainer extends inject.DependencyContainer {
    Provider resolveProvider(Class type);

    default Object resolve(Class type) {
        return get(type);
    }
}
