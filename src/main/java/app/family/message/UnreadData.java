/*
 * Holds an immutable pair of unread count and unread flag, with value equality so that two
 * instances holding the same fields compare equal and hash alike.
 */
package app.family.message;

import app.text.StringBuilderUtil;

public final class UnreadData {
    public final int unreadCount;
    public final boolean unread;

    public UnreadData(int i, boolean z) {
        this.unreadCount = i;
        this.unread = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnreadData)) {
            return false;
        }
        UnreadData unreadData = (UnreadData) obj;
        // Both fields must match; an equal count with a different flag is unequal.
        return this.unreadCount == unreadData.unreadCount && this.unread == unreadData.unread;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean's hash constants; for example count 2 and unread true gives 2*31 + 1231 =
        // 1293, and unread false gives 1299.
        return (this.unreadCount * 31) + (this.unread ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UnreadData(unreadCount=");
        sb.append(this.unreadCount);
        // The flag is labelled isUnread in the text, although the field is named unread.
        sb.append(", isUnread=");
        return StringBuilderUtil.appendAndBuild(sb, this.unread, ')');
    }
}
