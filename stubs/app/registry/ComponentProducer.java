// Stand-in for Firebase components' ComponentFactory under the name ConstructorFactory implements.
package app.registry;

public interface ComponentProducer {
    Object createComponent(DependencyContainer container);
}
