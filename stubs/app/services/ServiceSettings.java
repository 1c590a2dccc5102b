// Stand-in for an ML Kit component a CompositeService depends on.
package app.services;

public interface ServiceSettings {
}
