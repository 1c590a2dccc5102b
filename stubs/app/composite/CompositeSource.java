// Stand-in for an ML Kit component a CompositeService depends on.
package app.composite;

public interface CompositeSource {
}
