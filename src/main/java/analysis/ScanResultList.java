package analysis;

import java.util.List;

import files.FileEntry;

/** The screenshots an analysis found, newest first. */
public final class ScanResultList {
    public final List<FileEntry> entries;

    public ScanResultList(List<FileEntry> entries) {
        this.entries = entries;
    }
}
