// Stands in for a shrunk network-library interface that MultiWrapper implements: checks a server's certificate chain.
package org.chromium.net;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

public interface z_2 {
    List H(X509Certificate[] chain, String authType, String host) throws CertificateException;
}
