/*
 * Re-sends a token POST after a delay until the retry condition stops asking for more, throwing an
 * IOException once maxAttempts is reached. Each retry calls itself recursively with the attempt
 * index increased by one.
 */
package http;

import config.AppConfig;
import login.token.BaseTokenClient;
import login.token.BaseTokenClient.Attempt;
import login.token.BaseTokenClient.Condition;

import java.io.IOException;

public final class RetryPolicy {

    public int maxAttempts;

    public int initialDelayMillis;

    public double backoffBase;

    public interface RetryCondition
    {
    }

    public RetryCondition condition;

    public final void retry(Attempt attempt, int i) throws IOException {
        RetryPolicy this_ = this;
        // i counts retries already made. With maxAttempts 3, indexes 0, 1 and 2 send requests, and
        // index 3 throws before sending.
        if (i >= maxAttempts) {
            throw new IOException("reached retry max attempt");
        }
        try {
            // The first retry waits initialDelayMillis. Later ones wait backoffBase to the power
            // i, in seconds; for example, base 2 at i = 3 waits 8000 ms.
            if (i == 0) {
                Thread.sleep((long) initialDelayMillis);
            } else {
                double pow = Math.pow(backoffBase, (double) i);
                Thread.sleep((long) (pow * 1000.0d));
            }
        } catch (InterruptedException e) {
            // An interrupted sleep surfaces as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
        BaseTokenClient owner = attempt.owner;
        owner.httpClient.post(owner.tokenUrl, attempt.parameters, attempt.headers);
        // condition must actually be a BaseTokenClient.Condition, or the cast throws a
        // ClassCastException.
        if (((Condition) condition).owner.shouldRetry()) {
            int level = AppConfig.Defaults.level;
            this_.retry(attempt, i + 1);
        }
    }

}
