package com.intellij.ide.remote;

/** A planned refresh of a snapshot store's licence, with the snapshot it started from and its period. */
final class RefreshTask {
  private final SnapshotStore store;
  private final LicensedProduct snapshot;
  private final long period;

  RefreshTask(SnapshotStore store, char keyHigh, short keyMid, int keyLow, LicensedProduct snapshot, long period) {
    this.store = store;
    this.snapshot = snapshot;
    this.period = period;
  }

  void run(long key) {
    store.refresh(key);
  }
}
