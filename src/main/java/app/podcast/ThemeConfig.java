/*
 * Immutable colour and label settings for a theme, with value equality over all five fields. The
 * constructor takes a mask: bit 4 replaces the circle colour with "#1A1A1A" and bit 16 sets
 * badgeLabel to null, whatever was passed. For example, mask 20 applies both. textColor is always
 * white, whatever the inputs.
 */
package app.podcast;

import android.graphics.Color;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeConfig {
    public final int backgroundColor;
    public final String label;
    public final int circleColor;
    public final int textColor;
    public final String badgeLabel;

    public ThemeConfig(int backgroundColor, int circleColor, int mask, String label, String badgeLabel) {
        int resolvedCircle = (mask & 4) != 0 ? Color.parseColor("#1A1A1A") : circleColor;
        // No argument sets the text colour, so every instance uses white.
        int resolvedText = Color.WHITE;
        String resolvedBadge = (mask & 16) != 0 ? null : badgeLabel;
        this.backgroundColor = backgroundColor;
        this.label = label;
        this.circleColor = resolvedCircle;
        this.textColor = resolvedText;
        this.badgeLabel = resolvedBadge;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThemeConfig)) return false;
        ThemeConfig o = (ThemeConfig)other;
        if (this.backgroundColor != o.backgroundColor) return false;
        if (!Intrinsics.areEqual(label, o.label)) return false;
        if (circleColor != o.circleColor) return false;
        if (textColor != o.textColor) return false;
        if (!Intrinsics.areEqual(badgeLabel, o.badgeLabel)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash1 = ((app.work.Logger.combineHash(backgroundColor * 31, 31, label) + circleColor) * 31 + textColor) * 31;
        // A null badgeLabel adds 0, so it can be hashed without a null check failing.
        return hash1 + (badgeLabel == null ? 0 : badgeLabel.hashCode());
    }

    @Override
    public final String toString() {
        // The printed form starts with "Config(", not the class name.
        StringBuilder sb = new StringBuilder("Config(backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", circleColor=");
        sb.append(this.circleColor);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", badgeLabel=");
        return app.work.Logger.appendAndBuild(sb, this.badgeLabel, ")");
    }
}
