package scanner;

/**
 * What AbiScanner found in an APK: abi -1 = unreadable, 0 = no native libraries, 1 = 64-bit
 * libraries, 2 = 32-bit libraries only; the flags mark React Native, Flutter and Unity apps.
 */
public final class AbiScanResult {
    public final int abi;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public AbiScanResult(int abi, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.abi = abi;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }
}
