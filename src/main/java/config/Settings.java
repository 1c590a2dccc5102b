package config;

/**
 * The settings a ConfigSnapshot pairs with its id; no members are read.
 */
public class Settings {
}
