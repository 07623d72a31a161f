package abi;

/**
 * Native-code summary of one package. bitness: 1 = 64 bit, 2 = 32 bit, 0 = no native library,
 * -1 = the package files could not be read.
 */
public final class AbiResult {

    public int bitness;
    /** Every ABI that has libraries in the package, comma separated ("" when none). */
    public String abis = "";
    /** The ABI the system runs the app with, or "" when none applies. */
    public String primaryAbi = "";
    /** The ABI of the other bitness that the package also ships, or "". */
    public String secondaryAbi = "";
    /** One line per ABI with its number of libraries, e.g. "arm64-v8a: 3". */
    public String abiDetail = "";
}
