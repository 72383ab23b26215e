/*
 * Immutable record of an eligibility flag, a JSON string, an installer name and a container
 * package, with value equality, hashing and a readable toString over all four fields.
 */
package app.reader2;

import app.util.HttpUtils;

public final class Evidence {
    public final String containerPackage;
    public final boolean eligible;
    public final String installer;
    public final String json;

    /**
     * Argument order differs from field order: json, installer and containerPackage come first,
     * then eligible.
     */
    public Evidence(String json, String installer, String containerPackage, boolean eligible) {
        this.eligible = eligible;
        this.json = json;
        this.installer = installer;
        this.containerPackage = containerPackage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Evidence)) {
            return false;
        }
        Evidence evidence = (Evidence) obj;
        // Two records are equal only when the flag and all three strings match; the strings are
        // compared by value.
        if (this.eligible != evidence.eligible) {
            return false;
        }
        if (!v5.s_2.b(this.json, evidence.json)) {
            return false;
        }
        if (!v5.s_2.b(this.installer, evidence.installer)) {
            return false;
        }
        if (!v5.s_2.b(this.containerPackage, evidence.containerPackage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal records produce equal hashes.
        return this.containerPackage.hashCode() + HttpUtils.i(this.installer, HttpUtils.i(this.json, Boolean.hashCode(this.eligible) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "Evidence(eligible=" + this.eligible + ", json=" + this.json + ", installer=" + this.installer + ", containerPackage=" + this.containerPackage + ")";
    }
}
