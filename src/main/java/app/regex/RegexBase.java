package app.regex;

/**
 * Declares nothing of its own and only extends StringFacade.
 */
public abstract class RegexBase extends StringFacade {
}
