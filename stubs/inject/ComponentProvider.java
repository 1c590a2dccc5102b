// Stand-in for Firebase components' ComponentFactory: builds a component from the container's dependencies.
package inject;

public interface ComponentProvider {
    Object create(DependencyContainer container);
}
