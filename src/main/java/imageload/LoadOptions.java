// Library name: com.bumptech.glide.request.BaseRequestOptions (invented name); d3.a_2 extends it and carries the body.
package imageload;

/**
 * Holds no state; the protected constructor lets only subclasses create instances.
 */
public abstract class LoadOptions {
    protected LoadOptions() {
    }
}
