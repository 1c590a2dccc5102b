// Stand-in for an ML Kit component that holds the provider of another component (ConstructorFactory kind 7).
package app.providers;

import inject.Provider;

public final class LazyComponent {
    public final Provider provider;

    public LazyComponent(Provider provider) {
        this.provider = provider;
    }
}
