/*
 * A subclass that serves as a second name for the client. The static instance field is assigned by
 * NovelSecurityClient rather than here, so it stays null until that class has created its
 * singleton.
 */
package com.teltavik.app.network;

/**
 * The name most callers use for NovelSecurityClient: the same singleton and the same statics.
 * NovelSecurityClient creates the one instance and stores it here too, so both names hold the same
 * object and lock.
 */
public class BookRepository extends NovelSecurityClient {
    public static BookRepository instance;

    /** Forgets the handshake session (session id, session key, uid, expiry) on logout. */
    public final void clearAllSessionArtifacts() {
        clearHandshakeState();
    }
}
