// Stand-in for the Agora RTM 1.x SDK (io.agora.rtm), which no registry here serves.
// A channel within this process: joined channels of the same id share an in-memory member list; a message
// sent to the channel goes to every other member's listener, and joins and leaves are reported to the
// other members with the new member count. Callbacks run on the calling thread.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {

    /**
     * Only channels created in this same process meet here, whereas Agora RTM delivers through its
     * servers to members on other devices.
     */
    private static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

    private final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;
    private RtmChannelMember member;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        int count;
        synchronized (RtmClient.LOCK) {
            if (member != null) {
                others = null;
                count = 0;
            } else {
                // The join succeeds here even when the client is not logged in, giving a member
                // whose user id is null, while Agora RTM refuses a join before login.
                member = new RtmChannelMember(client.userId, id);
                List<RtmChannel> joined = JOINED.get(id);
                if (joined == null) {
                    joined = new ArrayList<>();
                    JOINED.put(id, joined);
                }
                others = new ArrayList<>(joined);
                joined.add(this);
                count = joined.size();
            }
        }
        if (others == null) {
            callback.onFailure(new ErrorInfo(2, "already in the channel"));
            return;
        }
        callback.onSuccess(null);
        listener.onMemberCountUpdated(count);
        for (RtmChannel other : others) {
            other.listener.onMemberJoined(member);
            other.listener.onMemberCountUpdated(count);
        }
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> others = null;
        RtmChannelMember left = member;
        synchronized (RtmClient.LOCK) {
            List<RtmChannel> joined = JOINED.get(id);
            if (left != null && joined != null) {
                joined.remove(this);
                others = new ArrayList<>(joined);
                if (joined.isEmpty()) {
                    JOINED.remove(id);
                }
            }
            member = null;
        }
        if (others == null) {
            callback.onFailure(new ErrorInfo(2, "not in the channel"));
            return;
        }
        callback.onSuccess(null);
        for (RtmChannel other : others) {
            other.listener.onMemberLeft(left);
            other.listener.onMemberCountUpdated(others.size());
        }
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> others;
        RtmChannelMember from = member;
        synchronized (RtmClient.LOCK) {
            List<RtmChannel> joined = JOINED.get(id);
            others = from == null || joined == null ? null : new ArrayList<>(joined);
        }
        if (others == null) {
            callback.onFailure(new ErrorInfo(5, "not in the channel"));
            return;
        }
        others.remove(this);
        for (RtmChannel other : others) {
            other.listener.onMessageReceived(message, from);
        }
        callback.onSuccess(null);
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> members = new ArrayList<>();
        synchronized (RtmClient.LOCK) {
            List<RtmChannel> joined = JOINED.get(id);
            if (member != null && joined != null) {
                for (RtmChannel channel : joined) {
                    members.add(channel.member);
                }
            }
        }
        if (member == null) {
            callback.onFailure(new ErrorInfo(5, "not in the channel"));
        } else {
            callback.onSuccess(members);
        }
    }

    /** Leaves the channel if still in it, without a callback. */
    public void release() {
        if (member != null) {
            leave(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                }
            });
        }
    }
}
