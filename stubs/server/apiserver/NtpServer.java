/*
 * Stand-in for the time servers the backend library's NTP job asks: answers SNTP requests over UDP
 * on a loopback port with this machine's clock plus a given offset. Test scope only.
 *
 * In tests: NtpServer ntp = NtpServer.start(offsetMillis); host = ntp.host(); ... ntp.close();
 */
package apiserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public final class NtpServer implements AutoCloseable {
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;
    private final DatagramSocket socket;
    private final long offsetMillis;

    private NtpServer(long offsetMillis) throws SocketException {
        this.offsetMillis = offsetMillis;
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "ntp-server");
        thread.setDaemon(true);
        thread.start();
    }

    public static NtpServer start(long offsetMillis) throws SocketException {
        return new NtpServer(offsetMillis);
    }

    /** "localhost:port", the form the app's NTP host setting takes. */
    public String host() {
        return "localhost:" + socket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                long now = System.currentTimeMillis() + offsetMillis;
                System.arraycopy(buffer, 40, buffer, 24, 8); // originate = client's transmit time
                buffer[0] = 0x1C; // no leap warning, version 3, mode 4 (server)
                buffer[1] = 1; // stratum 1
                writeTimeStamp(buffer, 32, now);
                writeTimeStamp(buffer, 40, now);
                socket.send(new DatagramPacket(buffer, buffer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void writeTimeStamp(byte[] b, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            b[offset + i] = (byte) (seconds >> (24 - 8 * i));
            b[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
