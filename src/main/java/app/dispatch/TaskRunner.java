/*
 * Packs many unrelated small jobs into one Runnable: the int kind chosen at construction picks a
 * branch in run(), and target and payload hold that branch's two operands, cast to whatever types
 * it needs. The branches cover task listener callbacks, lazy injection sets, WorkManager start,
 * finish, foreground and scheduling steps, Google API sign-in and connection results, AppCompat
 * activity recreation, Wear message and data handling, media browser session updates, a coroutine
 * dispatch loop and a reference-queue drain. Any Throwable from a branch goes up unchanged through
 * rethrow, so checked exceptions leave run() without being wrapped.
 */
package app.dispatch;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.StrictMode;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.work.Worker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.common.data.DataHolder;
import com.ralbelix.bbcradioplayer.PhoneWearSyncListenerService;

import app.wear.node.DataEventPacket;
import app.wear.node.MessageResultMapper;
import app.wear.node.SendStatePayloadOp;
import app.wear.node.WearListenerRegistry;
import app.wear.node.WearMessage;
import app.wear.node.WearMessageClient;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.podcast.HistoryEntry;
import app.podcast.IndexedPodcastStore;
import app.podcast.DownloadRecorder;

import collections.CollectionSizes;
import collections.CollectionUtils;
import collections.EmptySets;

import coroutines.ExceptionHandling;

import gmsapi.SignInHandler;

import gmsinternal.AccountAccessorProxy;
import gmsinternal.Checks;

import inject.DeferredProvider;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

import app.work.WorkLogger;

import workrunner.WorkerRunner;

import workspecs.WorkSpecIds;

