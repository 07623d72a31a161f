package gnss;

/** One satellite in view, as a GnssStatus reports it. */
public final class SatelliteInfo {
    /** The constellation's name (GPS, GLONASS, ...). */
    public String constellation;
    public int svid;
    /** Carrier-to-noise density in dB-Hz. */
    public float cn0;
    public float elevation;
    public float azimuth;
    /** In Hz; 0 when the device doesn't report it. */
    public float carrierFrequency;
}
