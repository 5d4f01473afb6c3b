package results;

/* The activity-result callback (callbacks.ResultCallback) under the name MainActivityCallback also gives it. */
public interface ResultHandler extends callbacks.ResultCallback {
}
