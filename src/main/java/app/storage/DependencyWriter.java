// Library name: androidx.work.impl.model.DependencyDao_Impl's insertion adapter (invented name, an R8 lambda kind). Holds the real DependencyDao_Impl for the database, which owns that adapter.
package app.storage;

import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.DependencyDao_Impl;

import app.reader.Database;

/**
 * Each instance builds its own DependencyDao_Impl over the given database at construction and
 * keeps it typed as DependencyDao, next to the owner and kind it was given.
 */
public final class DependencyWriter {
    public final Object owner;
    public final int kind;
    public final DependencyDao dao;

    public DependencyWriter(Object owner, Database database, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.dao = new DependencyDao_Impl(database);
    }
}
