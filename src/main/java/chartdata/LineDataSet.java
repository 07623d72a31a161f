package chartdata;

/**
 * The value range of one line of a line chart.
 */
public class LineDataSet {
    public float yMax;
    public float yMin;
}
