// Stand-in for Fabric API's TransactionContext (not Fabric's code).
package net.fabricmc.fabric.api.transfer.v1.transaction;

/**
 * Unlike Fabric API, this stub cannot open nested transactions.
 */
public interface TransactionContext {
    void addCloseCallback(CloseCallback closeCallback);

    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    enum Result {
        ABORTED, COMMITTED;
        public boolean wasCommitted() { return this == COMMITTED; }
    }
}
