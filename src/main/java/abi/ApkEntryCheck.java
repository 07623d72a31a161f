package abi;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import scan.ApkScanResult;

/**
 * Recognises a framework by the archive entries it ships: an entry matches when its path starts
 * with one of the prefixes or its file name equals one of the file names.
 */
public final class ApkEntryCheck extends ApkCheck {

    public final String[] prefixes;
    public final String[] fileNames;

    public ApkEntryCheck(String name, String[] prefixes, String[] fileNames) {
        super(name);
        this.prefixes = prefixes;
        this.fileNames = fileNames;
    }

    /** Scans the archive and records the first entry that matches, if any. */
    public void check(ApkScanResult result, ZipFile zip) {
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            String path = entries.nextElement().getName();
            if (matches(path)) {
                result.add(name, path);
                return;
            }
        }
    }

    public boolean matches(String path) {
        for (String prefix : prefixes) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        int slash = path.lastIndexOf('/');
        String fileName = slash >= 0 ? path.substring(slash + 1) : path;
        for (String file : fileNames) {
            if (fileName.equals(file)) {
                return true;
            }
        }
        return false;
    }
}
