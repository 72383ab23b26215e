// Library name: AGConnect (Huawei) ConfigReader interface, a library that is not served; declares the member ResourceReader implements.
package app.config;

/**
 * A single lookup: a string by key, with a default supplied by the caller.
 */
public interface ConfigReader {
    String getString(String key, String defaultValue);
}
