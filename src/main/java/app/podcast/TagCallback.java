package app.podcast;

/** What a tag row hands its tag to (call b). */
public interface TagCallback extends E4.l_2 {
}
