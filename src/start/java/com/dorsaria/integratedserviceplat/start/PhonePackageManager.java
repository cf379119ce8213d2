/*
 * getPackageArchiveInfo runs the aapt tool on the archive, takes the package name from its badging
 * output and adds what signers finds by reading the archive as a verified jar. Any failure gives
 * null rather than a partial PackageInfo: aapt missing, aapt exiting non-zero, or no package name
 * in its output. The flags argument is not consulted.
 */
package com.dorsaria.integratedserviceplat.start;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's package parser for archives, which Robolectric lacks: the package name from the
 * manifest (read by aapt) and the certificates that signed the package.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PhonePackageManager extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        try {
            Process aapt = new ProcessBuilder("aapt", "dump", "badging", path).start();
            // The output is read to its end before waitFor, so the process can't block on a full
            // output pipe while this waits for it.
            String badging = new String(aapt.getInputStream().readAllBytes(), "UTF-8");
            Matcher name = Pattern.compile("package: name='([^']+)'").matcher(badging);
            if (aapt.waitFor() != 0 || !name.find()) {
                return null;
            }
            PackageInfo info = new PackageInfo();
            info.packageName = name.group(1);
            info.signatures = signers(path);
            return info;
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }

    /** The certificates that signed every entry of the package, or none if it isn't signed. */
    static Signature[] signers(String path) throws IOException {
        List<Signature> signatures = new ArrayList<>();
        // Opened with verification on, which lets each entry report the certificates that signed
        // it.
        try (JarFile jar = new JarFile(path, true)) {
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // An entry's certificates are only known once its data has been read to the end,
                // hence a read whose bytes are thrown away.
                try (InputStream in = jar.getInputStream(entry)) {
                    in.readAllBytes();
                }
                Certificate[] certificates = entry.getCertificates();
                if (certificates == null) {
                    // One unsigned entry outside META-INF makes the whole archive count as
                    // unsigned.
                    return null;
                }
                // Each signed entry replaces the list, so the result is the last entry's
                // certificates; an archive holding only directories and META-INF files gives null.
                signatures.clear();
                for (Certificate certificate : certificates) {
                    signatures.add(new Signature(certificate.getEncoded()));
                }
            }
        } catch (java.security.cert.CertificateEncodingException e) {
            return null;
        }
        return signatures.isEmpty() ? null : signatures.toArray(new Signature[0]);
    }
}
