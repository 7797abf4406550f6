// Stands in for the IM server of com.gardavik.lib.message.socket.xh: plain TCP on 127.0.0.1 with the
// client's framing (0x3D cmd ver len body, heartbeat 3D 03 / 3D 04), bodies in AES with each user's chat
// key. It identifies a Connect by its token, answers it, acks each send with the codes the client checks,
// pushes each message to its addressee (kept until acked, so one who is offline gets it on connect),
// forwards call requests and their answers, and keeps follows, black list and per-user settings.
package stubs.server;

import com.gardavik.lib.message.socket.xh.protocol.BlackMsg;
import com.gardavik.lib.message.socket.xh.protocol.BlackMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.ChatMsg;
import com.gardavik.lib.message.socket.xh.protocol.ClientCodec;
import com.gardavik.lib.message.socket.xh.protocol.ConfigMsg;
import com.gardavik.lib.message.socket.xh.protocol.Connect;
import com.gardavik.lib.message.socket.xh.protocol.ConnectAck;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsg;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsgNotice;
import com.gardavik.lib.message.socket.xh.protocol.GiftMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.ImageMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.MessageCodec;
import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.MultiPush;
import com.gardavik.lib.message.socket.xh.protocol.MultiPushAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.gardavik.lib.message.socket.xh.protocol.PushAck;
import com.gardavik.lib.message.socket.xh.protocol.SecurityPacket;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.TextMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.VideoMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.VisitMsg;
import com.gardavik.lib.message.socket.xh.protocol.VoiceMsgAck;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public class ImServer {
    /** A relation switched on or off, e.g. ApiState::black for the black list. */
    public interface Edge {
        void set(long from, long to, boolean on);
    }

    public volatile Edge onFollow;
    public volatile Edge onBlack;

    private final Function<String, Long> userOfToken;
    private final Function<Long, String> chatKeyOf;
    private final AtomicLong pushIds = new AtomicLong(System.currentTimeMillis() * 1000);
    private final Map<Long, Session> online = new HashMap<>();
    private final Map<Long, LinkedHashMap<Long, Push>> pending = new HashMap<>();
    private final Set<List<Long>> follows = new HashSet<>();
    private final Set<List<Long>> blacks = new HashSet<>();
    /** userId -> {voiceFlag, videoFlag, pushFlag} (flag 2 = switched off), and push tokens. */
    private final Map<Long, int[]> flags = new HashMap<>();
    private final Map<Long, String> pushTokens = new HashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private ServerSocket server;

    /** userOfToken: a session token's user or null; chatKeyOf: a user's 16-char AES key or null. */
    public ImServer(Function<String, Long> userOfToken, Function<Long, String> chatKeyOf) {
        this.userOfToken = userOfToken;
        this.chatKeyOf = chatKeyOf;
    }

    /** Listens on an ephemeral port of 127.0.0.1 and returns it. */
    public synchronized int start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Session s = new Session(server.accept());
                    synchronized (this) {
                        sessions.add(s);
                    }
                    s.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "im-accept");
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        server.close();
        for (Session s : new ArrayList<>(sessions)) {
            s.close();
        }
    }

    public synchronized boolean isOnline(long userId) {
        return online.containsKey(userId);
    }

    public synchronized boolean isBlack(long userId, long friendId) {
        return blacks.contains(List.of(userId, friendId));
    }

    public synchronized boolean following(long userId, long friendId) {
        return follows.contains(List.of(userId, friendId));
    }

    public synchronized int fansNum(long userId) {
        return (int) follows.stream().filter(f -> f.get(1) == userId).count();
    }

    /** Users that follow this one and are followed back. */
    public synchronized int friendNum(long userId) {
        return (int) follows.stream().filter(f -> f.get(0) == userId && following(f.get(1), userId)).count();
    }

    /** The flag a call of this stream type (8 voice, 9 video) meets at the callee. */
    public synchronized int callFlag(long userId, int streamType) {
        int[] f = flags.get(userId);
        return f == null ? 0 : f[streamType == StreamMsg.MsgStreamVoice ? 0 : 1];
    }

    /** The push token of the user's last config message, or null. */
    public synchronized String pushToken(long userId) {
        return pushTokens.get(userId);
    }

    /** Follows or unfollows; a new follow tells the followed user with a notice push. */
    public void follow(long from, long to, boolean add, String fromNickname) {
        FollowMsgNotice notice = null;
        synchronized (this) {
            boolean changed = add ? follows.add(List.of(from, to)) : follows.remove(List.of(from, to));
            if (add && changed) {
                notice = new FollowMsgNotice();
                notice.setMid(pushIds.incrementAndGet());
                notice.setFrom(from);
                notice.setTo(to);
                notice.setFansNum(fansNum(to));
                notice.setFriendNum(friendNum(to));
                notice.setNotice((fromNickname == null ? String.valueOf(from) : fromNickname) + " 关注了你");
            }
        }
        Edge hook = onFollow;
        if (hook != null) {
            hook.set(from, to, add);
        }
        if (notice != null) {
            deliver(to, Packet.FollowMsgNotice, notice.encode(), true);
        }
    }

    /** Tells the visited user who came by, unless one of them has black-listed the other. */
    private void visit(VisitMsg visit) {
        if (!blocked(visit.getFrom(), visit.getTo())) {
            visit.setVisitTime(System.currentTimeMillis());
            deliver(visit.getTo(), Packet.VisitMsg, visit.encode(), true);
        }
    }

    private synchronized boolean blocked(long a, long b) {
        return isBlack(a, b) || isBlack(b, a);
    }

    private boolean known(long userId) {
        try {
            return chatKeyOf.apply(userId) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // A push waits in pending until the addressee acks it; store=false sends it only if they are online.
    private void deliver(long to, int pushType, byte[] content, boolean store) {
        Push push = new Push();
        push.setMid(pushIds.incrementAndGet());
        push.setAckModel(Push.Ack);
        push.setPushType(pushType);
        push.setContent(content);
        Session s;
        synchronized (this) {
            if (store) {
                pending.computeIfAbsent(to, k -> new LinkedHashMap<>()).put(push.getMid(), push);
            }
            s = online.get(to);
            int[] f = flags.get(to);
            if (s == null && store && f != null && f[2] == 1 && pushTokens.get(to) != null) {
                System.out.println("[im] offline push to " + pushTokens.get(to) + ": type " + pushType);
            }
        }
        if (s != null) {
            s.send(push);
        }
    }

    private synchronized void acked(long userId, List<Long> pushMids) {
        LinkedHashMap<Long, Push> p = pending.get(userId);
        if (p != null) {
            p.keySet().removeAll(pushMids);
        }
    }

    private void onPacket(Session s, Packet p) {
        long me = s.userId;
        if (p instanceof StreamMsg) {
            StreamMsg call = (StreamMsg) p;
            call.setFrom(me);
            long to = call.getTo();
            int code = !isOnline(to) ? Packet.AckOffline : blocked(me, to) ? Packet.AckReject
                    : callFlag(to, call.getStreamType()) == 2 ? Packet.AckClose : -1;
            if (code >= 0) {
                StreamMsgAck ack = new StreamMsgAck();
                ack.setMid(call.getMid());
                ack.setFrom(to);
                ack.setTo(me);
                ack.setCode(code);
                deliver(me, Packet.StreamMsgAck, ack.encode(), false);
            } else {
                call.setRequestTime(System.currentTimeMillis());
                deliver(to, Packet.StreamMsg, call.encode(), false);
            }
        } else if (p instanceof ChatMsg) {
            ChatMsg msg = (ChatMsg) p;
            msg.setFrom(me);
            MsgAck ack = ackFor(p.getCmd());
            if (ack == null) {
                return;
            }
            boolean ok = known(msg.getTo()) && !blocked(me, msg.getTo());
            if (ok) {
                msg.setRequestTime(System.currentTimeMillis());
                deliver(msg.getTo(), p.getCmd(), msg.encode(), true);
            }
            ack.setMid(p.getMid());
            ack.setCode(ok ? 0 : 1);
            s.send(ack);
        } else if (p instanceof StreamMsgAck) {
            StreamMsgAck answer = (StreamMsgAck) p;
            answer.setFrom(me);
            deliver(answer.getTo(), Packet.StreamMsgAck, answer.encode(), false);
        } else if (p instanceof FollowMsg) {
            FollowMsg f = (FollowMsg) p;
            follow(me, f.getTo(), f.getFlag() == FollowMsg.Add, f.getFromNickname());
            FollowMsgAck ack = new FollowMsgAck();
            ack.setMid(f.getMid());
            synchronized (this) {
                ack.setFollowNum((int) follows.stream().filter(x -> x.get(0) == me).count());
                ack.setFriendNum(friendNum(me));
            }
            s.send(ack);
        } else if (p instanceof BlackMsg) {
            BlackMsg b = (BlackMsg) p;
            boolean add = b.getFlag() == BlackMsg.Add;
            synchronized (this) {
                if (add) {
                    blacks.add(List.of(me, b.getTo()));
                } else {
                    blacks.remove(List.of(me, b.getTo()));
                }
            }
            Edge hook = onBlack;
            if (hook != null) {
                hook.set(me, b.getTo(), add);
            }
            BlackMsgAck ack = new BlackMsgAck();
            ack.setMid(b.getMid());
            s.send(ack);
        } else if (p instanceof VisitMsg) {
            ((VisitMsg) p).setFrom(me);
            visit((VisitMsg) p);
        } else if (p instanceof ConfigMsg) {
            ConfigMsg c = (ConfigMsg) p;
            synchronized (this) {
                flags.put(me, new int[]{c.getVoiceFlag(), c.getVideoFlag(), c.getPushFlag()});
                pushTokens.put(me, c.getPushToken());
            }
        } else if (p instanceof PushAck) {
            acked(me, List.of(p.getMid()));
        } else if (p instanceof MultiPushAck && ((MultiPushAck) p).getIds() != null) {
            acked(me, ((MultiPushAck) p).getIds());
        }
    }

    private static MsgAck ackFor(int cmd) {
        switch (cmd) {
            case Packet.TextMsg:
                return new TextMsgAck();
            case Packet.ImageMsg:
                return new ImageMsgAck();
            case Packet.VoiceMsg:
                return new VoiceMsgAck();
            case Packet.VideoMsg:
                return new VideoMsgAck();
            case Packet.GiftMsg:
                return new GiftMsgAck();
            default:
                return null;
        }
    }

    // Logs a user in: the token names the user, whose chat key must open the rest of the body.
    private void onConnect(Session s, byte[] body) throws IOException {
        Connect c = new Connect();
        Long userId;
        String key;
        try {
            userId = userOfToken.apply(Packet.decodeString(ByteBuffer.wrap(body)));
            key = chatKeyOf.apply(userId);
            c.decode(body, key);
        } catch (Exception e) {
            s.close();
            return;
        }
        Session old;
        List<Push> waiting;
        synchronized (this) {
            s.userId = userId;
            s.key = key;
            old = online.put(userId, s);
            int[] f = flags.get(userId);
            flags.put(userId, new int[]{c.getVoiceFlag(), c.getVideoFlag(), f == null ? 0 : f[2]});
            waiting = new ArrayList<>(pending.getOrDefault(userId, new LinkedHashMap<>()).values());
        }
        if (old != null && old != s) {
            old.close();
        }
        ConnectAck ack = new ConnectAck();
        ack.setMid(c.getMid());
        ack.setCode(0);
        s.send(ack);
        if (waiting.size() == 1) {
            s.send(waiting.get(0));
        } else if (waiting.size() > 1) {
            MultiPush batch = new MultiPush();
            batch.setMsgs(waiting);
            s.send(batch);
        }
    }

    private class Session extends Thread {
        private final Socket socket;
        private volatile long userId;
        private volatile String key;

        Session(Socket socket) {
            super("im-session");
            setDaemon(true);
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                socket.setTcpNoDelay(true);
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    if (in.readUnsignedByte() != Packet.Start) {
                        continue;
                    }
                    int cmd = in.readUnsignedByte();
                    if (cmd == Packet.HEARTBEAT) {
                        write(new byte[]{Packet.Start, Packet.HEARTBEAT_ACK});
                        continue;
                    }
                    int version = in.readUnsignedByte();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    if (cmd == Packet.CONNECT) {
                        onConnect(this, body);
                    } else if (key != null) {
                        Packet p;
                        try {
                            p = MessageCodec.decode(new SecurityPacket(cmd, version, body), key);
                        } catch (Exception e) {
                            continue;
                        }
                        if (p != null) {
                            onPacket(this, p);
                        }
                    }
                }
            } catch (IOException e) {
                close();
            }
        }

        void send(Packet p) {
            try {
                ByteBuffer frame = ClientCodec.encode(p, key);
                byte[] bytes = new byte[frame.remaining()];
                frame.get(bytes);
                write(bytes);
            } catch (Exception e) {
                close();
            }
        }

        // One write a frame: the client's reader expects whole frames.
        private void write(byte[] frame) throws IOException {
            synchronized (socket) {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            }
        }

        void close() {
            synchronized (ImServer.this) {
                sessions.remove(this);
                if (online.get(userId) == this) {
                    online.remove(userId);
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
