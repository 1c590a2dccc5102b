// Stand-in for the target a library's binder callback configures (ConstructorFactory.configure; role unidentified).
package app.binding;

public interface BindingTarget {
}
