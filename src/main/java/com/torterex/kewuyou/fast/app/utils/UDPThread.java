/*
 * A thread that sends the fixed NBREQ datagram once to the address given at construction, on port
 * NBUDPP, and then closes its socket; nothing is received.
 */
package com.torterex.kewuyou.fast.app.utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UDPThread extends Thread {
    public static final byte[] NBREQ = new byte[]{
            (byte) 0x82, 0x28, 0, 0, 0, 0x01, 0, 0, 0, 0, 0, 0, 0x20, 0x43, 0x4b, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41,
            0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x41,
            0x41, 0x41, 0x41, 0x41, 0x41, 0x41, 0x00, 0x00, 0x21, 0x00, 0x01};

    public static final short NBUDPP = 137;

    private String target_ip;

    public UDPThread(String ip) {
        target_ip = ip;
    }

    @Override
    public synchronized void run() {
        // A null or empty address sends nothing.
        if (target_ip == null || target_ip.equals("")) {
            return;
        }
        DatagramSocket s = null;
        // The catch clauses list SocketException and UnknownHostException before their superclass
        // IOException, as Java requires; each just returns, and finally still closes any opened
        // socket.
        try {
            // A literal IP address is parsed without a lookup, while a host name is resolved here.
            InetAddress local = InetAddress.getByName(target_ip);
            int msg_length = NBREQ.length;
            byte[] messageBuffer = NBREQ;
            DatagramPacket p = new DatagramPacket(messageBuffer, msg_length, local, NBUDPP);
            s = new DatagramSocket();
            s.setSoTimeout(200);
            s.send(p);
        } catch (SocketException e) {
            if(s == null)return;
        } catch (UnknownHostException e) {
            if(s == null)return;
        } catch (IOException e) {
            if(s == null)return;
        }finally {
            if (s != null) {
                s.close();
            }
        }
    }
}
