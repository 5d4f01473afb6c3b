package O4;

/* A Kotlin Function1 as an observer hands it on (call b), under its short name. */
public interface d_2 extends E4.l_2 {
}
