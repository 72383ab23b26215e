// Library name: com.bumptech.glide.util.GlideSuppliers.GlideSupplier (invented name); a sub-interface.
package app.support;

import com.bumptech.glide.util.GlideSuppliers;

public interface Supplier extends GlideSuppliers.GlideSupplier<Object> {
}
