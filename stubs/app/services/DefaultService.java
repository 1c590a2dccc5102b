// Stand-in for an ML Kit component built without dependencies (ConstructorFactory kind 6).
package app.services;

public final class DefaultService {
}