import workutils.ForegroundNotifier;
import workutils.ForegroundRunnable;
import workutils.SerialTaskQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/** Runs one of several small tasks, selected by {@link #kind}, on a target and a payload. */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(); each value from 0 to 28 has its own branch, and any other value
     * falls into the reference-queue drain at the end of the default case.
     */
    public final int kind;

    /**
     * Not final because kind 16 replaces it with each task it polls, so a re-dispatch of this same
     * runner resumes with the next task.
     */
    public Object target;
    public final Object payload;

    /**
     * Takes target before payload; the second constructor takes them in the opposite order.
     */
    public TaskRunner(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every branch runs inside this try so that the final catch can pass any Throwable up
        // through rethrow.
        try {
            switch (kind) {
                case 22:
                    // Kinds 22, 21 and 20 take a listener entry as payload and run its callback
                    // under that entry's lock.
                    notifyResult();
                    break;
                case 21:
                    notifyFailure();
                    break;
                case 20:
                    removeEntry();
                    break;
                case 19:
                    // When network use is forbidden for this executor, the thread policy makes any
                    // network access on this thread end the process, and it is set before the
                    // request runs.
                    glide.ExecutorThreadSettings config = (glide.ExecutorThreadSettings) payload;
                    if (config.preventNetworkOperations) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                    }
                    try {
                        ((Runnable) target).run();
                        return;
                    } catch (Throwable throwable) {
                        // A throwable from the request is only logged, at error level 6 when the
                        // tag allows it, and never rethrown; errorStrategy is only null-checked.
                        config.errorStrategy.getClass();
                        if (Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                            return;
                        }
                        return;
                    }
                case 18:
                    addResult();
                    break;
                case 17:
                    provideOnce();
                    break;
                case 16:
                    // Runs queued tasks in turn and hands itself back to the dispatcher after 16 of them.
                    dispatchers.BoundedDispatcher dispatcher = (dispatchers.BoundedDispatcher) payload;
                    // Counts tasks run after the first. Example: the initial target and 15 polled
                    // tasks run; the 16th poll sets target, i reaches 16, and that task is left
                    // unrun for the re-dispatched runner to start with.
                    int i = 0;
                    while (true) {
                        try {
                            ((Runnable) target).run();
                        } catch (Throwable th) {
                            // A failing task goes to the coroutine exception handler with an empty
                            // context, and the loop moves on to the next task.
                            ExceptionHandling.handle(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, th);
                        }
                        Runnable poll = dispatcher.pollTask();
                        // An empty queue ends the loop without re-dispatching.
                        if (poll == null) {
                            return;
                        }
                        target = poll;
                        if (++i >= 16) {
                            scheduling.TaskDispatcher baseDispatcher = dispatcher.baseDispatcher;
                            baseDispatcher.getClass();
                            baseDispatcher.dispatch(dispatcher, this);
                            return;
                        }
                    }
                case 15:
                    // Foreground step of a worker: nothing happens if the worker's own future is
                    // already cancelled.
                    ForegroundRunnable foregroundTask = (ForegroundRunnable) payload;
                    futures.SettableResult future = foregroundTask.future;
                    if (future.value instanceof futures.Cancellation) {
                        return;
                    }
                    try {
                        // Blocks on the target future for the foreground details; a failure there,
                        // or a null result, lands in the catch and fails the worker's future.
                        work.ForegroundDetails foregroundDetails = (work.ForegroundDetails) ((futures.SettableResult) target).get();
                        if (foregroundDetails == null) {
                            throw new IllegalStateException("Worker was marked important (" + foregroundTask.workSpec.workerClassName + ") but did not provide ForegroundInfo");
                        }
                        WorkLogger.getInstance().d(ForegroundRunnable.TAG, "Updating notification for " + foregroundTask.workSpec.workerClassName);
                        ForegroundRunnable runnable = (ForegroundRunnable) payload;
                        futures.SettableResult resultFuture = runnable.future;
                        ForegroundNotifier notifier = runnable.foregroundNotifier;
                        Context context = runnable.context;
                        UUID uuid = runnable.worker.parameters.id;
                        notifier.getClass();
                        futures.SettableResult updateFuture = new futures.SettableResult();
                        // The notification update runs on the notifier's executor, and the
                        // worker's future is tied to updateFuture so it completes with that
                        // update's outcome.
                        workutils.ForegroundUpdateTask updateTask = new workutils.ForegroundUpdateTask(notifier, updateFuture, uuid, foregroundDetails, context, 0);
                        notifier.taskExecutor.executeTask(updateTask);
                        resultFuture.setFuture(updateFuture);
                        return;
                    } catch (Throwable failure) {
                        ((ForegroundRunnable) payload).future.setException(failure);
                        return;
                    }
                case 14:
                    runThenRelease();
                    return;
                case 13:
                    ((coroutines.JobNode) target).handleElement((channels.ChannelItem) payload);
                    return;
                case 12:
                    constraints.ConstraintController controller = (constraints.ConstraintController) payload;
                    // Looks up the spec whose id is in target; an unknown id or a spec without
                    // constraints is not tracked.
                    androidx.work.impl.model.WorkSpec spec = controller.workManager.workSpecs.findById((String) target);
                    if (spec == null || !spec.hasConstraints()) {
                        return;
                    }
                    // All three tracking structures change under one lock, and the tracker
                    // receives the whole tracked list each time, not just the new spec.
                    synchronized (controller.lock) {
                        controller.trackedById.put(WorkSpecIds.generationalId(spec), spec);
                        controller.trackedSpecs.add(spec);
                        controller.constraintsTracker.replace(controller.trackedSpecs);
                    }
                    return;
                case 11:
                    ((listeners.ResultCallback) target).onValue(payload);
                    return;
                case 10:
                    // A null font callback means the font result is dropped.
                    fonts.FontCallback callback = (fonts.FontCallback) ((EpisodeMetadata) target).callback;
                    if (callback != null) {
                        callback.onFontRetrieved((Typeface) payload);
                        return;
                    }
                    return;
                case 9:
                    // Sign-in result: error code 0 means success; any other code in the sign-in
                    // status fails the connection state and disconnects the sign-in client.
                    signin.SignInResult signInResult = (signin.SignInResult) target;
                    gmscommon.ConnectionStatus connectionStatus = signInResult.status;
                    SignInHandler signInHandler = (SignInHandler) payload;
                    if (!(connectionStatus.errorCode == 0)) {
                        connection.ClientConnectionState failedState = signInHandler.connectionState;
                        failedState.handleFailure(connectionStatus);
                        signInHandler.signInClient.disconnect();
                        return;
                    }
                    // Sign-in can succeed while account resolution fails; that case is reported
                    // through Log.wtf with a fresh Exception for its stack trace, then handled
                    // like a sign-in failure.
                    gmsinternal.ResolveAccountResult accountResult = signInResult.accountResult;
                    Checks.requireNonNull(accountResult);
                    gmscommon.ConnectionStatus accountStatus = accountResult.status;
                    if (accountStatus.errorCode != 0) {
                        String statusText = accountStatus.toString();
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(String.valueOf(statusText)), trace);
                        connection.ClientConnectionState accountFailState = signInHandler.connectionState;
                        accountFailState.handleFailure(accountStatus);
                        signInHandler.signInClient.disconnect();
                        return;
                    }
                    connection.ClientConnectionState connectionState = signInHandler.connectionState;
                    IBinder iBinder = accountResult.accessorBinder;
                    gmsinternal.AccountAccessor accountAccessor = null;
                    // A binder from the same process yields its local implementation; otherwise
                    // calls go through a proxy over the binder under the account-accessor
                    // descriptor.
                    if (iBinder != null) {
                        int stubFlag = gmsinternal.BinderStubs.flag;
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (!(queryLocalInterface instanceof gmsinternal.AccountAccessor)) {
                            accountAccessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        } else {
                            accountAccessor = (gmsinternal.AccountAccessor) queryLocalInterface;
                        }
                    }
                    connectionState.getClass();
                    Set scopes = signInHandler.scopes;
                    // Accessor and scopes are both stored on the connection state; the remote
                    // service is requested now only if that state is already signed in, and kind 8
                    // reads these stored values once it marks the state signed in.
                    if (accountAccessor != null && scopes != null) {
                        connectionState.accountAccessor = accountAccessor;
                        connectionState.scopes = scopes;
                        if (connectionState.signedIn) {
                            ((gmsclient.ApiClient) connectionState.client).getRemoteService(accountAccessor, scopes);
                        }
                    } else {
                        // A missing accessor or scope set fails the connection with a status of
                        // code 4.
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        connectionState.handleFailure(new gmscommon.ConnectionStatus(4));
                    }
                    // The sign-in client is disconnected on every path that returns from this
                    // branch.
                    signInHandler.signInClient.disconnect();
                    return;
                case 8:
                    // Connection result for one API key: nothing happens if the manager has no
                    // listener registered for that key.
                    connection.ClientConnectionState pendingState = (connection.ClientConnectionState) payload;
                    gmsapi.ApiClientListener clientListener = (gmsapi.ApiClientListener) ((gmsapi.ApiManager) pendingState.apiManager).clientsByKey.get((gmsapi.ApiKey) pendingState.apiKey);
                    gmsinternal.AccountAccessor storedAccessor;
                    if (clientListener != null) {
                        gmscommon.ConnectionStatus result = (gmscommon.ConnectionStatus) target;
                        // Code 0 marks the state signed in; any other status goes to the listener
                        // unchanged.
                        if (result.errorCode == 0) {
                            pendingState.signedIn = true;
                            gmsclient.ApiClient client = (gmsclient.ApiClient) pendingState.client;
                            // A client that needs no sign-in gets the remote service with its
                            // default scopes and no account accessor; a SecurityException there
                            // disconnects it and reports a status of code 10.
                            if (!client.requiresSignIn()) {
                                try {
                                    client.getRemoteService(null, client.defaultScopes());
                                } catch (SecurityException e) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                    client.disconnectWithReason("Failed to get service from broker.");
                                    clientListener.onConnectionFailed(new gmscommon.ConnectionStatus(10), null);
                                }
                            } else if (pendingState.signedIn && (storedAccessor = (gmsinternal.AccountAccessor) pendingState.accountAccessor) != null) {
                                client.getRemoteService(storedAccessor, (Set) pendingState.scopes);
                            }
                        } else {
                            clientListener.onConnectionFailed(result, null);
                        }
                    }
                    return;
                default:
                    if (kind == 0) {
                        // Tells the job service this job is done; false means the job is not
                        // rescheduled.
                        int ignored = JobInfoSchedulerService.o;
                        ((JobInfoSchedulerService) target).jobFinished((JobParameters) payload, false);
                        break;
                    } else if (kind == 1) {
                        ((recreate.RecreationWatcher) target).currentActivity = payload;
                    } else if (kind == 2) {
                        ((Application) target).unregisterActivityLifecycleCallbacks((recreate.RecreationWatcher) payload);
                    } else if (kind == 3) {
                        // Stops an activity through a reflected method, preferring the variant
                        // that takes a reason string; target is the receiver and payload the first
                        // argument.
                        Throwable stopFailure;
                        stopFailed:
                        {
                            Method stopWithReason;
                            try {
                                // Reading the stored method can itself fail; a RuntimeException is
                                // kept for the check below, and anything else is logged and ends
                                // the branch.
                                stopWithReason = recreate.RecreatorReflection.stopWithReasonMethod;
                            } catch (RuntimeException runtimeError) {
                                stopFailure = runtimeError;
                                break stopFailed;
                            } catch (Throwable stopError) {
                                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", stopError);
                                return;
                            }
                            try {
                                if (stopWithReason != null) {
                                    stopWithReason.invoke(target, payload, Boolean.FALSE, "AppCompat recreation");
                                    return;
                                }
                                // Without the reason variant the two-argument method is used; if
                                // that field is null, the NullPointerException is caught as a
                                // RuntimeException and then dropped by the check below.
                                recreate.RecreatorReflection.stopMethod.invoke(target, payload, Boolean.FALSE);
                                return;
                            } catch (RuntimeException runtimeError) {
                                stopFailure = runtimeError;
                                break stopFailed;
                            } catch (Throwable stopError) {
                                Log.e("ActivityRecreator", "Exception while invoking performStopActivity", stopError);
                                return;
                            }
                        }
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown; subclasses, null messages and other messages are swallowed
                        // without logging.
                        if (stopFailure.getClass() == RuntimeException.class && stopFailure.getMessage() != null && stopFailure.getMessage().startsWith("Unable to stop")) {
                            throw stopFailure;
                        }
                        break;
                    } else if (kind == 4) {
                        // Always fails the target future with an IllegalStateException about
                        // missing foreground info; if payload is not a Worker, the cast or
                        // getClass fails it with that exception instead.
                        try {
                            ((Worker) payload).getClass();
                            throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                        } catch (Throwable expeditedError) {
                            ((futures.SettableResult) target).setException(expeditedError);
                            break;
                        }
                    } else if (kind == 5) {
                        // Start step: skipped if the runner's future is already cancelled;
                        // otherwise it blocks on target and, only once that completes without
                        // throwing, starts the worker and ties the runner's future to the start
                        // future.
                        WorkerRunner workerRunner = (WorkerRunner) payload;
                        futures.SettableResult runnerFuture = workerRunner.resultFuture;
                        if (runnerFuture.value instanceof futures.Cancellation) {
                            return;
                        }
                        try {
                            ((futures.SettableResult) target).get();
                            WorkLogger.getInstance().d(WorkerRunner.TAG, "Starting work for " + ((WorkerRunner) payload).workSpec.workerClassName);
                            WorkerRunner startingRunner = (WorkerRunner) payload;
                            startingRunner.resultFuture.setFuture(startingRunner.worker.startWork());
                        } catch (Throwable startError) {
                            ((WorkerRunner) payload).resultFuture.setException(startError);
                        }
                    } else if (kind == 6) {
                        // Finish step: target is used only as the label in log messages.
                        String workDescription = (String) target;
                        WorkerRunner finishingRunner = (WorkerRunner) payload;
                        try {
                            try {
                                app.work.WorkResult workResult = (app.work.WorkResult) finishingRunner.resultFuture.get();
                                // A null result is logged as a warning and not recorded; finish()
                                // still runs from the finally block.
                                if (workResult == null) {
                                    WorkLogger.getInstance().w(WorkerRunner.TAG, finishingRunner.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                                    return;
                                }
                                WorkLogger.getInstance().d(WorkerRunner.TAG, finishingRunner.workSpec.workerClassName + " returned a " + workResult + ".");
                                finishingRunner.result = workResult;
                            } catch (CancellationException cancellation) {
                                WorkLogger logger = WorkLogger.getInstance();
                                String tag = WorkerRunner.TAG;
                                if (logger.level <= 4) {
                                    Log.i(tag, workDescription + " was cancelled", cancellation);
                                }
                            }
                        } catch (InterruptedException | ExecutionException executionError) {
                            // An interrupted wait or a failed future is logged as an error, and
                            // result is not assigned.
                            WorkLogger.getInstance().e(WorkerRunner.TAG, workDescription + " failed because it threw an exception/error", executionError);
                        } finally {
                            // finish() runs once for every outcome, including the early return on
                            // a null result.
                            finishingRunner.finish();
                        }
                        return;
                    } else if (kind == 7) {
                        // Logs the id of the spec in target, then hands that spec to the payload's
                        // inner scheduler.
                        WorkLogger schedulingLogger = WorkLogger.getInstance();
                        String delayedTag = delayed.DelayedScheduler.TAG;
                        androidx.work.impl.model.WorkSpec scheduledSpec = (androidx.work.impl.model.WorkSpec) target;
                        schedulingLogger.d(delayedTag, "Scheduling work " + scheduledSpec.id);
                        ((delayed.DelayedScheduler) payload).scheduler.schedule(scheduledSpec);
                        return;
                    } else if (kind == 23) {
                        // Registers the service and then its listener with the registry in target,
                        // in that order.
                        wearsync.WearSyncHandler syncHandler = (wearsync.WearSyncHandler) payload;
                        PhoneWearSyncListenerService service = syncHandler.service;
                        WearListenerRegistry registry = (WearListenerRegistry) target;
                        registry.accept(service);
                        registry.accept(syncHandler.service.listener);
                        return;
                    } else if (kind == 24) {
                        // The data holder is closed after the handler's service is null-checked;
                        // if that check throws, the holder is closed first and any close error is
                        // attached to the original through a reflected addSuppressed, whose own
                        // failure is ignored.
                        wearsync.WearSyncHandler closingHandler = (wearsync.WearSyncHandler) target;
                        DataHolder dataHolder = ((DataEventPacket) payload).dataHolder;
                        int holderValue = dataHolder.s;
                        try {
                            closingHandler.service.getClass();
                        } catch (Throwable handlerError) {
                            if (dataHolder != null) {
                                try {
                                    dataHolder.close();
                                } catch (Throwable closeError) {
                                    try {
                                        Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(handlerError, closeError);
                                    } catch (Exception reflectionError) {
                                    }
                                }
                            }
                            throw handlerError;
                        }
                        if (dataHolder != null) {
                            dataHolder.close();
                        }
                        return;
                    } else if (kind == 25) {
                        // Wraps target's data holder in an event list for the service; after a
                        // normal return target's holder is closed, and after a throw the list's
                        // holder is closed before the error goes up.
                        DataHolder eventHolder = (DataHolder) target;
                        wearsync.DataEventList eventList = new wearsync.DataEventList(eventHolder);
                        try {
                            ((wearsync.WearSyncHandler) payload).service.handleDataEvents(eventList);
                        } catch (Throwable dispatchError) {
                            DataHolder listHolder = eventList.dataHolder;
                            if (listHolder != null) {
                                listHolder.close();
                            }
                            throw dispatchError;
                        }
                        if (eventHolder != null) {
                            eventHolder.close();
                        }
                        return;
                    } else if (kind == 26) {
                        // Message from a watch: only the state-request path gets a reply, and
                        // every other path is just logged.
                        Context syncContext = ((wearsync.WearSyncHandler) payload).service;
                        syncContext.getClass();
                        WearMessage message = (WearMessage) target;
                        Intrinsics.checkNotNullParameter(message, "messageEvent");
                        String path = message.path;
                        String sourceNodeId = message.sourceNodeId;
                        Log.d("PhoneWearSync", "onMessageReceived path=" + path + " from=" + sourceNodeId);
                        if (Intrinsics.areEqual(path, "/bbcradioplayer/request_state")) {
                            // The reply snapshot carries the current time, two snapshot flags set
                            // to true, favourite ids and order, subscribed, played and history
                            // episode ids, and playback progress.
                            JSONObject state = new JSONObject();
                            state.put("updated_at", System.currentTimeMillis());
                            state.put("has_subscription_snapshot", true);
                            state.put("has_episode_snapshot", true);
                            List favouriteIds = CollectionUtils.toList(DownloadRecorder.getFavouriteIds(syncContext));
                            state.put("favourite_ids", new JSONArray(favouriteIds));
                            List favouriteOrder = DownloadRecorder.getFavouriteOrder(syncContext);
                            state.put("favourite_order", new JSONArray(favouriteOrder));
                            // A missing or null preference set falls back to the empty set, so the
                            // arrays are never built from null.
                            Set<String> stringSet = syncContext.getSharedPreferences("podcast_subscriptions", 0).getStringSet("subscribed_ids", EmptySets.EMPTY);
                            if (stringSet == null) {
                                stringSet = EmptySets.EMPTY;
                            }
                            List subscribedIds = CollectionUtils.toList(stringSet);
                            state.put("subscribed_podcast_ids", new JSONArray(subscribedIds));
                            Set<String> playedSet = syncContext.getSharedPreferences("played_episodes_prefs", 0).getStringSet("played_ids", EmptySets.EMPTY);
                            List playedIds = CollectionUtils.toList(playedSet == null ? EmptySets.EMPTY : playedSet);
                            state.put("played_episode_ids", new JSONArray(playedIds));
                            Iterable history = IndexedPodcastStore.loadHistory(syncContext);
                            ArrayList historyIds = new ArrayList(CollectionSizes.sizeOrDefault(history));
                            Iterator it = history.iterator();
                            while (it.hasNext()) {
                                historyIds.add(((HistoryEntry) it.next()).id);
                            }
                            state.put("history_episode_ids", new JSONArray(historyIds));
                            JSONObject progressJson = new JSONObject();
                            // Progress values become longs keyed by episode id, and the object is
                            // stored as its JSON text, not as a nested object.
                            for (Map.Entry entry : DownloadRecorder.getEpisodeProgress(syncContext).entrySet()) {
                                progressJson.put((String) entry.getKey(), ((Number) entry.getValue()).longValue());
                            }
                            state.put("episode_progress_json", progressJson.toString());
                            String stateJson = state.toString();
                            Intrinsics.checkNotNullExpressionValue(stateJson, "toString(...)");
                            // The message payload is the UTF-8 bytes of the JSON text.
                            byte[] bytes = stateJson.getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                            gmsclient.ApiClientBase messageClient = new WearMessageClient(syncContext, wearsync.WearApis.API, wearsync.WearOptions.DEFAULT, gmsclient.ApiSettings.DEFAULTS);
                            gmsapi.ApiCallQueue callQueue = messageClient.callQueue;
                            // The reply goes back to the node that asked, queued on a new message
                            // client's call queue.
                            SendStatePayloadOp sendCall = new SendStatePayloadOp(callQueue, sourceNodeId, bytes);
                            callQueue.enqueue(sendCall);
                            MessageResultMapper resultMapper = MessageResultMapper.INSTANCE;
                            tasks.TaskSource taskSource = new tasks.TaskSource();
                            // The status of the queued call is bridged into taskSource's task
                            // through resultMapper, so callbacks can be attached to that task.
                            sendCall.addStatusListener(new gmsinternal.StatusResultBridge(sendCall, taskSource, resultMapper));
                            app.work.AdapterClickListener sentAction = new app.work.AdapterClickListener(4, bytes);
                            callbacks.SuccessCallback onSent = new callbacks.SuccessCallback(8, sentAction);
                            tasks.SimpleTask sendTask = taskSource.task;
                            sendTask.getClass();
                            // On success the sent bytes are passed to the sent action; a failure
                            // callback is attached as well.
                            sendTask.addListener(tasks.ExecutorDefaults.DEFAULT, onSent);
                            sendTask.addCallback(new handlers.FailureCallback(18));
                            // State is marked synced as soon as the send is queued, without
                            // waiting for the task's result.
                            DownloadRecorder.markStateSynced(syncContext);
                            return;
                        }
                        return;
                    } else if (kind == 27) {
                        shared.MediaServiceState serviceState = (shared.MediaServiceState) payload;
                        // Pending browser-root extras receive the session's extra binder when it
                        // has one, and the list is cleared either way before the token goes to the
                        // browser service.
                        ArrayList pendingExtras = (ArrayList) serviceState.pendingRootExtras;
                        boolean isEmpty = pendingExtras.isEmpty();
                        MediaSessionCompat.Token sessionToken = (MediaSessionCompat.Token) target;
                        if (!isEmpty) {
                            IInterface extraBinder = sessionToken.getExtraBinder();
                            if (extraBinder != null) {
                                Iterator it2 = pendingExtras.iterator();
                                while (it2.hasNext()) {
                                    Bundle bundle = (Bundle) it2.next();
                                    bundle.putBinder("extra_session_binder", extraBinder.asBinder());
                                }
                            }
                            pendingExtras.clear();
                        }
                        ((mediabrowser.BrowserServiceImpl) serviceState.browserService).setSessionToken((MediaSession.Token) sessionToken.getToken());
                        return;
                    } else if (kind == 28) {
                        shared.MediaServiceState notifyState = (shared.MediaServiceState) payload;
                        // For every connected browser, each subscription that browser holds for
                        // the parent id in target is reloaded.
                        Iterator connectionIterator = ((mediabrowser.BrowserServiceState) notifyState.serviceImpl).connections.keySet().iterator();
                        while (connectionIterator.hasNext()) {
                            IBinder binder = (IBinder) connectionIterator.next();
                            mediabrowser.BrowserServiceState browserState = (mediabrowser.BrowserServiceState) notifyState.serviceImpl;
                            mediabrowser.ConnectionRecord record = (mediabrowser.ConnectionRecord) browserState.connections.get(binder);
                            String parentId = (String) target;
                            List subscriptionList = (List) record.subscriptions.get(parentId);
                            if (subscriptionList != null) {
                                for (pairs.OptionsEntry optionsEntry : (List<pairs.OptionsEntry>) subscriptionList) {
                                    Bundle options = (Bundle) optionsEntry.options;
                                    // Missing options or paging keys give -1, which means unpaged.
                                    int page = options != null ? options.getInt("android.media.browse.extra.PAGE", -1) : -1;
                                    int pageSize = options != null ? options.getInt("android.media.browse.extra.PAGE_SIZE", -1) : -1;
                                    int fromIndex;
                                    int toIndex;
                                    // Example: page 2 with page size 10 gives indices 20 to 29; an
                                    // unpaged subscription covers 0 to Integer.MAX_VALUE.
                                    if (page != -1 && pageSize != -1) {
                                        fromIndex = page * pageSize;
                                        toIndex = pageSize + fromIndex - 1;
                                    } else {
                                        toIndex = Integer.MAX_VALUE;
                                        fromIndex = 0;
                                    }
                                    // A subscription is reloaded only when toIndex is not
                                    // negative; for example page 0 with page size 0 gives toIndex
                                    // -1 and is skipped.
                                    if (Integer.MAX_VALUE >= fromIndex && toIndex >= 0) {
                                        browserState.performLoadChildren(parentId, record, (Bundle) optionsEntry.options);
                                    }
                                }
                            }
                        }
                        return;
                    } else {
                        // Any other kind drains a reference queue: remove() blocks until a
                        // reference is enqueued, and the loop ends only once the tracked set in
                        // payload is empty.
                        ReferenceQueue referenceQueue = (ReferenceQueue) target;
                        Set trackedSet = (Set) payload;
                        while (!trackedSet.isEmpty()) {
                            // An interrupt while waiting is swallowed and the loop waits again.
                            try {
                                refs.TrackedReference reference = (refs.TrackedReference) referenceQueue.remove();
                                // References no longer in their owner's set are skipped; the rest
                                // are cleared after removal, and their cleanup is only
                                // null-checked.
                                if (!reference.owner.remove(reference)) {
                                    continue;
                                }
                                reference.clear();
                                reference.cleanup.getClass();
                            } catch (InterruptedException interrupted) {
                            }
                        }
                    }
                    return;
            }
        } catch (Throwable failure) {
            // rethrow never returns because it throws failure itself; the throw here only
            // satisfies the compiler.
            throw rethrow(failure);
        }
    }

    /**
     * Under the listener entry's lock, passes the result of the task in target to the entry's
     * result listener.
     */
    private final void notifyResult() {
        synchronized (((tasks.ListenerEntry) payload).lock) {
            ((tasks.ResultListener) ((tasks.ListenerEntry) payload).listener).onResult(((tasks.SimpleTask) target).getResult());
        }
    }

    /**
     * Failure counterpart of notifyResult: the task's exception goes through Checks.requireNonNull
     * before it reaches the failure listener, all under the entry's lock.
     */
    private final void notifyFailure() {
        synchronized (((tasks.ListenerEntry) payload).lock) {
            tasks.FailureListener failureListener = (tasks.FailureListener) ((tasks.ListenerEntry) payload).listener;
            Exception exception = ((tasks.SimpleTask) target).getException();
            Checks.requireNonNull(exception);
            failureListener.onFailure(exception);
        }
    }

    /**
     * Under the entry's lock, removes the pending removal's key from its registry's entry map.
     */
    private final void removeEntry() {
        synchronized (((tasks.ListenerEntry) payload).lock) {
            shared.PendingRemoval removal = (shared.PendingRemoval) ((tasks.ListenerEntry) payload).listener;
            shared.CallbackRegistry registry = (shared.CallbackRegistry) removal.registry;
            ((Map) registry.entries).remove((tasks.TaskSource) removal.key);
        }
    }

    /**
     * Adds the provider's value to the set once its values exist; while values is null the
     * provider is queued in pendingProviders instead, without calling get(). The set's own monitor
     * guards both lists.
     */
    private final void addResult() {
        inject.LazySet lazySet = (inject.LazySet) target;
        providers.ValueProvider provider = (providers.ValueProvider) payload;
        synchronized (lazySet) {
            if (lazySet.values == null) {
                lazySet.pendingProviders.add(provider);
            } else {
                lazySet.values.add(provider.get());
            }
        }
    }

    /**
     * Fills a deferred provider once: a delegate other than EmptyProviders.NONE means it was
     * already filled, so this throws. The handler is taken and cleared together with setting the
     * delegate under the provider's monitor, then only null-checked, which throws
     * NullPointerException if no handler was set.
     */
    private final void provideOnce() {
        DeferredProvider deferredProvider = (DeferredProvider) target;
        providers.ValueProvider provider = (providers.ValueProvider) payload;
        if (deferredProvider.delegate != inject.EmptyProviders.NONE) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        inject.DeferredHandler handler;
        synchronized (deferredProvider) {
            handler = deferredProvider.handler;
            deferredProvider.handler = null;
            deferredProvider.delegate = provider;
        }
        handler.getClass();
    }

    /**
     * Runs the payload, then in a finally block schedules the queue's next task under its lock, so
     * the queue moves on even if the payload throws.
     */
    private final void runThenRelease() {
        try {
            ((Runnable) payload).run();
        } finally {
            synchronized (((SerialTaskQueue) target).lock) {
                ((SerialTaskQueue) target).scheduleNext();
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, but takes payload before target.
     */
    public TaskRunner(Object obj, Object obj2, int i, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Casts to a type variable that erases to Throwable, so checked throwables are thrown without
     * a throws clause or wrapping; the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
