/*
 * Empty type whose CREATOR and array factory come from UnreadPayloadCreator via constructor
 * references.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ReportInfo {
    public static final Parcelable.Creator<ReportInfo> CREATOR = new UnreadPayloadCreator<>(ReportInfo::new, ReportInfo[]::new);
}
