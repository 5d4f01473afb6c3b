package E4;

/* A suspend lambda's Function2 (scope, continuation) under a readable name. */
public interface CoroutineLambda extends kotlin.jvm.functions.Function2 {
}
