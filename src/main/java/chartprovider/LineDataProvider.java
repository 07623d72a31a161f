package chartprovider;

import chartdata.LineData;

/**
 * A line chart as the fill-level computation sees it: its axis range and its data.
 */
public interface LineDataProvider {
    float getYChartMax();

    float getYChartMin();

    LineData getLineData();
}
