// Library name: com.bumptech.glide.load.DataSource under its obfuscated name; wraps the real enum value.
package n2;

import com.bumptech.glide.load.DataSource;

public class a_2 {
    /**
     * Holds one wrapper per DataSource constant, indexed by ordinal and filled in the static
     * block, so of always hands back the same instance for the same constant.
     */
    private static final a_2[] VALUES = new a_2[DataSource.values().length];

    static {
        for (DataSource source : DataSource.values()) {
            VALUES[source.ordinal()] = new a_2(source);
        }
    }

    private final DataSource source;

    protected a_2(DataSource source) {
        this.source = source;
    }

    public static a_2 of(DataSource source) {
        // A null source gives null instead of indexing the table.
        return source == null ? null : VALUES[source.ordinal()];
    }

    public DataSource unwrap() {
        return source;
    }

    @Override
    public String toString() {
        return source.toString();
    }
}
