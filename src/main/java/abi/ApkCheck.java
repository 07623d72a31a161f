package abi;

/**
 * One named thing that can be recognised in an APK (a framework or an engine).
 */
public abstract class ApkCheck {

    public final String name;

    protected ApkCheck(String name) {
        this.name = name;
    }
}
