/*
 * Wraps the platform's default TLS socket factory and passes every createSocket variant through to
 * it, then narrows the result's enabled protocols. Cipher suite lists pass through unchanged.
 * Because createSocket() returns an unconnected socket, its protocol list is set before any
 * handshake.
 */
package com.zenvilin.routematic.tripsheet.helper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/* Socket factory that restricts created SSL sockets to TLSv1.2. */
public class Tls12SocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;

    public Tls12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null arguments make the context use the platform's default key managers, trust managers
        // and random source.
        sslContext.init(null, null, null);

        this.delegate = sslContext.getSocketFactory();
    }

    private Socket enableTls12(Socket socket) {
        // Plain sockets and null come back unchanged; setEnabledProtocols throws
        // IllegalArgumentException if the provider does not support TLSv1.2.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
        }
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket socket = this.delegate.createSocket();
        enableTls12(socket);

        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, for example one tunnelled through a proxy;
        // with autoClose true, closing the returned socket also closes the one passed in.
        Socket originalSocket = this.delegate.createSocket(socket, host, port, autoClose);
        enableTls12(originalSocket);

        return originalSocket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        // These overloads connect at once, but the handshake starts only on first I/O or on
        // startHandshake, so the protocol limit still takes effect.
        Socket socket = this.delegate.createSocket(host, port);
        enableTls12(socket);

        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
        enableTls12(socket);

        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = this.delegate.createSocket(host, port);
        enableTls12(socket);

        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
        enableTls12(socket);

        return socket;
    }
}
