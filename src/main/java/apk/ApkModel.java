package apk;

import androidx.annotation.NonNull;

/** Glide model of an .apk file's icon (the path of the archive). */
public final class ApkModel {
    public final String path;

    public ApkModel(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ApkModel && ((ApkModel) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "ApkModel(" + path + ")";
    }
}
