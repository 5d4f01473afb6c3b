/*
 * Immutable value holding a release's version, APK download URL and APK file name. Equality,
 * hashing and the text form are built from all three fields.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

import util.DataClassHelpers;

public final class GitHubReleaseInfo {
    public final String apkName;
    public final String apkUrl;
    public final String version;

    public GitHubReleaseInfo(String version, String apkUrl, String apkName) {
        // Only apkName is checked here. hashCode calls version.hashCode(), so hashing also needs a
        // non-null version.
        Intrinsics.checkNotNullParameter(apkName, "apkName");
        this.version = version;
        this.apkUrl = apkUrl;
        this.apkName = apkName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GitHubReleaseInfo)) return false;
        GitHubReleaseInfo other = (GitHubReleaseInfo) o;
        if (!Intrinsics.areEqual(this.version, other.version)) return false;
        if (!Intrinsics.areEqual(this.apkUrl, other.apkUrl)) return false;
        if (!Intrinsics.areEqual(this.apkName, other.apkName)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from version's hash times 31, folds apkUrl in through DataClassHelpers.hashStep,
        // then adds apkName's hash.
        return this.apkName.hashCode() + DataClassHelpers.hashStep(this.version.hashCode() * 31, 31, this.apkUrl);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GitHubReleaseInfo(version=");
        sb.append(this.version);
        sb.append(", apkUrl=");
        sb.append(this.apkUrl);
        sb.append(", apkName=");
        // The last field and the closing text go to DataClassHelpers.appendAndBuild, whose result
        // is returned.
        return DataClassHelpers.appendAndBuild(sb, this.apkName, ")");
    }
}
