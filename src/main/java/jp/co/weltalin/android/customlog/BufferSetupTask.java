package jp.co.weltalin.android.customlog;

/**
 * Runs beside a ready buffer: every flush interval (CustomLogPrivate.flushIntervalSeconds, at
 * least one second) since the last send it flushes the buffer to the server. Ends when the buffer
 * is replaced or stops being ready.
 */
public final class BufferSetupTask implements Runnable {

    public final LogBuffer buffer;

    public BufferSetupTask(LogBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void run() {
        CustomLogPrivate manager = CustomLogPrivate.getInstance();
        while (buffer.isReady()) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
            if (manager.buffer != null && manager.buffer != buffer) {
                return;
            }
            long interval = Math.max(1L, manager.flushIntervalSeconds);
            long now = System.currentTimeMillis() / 1000L;
            if (manager.enabled && now - manager.lastSendTime >= interval) {
                manager.flushEvents();
            }
        }
    }
}
