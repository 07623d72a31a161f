package chartdata;

/**
 * The value range of all the data of a line chart.
 */
public class LineData {
    public float yMax;
    public float yMin;
}
