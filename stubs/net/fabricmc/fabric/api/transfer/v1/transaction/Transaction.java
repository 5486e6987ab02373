// Stand-in for Fabric API's Transaction (not Fabric's code): closing one that was not committed aborts it.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public interface Transaction extends AutoCloseable, TransactionContext {
    /**
     * Opens even while another is open, unlike Fabric API, which throws if the thread already has
     * one.
     */
    static Transaction openOuter() {
        return new Transaction() {
            private final List<CloseCallback> callbacks = new ArrayList<>();
            private boolean closed;

            public void addCloseCallback(CloseCallback callback) { callbacks.add(callback); }
            public void commit() { close(Result.COMMITTED); }
            public void close() { if (!closed) close(Result.ABORTED); }
            private void close(Result result) {
                if (closed) throw new IllegalStateException("Transaction already closed");
                closed = true;
                callbacks.forEach(c -> c.onClose(this, result));
            }
        };
    }
    void commit();
    @Override void close();
}
