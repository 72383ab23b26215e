package app.core;

import com.teltavik.app.network.ApiConfig;
import com.teltavik.app.network.BookRepository;

public final class CoreTask implements Runnable {

    public final int kind;

    public CoreTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 0 sends a heartbeat and handshake only when a base URL resolves and the device
        // is attested. Kind 1 redoes the handshake. Any other kind ends this process.
        switch (kind) {
            case 0: {
                if (ApiConfig.resolveBaseUrl() != null) {
                    BookRepository instance = BookRepository.instance;
                    if (instance.ensureDeviceAttested()) {
                        BookRepository.sendHeartbeat();
                        instance.performHandshake();
                    }
                }
                return;
            }
            case 1: {
                BookRepository instance = BookRepository.instance;
                // Holding the repository lock keeps the clear-then-handshake pair from
                // interleaving with other code synchronized on it.
                synchronized (instance) {
                    instance.clearHandshakeState();
                    instance.performHandshake();
                }
                return;
            }
            default: {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
        }
    }
}
