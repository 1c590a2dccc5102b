package app.provider;

/** A provider of one dependency, such as the application context. */
public interface InstanceProvider extends inject.Provider {
}
