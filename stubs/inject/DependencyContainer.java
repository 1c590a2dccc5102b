// Stand-in for Firebase components' ComponentContainer: hands a component factory the instance registered for a class.
package inject;

public interface DependencyContainer {
    Object get(Class type);
}
