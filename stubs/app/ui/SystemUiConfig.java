// Stand-in for the object the one-argument compat wrapper wraps (type only; its library is unclear).
package app.ui;

public final class SystemUiConfig {
}
