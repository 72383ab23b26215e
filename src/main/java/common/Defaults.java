/*
 * A single shared marker object. The private constructor keeps INSTANCE the only instance, so it
 * can be recognised by reference.
 */
package common;

/**
 * The marker SendMessageAction hands to FileSystemChecker.merge in place of the arguments it
 * leaves at their defaults (a Kotlin object with only INSTANCE).
 */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }
}
