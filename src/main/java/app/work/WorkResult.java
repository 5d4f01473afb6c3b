package app.work;

/**
 * What a worker's run ended with: SuccessResult, FailureResult or RetryResult.
 */
public abstract class WorkResult {
}
